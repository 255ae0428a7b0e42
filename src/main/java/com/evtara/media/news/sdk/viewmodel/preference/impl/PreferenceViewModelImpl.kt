/*
 * Builds the preferences screen's view model, where every control is a declarative component
 * created while the object is constructed. Initial toggle and picker values are read once from
 * StorageUseCase, and later user changes are collected from each component's property flow and
 * written back to storage. Taps and toggle changes are forwarded to an optional navigation
 * delegate that the host attaches through setNavigationDelegate. The sign-in button's label
 * follows the authentication status stream, and the version button counts taps inside a time
 * window before asking for the debug screen. The companion also supplies a fixed Preview instance
 * with literal texts.
 */
package com.evtara.media.news.sdk.viewmodel.preference.impl

import com.evtara.media.localization.KWordTranslation
import com.evtara.media.news.sdk.bootstrap.DeviceInfo
import com.evtara.media.news.sdk.extension.previewScope
import com.evtara.media.news.sdk.model.AppearanceSetting
import com.evtara.media.news.sdk.repository.EnvironmentRepository
import com.evtara.media.news.sdk.resource.ZenvaZoImageResources
import com.evtara.media.news.sdk.usecase.StorageUseCase
import com.evtara.media.news.sdk.viewmodel.preference.PreferenceNavigationDelegate
import com.evtara.media.news.sdk.viewmodel.preference.PreferenceViewModel
import com.evtara.media.um.usecase.UmAuthenticationUseCase
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDPickerViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDToggleViewModel
import com.dralanor.trikot.viewmodels.declarative.components.factory.VMDComponents
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDButtonViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDContentPickerItemViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDToggleViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextContent
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextImagePairContent
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.reactive.asFlow
import kotlinx.datetime.Clock

class PreferenceViewModelImpl(
    i18N: I18N,
    authenticationUseCase: UmAuthenticationUseCase,
    environmentRepository: EnvironmentRepository,
    storageUseCase: StorageUseCase,
    coroutineScope: CoroutineScope,
    deviceInfo: DeviceInfo
) : VMDViewModelImpl(coroutineScope), PreferenceViewModel {

    companion object {
        /**
         * Number of version-button taps required in production; init chooses between this and the
         * next constant.
         */
        private const val PROD_VERSION_CLICK_COUNT = 6
        private const val DEBUG_VERSION_CLICK_COUNT = 2
        /**
         * The window is measured from the first tap of a series, so a tap more than 10000 ms after
         * that first tap starts a new series.
         */
        private const val MAX_CLICK_TIME_DELAY = 10000L // ms
        /**
         * Key names paired with the device values when the version title is formatted through
         * i18N.t.
         */
        private const val APP_VERSION = "APP_VERSION"
        private const val BUILD_NUMBER = "BUILD_NUMBER"

        /**
         * Preview instance built on previewScope with hard-coded labels and a single picker entry;
         * it has no actions or storage, and setting a delegate does nothing.
         */
        val Preview: PreferenceViewModel =
            object : VMDViewModelImpl(previewScope()), PreferenceViewModel {
                override val authenticationButton: VMDButtonViewModel<VMDTextContent> =
                    VMDComponents.Button.withText("SignIn", previewScope())
                override val videoWifiOnlyToggle: VMDToggleViewModel<VMDTextContent> = VMDComponents.Toggle.withText("Wifi", false, previewScope())
                override val notificationToggle: VMDToggleViewModel<VMDTextContent> =
                    VMDComponents.Toggle.withText("Notification", false, previewScope())
                override val localNotificationButton: VMDButtonViewModel<VMDTextImagePairContent> = VMDComponents.Button.withTextImage(
                    VMDTextImagePairContent("Local Notifications", ZenvaZoImageResources.RIGHT_ARROW), previewScope()
                )
                override val appearancePickerLabel: VMDTextViewModel = VMDComponents.Text.withContent("Appearance", previewScope())
                override val appearancePickerValue: VMDTextViewModel = VMDComponents.Text.withContent("Dark Theme", previewScope())
                override val appearancePicker: VMDPickerViewModel<VMDContentPickerItemViewModelImpl<VMDTextContent>> = VMDComponents.Picker.withElements(
                    previewScope(), listOf(
                        VMDContentPickerItemViewModelImpl(
                            previewScope(), VMDTextContent("Dark Theme"), "dark_theme"
                        )
                    )
                )
                override val faqButton: VMDButtonViewModel<VMDTextContent> = VMDComponents.Button.withText("FAQ", previewScope())
                override val shareAppButton: VMDButtonViewModel<VMDTextContent> = VMDComponents.Button.withText("Share", previewScope())
                override val rateAppButton: VMDButtonViewModel<VMDTextContent> = VMDComponents.Button.withText("Rate", previewScope())
                override val appVersionButton: VMDButtonViewModel<VMDTextContent> = VMDComponents.Button.withText("Version 1.0.0 (1234567)", previewScope())
                override fun setNavigationDelegate(delegate: PreferenceNavigationDelegate?) {}
            }
    }

    /**
     * Nullable, and every action reaches it with a safe call, so taps made before a delegate is
     * set, or after it is cleared with null, are ignored.
     */
    private var navigationDelegate: PreferenceNavigationDelegate? = null
    private val authenticationUseCase: UmAuthenticationUseCase
    private val environmentRepository: EnvironmentRepository

    /**
     * Tap-series state for appVersionButton; a first-click time of 0L means no series is open.
     */
    private var appVersionClickNumber = 0
    private var appVersionFirstClickTime = 0L

    /**
     * Fixed once in init from the environment and read only inside the version button's action.
     */
    private var clickCountNeeded: Int

    init {
        this.authenticationUseCase = authenticationUseCase
        this.environmentRepository = environmentRepository

        this.clickCountNeeded = if (environmentRepository.isProduction()) {
            PROD_VERSION_CLICK_COUNT
        } else {
            DEBUG_VERSION_CLICK_COUNT
        }
    }

    /**
     * The action checks isAuthenticated when the tap happens, and the label is bound separately to
     * the authenticationStatus stream. Until that stream emits, the button shows the sign-in title
     * it was created with.
     */
    override val authenticationButton: VMDButtonViewModelImpl<VMDTextContent> = VMDComponents.Button.withText(
        text = i18N.get(KWordTranslation.PREFERENCES_SIGN_IN_BUTTON_TITLE), coroutineScope = coroutineScope, initializer = { button ->
            button.actionBlock = {
                if (authenticationUseCase.isAuthenticated()) {
                    navigationDelegate?.navigateToSignOut()
                } else {
                    navigationDelegate?.navigateToSignIn()
                }
            }
            button.bindContent(
                authenticationUseCase.authenticationStatus.asFlow().map {
                    // For example, an emitted true selects the sign-out title, and false selects
                    // the sign-in title again.
                    if (it) {
                        i18N.get(KWordTranslation.PREFERENCES_SIGN_OUT_BUTTON_TITLE)
                    } else {
                        i18N.get(KWordTranslation.PREFERENCES_SIGN_IN_BUTTON_TITLE)
                    }
                }.map { VMDTextContent(it) })
        })

    /**
     * Starts from the stored preference. drop(1) discards the flow's first emission, so only later
     * changes are saved and passed to the delegate.
     */
    override val videoWifiOnlyToggle: VMDToggleViewModelImpl<VMDTextContent> = VMDComponents.Toggle.withText(
        text = i18N.get(KWordTranslation.PREFERENCES_VIDEO_WIFI_ONLY_TOGGLE_TITLE),
        isOn = storageUseCase.videoWifiOnlyEnabled(),
        coroutineScope = coroutineScope,
        initializer = { toggle ->
            coroutineScope.launch {
                toggle.flowForProperty(toggle::isOn)
                    .drop(1)
                    .collect { enabled ->
                        storageUseCase.setVideoWifiOnlyEnabled(enabled)
                        // The delegate is told only after the new value has been stored.
                        navigationDelegate?.didToggleVideoWifiOnly(enabled)
                    }
            }
        })

    /**
     * Resolved once at construction: local brands get the national title, and all other brands get
     * the generic notification title.
     */
    private val notificationToggleTranslationKey: KWordTranslation = if (environmentRepository.currentEnvironment.brand.isLocal) {
        KWordTranslation.PREFERENCES_NATIONAL_NOTIFICATION_TOGGLE_TITLE
    } else {
        KWordTranslation.PREFERENCES_NOTIFICATION_TOGGLE_TITLE
    }

    /**
     * Same collect pattern as the video toggle, backed by the notification preference instead.
     */
    override val notificationToggle: VMDToggleViewModelImpl<VMDTextContent> = VMDComponents.Toggle.withText(
        text = i18N.get(notificationToggleTranslationKey),
        isOn = storageUseCase.notificationEnabled(),
        coroutineScope = coroutineScope,
        initializer = { toggle ->
            coroutineScope.launch {
                toggle.flowForProperty(toggle::isOn)
                    .drop(1)
                    .collect { enabled ->
                        storageUseCase.setNotificationEnabled(enabled)
                        navigationDelegate?.didToggleNotification(enabled)
                    }
            }
        })

    /**
     * Shown only for local brands, the opposite of the condition used for the toggle title above.
     * Visibility is set once and does not follow later environment changes.
     */
    override val localNotificationButton: VMDButtonViewModelImpl<VMDTextImagePairContent> = VMDComponents.Button.withTextImage(
        content = VMDTextImagePairContent(i18N.get(KWordTranslation.PREFERENCES_LOCAL_NOTIFICATION_BUTTON_TITLE), ZenvaZoImageResources.RIGHT_ARROW),
        coroutineScope = coroutineScope,
        initializer = { button ->
            button.actionBlock = { navigationDelegate?.navigateToLocalNotifications() }
            button.hidden = !environmentRepository.currentEnvironment.brand.isLocal
        })

    override val appearancePickerLabel: VMDTextViewModel = VMDComponents.Text.withContent(
        content = i18N.get(KWordTranslation.PREFERENCES_APPEARANCE),
        coroutineScope = coroutineScope
    )

    /**
     * One item per AppearanceSetting entry, using the enum name as identifier so that valueOf in
     * the collector maps the selection back to a constant. Initial selection is the stored
     * setting's name.
     */
    override val appearancePicker: VMDPickerViewModel<VMDContentPickerItemViewModelImpl<VMDTextContent>> = VMDComponents.Picker.withElements(
        coroutineScope = coroutineScope,
        elements = AppearanceSetting.values().map {
            VMDContentPickerItemViewModelImpl(
                coroutineScope = coroutineScope,
                content = VMDTextContent(it.getString(i18N)),
                identifier = it.name
            )
        },
        initialSelectionId = storageUseCase.getAppearanceValue().name,
        initializer = { picker ->
            coroutineScope.launch {
                // getOrNull skips any index with no element, such as -1 when nothing is selected,
                // so storage is not written in that case; drop(1) discards the first emission, as
                // with the toggles.
                picker.flowForProperty(picker::selectedIndex)
                    .drop(1)
                    .collect { selectionIndex ->
                        picker.elements.getOrNull(selectionIndex)?.identifier?.let { id ->
                            storageUseCase.setAppearance(AppearanceSetting.valueOf(id))
                        }
                    }
            }
        })

    /**
     * Must stay declared after appearancePicker, because Kotlin runs property initializers in
     * order and reading the picker earlier would find it not yet initialized. An index with no
     * element shows an empty string.
     */
    override val appearancePickerValue: VMDTextViewModel = VMDComponents.Text.empty(coroutineScope).apply {
        bindText(
            appearancePicker.flowForProperty(appearancePicker::selectedIndex).map { index ->
                appearancePicker.elements.getOrNull(index)?.content?.text ?: ""
            })
    }

    /**
     * This button, and the share and rate buttons after it, only forward the tap to the matching
     * delegate method.
     */
    override val faqButton: VMDButtonViewModelImpl<VMDTextContent> = VMDComponents.Button.withText(
        text = i18N.get(KWordTranslation.PREFERENCES_FAQ_BUTTON_TITLE), coroutineScope = coroutineScope, initializer = { button ->
            button.actionBlock = { navigationDelegate?.navigateToFaq() }
        })

    override val shareAppButton: VMDButtonViewModelImpl<VMDTextContent> = VMDComponents.Button.withText(
        text = i18N.get(KWordTranslation.PREFERENCES_SHARE_APP_BUTTON_TITLE), coroutineScope = coroutineScope, initializer = { button ->
            button.actionBlock = { navigationDelegate?.navigateToShareApp() }
        })

    override val rateAppButton: VMDButtonViewModelImpl<VMDTextContent> = VMDComponents.Button.withText(
        text = i18N.get(KWordTranslation.PREFERENCES_RATE_APP_BUTTON_TITLE), coroutineScope = coroutineScope, initializer = { button ->
            button.actionBlock = { navigationDelegate?.navigateToRateApp() }
        })

    /**
     * Title is the translated version string with the app version and build number substituted
     * under the two key names.
     */
    override val appVersionButton: VMDButtonViewModelImpl<VMDTextContent> = VMDComponents.Button.withText(
        text = i18N.t(
            KWordTranslation.PREFERENCES_APP_VERSION,
            APP_VERSION to deviceInfo.appVersion,
            BUILD_NUMBER to deviceInfo.buildNumber.toString(),
        ), coroutineScope = coroutineScope, initializer = { button ->
            // Opens the debug screen once enough clicks happen within the delay after the first one
            button.actionBlock = {
                val millis = Clock.System.now().toEpochMilliseconds()
                if (appVersionFirstClickTime == 0L || millis - appVersionFirstClickTime > MAX_CLICK_TIME_DELAY) {
                    // Example with clickCountNeeded 2: a tap at 1000 ms opens a series with count
                    // 1, and a tap at 5000 ms raises the count to 2 and navigates. If the second
                    // tap comes at 12000 ms instead, 11000 > 10000 restarts the series. A gap of
                    // exactly 10000 ms still counts, since the test is strict.
                    appVersionFirstClickTime = millis
                    appVersionClickNumber = 1
                } else {
                    // Counting continues while the tap is within the window of the series' first
                    // tap.
                    appVersionClickNumber++
                }

                if (appVersionClickNumber >= clickCountNeeded) {
                    // Both fields are cleared before navigating, so the next tap opens a new
                    // series instead of navigating again immediately.
                    appVersionClickNumber = 0
                    appVersionFirstClickTime = 0
                    navigationDelegate?.navigateToDebug()
                }
            }
        })

    /**
     * Passing null detaches the delegate, after which every action becomes a no-op.
     */
    override fun setNavigationDelegate(delegate: PreferenceNavigationDelegate?) {
        navigationDelegate = delegate
    }
}
