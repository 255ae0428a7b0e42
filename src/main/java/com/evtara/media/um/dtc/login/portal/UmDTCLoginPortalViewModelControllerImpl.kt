/*
 * Runs the login portal screen, where a user enters an email and is sent either to account
 * creation or to DTC login. Each valid submission is pushed into a subject. A shared switchMap
 * over that subject asks the account use case whether the email exists and maps the answer to the
 * next screen. The first settled result drives navigation, with options passed on as JSON. A clock
 * subscription started on the same submission logs a non-fatal if no result has been handled by
 * the time it fires. The same result stream feeds the error label and the button's accessibility
 * text, while the token and remote configuration choose the subtitle, whether the BDU login entry
 * is shown and whether to redirect to web auth.
 */
package com.evtara.media.um.dtc.login.portal

import com.evtara.media.um.usecase.token
import com.evtara.media.um.analytics.UmAnalyticsTracker
import com.evtara.media.um.common.ZenvaZoError
import com.evtara.media.um.configuration.UmLocalizedText
import com.evtara.media.um.configuration.UmRemoteConfiguration
import com.evtara.media.um.configuration.getTranslatedValue
import com.evtara.media.um.configuration.mapConfigurationValue
import com.evtara.media.um.dtc.login.DTCLoginOptions
import com.evtara.media.um.dtc.login.ExceptionScreen
import com.evtara.media.um.dtc.login.ExecutionNonDataException
import com.evtara.media.um.dtc.login.ExecutionTimeoutException
import com.evtara.media.um.dtc.login.UMDTCLoginNavigationData
import com.evtara.media.um.dtc.subscribe.CreateAccountOptions
import com.evtara.media.um.dtc.subscribe.UmCreateNavigationData
import com.evtara.media.um.i18n.Language
import com.evtara.media.um.localization.UmKWordTranslation
import com.evtara.media.um.model.Token
import com.evtara.media.um.model.isBduUser
import com.evtara.media.um.resource.UmZenvaZoImageResources
import com.evtara.media.um.streams.UmClockPublisher
import com.evtara.media.um.usecase.TokenUseCase
import com.evtara.media.um.usecase.UmAccountUseCase
import com.evtara.media.um.usecase.UmAuthenticationUseCase
import com.evtara.media.um.usecase.UmErrorUseCase
import com.evtara.media.um.usecase.impl.DTCLoginPortalNextScreen
import com.evtara.media.um.utils.isValidEmail
import com.evtara.media.um.viewmodel.imageResource
import com.evtara.media.um.viewmodel.label
import com.evtara.media.um.viewmodel.common.MutableLoadingButtonViewModel
import com.evtara.media.um.viewmodel.common.MutableNavigationBarViewModel
import com.evtara.media.um.viewmodel.common.MutableRawValueHtmlLabelViewModel
import com.evtara.media.um.viewmodel.common.UmMutableLegalFooterViewModel
import com.evtara.media.um.viewmodel.common.navigationBar
import com.evtara.media.um.viewmodel.component.mutable.UmMutableInputTextWithIconViewModel
import com.evtara.media.um.viewmodel.component.mutable.UmMutableMultiLabelButtonViewModel
import com.evtara.media.um.viewmodel.component.mutable.inputTextWithImage
import com.evtara.media.um.viewmodel.component.mutable.multiLabelButton
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.error
import com.dralanor.trikot.datasources.extensions.filterIsError
import com.dralanor.trikot.datasources.extensions.mapData
import com.dralanor.trikot.foundation.concurrent.dispatchQueue.UIThreadDispatchQueue
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.cancellable.CancellableManagerProvider
import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.filter
import com.dralanor.trikot.streams.reactive.first
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.observeOn
import com.dralanor.trikot.streams.reactive.shared
import com.dralanor.trikot.streams.reactive.startWith
import com.dralanor.trikot.streams.reactive.subscribe
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.Alignment
import com.dralanor.trikot.viewmodels.properties.InputTextType
import com.dralanor.trikot.viewmodels.properties.ViewModelAction

import kotlinx.serialization.json.Json

import org.reactivestreams.Publisher

import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * The controller takes four collaborators that are not kept as properties (i18N, json,
 * analyticsUseCase and tokenUseCase); they are only read while the members below are initialised.
 */
class UmDTCLoginPortalViewModelControllerImpl(
    private val accountUseCase: UmAccountUseCase,
    private val authenticationUseCase: UmAuthenticationUseCase,
    i18N: I18N,
    json: Json,
    private val errorUseCase: UmErrorUseCase,
    analyticsUseCase: UmAnalyticsTracker,
    tokenUseCase: TokenUseCase,
    navigationData: UMDTCLoginPortalNavigationData,
    private val remoteConfigurationPublisher: Publisher<UmRemoteConfiguration>,
    private val language: Language
) : UmDTCLoginPortalViewModelController(analyticsUseCase) {

    /**
     * Carries each submitted email into the check below. A publish subject keeps no value, so only
     * emails pushed while emailExistsState is subscribed start a check.
     */
    private val emailSubject = Publishers.publishSubject<String>()
    private val options = navigationData.options

    /**
     * switchMap drops the check for the previous email as soon as a new one is pushed. shared()
     * lets the button, the error label and the result subscription reuse one upstream request
     * instead of each starting its own.
     */
    private val emailExistsState = emailSubject.switchMap { checkEmailExists(it) }.shared()
    /**
     * Counts every press of continue, including presses with an invalid address, and is reported
     * in the timeout exception.
     */
    private val submitAttemptCount: BehaviorSubject<Int> = Publishers.behaviorSubject(0)
    /**
     * False while a check is in flight (reset in checkEmailExists) and true once a result has been
     * handled. onSubmitTimeout reads it to skip logging after a result.
     */
    private val submitting: BehaviorSubject<Boolean> = Publishers.behaviorSubject(false)
    /**
     * Fires after EXECUTION_LOG_DELAY_IN_SECONDS, so 20 seconds, and supplies the timeout trigger
     * for each submission.
     */
    private val clockPublisher =
        UmClockPublisher(EXECUTION_LOG_DELAY_IN_SECONDS.toDuration(DurationUnit.SECONDS))
    /**
     * Holds the timeout subscription. Registering it with cancellableManager ties its lifetime to
     * the controller's.
     */
    private val cancellableProvider =
        CancellableManagerProvider().also { cancellableManager.add(it) }
    /**
     * Holds the result subscription separately, so that cancelling the timeout in
     * handleEmailExistsResult does not cancel the result delivery that is in progress.
     */
    private val resultCancellableProvider =
        CancellableManagerProvider().also { cancellableManager.add(it) }

    internal fun isEmailAddressValid(emailAddress: String): Boolean {
        return emailAddress.isValidEmail()
    }

    override val forcePortraitMode: Boolean = options.contains(DTCLoginPortalOptions.FORCE_PORTRAIT)

    override val navigationBarViewModel: MutableNavigationBarViewModel =
        navigationBar { configureNavigationBar(this) }

    override val viewModel: UmDTCLoginPortalViewModel = object : MutableViewModel(),
        UmDTCLoginPortalViewModel {
        override val titleLabel = label { configureTitleLabel(i18N, this) }

        // Recomputed whenever either the token or the remote configuration emits. safeCombine
        // waits for both to have a value.
        override val subtitleLabel = MutableRawValueHtmlLabelViewModel(
            authenticationUseCase.token
                .safeCombine(remoteConfigurationPublisher)
                .map { (token, configuration) ->
                    buildSubtitle(i18N, token, configuration)
                }
        )

        private val emailLabel = label { configureEmailLabel(i18N, this) }

        override val emailAddressLabel: MutableLabelViewModel
            get() = emailLabel

        private val emailInput = inputTextWithImage { configureEmailInput(i18N, this) }
        override val emailAddressInput: UmMutableInputTextWithIconViewModel
            get() = emailInput

        private val showBackButton = options.contains(DTCLoginPortalOptions.NAV_BACK_BUTTON)

        override val showNavigationBackButton: Boolean
            get() = showBackButton

        // Starts hidden. Any later Pending or Data state hides the label again, so a previous
        // error disappears as soon as a new check begins.
        private val errorHiddenState = emailExistsState.map { it.isNotError }.startWith(true)

        override val errorLabel = label { configureErrorLabel(i18N, this) }

        // The first argument is the shared email check stream; the three just() publishers supply
        // the normal text, the error text and the click action.
        override val continueButton = MutableLoadingButtonViewModel(
            emailExistsState,
            just(i18N.get(UmKWordTranslation.LOGIN_BUTTON)),
            just(i18N.get(UmKWordTranslation.LOGIN_BUTTON_ERROR)),
            just(ViewModelAction { onContinueClicked() })
        ).apply {
            // Re-evaluated on every keystroke, so the button is enabled only while the typed text
            // passes isValidEmail.
            val continueEnabled = emailInput.userInput.map { isEmailAddressValid(it) }
            enabled = continueEnabled
            // Example: a valid address after a failed check gives (true, false), which yields the
            // enabled state with the error button text.
            accessibilityLabel = continueEnabled.safeCombine(errorHiddenState).map {
                buildAccessibilityLabel(i18N, it)
            }
        }

        // Feeds the hidden property of the divider and the BDU button, so true means the BDU entry
        // is hidden.
        private val bduLoginAvailable =
            tokenUseCase.token().map { isTokenAllowed(it) }

        override val dividerLabel = label { configureDividerLabel(i18N, this) }

        override val bduLoginMultiLabelButton = multiLabelButton {
            configureBduButton(i18N, this)
        }

        override val legalFooter = UmMutableLegalFooterViewModel(
            remoteConfigurationPublisher,
            language,
            ::navigateToWebUrl,
            i18N
        )

        // Order matters here. Both previous subscriptions are cancelled before the new email is
        // pushed, so a late result or timer from an earlier attempt cannot act on this one.
        // Invalid or null input only increments the counter.
        fun submitEmail() {
            submitAttemptCount.value = (submitAttemptCount.value ?: 0) + 1
            emailInput.userInput.value?.let { email ->
                if (isEmailAddressValid(email)) {
                    cancellableProvider.cancel()
                    resultCancellableProvider.cancel()
                    emailSubject.value = email

                    // Only the first Data or Error state is acted on; Pending states are skipped.
                    // This subscription has its own provider, so it is not cancelled with the
                    // timeout, only by the next submission.
                    emailExistsState
                        .filter { it.isNotPending }
                        .first()
                        .observeOn(UIThreadDispatchQueue())
                        .subscribe(resultCancellableProvider.cancelPreviousAndCreate()) {
                            // Runs at most once per submission because of first(), on the UI
                            // queue.
                            handleEmailExistsResult(email, it)
                        }

                    // Logs a non-fatal if no result has been handled once the clock fires
                    clockPublisher
                        .first()
                        .observeOn(UIThreadDispatchQueue())
                        .subscribe(cancellableProvider.cancelPreviousAndCreate()) {
                            // The value received from the clock is unused; only the moment it
                            // fires matters.
                            onSubmitTimeout(it)
                        }
                }
            }
        }

        private val DataState<*, *>.isNotPending: Boolean
            get() = this !is DataState.Pending

        private val DataState<*, *>.isNotError: Boolean
            get() = !isError()

        // Cancels the timeout first, so a result that arrives before 20 seconds suppresses the
        // timeout log. onEmailSubmitResult also sets submitting to true as a second guard.
        private fun handleEmailExistsResult(
            email: String,
            it: DataState<DTCLoginPortalNextScreen, Throwable>
        ) {
            cancellableProvider.cancel()
            onEmailSubmitResult(email, it)
        }

        // Logs only while submitting is not true, meaning no result has been handled since the
        // last check started.
        private fun onSubmitTimeout(it: Long) {
            if (submitting.value != true) {
                navigationDelegate?.logNonFatal(
                    ExecutionTimeoutException(
                        ExceptionScreen.EMAIL_SCREEN,
                        EXECUTION_LOG_DELAY_IN_SECONDS,
                        submitAttemptCount.value
                    )
                )
            }
        }

        // Receives only Data or Error, because Pending is filtered out upstream. Every other case
        // goes to the else branch and is logged as a non-fatal with the error message, which may
        // be null. No navigation happens in that case.
        private fun onEmailSubmitResult(
            email: String,
            dataState: DataState<DTCLoginPortalNextScreen, Throwable>
        ) {
            submitting.value = true
            if (dataState is DataState.Data) {
                when (dataState.value as DTCLoginPortalNextScreen) {
                    DTCLoginPortalNextScreen.REGISTER -> navigationDelegate?.let {
                        // listOfNotNull drops the option when takeIf yields null. Example: a
                        // portal without PERSIST_TOKEN gives an empty list.
                        val accountOptions =
                            listOfNotNull(
                                CreateAccountOptions.PERSIST_TOKEN
                                    .takeIf {
                                        options.contains(
                                            DTCLoginPortalOptions.PERSIST_TOKEN
                                        )
                                    }
                            )
                        val data = UmCreateNavigationData(email, accountOptions)

                        // The navigation data is passed to the delegate as a JSON string built
                        // with the generated serializer.
                        it.navigateToCreateAccount(
                            json.encodeToString(
                                UmCreateNavigationData.serializer(),
                                data
                            )
                        )
                    }
                    DTCLoginPortalNextScreen.DTC_LOGIN -> navigationDelegate?.let {
                        // Maps each portal option to its DTC login counterpart independently.
                        // Example: a portal with only FORCE_PORTRAIT gives a list holding only
                        // FORCE_PORTRAIT.
                        val loginOptions =
                            listOfNotNull(
                                DTCLoginOptions.PERSIST_TOKEN
                                    .takeIf {
                                        options.contains(
                                            DTCLoginPortalOptions.PERSIST_TOKEN
                                        )
                                    },
                                DTCLoginOptions.FORCE_PORTRAIT
                                    .takeIf { options.contains(DTCLoginPortalOptions.FORCE_PORTRAIT) }
                            )
                        val data = UMDTCLoginNavigationData(loginOptions, email)
                        it.navigateToDtcLogin(
                            json.encodeToString(
                                UMDTCLoginNavigationData.serializer(),
                                data
                            )
                        )
                    }
                }
            } else {
                navigationDelegate?.logNonFatal(
                    ExecutionNonDataException(
                        ExceptionScreen.EMAIL_SCREEN,
                        dataState.error()?.message
                    )
                )
            }
        }

        private fun configureEmailInput(
            i18N: I18N,
            model: UmMutableInputTextWithIconViewModel
        ) {
            // An empty initial value gives the validity and accessibility maps a value to start
            // from before the user types anything.
            model.userInput.value = ""
            model.inputType = just(InputTextType.EMAIL)
            model.placeholderText = just(i18N.get(UmKWordTranslation.LOGIN_EMAIL_PLACEHOLDER))
            model.icon = imageResource(UmZenvaZoImageResources.EMAIL_ICON)
            model.iconAlignment = just(Alignment.RIGHT)
        }

        private fun configureTitleLabel(
            i18N: I18N,
            model: MutableLabelViewModel
        ) {
            model.text = just(i18N.get(UmKWordTranslation.LOGIN_DTC_PORTAL_TITLE))
        }

        private fun configureErrorLabel(
            i18N: I18N,
            model: MutableLabelViewModel
        ) {
            // Uses the same hidden stream as the accessibility label, so the visible error and the
            // button's spoken state switch together.
            model.hidden = errorHiddenState
            // Only Error states produce text. The label keeps the last message while it is hidden,
            // until the next error replaces it.
            model.text =
                emailExistsState.filterIsError().switchMap { buildErrorMessage(i18N, it) }
        }

        private fun configureEmailLabel(
            i18N: I18N,
            model: MutableLabelViewModel
        ) {
            model.text = just(i18N.get(UmKWordTranslation.LOGIN_EMAIL_LABEL))
        }

        // Uses the linking description only when the token is a BDU user's Value and the
        // configuration is a Value with descriptionForBDULinking set. A null translation for the
        // language also falls back to the default subtitle, through the inner elvis.
        private fun buildSubtitle(
            i18N: I18N,
            token: Token,
            remoteConfiguration: UmRemoteConfiguration,
        ): String =
            (token as? Token.Value)
                ?.takeIf { it.accessTokenInfo?.isBduUser() == true }
                ?.run {
                    (remoteConfiguration as? UmRemoteConfiguration.Value)
                        ?.takeIf { it.createAccountConfiguration?.descriptionForBDULinking != null }
                        ?.run {
                            createAccountConfiguration?.descriptionForBDULinking
                                ?.getTranslatedValue(language)
                        } ?: i18N.get(UmKWordTranslation.LOGIN_DTC_PORTAL_SUBTITLE)
                }
                ?: i18N.get(UmKWordTranslation.LOGIN_DTC_PORTAL_SUBTITLE)

        private fun onContinueClicked() {
            submitEmail()
        }

        // Returns false only when BDU_LOGIN is set and the token is NotSet or a non-BDU user,
        // which is the only case where the BDU entry shows. Example: with BDU_LOGIN set and a BDU
        // user, the when gives true, not() gives false, the && gives false and the result is true,
        // so the entry stays hidden.
        private fun isTokenAllowed(token: Token): Boolean {
            return !(
                options.contains(DTCLoginPortalOptions.BDU_LOGIN) &&
                    when (token) {
                        is Token.NotSet -> false
                        is Token.Value -> token.accessTokenInfo.isBduUser()
                    }.not()
                )
        }

        private fun configureDividerLabel(
            i18N: I18N,
            model: MutableLabelViewModel
        ) {
            model.text = just(i18N.get(UmKWordTranslation.LOGIN_DIVIDER))
            // Shares its visibility with the BDU button, so the divider never shows without it.
            model.hidden = bduLoginAvailable
        }

        private fun configureBduButton(
            i18N: I18N,
            model: UmMutableMultiLabelButtonViewModel
        ) {
            model.firstLabel = label { configureBduFirstLabel(i18N, this) }
            model.secondLabel = label { configureBduSecondLabel(i18N, this) }
            model.action = just(ViewModelAction { onBduLoginClicked() })
            model.hidden = bduLoginAvailable
            model.accessibilityLabel =
                just(i18N.get(UmKWordTranslation.ACCESSIBILITY_DTC_LOGIN_THROUGH_PROVIDER))
        }

        private fun configureBduFirstLabel(
            i18N: I18N,
            model: MutableLabelViewModel
        ) {
            model.text = just(i18N.get(UmKWordTranslation.LOGIN_PORTAL_BDU_FIRST_LABEL))
        }

        private fun configureBduSecondLabel(
            i18N: I18N,
            model: MutableLabelViewModel
        ) {
            model.text = just(i18N.get(UmKWordTranslation.LOGIN_PORTAL_BDU_SECOND_LABEL))
        }

        private fun onBduLoginClicked() {
            // Passes null, so the delegate receives no serialized navigation data.
            navigationDelegate?.navigateToBduLogin(null)
        }

        // The pair arrives from safeCombine as (enabled, isNotError). The two looked-up
        // translations are substituted into the sign-in template under BUTTON_STATE and
        // BUTTON_TEXT.
        private fun buildAccessibilityLabel(i18N: I18N, buttonState: Pair<Boolean, Boolean>): String {
            val (enabled, isNotError) = buttonState
            return i18N.t(
                UmKWordTranslation.ACCESSIBILITY_DTC_LOGIN_SIGN_IN_BUTTON,
                BUTTON_STATE to i18N.get(
                    when {
                        enabled -> UmKWordTranslation.ACCESSIBILITY_BUTTON_ENABLED
                        else -> UmKWordTranslation.ACCESSIBILITY_BUTTON_DISABLED
                    }
                ),
                BUTTON_TEXT to i18N.get(
                    when {
                        isNotError -> UmKWordTranslation.LOGIN_BUTTON
                        else -> UmKWordTranslation.LOGIN_BUTTON_ERROR
                    }
                )
            )
        }

        // An HTTP_400 mapping is shown as the password error text. Every other mapped error is
        // shown through the use case's short-message publisher, which switchMap in
        // configureErrorLabel subscribes to.
        private fun buildErrorMessage(
            i18N: I18N,
            it: DataState.Error<DTCLoginPortalNextScreen, Throwable>
        ): Publisher<String> {
            val mappedError = errorUseCase.mapError(it.error)
            return (
                if (mappedError == ZenvaZoError.HTTP_400) {
                    just(i18N.get(UmKWordTranslation.LOGIN_DTC_ERROR_PASSWORD))
                } else {
                    errorUseCase.mapShortErrorMessage(mappedError)
                }
                )
        }

        private fun navigateToWebUrl(url: UmLocalizedText) {
            navigationDelegate?.navigateToWebUrl(url.getTranslatedValue(language))
        }
    }

    /**
     * Resets submitting for each new check before the request is built. A true answer from
     * emailExists maps to DTC_LOGIN and a false one maps to REGISTER, via nextScreenFor. Error and
     * Pending states pass through mapData.
     */
    private fun checkEmailExists(email: String): Publisher<DataState<DTCLoginPortalNextScreen, Throwable>> {
        submitting.value = false
        return accountUseCase.emailExists(email).mapData {
            nextScreenFor(it)
        }
    }

    /**
     * Stays subscribed for the controller's lifetime, so the delegate is asked to navigate to web
     * auth each time the configuration emits enabled as true. Null or false does nothing.
     */
    override fun handleWebAuthNavigation() {
        remoteConfigurationPublisher
            .mapConfigurationValue { it?.webAuthConfiguration?.enabled }
            .observeOn(UIThreadDispatchQueue())
            .subscribe(cancellableManager) {
                if (it == true) {
                    navigationDelegate?.navigateToWebAuth()
                }
            }
    }

    private companion object {
        /**
         * Placeholder keys read by the ACCESSIBILITY_DTC_LOGIN_SIGN_IN_BUTTON template in
         * buildAccessibilityLabel.
         */
        private const val BUTTON_STATE = "buttonState"
        private const val BUTTON_TEXT = "buttonText"
        /**
         * Seconds before the clock fires. The same value is also reported inside
         * ExecutionTimeoutException.
         */
        private const val EXECUTION_LOG_DELAY_IN_SECONDS = 20
        private fun configureNavigationBar(navigationBar: MutableNavigationBarViewModel) {
            navigationBar.navigationBarImage =
                imageResource(UmZenvaZoImageResources.BRAND_NAV_BAR_LOGO)
        }

        private fun nextScreenFor(accountExists: Boolean): DTCLoginPortalNextScreen {
            return if (accountExists) {
                DTCLoginPortalNextScreen.DTC_LOGIN
            } else {
                DTCLoginPortalNextScreen.REGISTER
            }
        }
    }
}
