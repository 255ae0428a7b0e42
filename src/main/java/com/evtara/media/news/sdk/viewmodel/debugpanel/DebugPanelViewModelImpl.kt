/*
 * Builds every control of the debug screen as a declarative view model, each created once from
 * stored settings, the environment repository and translated labels. Taps and toggle changes go to
 * separate action and listener objects, which take this view model and use its internal members to
 * reach storage and the screen. The screen is reached through navigationDelegate, which stays null
 * until setNavigationDelegate is called. Properties initialize in declaration order, so a
 * component that binds to another component's flow must stay below it. The app rating text is
 * written in init and rewritten by refreshData.
 */
package com.evtara.media.news.sdk.viewmodel.debugpanel

import com.evtara.media.localization.KWordTranslation
import com.evtara.media.news.sdk.bootstrap.DeviceInfo
import com.evtara.media.news.sdk.environment.EnvironmentId
import com.evtara.media.news.sdk.environment.NewsEnvironment
import com.evtara.media.news.sdk.extension.flowForProperty
import com.evtara.media.news.sdk.extension.onChange
import com.evtara.media.news.sdk.factory.JsonParserFactory
import com.evtara.media.news.sdk.model.topicalcard.TopicalCard
import com.evtara.media.news.sdk.repository.EnvironmentRepository
import com.evtara.media.news.sdk.service.AppRatingRepository
import com.evtara.media.news.sdk.usecase.SmartIdUseCase
import com.evtara.media.news.sdk.usecase.StorageUseCase
import com.evtara.media.news.sdk.viewmodel.declarative.NewsVMDPickerViewModel
import com.evtara.media.news.sdk.viewmodel.declarative.VMDComponentsExt
import com.evtara.media.um.usecase.UmAuthenticationUseCase
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.viewmodels.declarative.components.factory.VMDComponents
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDButtonViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDTextFieldViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDTextViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDToggleViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextContent
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.combine
import kotlinx.datetime.Clock
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

/**
 * The debug panel: the environment to use after a restart, the opt-in screen, app rating data, the
 * push token, a deep link and a web page to open, the AMP suffix, the smart ID and the mock toggles.
 * Taps reach the screen through its DebugNavigationDelegate.
 */
class DebugPanelViewModelImpl(
    internal val i18N: I18N,
    environmentId: EnvironmentId,
    deviceInfo: DeviceInfo,
    internal val storageUseCase: StorageUseCase,
    private val environmentRepository: EnvironmentRepository,
    private val appRatingRepository: AppRatingRepository,
    umAuthenticationUseCase: UmAuthenticationUseCase,
    smartIdUseCase: SmartIdUseCase,
    coroutineScope: CoroutineScope
) : VMDViewModelImpl(coroutineScope), DebugPanelViewModel {

    /**
     * Holds the shared JSON encoder and the default mock text. The mock text is a getter, so each
     * read builds a new string whose single card starts at the time of that read in the
     * America/Toronto zone, with nanoseconds zeroed by trimNanos.
     */
    companion object {
        /**
         * Encodes TOPICAL_CARD_DEFAULT_MOCK_DATA; being internal, other code in this module can
         * use the same instance.
         */
        internal val json: Json = JsonParserFactory.default

        /**
         * One card that is active from now on, so turning the mock toggle on shows a card at once.
         */
        val TOPICAL_CARD_DEFAULT_MOCK_DATA: String
            get() = json.encodeToString(
                ListSerializer(TopicalCard.serializer()),
                listOf(
                    TopicalCard(
                        id = "debug-topical-card",
                        title = "Topical card",
                        description = "A topical card from the debug panel's mock data",
                        startDate = Clock.System.now().toLocalDateTime(TimeZone.of("America/Toronto")).trimNanos()
                    )
                )
            )
    }

    /**
     * Only setNavigationDelegate writes this; the action and listener objects read it.
     * TouchVisualizerToggleLambda calls through it with a safe call, so that call does nothing
     * while this is null.
     */
    internal var navigationDelegate: DebugNavigationDelegate? = null
        private set

    override val environmentsPickerLabel: VMDTextViewModelImpl =
        VMDComponents.Text.withContent(i18N.get(KWordTranslation.DEBUG_PANEL_ENVIRONMENT_PICKER_LABEL), coroutineScope)

    /**
     * Elements are keyed by each environment's key value, and if two environments share a key
     * value the map keeps the last. The initial index is the stored override's position when it is
     * in the list, otherwise the position of environmentId. Example: for dev, staging, prod with
     * override staging the index is 1. An override missing from the list gives -1, which takeIf
     * turns to null, so the elvis falls back to environmentId's index; that index can also be -1
     * if environmentId is absent.
     */
    override val environmentPicker: NewsVMDPickerViewModel<NewsEnvironment> = VMDComponentsExt.Picker.withElements(
        coroutineScope = coroutineScope,
        elements = environmentRepository.environmentList.associateBy { it.key.value },
        initialIndex = environmentRepository.environmentList
            .indexOfFirst { it.key == environmentRepository.getEnvironmentOverride().key }
            .takeIf { it >= 0 } ?: environmentRepository.environmentList.indexOfFirst { it.key == environmentId }
    ) {
        // Set inside the closure that withElements runs after building the picker with its initial
        // index.
        onChangeActionBlock = DebugPanelEnvironmentPickerAction(environmentRepository)
    }

    override val saveButton: VMDButtonViewModelImpl<VMDTextContent> =
        VMDComponents.Button.withText(i18N.get(KWordTranslation.DEBUG_PANEL_SAVE_BUTTON), coroutineScope) {
            // The save action also receives the environment repository and
            // umAuthenticationUseCase, which this class keeps only as a constructor parameter.
            actionBlock = DebugPanelSaveAction(this@DebugPanelViewModelImpl, environmentRepository, umAuthenticationUseCase)
        }

    override val optinToggle: VMDToggleViewModelImpl<VMDTextContent> =
        VMDComponents.Toggle.withText(i18N.get(KWordTranslation.DEBUG_PANEL_SHOW_OPTIN), coroutineScope = coroutineScope) {
            // The stored value is assigned before onChange attaches the listener, and every toggle
            // below that has a stored state uses the same order.
            isOn = storageUseCase.debugOptin()
            onChange(coroutineScope, DebugPanelOptinToggleAction(this@DebugPanelViewModelImpl))
        }

    override val appRatingTitle: VMDTextViewModelImpl =
        VMDComponents.Text.withContent(i18N.get(KWordTranslation.DEBUG_PANEL_APP_RATING_TITLE), coroutineScope)

    /**
     * Starts empty; init fills it once all property initializers have run.
     */
    override val appRatingValue: VMDTextViewModelImpl = VMDComponents.Text.empty(coroutineScope)

    override val resetAppRatingDataButton: VMDButtonViewModelImpl<VMDTextContent> =
        VMDComponents.Button.withText(i18N.get(KWordTranslation.DEBUG_PANEL_RESET_APP_RATING_DATA_BUTTON), coroutineScope) {
            actionBlock = DebugPanelResetAppRatingDataAction(this@DebugPanelViewModelImpl)
        }

    override val brazeTokenSectionTitle: VMDTextViewModelImpl =
        VMDComponents.Text.withContent(i18N.get(KWordTranslation.DEBUG_PANEL_BRAZE_SECTION_TITLE), coroutineScope)

    override val brazeTokenCopyButton: VMDButtonViewModelImpl<VMDTextContent> = VMDComponents.Button.withText(i18N.get(KWordTranslation.DEBUG_PANEL_COPY), coroutineScope) {
        // The binding is built and invoked at once with the button as receiver, so it configures
        // this button inside the factory closure; the token value text below uses the same
        // pattern.
        DebugPanelBrazeTokenCopyButtonBinding(deviceInfo, this@DebugPanelViewModelImpl)(this)
    }

    override val brazeTokenShareButton: VMDButtonViewModelImpl<VMDTextContent> = VMDComponents.Button.withText(i18N.get(KWordTranslation.DEBUG_PANEL_SHARE), coroutineScope) {
        DebugPanelBrazeTokenShareButtonBinding(deviceInfo, this@DebugPanelViewModelImpl)(this)
    }

    override val brazeTokenValue: VMDTextViewModelImpl =
        VMDComponents.Text.empty(coroutineScope) { DebugPanelBrazeTokenValueBinding(deviceInfo, this@DebugPanelViewModelImpl)(this) }

    override val deeplinkTitle: VMDTextViewModelImpl =
        VMDComponents.Text.withContent(i18N.get(KWordTranslation.DEBUG_PANEL_DEEPLINK_TITLE), coroutineScope)

    /**
     * Starts with the brand's deeplink host as its text.
     */
    override val deeplinkUrl: VMDTextFieldViewModelImpl =
        VMDTextFieldViewModelImpl(coroutineScope, environmentRepository.brand.getDeeplinkHost())

    override val executeDeeplinkButton: VMDButtonViewModelImpl<VMDTextContent> =
        VMDComponents.Button.withText(i18N.get(KWordTranslation.DEBUG_PANEL_DEEPLINK_BUTTON), coroutineScope) {
            actionBlock = DebugPanelExecuteDeeplinkAction(this@DebugPanelViewModelImpl)
        }

    override val ampUrlSuffixTitle: VMDTextViewModelImpl =
        VMDComponents.Text.withContent(i18N.get(KWordTranslation.DEBUG_PANEL_AMP_URL_SUFFIX_TITLE), coroutineScope)

    /**
     * Starts with the stored suffix, and a null stored value shows as an empty field.
     */
    override val ampUrlSuffixValue: VMDTextFieldViewModelImpl =
        VMDTextFieldViewModelImpl(coroutineScope, storageUseCase.apmUrlSuffix().orEmpty())

    override val smartIdTitle: VMDTextViewModelImpl =
        VMDComponents.Text.withContent(i18N.get(KWordTranslation.DEBUG_PANEL_SMART_ID_TITLE), coroutineScope)

    override val smartIdValue: VMDTextViewModelImpl = VMDComponents.Text.withContent(
        combine(smartIdUseCase.displaySmartIdFlow, smartIdUseCase.displayPublicIPFlow) { smartId, publicIp ->
            smartId.orEmpty() + (publicIp?.let { "\n" + i18N.get(KWordTranslation.DEBUG_PANEL_SMART_ID_IP_PREFIX) + it } ?: "")
        },
        coroutineScope
    )

    override val webViewTitle: VMDTextViewModelImpl =
        VMDComponents.Text.withContent(i18N.get(KWordTranslation.DEBUG_PANEL_WEB_VIEW_TITLE), coroutineScope)

    override val webViewUrl: VMDTextFieldViewModelImpl = VMDTextFieldViewModelImpl(coroutineScope, "https://")

    override val openWebViewButton: VMDButtonViewModelImpl<VMDTextContent> =
        VMDComponents.Button.withText(i18N.get(KWordTranslation.DEBUG_PANEL_OPEN_WEB_VIEW_BUTTON), coroutineScope) {
            actionBlock = DebugPanelOpenWebViewAction(this@DebugPanelViewModelImpl)
        }

    override val touchVisualizerToggle: VMDToggleViewModelImpl<VMDTextContent> =
        VMDComponents.Toggle.withText(i18N.get(KWordTranslation.DEBUG_PANEL_TOGGLE_TOUCH_VISUALIZER), coroutineScope = coroutineScope) {
            // isOn is not set here from storage; setTouchVisualizerCheckedState sets it from
            // outside.
            onChange(coroutineScope, TouchVisualizerToggleLambda(this@DebugPanelViewModelImpl))
        }

    override val forceCrashButton: VMDButtonViewModelImpl<VMDTextContent> =
        VMDComponents.Button.withText(i18N.get(KWordTranslation.DEBUG_PANEL_FORCE_CRASH), coroutineScope) {
            // Assigned without a constructor call, so the same action value serves every tap.
            actionBlock = DebugPanelForceCrashAction
        }

    override val jasperVersionTitle: VMDTextViewModelImpl =
        VMDComponents.Text.withContent(i18N.get(KWordTranslation.DEBUG_PANEL_JASPER_VERSION_TITLE), coroutineScope)

    /**
     * Shows the no-version text, and no member of this class assigns it afterwards.
     */
    override val jasperVersionValue: VMDTextViewModelImpl =
        VMDComponents.Text.withContent(i18N.get(KWordTranslation.DEBUG_PANEL_NO_JASPER_VERSION), coroutineScope)

    override val showTopicalCardMockToggle: VMDToggleViewModelImpl<VMDTextContent> =
        VMDComponents.Toggle.withText(i18N.get(KWordTranslation.DEBUG_PANEL_SHOW_TOPICAL_CARD_MOCK_DATA), coroutineScope = coroutineScope) {
            isOn = storageUseCase.useTopicalCardMockData()
            // Read once at construction rather than bound to a flow, unlike the editor and save
            // button below.
            hidden = environmentRepository.isProduction()
            onChange(coroutineScope, ShowTopicalCardMockToggleListener(this@DebugPanelViewModelImpl))
        }

    /**
     * Must stay below showTopicalCardMockToggle because its initializer reads that toggle, which
     * would still be null at this point if declared later.
     */
    override val topicalCardMockData: VMDTextFieldViewModelImpl =
        VMDTextFieldViewModelImpl(coroutineScope, storageUseCase.topicalCardMockData()).apply {
            // Hidden is computed as not isOn or isProduction. Outside production, switching the
            // toggle on emits false and shows the field, and switching it off emits true and hides
            // it.
            bindHidden(
                TopicalCardMockDataFlow(showTopicalCardMockToggle.flowForProperty(TopicalCardMockDataIsOnProperty), environmentRepository)
            )
        }

    override val saveTopicalCardMockDataButton: VMDButtonViewModelImpl<VMDTextContent> =
        VMDComponents.Button.withText(i18N.get(KWordTranslation.DEBUG_PANEL_SAVE_TOPICAL_CARD_MOCK_DATA), coroutineScope) {
            actionBlock = SaveTopicalCardMockDataAction(this@DebugPanelViewModelImpl)
            // Hidden state comes from the mock toggle's flow, mapped with the environment
            // repository by saveTopicalCardProductionFlow.
            bindHidden(
                showTopicalCardMockToggle.flowForProperty(DebugPanelTopicalCardMockDataToggleProperty)
                    .saveTopicalCardProductionFlow(environmentRepository)
            )
            // Enabled state is derived from the editor text's flow together with this view model,
            // so topicalCardMockData must stay declared above this button.
            bindEnabled(
                topicalCardMockData.flowForProperty(SaveTopicalCardMockDataTextProperty)
                    .saveTopicalCardChangedFlow(this@DebugPanelViewModelImpl)
            )
        }

    override val resetTopicalCardButton: VMDButtonViewModelImpl<VMDTextContent> =
        VMDComponents.Button.withText(i18N.get(KWordTranslation.DEBUG_PANEL_RESET_TOPICAL_CARD_BUTTON), coroutineScope) {
            actionBlock = DebugPanelResetTopicalCardAction(this@DebugPanelViewModelImpl)
        }

    override val resetBreakingNewsButton: VMDButtonViewModelImpl<VMDTextContent> =
        VMDComponents.Button.withText(i18N.get(KWordTranslation.DEBUG_PANEL_RESET_BREAKING_NEWS_BUTTON), coroutineScope) {
            actionBlock = DebugPanelResetBreakingNewsAction(this@DebugPanelViewModelImpl)
        }

    override val showBreakingNewsMockToggle: VMDToggleViewModelImpl<VMDTextContent> =
        VMDComponents.Toggle.withText(i18N.get(KWordTranslation.DEBUG_PANEL_SHOW_BREAKING_NEWS), coroutineScope = coroutineScope) {
            isOn = storageUseCase.showBreakingNewsMock()
            onChange(coroutineScope, ShowBreakingNewsMockToggleListener(this@DebugPanelViewModelImpl))
        }

    override val showLiveBreakingNewsMockToggle: VMDToggleViewModelImpl<VMDTextContent> =
        VMDComponents.Toggle.withText(i18N.get(KWordTranslation.DEBUG_PANEL_SHOW_LIVE_BREAKING_NEWS), coroutineScope = coroutineScope) {
            isOn = storageUseCase.showLiveBreakingNewsMock()
            onChange(coroutineScope, ShowLiveBreakingNewsMockToggleListener(this@DebugPanelViewModelImpl))
        }

    override val showInterstitialAdsToggle: VMDToggleViewModelImpl<VMDTextContent> =
        VMDComponents.Toggle.withText(i18N.get(KWordTranslation.DEBUG_PANEL_SHOW_INTERSTITIAL_ADS), coroutineScope = coroutineScope) {
            isOn = storageUseCase.showInterstitialAds()
            onChange(coroutineScope, ShowInterstitialAdsToggleListener(this@DebugPanelViewModelImpl))
        }

    override val showGoToTopButtonToggle: VMDToggleViewModelImpl<VMDTextContent> =
        VMDComponents.Toggle.withText(i18N.get(KWordTranslation.DEBUG_PANEL_SHOW_TO_TOP_BUTTON_TITLE), coroutineScope = coroutineScope) {
            isOn = storageUseCase.showGoToTopButton()
            onChange(coroutineScope, ShowGoToTopButtonToggleListener(this@DebugPanelViewModelImpl))
        }

    init {
        // Kotlin runs property initializers and init blocks in text order, and this block sits
        // after every property, so appRatingValue already exists here.
        updateAppRatingData()
    }

    /**
     * Passing null detaches the screen, and calls through the delegate then stop.
     */
    override fun setNavigationDelegate(delegate: DebugNavigationDelegate?) {
        navigationDelegate = delegate
    }

    /**
     * Sets the toggle from outside, since this class stores no value for it.
     */
    override fun setTouchVisualizerCheckedState(value: Boolean) {
        touchVisualizerToggle.isOn = value
    }

    override fun refreshData() {
        updateAppRatingData()
    }

    /**
     * Shows each count of the rating prompt beside the minimum it needs.
     */
    internal fun updateAppRatingData() {
        // Read fresh on each call, so refreshData shows any reset made since the last read.
        val data = appRatingRepository.getData()
        // Three lines joined by newlines with no trailing one, each giving a count over its
        // minimum. For example, 3 launches against a minimum of 5 gives the launch label followed
        // by : 3/5.
        appRatingValue.text = listOf(
            i18N.get(KWordTranslation.DEBUG_PANEL_RESET_APP_RATING_APP_LAUNCH_COUNT) + ": ${data.appLaunchCount}/${data.minNumberOfAppLaunches}",
            i18N.get(KWordTranslation.DEBUG_PANEL_RESET_APP_RATING_EVENT_COUNT) + ": ${data.eventCount}/${data.minNumberOfEvents}",
            i18N.get(KWordTranslation.DEBUG_PANEL_RESET_APP_RATING_TIME_ELAPSED) + ": ${data.timeElapse}/${data.minElapseTime}"
        ).joinToString("\n")
    }

    /**
     * Replaces the mock editor's text; being internal, action objects in this module can call it.
     */
    internal fun setTopicalCardData(text: String) {
        topicalCardMockData.text = text
    }
}

/**
 * Keeps every field and sets the nanosecond to zero, so 10:15:30.123 becomes 10:15:30 and the
 * encoded start date carries no fractional seconds.
 */
private fun LocalDateTime.trimNanos() = LocalDateTime(year, monthNumber, dayOfMonth, hour, minute, second, 0)
