/*
 * Builds the create-account screen, where the user enters an email, it is checked against existing
 * accounts, and the flow goes on to password creation or shows an error. The controller owns the
 * shared streams: a subject holding the last submitted email and the existence-check stream
 * derived from it. The inner view model turns those streams, the auth token and the remote
 * configuration into publishers for each label, button and input. A Continue tap pushes the email
 * into the subject. The error label, the loading button and a one-shot subscription then all
 * observe the same check result.
 */
package com.evtara.media.um.dtc.subscribe

import com.evtara.media.um.usecase.token
import com.evtara.media.um.analytics.UmAnalyticsTracker
import com.evtara.media.um.configuration.UmLocalizedText
import com.evtara.media.um.configuration.UmRemoteConfiguration
import com.evtara.media.um.configuration.getTranslatedValue
import com.evtara.media.um.configuration.mapConfigurationValue
import com.evtara.media.um.dtc.login.DTCLoginOptions
import com.evtara.media.um.dtc.login.UMDTCLoginNavigationData
import com.evtara.media.um.i18n.Language
import com.evtara.media.um.localization.UmKWordTranslation
import com.evtara.media.um.model.Token
import com.evtara.media.um.model.isBduUser
import com.evtara.media.um.resource.UmZenvaZoImageResources
import com.evtara.media.um.resource.UmTextAppearanceResource
import com.evtara.media.um.usecase.UmAccountUseCase
import com.evtara.media.um.usecase.UmAuthenticationUseCase
import com.evtara.media.um.usecase.UmErrorUseCase
import com.evtara.media.um.utils.isValidEmail
import com.evtara.media.um.utils.rangeOf
import com.evtara.media.um.viewmodel.button
import com.evtara.media.um.viewmodel.common.MutableLoadingButtonViewModel
import com.evtara.media.um.viewmodel.common.MutableNavigationBarViewModel
import com.evtara.media.um.viewmodel.common.MutableRawValueHtmlLabelViewModel
import com.evtara.media.um.viewmodel.common.UmMutableLegalFooterViewModel
import com.evtara.media.um.viewmodel.common.navigationBar
import com.evtara.media.um.viewmodel.component.mutable.UmMutableInputTextWithIconViewModel
import com.evtara.media.um.viewmodel.component.mutable.inputTextWithImage
import com.evtara.media.um.viewmodel.imageResource
import com.evtara.media.um.viewmodel.label
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.foundation.concurrent.dispatchQueue.UIThreadDispatchQueue
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.cancellable.CancellableManagerProvider
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.filter
import com.dralanor.trikot.streams.reactive.first
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.observeOn
import com.dralanor.trikot.streams.reactive.startWith
import com.dralanor.trikot.streams.reactive.subscribe
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.viewmodels.mutable.MutableButtonViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.Alignment
import com.dralanor.trikot.viewmodels.properties.InputTextType
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import com.dralanor.trikot.viewmodels.text.RichText
import com.dralanor.trikot.viewmodels.text.RichTextRange
import com.dralanor.trikot.viewmodels.text.StyleTransform
import com.dralanor.trikot.viewmodels.text.TextAppearanceResourceTransform
import kotlinx.serialization.json.Json
import org.reactivestreams.Publisher

/**
 * Wires the use cases into the screen. Fields marked private val are read by the nested
 * ViewModelImpl through its controller reference. The rest are used only while initializing.
 */
class UmCreateAccountViewModelControllerImpl(
    private val i18n: I18N,
    json: Json,
    navigationData: UmCreateAccountNavigationData,
    private val language: Language,
    private val remoteConfiguration: Publisher<UmRemoteConfiguration>,
    iapAccountUseCase: UmAccountUseCase,
    private val errorUseCase: UmErrorUseCase,
    analyticsTracker: UmAnalyticsTracker,
    private val authenticationUseCase: UmAuthenticationUseCase
) : UmCreateAccountViewModelController(
        analyticsTracker = analyticsTracker
    ) {

    override val navigationBarViewModel = navigationBar {
        applyLogo(this)
    }

    /**
     * Created with no initial value and written only by onContinueClicked, so it holds the most
     * recently submitted trimmed email.
     */
    private val emailSubject = Publishers.behaviorSubject<String>()

    /**
     * switchMap drops the check for an earlier email once a newer one is pushed, so subscribers
     * only see states for the latest submission.
     */
    private val emailExistsState = emailSubject.switchMap { checkEmailExists(iapAccountUseCase, it) }

    /**
     * Must stay below emailExistsState. ViewModelImpl reads controller.emailExistsState while it
     * is being built, and Kotlin runs property initializers in declaration order, so moving this
     * line up would hand it an uninitialized field.
     */
    override val viewModel: UmCreateAccountViewModel = ViewModelImpl(this, json, navigationData)

    private class ViewModelImpl(
        private val controller: UmCreateAccountViewModelControllerImpl,
        private val json: Json,
        private val navigationData: UmCreateAccountNavigationData
    ) : MutableViewModel(), UmCreateAccountViewModel {
        // Used for the Continue-tap subscription. cancelPreviousAndCreate on it ends the previous
        // tap's subscription before a new one starts.
        private val cancellableManager = CancellableManagerProvider()

        init {
            // Registers this manager as a child of the controller's, so cancelling the controller
            // also cancels pending email-check subscriptions.
            controller.cancellableManager.add(cancellableManager)
        }

        override val titleLabel = label {
            configureTitle(this)
        }

        // Recomputed whenever either the token or the configuration emits. subtitleText picks the
        // text from the pair.
        override val subtitleLabel = MutableRawValueHtmlLabelViewModel(
            controller.authenticationUseCase.token.safeCombine(controller.remoteConfiguration).map(::subtitleText)
        )

        override val zenvazoAccountButton = button {
            configureZenvazoButton(this)
        }

        override val emailAddressLabel = label {
            configureEmailLabel(this)
        }

        override val emailAddressInput = inputTextWithImage {
            configureEmailInput(this)
        }

        override val errorLabel = label {
            configureErrorLabel(this)
        }

        // Gets its state from the same check stream as the error label. The button label and the
        // tap action are fixed single values.
        override val continueButton = MutableLoadingButtonViewModel(
            controller.emailExistsState,
            text = controller.i18n.get(UmKWordTranslation.CONTINUE_BUTTON).just(),
            tapAction = ViewModelAction { onContinueClicked() }.just()
        ).apply {
            // Re-evaluated on each change to the raw input. onContinueClicked validates the
            // trimmed value again before doing anything.
            enabled = emailAddressInput.userInput.map(::isEmailValid)
        }

        override val signInButton = button {
            configureSignInButton(this)
        }

        override val legalFooter: UmMutableLegalFooterViewModel = UmMutableLegalFooterViewModel(
            remoteConfiguration = controller.remoteConfiguration,
            language = controller.language,
            navigationAction = ::navigateToWebUrl,
            i18N = controller.i18n
        )

        // Navigates only when the check reports the email as not existing (Data(false)).
        // Data(true) and errors are shown by the error label instead, and every other state is
        // ignored. The serialized options are passed through unchanged from this screen's
        // navigation data.
        private fun onEmailChecked(email: String, state: DataState<Boolean, Throwable>) {
            if (state is DataState.Data && !state.value) {
                controller.navigationDelegate?.navigateToCreatePassword(
                    json.encodeToString(
                        UmCreateNavigationData.serializer(),
                        UmCreateNavigationData(
                            email = email,
                            options = navigationData.options
                        )
                    )
                )
            }
        }

        private fun isEmailValid(input: String) =
            input.isValidEmail()

        private fun configureEmailInput(model: UmMutableInputTextWithIconViewModel) {
            model.inputType = InputTextType.EMAIL.just()
            model.placeholderText = controller.i18n.get(UmKWordTranslation.LOGIN_EMAIL_PLACEHOLDER).just()
            model.icon = UmZenvaZoImageResources.EMAIL_ICON.imageResource()
            model.iconAlignment = Alignment.RIGHT.just()
        }

        private fun configureEmailLabel(model: MutableLabelViewModel) {
            model.text = controller.i18n.get(UmKWordTranslation.LOGIN_EMAIL_LABEL).just()
        }

        private fun configureErrorLabel(model: MutableLabelViewModel) {
            // Hidden before any check has run. After that it is hidden exactly when isEmailTaken
            // returns true, which is the Data(false) case, and shown for every other state.
            model.hidden = controller.emailExistsState.map { isEmailTaken(it) }.startWith(true)
            // switchMap because the error message itself comes from a publisher, such as the
            // translated short error from errorUseCase.
            model.text = controller.emailExistsState.switchMap { errorMessageFor(it) }
        }

        // Returns true only for Data(false), meaning the email was not found. In that case the
        // label is hidden and navigation proceeds.
        private fun isEmailTaken(it: DataState<Boolean, Throwable>): Boolean {
            return it is DataState.Data && !it.value
        }

        // Error maps the throwable through errorUseCase to a short message. Data(true) gives the
        // translated "email exists" text. Data(false) and any other state give an empty string.
        private fun errorMessageFor(it: DataState<Boolean, Throwable>): Publisher<String> {
            return when (it) {
                is DataState.Error -> {
                    controller.errorUseCase.mapShortErrorMessage(controller.errorUseCase.mapError(it.error))
                }

                is DataState.Data -> {
                    if (it.value) {
                        controller.i18n.get(UmKWordTranslation.CREATE_ACCOUNT_EMAIL_EXIST_ERROR).just()
                    } else {
                        "".just()
                    }
                }
                else -> "".just()
            }
        }

        internal fun navigateToWebUrl(url: UmLocalizedText) {
            controller.navigationDelegate?.navigateToWebUrl(url.getTranslatedValue(controller.language))
        }

        private fun configureSignInButton(button: MutableButtonViewModel) {
            // The full sentence gets link styling only on the sub-span that matches the link
            // translation. See buildLinkedText.
            button.richText = controller.buildLinkedText(
                UmKWordTranslation.CREATE_ACCOUNT_SIGNIN_BUTTON_FULL,
                UmKWordTranslation.CREATE_ACCOUNT_SIGNIN_BUTTON_LINK
            ).just()
            button.action = ViewModelAction { onSignInClicked() }.just()
        }

        // Forwards back and cancel buttons to the login screen. PERSIST_TOKEN is added only if
        // this screen was opened with it, because listOfNotNull drops the null from takeIf. The
        // untrimmed current input pre-fills the login email, or an empty string if the user has
        // typed nothing.
        private fun onSignInClicked() {
            controller.navigationDelegate?.navigateToDtcLogin(
                json.encodeToString(
                    UMDTCLoginNavigationData.serializer(),
                    UMDTCLoginNavigationData(
                        options = listOfNotNull(
                            DTCLoginOptions.NAV_BACK_BUTTON,
                            DTCLoginOptions.CANCEL_BUTTON,
                            DTCLoginOptions.PERSIST_TOKEN.takeIf {
                                navigationData.options.contains(CreateAccountOptions.PERSIST_TOKEN)
                            }
                        ),
                        email = emailAddressInput.userInput.value.orEmpty()
                    )
                )
            )
        }

        private fun subtitleText(it: Pair<Token, UmRemoteConfiguration>): String {
            val (token, remoteConfiguration) = it
            // Both conditions must hold: a Token.Value with access info marking a BDU user. A null
            // accessTokenInfo counts as not BDU.
            if (token is Token.Value && token.accessTokenInfo?.isBduUser() == true) {
                // Any missing link in the chain, including a configuration that is not a Value,
                // falls back to the localized default subtitle.
                return (remoteConfiguration as? UmRemoteConfiguration.Value)
                    ?.createAccountConfiguration
                    ?.descriptionForBDULinking
                    ?.getTranslatedValue(controller.language)
                    ?: controller.i18n.get(UmKWordTranslation.CREATE_ACCOUNT_SUBTITLE_LABEL)
            }

            return (remoteConfiguration as? UmRemoteConfiguration.Value)
                ?.createAccountConfiguration
                ?.description
                ?.getTranslatedValue(controller.language)
                ?: controller.i18n.get(UmKWordTranslation.CREATE_ACCOUNT_SUBTITLE_LABEL)
        }

        private fun configureTitle(label: MutableLabelViewModel) {
            label.text = controller.remoteConfiguration.mapConfigurationValue {
                titleText(it)
            }
        }

        // Same fallback pattern as the subtitle: configured title in the current language,
        // otherwise the default translation.
        private fun titleText(value: UmRemoteConfiguration.Value?) = value?.createAccountConfiguration
            ?.title
            ?.getTranslatedValue(controller.language)
            ?: controller.i18n.get(UmKWordTranslation.CREATE_ACCOUNT_TITLE_LABEL)

        private fun configureZenvazoButton(button: MutableButtonViewModel) {
            // Visibility depends on both the token and the configuration, so it updates when
            // either changes. Text and action depend only on the configuration.
            button.hidden = controller.authenticationUseCase.token.safeCombine(controller.remoteConfiguration).map {
                isZenvazoButtonHidden(it)
            }
            button.richText = controller.remoteConfiguration.mapConfigurationValue {
                zenvazoButtonText(it)
            }
            button.action = controller.remoteConfiguration.mapConfigurationValue {
                zenvazoButtonAction(it)
            }
        }

        // Shown only to BDU users, and only when both a link text and an account URL are configured.
        private fun isZenvazoButtonHidden(it: Pair<Token, UmRemoteConfiguration>): Boolean {
            val (token, remoteConfiguration) = it
            // The unchecked cast in the second operand is reached only when the first operand is
            // false, which requires the configuration to already be a Value, so it cannot fail
            // there.
            return (remoteConfiguration as? UmRemoteConfiguration.Value)?.createAccountConfiguration?.linkText == null ||
                (remoteConfiguration as UmRemoteConfiguration.Value).webViewUrls?.zenvazoAccount == null ||
                !(token is Token.Value && token.accessTokenInfo?.isBduUser() == true)
        }

        private fun zenvazoButtonText(value: UmRemoteConfiguration.Value?): RichText {
            val linkText = value?.createAccountConfiguration?.linkText?.getTranslatedValue(controller.language)
            return if (linkText != null) {
                // The arrow is appended after the link text, and only the range starting at 0 is
                // underlined. For example, link text "Manage" (length 6) gives the text "Manage >"
                // and the range 0..6.
                RichText(
                    text = "$linkText >",
                    transforms = listOf(
                        RichTextRange(
                            range = 0..linkText.length,
                            transform = StyleTransform(StyleTransform.Style.UNDERLINE)
                        )
                    )
                )
            } else {
                // Reached only when no link text is configured, which is also a case where
                // isZenvazoButtonHidden hides the button.
                RichText("", emptyList())
            }
        }

        private fun zenvazoButtonAction(value: UmRemoteConfiguration.Value?): ViewModelAction {
            val url = value?.webViewUrls?.zenvazoAccount
            return if (url != null) {
                ViewModelAction {
                    openZenvazoAccountUrl(url)
                }
            } else {
                // A missing account URL yields a no-op action, which is also a case where the
                // button is hidden.
                ViewModelAction.none
            }
        }

        private fun openZenvazoAccountUrl(url: UmLocalizedText) {
            controller.navigationDelegate?.navigateToWebUrl(url.getTranslatedValue(controller.language))
        }

        private fun onContinueClicked() {
            // Trimmed before validation, so surrounding spaces in the field do not reach the check
            // or the navigation data.
            val email = (emailAddressInput.userInput.value as String?)?.trim()
            if (email?.isValidEmail() == true) {
                // Setting the subject starts a new existence check through emailExistsState's
                // switchMap.
                controller.emailSubject.value = email
                // Waits for the first settled state of the new check and delivers it on the UI
                // thread. Because of cancelPreviousAndCreate, if the user taps twice quickly, only
                // the second tap's result can trigger navigation.
                controller.emailExistsState.filter {
                    !it.isPending()
                }.first().observeOn(UIThreadDispatchQueue()).also {
                    it.subscribe(cancellableManager.cancelPreviousAndCreate()) { state ->
                        onEmailChecked(email, state)
                    }
                }
            }
        }
    }

    /**
     * Only delegates to the account use case. emailExistsState uses it as the switchMap target for
     * each submitted email.
     */
    private fun checkEmailExists(iapAccountUseCase: UmAccountUseCase, email: String): Publisher<DataState<Boolean, Throwable>> {
        return iapAccountUseCase.emailExists(email)
    }

    /**
     * Both translations are resolved once. The link style and the underline are then applied over
     * the same span, the one rangeOf reports for the link text inside the full sentence.
     */
    private fun buildLinkedText(fullText: UmKWordTranslation, linkText: UmKWordTranslation): RichText {
        val fullTextString = i18n.get(fullText)
        val linkTextString = i18n.get(linkText)
        val range = fullTextString.rangeOf(linkTextString)

        return RichText(
            text = fullTextString,
            transforms = listOf(
                RichTextRange(
                    range = range,
                    transform = TextAppearanceResourceTransform(UmTextAppearanceResource.CREATE_ACCOUNT_LEGAL_LINKS)
                ),
                RichTextRange(
                    range = range,
                    transform = StyleTransform(StyleTransform.Style.UNDERLINE)
                )
            )
        )
    }

    /**
     * Sets the brand logo as the navigation bar image. It runs once, when navigationBarViewModel
     * is built.
     */
    private fun applyLogo(model: MutableNavigationBarViewModel) {
        model.navigationBarImage = UmZenvaZoImageResources.BRAND_NAV_BAR_LOGO.imageResource()
    }
}
