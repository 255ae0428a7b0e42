/*
 * Drives the password step of a sign-in flow whose email already comes from the navigation data.
 * The nested view model builds labels, a password field, a visibility toggle, a loading login
 * button, an error label and links, all from publishers. Submitting pushes credentials into a
 * subject, and the shared result stream logs in and then asks which screen follows. For each
 * attempt, a one-shot subscriber routes navigation or logs a non-fatal, while a clock logs a
 * timeout if no result was handled first. The same result stream also feeds the button's loading
 * and error text, and the error label's visibility and message.
 */
package com.evtara.media.um.dtc.login

import com.evtara.media.um.analytics.UmAnalyticsTracker
import com.evtara.media.um.common.ZenvaZoError
import com.evtara.media.um.configuration.UmLocalizedText
import com.evtara.media.um.configuration.UmRemoteConfiguration
import com.evtara.media.um.configuration.getTranslatedValue
import com.evtara.media.um.dtc.reset.UmDTCResetPasswordNavigationData
import com.evtara.media.um.extensions.toggle
import com.evtara.media.um.i18n.Language
import com.evtara.media.um.localization.UmKWordTranslation.Companion.ACCESSIBILITY_BUTTON_DISABLED
import com.evtara.media.um.localization.UmKWordTranslation.Companion.ACCESSIBILITY_BUTTON_ENABLED
import com.evtara.media.um.localization.UmKWordTranslation.Companion.ACCESSIBILITY_DTC_LOGIN_SHOW_PASSWORD_BUTTON
import com.evtara.media.um.localization.UmKWordTranslation.Companion.ACCESSIBILITY_DTC_LOGIN_SIGN_IN_BUTTON
import com.evtara.media.um.localization.UmKWordTranslation.Companion.LOGIN_BUTTON
import com.evtara.media.um.localization.UmKWordTranslation.Companion.LOGIN_BUTTON_ERROR
import com.evtara.media.um.localization.UmKWordTranslation.Companion.LOGIN_DTC_ERROR_PASSWORD
import com.evtara.media.um.localization.UmKWordTranslation.Companion.LOGIN_DTC_SUBTITLE
import com.evtara.media.um.localization.UmKWordTranslation.Companion.LOGIN_DTC_TITLE
import com.evtara.media.um.localization.UmKWordTranslation.Companion.LOGIN_FORGOT_PASSWORD_BUTTON
import com.evtara.media.um.localization.UmKWordTranslation.Companion.LOGIN_PASSWORD_LABEL
import com.evtara.media.um.localization.UmKWordTranslation.Companion.LOGIN_PASSWORD_PLACEHOLDER
import com.evtara.media.um.model.LoginCredentials
import com.evtara.media.um.model.Token
import com.evtara.media.um.resource.UmZenvaZoImageResources.BRAND_NAV_BAR_LOGO
import com.evtara.media.um.resource.UmZenvaZoImageResources.HIDE_PASSWORD_ICON
import com.evtara.media.um.resource.UmZenvaZoImageResources.SHOW_PASSWORD_ICON
import com.evtara.media.um.services.SecureStorage
import com.evtara.media.um.streams.UmClockPublisher
import com.evtara.media.um.usecase.DTCLoginNextScreenAndToken
import com.evtara.media.um.usecase.DtcLoginUseCase
import com.evtara.media.um.usecase.UmErrorUseCase
import com.evtara.media.um.usecase.impl.DTCLoginNextScreen
import com.evtara.media.um.utils.rangeOf
import com.evtara.media.um.viewmodel.button
import com.evtara.media.um.viewmodel.imageResource
import com.evtara.media.um.viewmodel.inputText
import com.evtara.media.um.viewmodel.label
import com.evtara.media.um.viewmodel.common.MutableLoadingButtonViewModel
import com.evtara.media.um.viewmodel.common.MutableNavigationBarViewModel
import com.evtara.media.um.viewmodel.common.UmMutableLegalFooterViewModel
import com.evtara.media.um.viewmodel.common.navigationBar
import com.evtara.media.um.viewmodel.consolidation.UmAccountConsolidationNavigationData
import com.evtara.media.utils.extensions.multiLet
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.error
import com.dralanor.trikot.datasources.extensions.filterIsError
import com.dralanor.trikot.datasources.extensions.mapData
import com.dralanor.trikot.datasources.extensions.switchMapDataState
import com.dralanor.trikot.foundation.concurrent.dispatchQueue.UIThreadDispatchQueue
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.cancellable.CancellableManagerProvider
import com.dralanor.trikot.streams.reactive.BehaviorSubjectImpl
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
import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableButtonViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableInputTextViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.InputTextType
import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import com.dralanor.trikot.viewmodels.text.RichText
import com.dralanor.trikot.viewmodels.text.RichTextRange
import com.dralanor.trikot.viewmodels.text.StyleTransform
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.serialization.json.Json
import org.reactivestreams.Publisher

/**
 * Controller for the password login screen; the options carried in the navigation data decide
 * whether the token is persisted and whether portrait is forced.
 */
class UmDTCLoginViewModelControllerImpl(
    private val loginUseCase: DtcLoginUseCase,
    i18N: I18N,
    json: Json,
    private val errorUseCase: UmErrorUseCase,
    analyticsUseCase: UmAnalyticsTracker,
    navigationData: UMDTCLoginNavigationData,
    private val secureStorage: SecureStorage,
    private val remoteConfiguration: Publisher<UmRemoteConfiguration>,
    private val language: Language
) : UmDTCLoginViewModelController(analyticsUseCase) {
    /**
     * Each submitted pair of email and password enters here; it has no initial value, so no login
     * runs until the first submit.
     */
    private val credentialsSubject = Publishers.publishSubject<LoginCredentials>()
    private val options = navigationData.options

    /**
     * switchMap drops the pipeline of an earlier attempt when new credentials arrive, so only the
     * latest attempt reaches the screen. shared() lets the login button, the error label and the
     * per-attempt subscriber all observe one login call instead of each starting its own.
     */
    private val loginResult = credentialsSubject.switchMap { loginPublisher(it) }.shared()
    /**
     * Counts submit presses, including presses where the password is empty or the email is
     * missing, and is reported with the timeout log.
     */
    val attemptCount = Publishers.behaviorSubject(0)
    /**
     * Set to false when a login request starts and to true once a result has been handled;
     * onLoginTimeout logs only while it is not true.
     */
    private val isLoading = Publishers.behaviorSubject(false)

    /**
     * Timer for the timeout log; only its first tick per attempt is used, after
     * EXECUTION_LOG_DELAY_IN_SECONDS (20) seconds.
     */
    private val clockPublisher = UmClockPublisher(EXECUTION_LOG_DELAY_IN_SECONDS.toDuration(DurationUnit.SECONDS))
    /**
     * Registered with the controller's cancellable manager, so disposing the controller also
     * disposes every per-attempt subscription created from this provider.
     */
    private val cancellableManagerProvider = CancellableManagerProvider().also { cancellableManager.add(it) }

    fun isPasswordValid(password: String?): Boolean = password.isValidPassword()
    /**
     * True for any non-null, non-empty string: "" and null fail, while " " passes because
     * whitespace is not trimmed.
     */
    fun String?.isValidPassword() = !(isNullOrEmpty())

    /**
     * Runs inside the switchMap for each credentials emission. It resets isLoading, logs in, then,
     * only when the login yields data, chains to the next-screen lookup with the returned token.
     */
    private fun loginPublisher(credentials: LoginCredentials) = run {
        isLoading.value = false
        val persistToken = options.contains(DTCLoginOptions.PERSIST_TOKEN)
        loginUseCase.login(credentials, persistToken).switchMapDataState {
            getNextScreenPublisher(persistToken, it)
        }
    }

    /**
     * Passes false for the second argument and the persist flag for the third, then pairs the
     * resulting screen with the token so that later steps can forward both.
     */
    private fun getNextScreenPublisher(persistToken: Boolean, value: Token.Value) = run {
        loginUseCase.getNextScreen(value, false, persistToken).mapData { it.toNextScreenAndToken(value) }
    }

    private fun DTCLoginNextScreen.toNextScreenAndToken(value: Token.Value) = DTCLoginNextScreenAndToken(this, value)

    override val forcePortraitMode = options.contains(DTCLoginOptions.FORCE_PORTRAIT)

    override val viewModel: UmDTCLoginViewModel = ViewModelImpl(this, i18N, json, navigationData)

    override val navigationBarViewModel: MutableNavigationBarViewModel = navigationBar(::configureNavigationBar)

    /**
     * Screen view model; each property is configured by a companion function that receives the
     * controller and i18n explicitly rather than through closures.
     */
    private class ViewModelImpl(
        private val controller: UmDTCLoginViewModelControllerImpl,
        i18N: I18N,
        private val json: Json,
        private val navigationData: UMDTCLoginNavigationData
    ) : MutableViewModel(), UmDTCLoginViewModel {
        override val titleLabel = label { configureTitleLabel(i18N, it) }
        override val subtitleLabel = label { configureSubtitleLabel(i18N, navigationData, it) }
        override val passwordLabel = label { configurePasswordLabel(i18N, it) }
        override val passwordInput = inputText { configurePasswordInput(i18N, it) }
        // Holds whether the password is revealed; it starts hidden, and the toggle button flips it
        // and mirrors it in its selected state.
        override val shouldShowPassword = BehaviorSubjectImpl(false)
        override val showPasswordButton: ButtonViewModel = button { configureShowPasswordButton(this@ViewModelImpl, i18N, it) }
        override val legalFooter = UmMutableLegalFooterViewModel(controller.remoteConfiguration, controller.language, ::navigateToWebUrl, i18N)

        // Emits the validity of every keystroke, so the login button is enabled only while the
        // field is non-empty.
        private val isPasswordValidPublisher =
            passwordInput.userInput.map { isPasswordValid(controller, it) }

        // startWith(true) keeps the error label hidden before any attempt; afterwards each result
        // state hides it unless that state is an error.
        private val notErrorPublisher = controller.loginResult.map { isNotError(it) }.startWith(true)

        override val errorLabel = label { configureErrorLabel(this@ViewModelImpl, controller, i18N, it) }

        override val forgotPasswordButton = button {
           configureForgotPasswordButton(i18N, controller, json, navigationData, it)
        }

        // The button is given the shared result stream along with the normal and error texts, so
        // it can show loading and error states for the current attempt.
        override val loginButton = MutableLoadingButtonViewModel(
            controller.loginResult,
            just(i18N.get(LOGIN_BUTTON)),
            just(i18N.get(LOGIN_BUTTON_ERROR)),
            just(ViewModelAction { onLoginClicked(this, it) })
        ).apply {
            enabled = isPasswordValidPublisher
            // Combines validity with the absence of an error; for example, (true, false) reads as
            // enabled with the error button text.
            accessibilityLabel = isPasswordValidPublisher.safeCombine(notErrorPublisher).map { accessibilityLoginButtonLabel(i18N, it) }
        }

        // The count goes up before the null check, so a press with a missing email still counts.
        // The login runs only when multiLet receives both the email and the current input.
        fun submit() {
            controller.attemptCount.apply {
                value = (value ?: 0).inc()
            }
            multiLet(navigationData.email, passwordInput.userInput.value) { email, password ->
                submitLogin(controller, this, email, password)
            }
        }

        fun navigateToWebUrl(url: UmLocalizedText) {
            controller.navigationDelegate?.navigateToWebUrl(url.getTranslatedValue(controller.language))
        }

        // Called once per attempt, on the UI thread, with the first non-pending state. Setting
        // isLoading to true here suppresses a later timeout log.
        fun handleLoginResult(email: String, password: String, dataState: DataState<DTCLoginNextScreenAndToken, Throwable>) {
            controller.isLoading.value = true

            when (dataState) {
                is DataState.Data -> {
                    // The email is saved only after a successful login, never on error.
                    controller.secureStorage.putString(email, UM_USER_EMAIL_KEY)
                    when (dataState.value.nextScreen) {
                        DTCLoginNextScreen.CONSOLIDATION -> {
                            // Account consolidation receives email, password, token and options
                            // serialized as one JSON string, because the navigation delegate takes
                            // a string.
                            val consolidationNavigationData = json.encodeToString(
                                    UmAccountConsolidationNavigationData.serializer(),
                                    UmAccountConsolidationNavigationData(
                                        email,
                                        password,
                                        dataState.value.token,
                                        navigationData.options
                                    )
                            )
                            controller.navigationDelegate?.navigateToAccountConsolidation(consolidationNavigationData)
                        }
                        DTCLoginNextScreen.PLAN_LIST -> controller.navigationDelegate?.navigateToPlanList()
                        DTCLoginNextScreen.PLAN_SELECTION -> controller.navigationDelegate?.navigateToPlanSelection()
                        // Going back hands the token to the previous screen instead of opening
                        // another one.
                        DTCLoginNextScreen.GO_BACK -> controller.navigationDelegate?.navigateBack(true, dataState.value.token)
                        DTCLoginNextScreen.DTC_LOGIN -> Unit
                    }
                }
                else -> controller.navigationDelegate?.logNonFatal(
                    ExecutionNonDataException(ExceptionScreen.PASSWORD_SCREEN, dataState.error()?.message)
                )
            }
        }

        companion object {
            /**
             * Builds a label that names the toggle and says whether it is enabled, by filling the
             * BUTTON_STATE placeholder with the translated state.
             */
            private fun accessibilityPasswordToggleLabel(i18N: I18N, isShowing: Boolean): String {
                val buttonState = i18N.get(
                    if (isShowing) ACCESSIBILITY_BUTTON_ENABLED
                    else ACCESSIBILITY_BUTTON_DISABLED
                )
                return i18N.t(
                    ACCESSIBILITY_DTC_LOGIN_SHOW_PASSWORD_BUTTON,
                    BUTTON_STATE to buttonState
                )
            }

            private fun togglePasswordVisibility(viewModel: ViewModelImpl, it: Any?) {
                viewModel.shouldShowPassword.apply {
                    value = value.toggle()
                }
            }

            private fun configureShowPasswordButton(
                viewModel: ViewModelImpl,
                i18N: I18N,
                it: MutableButtonViewModel
            ) {
                // StateSelector switches to the hide icon while the button is selected, that is,
                // while the password is shown.
                it.imageResource = just(
                    StateSelector(
                        default = SHOW_PASSWORD_ICON,
                        selected = HIDE_PASSWORD_ICON
                    )
                )
                it.selected = viewModel.shouldShowPassword
                it.accessibilityLabel = viewModel.shouldShowPassword.map { showing -> accessibilityPasswordToggleLabel(i18N, showing) }
                it.action = just(ViewModelAction { event ->
                    togglePasswordVisibility(viewModel, event)
                })
            }

            private fun configurePasswordLabel(i18N: I18N, it: MutableLabelViewModel) {
                it.text = just(i18N.get(LOGIN_PASSWORD_LABEL))
            }

            private fun isNotError(state: DataState<*, *>) = !state.isError()

            private fun configureForgotPasswordButton(
                i18N: I18N,
                controller: UmDTCLoginViewModelControllerImpl,
                json: Json,
                navigationData: UMDTCLoginNavigationData,
                it: MutableButtonViewModel
            ) {
                val buttonText = i18N.get(LOGIN_FORGOT_PASSWORD_BUTTON)
                // The underline range spans the whole translated text because the text is searched
                // for itself.
                it.richText = just(
                    RichText(
                        text = buttonText,
                        ranges = listOf(
                            RichTextRange(
                                range = buttonText.rangeOf(buttonText),
                                transform = StyleTransform(StyleTransform.Style.UNDERLINE)
                            )
                        )
                    )
                )
                it.action = just(ViewModelAction { navigateToForgotPassword(controller, json, navigationData, it) })
            }

            /**
             * Does nothing for an empty password, even though submit already incremented the
             * attempt counter.
             */
            private fun submitLogin(controller: UmDTCLoginViewModelControllerImpl, viewModel: ViewModelImpl, email: String, password: String) {
                if (isPasswordValid(controller, password)) {
                    // The previous attempt's timeout and result handler are cancelled before the new
                    // credentials are emitted, so neither can act on the new attempt.
                    val attemptCancellableManager = controller.cancellableManagerProvider.cancelPreviousAndCreate()
                    controller.credentialsSubject.value = LoginCredentials(email, password)
                    // Takes the first Data or Error state of the shared stream for this attempt,
                    // handles it on the UI thread, then completes.
                    controller.loginResult
                        .filter { isNotPending(it) }
                        .first()
                        .observeOn(UIThreadDispatchQueue())
                        .subscribe(attemptCancellableManager) {
                            onLoginResult(controller, viewModel, email, password, it)
                        }
                    // Logs a non-fatal if no login result arrived before the clock ticks
                    controller.clockPublisher
                        .first()
                        .observeOn(UIThreadDispatchQueue())
                        .subscribe(attemptCancellableManager) {
                            onLoginTimeout(controller, it)
                        }
                }
            }

            private fun onLoginResult(
                controller: UmDTCLoginViewModelControllerImpl,
                viewModel: ViewModelImpl,
                email: String,
                password: String,
                state: DataState<DTCLoginNextScreenAndToken, Throwable>
            ) {
                // Cancels the current attempt's subscriptions, including the timeout clock, so a
                // timeout log cannot follow a handled result.
                controller.cancellableManagerProvider.cancel()
                viewModel.handleLoginResult(email, password, state)
            }

            private fun isPasswordValid(controller: UmDTCLoginViewModelControllerImpl, password: String) =
                controller.isPasswordValid(password)

            private fun onLoginTimeout(controller: UmDTCLoginViewModelControllerImpl, time: Long) {
                // isLoading is true only after handleLoginResult has run, so a tick that comes
                // after a result logs nothing.
                if (controller.isLoading.value != true) {
                    controller.navigationDelegate?.logNonFatal(
                        ExecutionTimeoutException(
                            ExceptionScreen.PASSWORD_SCREEN,
                            EXECUTION_LOG_DELAY_IN_SECONDS,
                            controller.attemptCount.value
                        )
                    )
                }
            }

            private fun onLoginClicked(viewModel: ViewModelImpl, it: Any?) {
                viewModel.submit()
            }

            private fun isNotPending(state: DataState<*, *>) = state !is DataState.Pending


            private fun configureTitleLabel(
                i18N: I18N,
                it: MutableLabelViewModel
            ) {
                it.text = just(i18N.get(LOGIN_DTC_TITLE))
            }

            private fun configurePasswordInput(i18N: I18N, it: MutableInputTextViewModel) {
                it.inputType = just(InputTextType.PASSWORD)
                it.placeholderText = just(i18N.get(LOGIN_PASSWORD_PLACEHOLDER))
            }

            private fun configureErrorLabel(
                viewModel: ViewModelImpl,
                controller: UmDTCLoginViewModelControllerImpl,
                i18N: I18N,
                label: MutableLabelViewModel
            ) {
                // Hidden whenever the latest result is not an error, so a new attempt's pending
                // state hides the previous message.
                label.hidden = viewModel.notErrorPublisher
                // Only error states produce text; switchMap replaces any message still resolving
                // from an earlier error.
                label.text = controller.loginResult.filterIsError().switchMap { mapLoginError(controller, i18N, it) }
            }

            private fun configureSubtitleLabel(
                i18N: I18N,
                navigationData: UMDTCLoginNavigationData,
                label: MutableLabelViewModel
            ) {
                // Fills the EMAIL_KEY placeholder, then bolds the first place the email appears in
                // the translated subtitle.
                val subtitle = i18N.t(LOGIN_DTC_SUBTITLE, EMAIL_KEY to navigationData.email)
                label.richText = just(
                    RichText(
                        text = subtitle,
                        ranges = listOf(
                            RichTextRange(
                                range = subtitle.rangeOf(navigationData.email),
                                transform = StyleTransform(StyleTransform.Style.BOLD)
                            )
                        )
                    )
                )
            }

            private fun mapLoginError(
                controller: UmDTCLoginViewModelControllerImpl,
                i18N: I18N,
                dataError: DataState.Error<*, *>
            ): Publisher<String> {
                // A non-Throwable error is passed on as null. The HTTP_400 case shows the
                // dedicated password error text, and any other case uses the short message from
                // the error use case.
                val mappedError = controller.errorUseCase.mapError(dataError.error as? Throwable)
                return if (mappedError == ZenvaZoError.HTTP_400) just(i18N.get(LOGIN_DTC_ERROR_PASSWORD))
                else controller.errorUseCase.mapShortErrorMessage(mappedError)
            }

            private fun navigateToForgotPassword(
                controller: UmDTCLoginViewModelControllerImpl,
                json: Json,
                navigationData: UMDTCLoginNavigationData,
                event: Any?
            ) {
                // Hands the current email to the reset-password screen as a JSON string.
                controller.navigationDelegate?.navigateToForgotPassword(
                    json.encodeToString(
                        UmDTCResetPasswordNavigationData.serializer(),
                        UmDTCResetPasswordNavigationData(
                            navigationData.email
                        )
                    )
                )
            }

            private fun accessibilityLoginButtonLabel(
                i18N: I18N,
                pair: Pair<Boolean, Boolean>
            ): String {
                // The first value is the button's enabled state, and the second is true when the
                // latest result is not an error.
                val (isButtonEnabled, isNoError) = pair
                return i18N.t(
                    ACCESSIBILITY_DTC_LOGIN_SIGN_IN_BUTTON,
                    BUTTON_STATE to i18N.get(if (isButtonEnabled) ACCESSIBILITY_BUTTON_ENABLED else ACCESSIBILITY_BUTTON_DISABLED),
                    BUTTON_TEXT to i18N.get(if (isNoError) LOGIN_BUTTON else LOGIN_BUTTON_ERROR)
                )
            }

        }
    }

    companion object {
        /**
         * Placeholder names for the translated strings, and the secure-storage key under which a
         * successful login's email is saved.
         */
        const val EMAIL_KEY = "email"
        const val BUTTON_STATE = "buttonState"
        const val BUTTON_TEXT = "buttonText"
        /**
         * Seconds the clock waits before a login attempt with no handled result is logged as timed
         * out.
         */
        const val EXECUTION_LOG_DELAY_IN_SECONDS = 20
        const val UM_USER_EMAIL_KEY = "um_user_email_key"

        private fun configureNavigationBar(it: MutableNavigationBarViewModel) {
            it.navigationBarImage = BRAND_NAV_BAR_LOGO.imageResource()
        }
    }
}
