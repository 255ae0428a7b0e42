/*
 * Builds the state for a settings screen as seven sections of buttons, switches and pickers, plus
 * a version button that opens a debug panel after repeated taps. Each section is built once, in
 * its own run block during construction, from the injected use cases, storage and brand. Changing
 * values such as login state, stored flags, font size and appearance become StateFlows in
 * viewModelScope, so controls show current values while their actions write back through the use
 * cases or storage. Navigation goes through navigationManager, either by pushing a route or by
 * handling an action. Property initializers run in declaration order, so flows must be declared
 * before the sections that read them, and sections must be declared after every section.
 */
package com.evtara.media.news.viewmodel.settings

import com.evtara.media.articles.model.AcFontSize
import com.evtara.media.articles.usecase.AcFontSizeUseCase
import com.evtara.media.news.analytics.receiver.AnalyticsReceiver
import com.evtara.media.news.base.bootstrap.NewsBrand
import com.evtara.media.news.bootstrap.AppSettings
import com.evtara.media.news.bootstrap.ZenvaZoApp
import com.evtara.media.news.localization.KWordTranslation.Companion.SETTINGS_ABOUT
import com.evtara.media.news.localization.KWordTranslation.Companion.SETTINGS_ACCESSIBILITY
import com.evtara.media.news.localization.KWordTranslation.Companion.SETTINGS_ACCOUNT_SECTION
import com.evtara.media.news.localization.KWordTranslation.Companion.SETTINGS_APPEARANCE
import com.evtara.media.news.localization.KWordTranslation.Companion.SETTINGS_APP_VERSION
import com.evtara.media.news.localization.KWordTranslation.Companion.SETTINGS_CUSTOMER_CARE_SECTION
import com.evtara.media.news.localization.KWordTranslation.Companion.SETTINGS_FAQ
import com.evtara.media.news.localization.KWordTranslation.Companion.SETTINGS_FONT_SIZE
import com.evtara.media.news.localization.KWordTranslation.Companion.SETTINGS_GENERAL_SECTION
import com.evtara.media.news.localization.KWordTranslation.Companion.SETTINGS_HELP_SECTION
import com.evtara.media.news.localization.KWordTranslation.Companion.SETTINGS_LEGAL_SECTION
import com.evtara.media.news.localization.KWordTranslation.Companion.SETTINGS_MORE_APPS_SECTION
import com.evtara.media.news.localization.KWordTranslation.Companion.SETTINGS_NOTIFICATIONS
import com.evtara.media.news.localization.KWordTranslation.Companion.SETTINGS_NOTIFICATIONS_SWITCH
import com.evtara.media.news.localization.KWordTranslation.Companion.SETTINGS_PRIVACY_NOTICE
import com.evtara.media.news.localization.KWordTranslation.Companion.SETTINGS_PRIVACY_SECTION
import com.evtara.media.news.localization.KWordTranslation.Companion.SETTINGS_PRIVACY_SETTINGS
import com.evtara.media.news.localization.KWordTranslation.Companion.SETTINGS_RATE_APP
import com.evtara.media.news.localization.KWordTranslation.Companion.SETTINGS_SHARE_APP
import com.evtara.media.news.localization.KWordTranslation.Companion.SETTINGS_SIGN_IN
import com.evtara.media.news.localization.KWordTranslation.Companion.SETTINGS_SIGN_OUT
import com.evtara.media.news.localization.KWordTranslation.Companion.SETTINGS_TERMS_CONDITIONS
import com.evtara.media.news.localization.KWordTranslation.Companion.SETTINGS_TITLE
import com.evtara.media.news.localization.KWordTranslation.Companion.SETTINGS_WIFI_ONLY_FOR_VIDEO
import com.evtara.media.news.model.AppearanceSetting
import com.evtara.media.news.model.platformConfig
import com.evtara.media.news.repository.StorageRepository
import com.evtara.media.news.usecase.AnalyticsUseCase
import com.evtara.media.news.usecase.AuthenticationUseCase
import com.evtara.media.news.usecase.ConfigurationUseCase
import com.evtara.media.news.usecase.GetAppearanceUseCase
import com.evtara.media.news.usecase.LogoutUseCase
import com.evtara.media.news.usecase.NotificationUpdaterUseCase
import com.evtara.media.news.usecase.OneTrustEnabledUseCase
import com.evtara.media.news.usecase.SetAppearanceUseCase
import com.evtara.media.news.viewmodel.NewsImageResource
import com.evtara.media.news.viewmodel.appbar.TopAppBarFactory
import com.evtara.media.news.viewmodel.navigation.NewsNavigationAction
import com.evtara.media.news.viewmodel.navigation.NewsNavigationManager
import com.evtara.media.news.viewmodel.navigation.NewsNavigationRoute
import com.evtara.media.news.viewmodel.settings.sections.SettingsSectionContent
import com.evtara.media.news.viewmodel.settings.sections.SettingsSectionItemContent
import com.evtara.media.news.viewmodel.webview.WebViewContent
import com.evtara.media.news.viewmodel.webview.WebViewNavigationData
import com.evtara.media.utils.extensions.eagerlyStateIn
import com.evtara.media.utils.extensions.mapToStateFlowEagerly
import com.evtara.media.utils.extensions.stateFlowOf
import com.dralanor.pilot.components.PilotButton
import com.dralanor.pilot.components.PilotPicker
import com.dralanor.pilot.components.PilotSwitch
import com.dralanor.pilot.components.accessibility.PilotAccessibilityInfo
import com.dralanor.pilot.components.content.PilotLocalImageContent
import com.dralanor.pilot.components.content.PilotTextImageContent
import com.dralanor.pilot.viewmodel.viewModelScope
import com.dralanor.trikot.kword.I18N
import kotlin.time.Clock
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.koin.core.annotation.Factory
import org.koin.core.annotation.InjectedParam
import org.koin.core.component.KoinComponent

/**
 * Koin creates a new instance on each request; navigationManager and the Settings route come from
 * the caller as injected parameters, and the other dependencies are resolved by Koin.
 */
@Factory
class SettingsViewModelImpl(
    private val i18n: I18N,
    acFontSizeUseCase: AcFontSizeUseCase,
    configurationUseCase: ConfigurationUseCase,
    authenticationUseCase: AuthenticationUseCase,
    getAppearanceUseCase: GetAppearanceUseCase,
    setAppearanceUseCase: SetAppearanceUseCase,
    logoutUseCase: LogoutUseCase,
    storageRepository: StorageRepository,
    appSettings: AppSettings,
    currentBrand: NewsBrand,
    topAppBarFactory: TopAppBarFactory,
    analyticsUseCase: AnalyticsUseCase,
    notificationUpdaterUseCase: NotificationUpdaterUseCase,
    oneTrustEnabledUseCase: OneTrustEnabledUseCase,
    @InjectedParam private val navigationManager: NewsNavigationManager,
    @InjectedParam route: NewsNavigationRoute.Settings,
) : SettingsViewModel(route), KoinComponent {
    /**
     * Number of version-button taps counted in the current ten-second window; it is reset to 0
     * once the debug panel opens.
     */
    private var tapCount = 0
    /**
     * Epoch milliseconds of the first tap in the current window, with 0 meaning no window is open;
     * valid taps never move it, so the window is measured from its first tap.
     */
    private var lastTapTime = 0L

    /**
     * Built once, so the title text is the translation at construction time.
     */
    override val topAppBarContent = topAppBarFactory.modalScreenAppBarContent(navigationManager, i18n.get(SETTINGS_TITLE))

    private val accountSection: SettingsSectionContent = run {
        val title = i18n.get(SETTINGS_ACCOUNT_SECTION)
        // Maps login state to a label: true gives the sign-out text, false the sign-in text; the
        // sign-out text is shown until the flow emits.
        val signInOutText = authenticationUseCase.isLoggedIn.map {
            PilotTextImageContent(i18n.get(if (it) SETTINGS_SIGN_OUT else SETTINGS_SIGN_IN))
        }.eagerlyStateIn(viewModelScope, initialValue = PilotTextImageContent(i18n.get(SETTINGS_SIGN_OUT)))
        // The label flow is passed through as content, so the button text follows login changes
        // without rebuilding the item.
        val signInOutButton = createButtonWithContent(signInOutText) {
            viewModelScope.launch {
                // Login state is read again at tap time instead of trusting the shown label; a
                // null from firstOrNull counts as logged out and leads to the login screen.
                if (authenticationUseCase.isLoggedIn.firstOrNull() == true) {
                    logoutUseCase.logout()
                } else {
                    navigationManager.pushBduLogin(analyticsContext)
                }
            }
        }
        SettingsSectionContent(
            title,
            items = listOf(
                signInOutButton,
            ),
        )
    }

    /**
     * Seeded with the stored value so the switch has the right position before the flow emits; it
     * must stay above generalSection, which reads it during construction.
     */
    private val videoWifiOnlyEnabled = storageRepository.videoWifiOnlyEnabledFlow.eagerlyStateIn(
        viewModelScope,
        storageRepository.videoWifiOnlyEnabled,
    )
    /**
     * Same seeding as above for the notification flag; declared before generalSection for the same
     * reason.
     */
    private val notificationEnabled = storageRepository.notificationEnabledFlow.eagerlyStateIn(
        viewModelScope,
        storageRepository.notificationEnabled,
    )
    private val generalSection: SettingsSectionContent = run {
        val title = i18n.get(SETTINGS_GENERAL_SECTION)
        // The action writes the new value to storage; the shown state comes only from
        // videoWifiOnlyEnabled.
        val videoWifiOnlySwitch = PilotSwitch(
            flow = videoWifiOnlyEnabled,
            title = i18n.get(SETTINGS_WIFI_ONLY_FOR_VIDEO),
            action = {
                storageRepository.videoWifiOnlyEnabled = it
            },
        ).let { SettingsSectionItemContent.Switch(it) }
        // Built only for brands other than CTV_NEWS; for CTV_NEWS takeIf yields null and
        // listOfNotNull drops it.
        val notificationSwitch = PilotSwitch(
            flow = notificationEnabled,
            title = i18n.get(SETTINGS_NOTIFICATIONS_SWITCH),
            action = {
                viewModelScope.launch {
                    // Launched in viewModelScope so the switch callback returns at once; the use
                    // case receives the new value together with navigation and analytics context.
                    notificationUpdaterUseCase.updateDefaultOrNationalNotification(navigationManager, analyticsContext, it)
                }
            },
        ).let { SettingsSectionItemContent.Switch(it) }.takeIf { currentBrand != NewsBrand.CTV_NEWS }
        // The opposite brand test to the switch above, so exactly one of the two notification
        // items appears: CTV_NEWS gets this chevron button to the notifications screen.
        val notificationButton = createChevronButton(i18n.get(SETTINGS_NOTIFICATIONS)) {
            navigationManager.push(NewsNavigationRoute.Notifications(analyticsContext))
        }.takeIf { currentBrand == NewsBrand.CTV_NEWS }
        val fontSizeTitle = i18n.get(SETTINGS_FONT_SIZE)
        // The selected label is the translation of the current size's key, starting from the size
        // read at construction.
        val fontSizeSelectedOption = acFontSizeUseCase.fontSizeFlow
            .mapToStateFlowEagerly(viewModelScope, acFontSizeUseCase.fontSize) { fontSize ->
                i18n.get(fontSize.key)
            }
        // The option labels follow AcFontSize.entries order, and the picker maps an index back
        // through the same entries, so both lists must keep one order: index 2 selects entries[2].
        val fontSizeOptions = stateFlowOf(AcFontSize.entries.map { i18n.get(it.key) })
        // The picker reports a selected index; writing fontSize is expected to reach fontSizeFlow,
        // which updates the label and accessibility text.
        val fontSizePicker = PilotPicker(
            fontSizeSelectedOption,
            fontSizeOptions,
        ) { selectedIndex ->
            acFontSizeUseCase.fontSize = AcFontSize.entries[selectedIndex]
        }
        // Accessibility text joins the section title and the current size label with one space,
        // recomputed on each emission.
        val fontSizeAccessibility = acFontSizeUseCase.fontSizeFlow.mapToStateFlowEagerly(
            coroutineScope = viewModelScope,
            initialValue = acFontSizeUseCase.fontSize,
        ) { fontSize ->
            PilotAccessibilityInfo("${i18n.get(SETTINGS_FONT_SIZE)} ${i18n.get(fontSize.key)}")
        }
        val fontSizeItem = SettingsSectionItemContent.Picker(fontSizePicker, fontSizeTitle, fontSizeAccessibility)
        val appearanceTitle = i18n.get(SETTINGS_APPEARANCE)
        // A null appearance falls back to DEFAULT_APPEARANCE, both for the initial value and for
        // each emitted value.
        val appearanceSelectedOption = getAppearanceUseCase.getAppearance().mapToStateFlowEagerly(
            coroutineScope = viewModelScope,
            initialValue = AppearanceSetting.DEFAULT_APPEARANCE,
        ) { appearance ->
            (appearance ?: AppearanceSetting.DEFAULT_APPEARANCE).getString(i18n)
        }
        // As with font size, option order is AppearanceSetting.entries order, and the picker index
        // is mapped back through that same list.
        val appearanceOptions = stateFlowOf(AppearanceSetting.entries.map { it.getString(i18n) })
        val appearancePicker = PilotPicker(
            appearanceSelectedOption,
            appearanceOptions,
        ) { selectedIndex ->
            setAppearanceUseCase.setAppearance(AppearanceSetting.entries[selectedIndex])
        }
        // Builds the spoken text from the appearance title and the current appearance label, with
        // the same null fallback.
        val appearanceAccessibility = getAppearanceUseCase.getAppearance().mapToStateFlowEagerly(
            coroutineScope = viewModelScope,
            initialValue = AppearanceSetting.DEFAULT_APPEARANCE,
        ) { appearance ->
            PilotAccessibilityInfo("${i18n.get(SETTINGS_APPEARANCE)} ${(appearance ?: AppearanceSetting.DEFAULT_APPEARANCE).getString(i18n)}")
        }
        // Item order here sets the order in the section; null items, meaning the notification
        // control not used by this brand, are skipped.
        SettingsSectionContent(
            title,
            items = listOfNotNull(
                videoWifiOnlySwitch,
                notificationSwitch,
                notificationButton,
                fontSizeItem,
                SettingsSectionItemContent.Picker(appearancePicker, appearanceTitle, appearanceAccessibility),
            ),
        )
    }

    private val helpSection: SettingsSectionContent = run {
        val title = i18n.get(SETTINGS_HELP_SECTION)
        // Opens the FAQ route; the button text has no trailing image.
        val faqButton = createButton(i18n.get(SETTINGS_FAQ)) {
            navigationManager.push(NewsNavigationRoute.Faq(analyticsContext))
        }
        SettingsSectionContent(
            title,
            items = listOf(
                faqButton,
            ),
        )
    }

    private val customerCareSection: SettingsSectionContent = run {
        val title = i18n.get(SETTINGS_CUSTOMER_CARE_SECTION)
        val accessibilityButton = createButton(i18n.get(SETTINGS_ACCESSIBILITY)) {
            // The URL is read from the current configuration at tap time, and becomes an empty
            // string when the configuration, its settings or the URL is missing.
            val data = WebViewNavigationData(
                i18n.get(SETTINGS_ACCESSIBILITY),
                WebViewContent.URL(configurationUseCase.currentConfiguration?.settings?.accessibilityUrl.orEmpty()),
            )
            navigationManager.push(NewsNavigationRoute.NewsWebView(data, analyticsContext))
        }
        val shareButton = createButton(i18n.get(SETTINGS_SHARE_APP)) {
            // The platform flag chooses between pushing a share route and handing a share action
            // to the navigation manager.
            if (platformConfig.useRouteNavigationForShare) {
                navigationManager.push(NewsNavigationRoute.ShareApp(ZenvaZoApp.NewsApp(currentBrand), analyticsContext))
            } else {
                navigationManager.handleAction(NewsNavigationAction.ShareApp(ZenvaZoApp.NewsApp(currentBrand)))
            }
        }
        // Hidden only when the in-app rating configuration is present and disabled
        val rateButton = createExternalLinkButton(i18n.get(SETTINGS_RATE_APP)) {
            navigationManager.handleAction(NewsNavigationAction.OpenStorePage(currentBrand))
        }.takeIf { configurationUseCase.currentConfiguration?.inAppRating?.enabled != false }
        // rateButton was decided once, at construction, so later configuration changes do not add
        // or remove it.
        SettingsSectionContent(
            title,
            items = listOfNotNull(
                accessibilityButton,
                shareButton,
                rateButton,
            ),
        )
    }

    private val privacySection: SettingsSectionContent = run {
        val title = i18n.get(SETTINGS_PRIVACY_SECTION)
        val privacyNoticeButton = createButton(i18n.get(SETTINGS_PRIVACY_NOTICE)) {
            // The configuration is read at tap time; a missing configuration or section list gives
            // empty HTML.
            val sections = configurationUseCase.currentConfiguration?.privacyNotice?.sections
            // Each section becomes an optional h2 title followed by a p block, joined with no
            // separator: a title A and content B give <h2>A</h2><p>B</p>, while a section without
            // a title gives only <p>B</p>.
            val html = sections?.joinToString("") {
                val title = it.title?.let { title -> "<h2>$title</h2>" }
                title.orEmpty() + "<p>${it.content}</p>"
            }.orEmpty()

            // The HTML is shown as local web content under the name privacy-notice, with the
            // translated notice title.
            val data = WebViewNavigationData(
                i18n.get(SETTINGS_PRIVACY_NOTICE),
                WebViewContent.Local("privacy-notice", html),
            )
            navigationManager.push(NewsNavigationRoute.NewsWebView(data, analyticsContext))
        }
        // Opens the OneTrust preference center through a navigation action instead of a route.
        val privacySettingsButton = createButton(i18n.get(SETTINGS_PRIVACY_SETTINGS)) {
            navigationManager.handleAction(NewsNavigationAction.OpenOneTrustPreferenceCenter)
        }
        // The OneTrust check runs to completion through runBlocking while the section is built, so
        // the settings button is either included or left out for the life of this instance.
        SettingsSectionContent(
            title,
            items = listOfNotNull(
                privacyNoticeButton,
                privacySettingsButton.takeIf { runBlocking { oneTrustEnabledUseCase.isOneTrustEnabled() } },
            ),
        )
    }

    private val legalSection: SettingsSectionContent = run {
        val title = i18n.get(SETTINGS_LEGAL_SECTION)
        // About and terms each pass configuration HTML read at tap time, empty when missing, to a
        // local web view under fixed names.
        val aboutButton = createButton(i18n.get(SETTINGS_ABOUT)) {
            val data = WebViewNavigationData(
                i18n.get(SETTINGS_ABOUT),
                WebViewContent.Local("about", configurationUseCase.currentConfiguration?.settings?.about.orEmpty()),
            )
            navigationManager.push(NewsNavigationRoute.NewsWebView(data, analyticsContext))
        }
        val termsButton = createButton(i18n.get(SETTINGS_TERMS_CONDITIONS)) {
            val data = WebViewNavigationData(
                i18n.get(SETTINGS_TERMS_CONDITIONS),
                WebViewContent.Local(
                    "terms-and-conditions",
                    configurationUseCase.currentConfiguration?.settings?.termsAndConditions.orEmpty()
                ),
            )
            navigationManager.push(NewsNavigationRoute.NewsWebView(data, analyticsContext))
        }
        SettingsSectionContent(
            title,
            items = listOf(
                aboutButton,
                termsButton,
            ),
        )
    }

    private val moreAppsSection: SettingsSectionContent = run {
        val title = i18n.get(SETTINGS_MORE_APPS_SECTION)
        // Lists every app except the current brand; each becomes an icon button whose description
        // is the app's translated name.
        val items = ZenvaZoApp.allApps(
            excludedBrands = listOf(currentBrand),
        ).map {
            // Content is a fixed MutableStateFlow because the icon and name do not change after
            // construction.
            PilotButton(
                MutableStateFlow(
                    PilotLocalImageContent(
                        resource = it.iconSettings,
                        description = it.displayName(i18n),
                    ),
                ),
                action = {
                    navigationManager.handleAction(NewsNavigationAction.OpenExternalApp(it))
                    analyticsUseCase.onExternalLinkClicked(analyticsContext, "${it.urlScheme}://", AnalyticsReceiver.ParentPageSection.BOTTOM)
                },

                )
        }
        // All app buttons go into a single MoreApps item, and the section carries a custom icon as
        // well as its title.
        SettingsSectionContent(title, NewsImageResource.CUSTOM_SHARED_ICON, items = listOf(SettingsSectionItemContent.MoreApps(items)))
    }

    /**
     * Declared after every section property so none is still null when the list is built; list
     * order is the section order exposed to the view.
     */
    override val sections = listOf(
        accountSection,
        generalSection,
        helpSection,
        customerCareSection,
        privacySection,
        legalSection,
        moreAppsSection,
    )
    /**
     * Label is built once from the translated prefix, version name and code; example: taps at 0,
     * 2, 4, 6, 8 and 9 seconds give counts 1 to 6 and open the panel, while a tap at 11 seconds
     * after a window starting at 0 restarts the count at 1.
     */
    override val appVersionButton = PilotButton(
        MutableStateFlow("${i18n.get(SETTINGS_APP_VERSION)}: ${appSettings.versionName} (${appSettings.versionCode})"),
        action = {
            // Six taps within ten seconds open the debug panel
            val timeMillis = Clock.System.now().toEpochMilliseconds()
            val isValidInterval = lastTapTime != 0L && (timeMillis - lastTapTime) <= 10000
            if (isValidInterval) {
                // Counts another tap inside the open window without moving its start.
                tapCount++
            } else {
                // A first tap, or one more than 10000 ms after the window start, opens a new
                // window with this tap as its first.
                tapCount = 1
                lastTapTime = timeMillis
            }
            if (tapCount >= 6) {
                // Both counters are cleared before navigating, so the next tap starts a fresh
                // window.
                tapCount = 0
                lastTapTime = 0
                navigationManager.push(NewsNavigationRoute.DebugPanel(analyticsContext))
            }
        },
    )

    /**
     * Text button with a small right chevron image, used for the notifications entry.
     */
    private fun createChevronButton(text: String, action: () -> Unit) = SettingsSectionItemContent.Button(
        action = action,
        content = MutableStateFlow(
            PilotTextImageContent(
                text = text,
                image = PilotLocalImageContent(NewsImageResource.SMALL_RIGHT_CHEVRON_ICON),
            ),
        ),
    )

    /**
     * Plain text button whose content never changes.
     */
    private fun createButton(text: String, action: () -> Unit) = SettingsSectionItemContent.Button(
        action = action,
        content = MutableStateFlow(PilotTextImageContent(text)),
    )

    /**
     * Uses the given flow as content directly, so the label changes whenever that flow emits.
     */
    private fun createButtonWithContent(text: StateFlow<PilotTextImageContent>, action: () -> Unit) =
        SettingsSectionItemContent.Button(
            action = action,
            content = text,
        )

    /**
     * Text button with an external-link image, used for the store rating entry.
     */
    private fun createExternalLinkButton(text: String, action: () -> Unit) = SettingsSectionItemContent.Button(
        action = action,
        content = MutableStateFlow(
            PilotTextImageContent(
                text = text,
                image = PilotLocalImageContent(NewsImageResource.EXTERNAL_LINK_ICON),
            ),
        ),
    )

    companion object
}
