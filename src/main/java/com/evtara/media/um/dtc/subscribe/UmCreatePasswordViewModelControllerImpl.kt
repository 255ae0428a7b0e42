/*
 * Drives a sign-up screen that collects a password and phone number for an email passed in through
 * navigation data, then registers the account and navigates onward. The labels are bound once to
 * fixed localized text or to the email. On submit, the current password and phone input become
 * credentials and are pushed into a behavior subject. The register result stream switch-maps each
 * new credential value to the account use case and is shared. The password component displays that
 * stream. Each submit also takes the first data value on the UI thread, records a sign-up and
 * chooses the next screen from the creation options and the returned verification status.
 */
package com.evtara.media.um.dtc.subscribe

import com.dralanor.trikot.datasources.DataState
import com.evtara.media.um.analytics.UmAnalyticsTracker
import com.evtara.media.um.configuration.UmLocalizedText
import com.evtara.media.um.configuration.UmRemoteConfiguration
import com.evtara.media.um.configuration.getTranslatedValue
import com.evtara.media.um.dtc.emailverification.UmVerifyEmailNavigationData
import com.evtara.media.um.i18n.Language
import com.evtara.media.um.localization.UmKWordTranslation
import com.evtara.media.um.model.RegisterCredentials
import com.evtara.media.um.model.UmEmailVerificationStatus
import com.evtara.media.um.resource.UmZenvaZoImageResources
import com.evtara.media.um.usecase.UmAccountUseCase
import com.evtara.media.um.usecase.UmErrorUseCase
import com.evtara.media.um.usecase.UmRegisterViewData
import com.evtara.media.um.viewmodel.imageResource
import com.evtara.media.um.viewmodel.label
import com.evtara.media.um.viewmodel.common.MutableNavigationBarViewModel
import com.evtara.media.um.viewmodel.common.UmMutableLegalFooterViewModel
import com.evtara.media.um.viewmodel.common.navigationBar
import com.evtara.media.um.viewmodel.component.mutable.UmMutablePhoneInputText
import com.evtara.media.um.viewmodel.component.mutable.phoneInputText
import com.evtara.media.um.viewmodel.password.UmMutablePasswordViewModel
import com.evtara.media.utils.extensions.multiLet
import com.dralanor.trikot.datasources.extensions.filterValue
import com.dralanor.trikot.foundation.concurrent.dispatchQueue.UIThreadDispatchQueue
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.first
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.observeOn
import com.dralanor.trikot.streams.reactive.shared
import com.dralanor.trikot.streams.reactive.subscribe
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import kotlinx.serialization.json.Json
import org.reactivestreams.Publisher

/**
 * navigationData and i18n are constructor parameters, not properties, so they are only reachable
 * from the view model built during construction. The use cases, tracker, configuration publisher
 * and language stay as properties for later calls.
 */
internal class UmCreatePasswordViewModelControllerImpl(
    navigationData: UmCreateNavigationData,
    i18n: I18N,
    private val accountUseCase: UmAccountUseCase,
    private val errorUseCase: UmErrorUseCase,
    private val analyticsTracker: UmAnalyticsTracker,
    private val remoteConfigurationPublisher: Publisher<UmRemoteConfiguration>,
    private val language: Language
) : UmCreatePasswordViewModelController(
    analyticsTracker
) {
    /**
     * The navigation bar only gets the brand logo image, set through the companion function below.
     */
    override val navigationBarViewModel = navigationBar(::setupNavigationBar)

    /**
     * Its properties are initialized in declaration order. password reads registerResult,
     * phoneValid and submitAction in its constructor, so those must stay declared above it.
     */
    override val viewModel: UmCreatePasswordViewModel = object : MutableViewModel(), UmCreatePasswordViewModel {
        // Holds the latest submitted credentials. Each new value triggers a fresh registration
        // through registerResult.
        private val credentialsSubject = Publishers.behaviorSubject<RegisterCredentials>()
        // Counts submits so that only the subscription of the latest submit acts on a result.
        private var submitCount = 0
        // switchMap drops the previous registration publisher when newer credentials arrive, so
        // only the latest submit's result flows on. The stream is shared because the password
        // component and every submit subscription listen to it.
        private val registerResult =
            credentialsSubject.switchMap { register(navigationData, it) }.shared()

        override val titleLabel = label { bindTitleLabel(i18n, it) }
        override val subtitleLabel = label { bindSubtitleLabel(i18n, it) }
        override val emailAddressLabel = label { bindEmailLabel(navigationData, it) }
        override val instructionLabel = label { bindInstructionLabel(i18n, it) }
        override val phoneLabel: LabelViewModel = label { bindPhoneLabel(i18n, it) }
        override val phoneInput = phoneInputText { bindPhonePlaceholder(i18n, this) }
        // Recomputed on every keystroke and handed to the password component as its buttonEnabled
        // stream. Only the phone length feeds it, not the password.
        private val phoneValid: Publisher<Boolean> = phoneInput.userInput.map { input ->
            isPhoneLengthValid(input)
        }.shared()
        // Wrapped in just so the component receives the action as a publisher. The action's
        // argument is passed through but not used by onSubmit.
        private val submitAction =
            just(ViewModelAction { onSubmit(navigationData, this@UmCreatePasswordViewModelControllerImpl, it) })
        override val legalFooter: UmMutableLegalFooterViewModel = UmMutableLegalFooterViewModel(
            remoteConfiguration = remoteConfigurationPublisher,
            language = language,
            navigationAction = ::navigateToWebUrl,
            i18N = i18n
        )
        override val password = UmMutablePasswordViewModel(
            i18N = i18n,
            dataStatePublisher = registerResult,
            buttonEnabled = phoneValid,
            tapAction = submitAction,
            errorUseCase = errorUseCase,
            buttonTitle = just(i18n.get(UmKWordTranslation.CONTINUE_BUTTON))
        )

        // Reads the current values of both inputs at tap time and forwards them to
        // submitCredentials through multiLet.
        private fun onSubmit(
            data: UmCreateNavigationData,
            impl: UmCreatePasswordViewModelControllerImpl,
            o: Any?
        ) {
            multiLet(password.passwordInput.userInput.value, phoneInput.userInput.value) {
                password, phone ->
                submitCredentials(data, impl, password, phone)
            }
        }

        private fun bindSubtitleLabel(i18n: I18N, model: MutableLabelViewModel) {
            model.text = just(i18n.get(UmKWordTranslation.CREATE_PASSWORD_SUBTITLE_LABEL))
        }

        private fun bindInstructionLabel(i18n: I18N, model: MutableLabelViewModel) {
            model.text = just(i18n.get(UmKWordTranslation.CREATE_PASSWORD_INSTRUCTIONS_LABEL))
        }

        private fun bindEmailLabel(
            navigationData: UmCreateNavigationData,
            model: MutableLabelViewModel
        ) {
            // Shows the email from navigation data as is, without localization.
            model.text = just(navigationData.email)
        }

        private fun bindTitleLabel(i18n: I18N, model: MutableLabelViewModel) {
            model.text = just(i18n.get(UmKWordTranslation.CREATE_PASSWORD_TITLE_LABEL))
        }

        // The token is persisted only when the creation options contain PERSIST_TOKEN. The same
        // flag later decides the navigation in onRegistered.
        private fun register(
            data: UmCreateNavigationData,
            it: RegisterCredentials
        ): Publisher<DataState<UmRegisterViewData, Throwable>> {
            return accountUseCase.register(
                it, data.options.contains(
                    CreateAccountOptions.PERSIST_TOKEN
                )
            )
        }

        // Valid when the input holds 10 to 15 digits, other characters ignored.
        private fun isPhoneLengthValid(input: String): Boolean {
            // Example: "(514) 555-0199" has 10 digits and is valid. "+1 514 555 0199" has 11 and
            // is valid. "555-0199" has 7 and is not.
            val digitCount = input.filter { it.isDigit() }.length

            return digitCount in 10..15
        }

        private fun bindPhoneLabel(i18n: I18N, model: MutableLabelViewModel) {
            model.text = just(i18n.get(UmKWordTranslation.CREATE_PASSWORD_PHONE_LABEL))
        }

        private fun bindPhonePlaceholder(
            i18n: I18N,
            text: UmMutablePhoneInputText
        ) {
            // The placeholder reuses the same translation key as the phone label.
            text.placeholderText = just(i18n.get(UmKWordTranslation.CREATE_PASSWORD_PHONE_LABEL))
        }

        // Resolves the localized URL for this controller's language. If no delegate is set, the
        // safe call makes this a no-op.
        private fun navigateToWebUrl(url: UmLocalizedText) {
            (navigationDelegate as UmCreatePasswordNavigationDelegate?)?.navigateToWebUrl(
                url.getTranslatedValue(language)
            )
        }

        private fun submitCredentials(
            data: UmCreateNavigationData,
            impl: UmCreatePasswordViewModelControllerImpl,
            password: String,
            phone: String
        ) {
            // Example: the first submit gets id 1. A second submit before the first result arrives
            // raises the count to 2, so the first subscription's check (1 == 2) fails and only the
            // second one navigates.
            val submitId = ++submitCount
            // Setting the value starts registration through registerResult. The phone is reduced
            // to digits, so "(514) 555-0199" is sent as "5145550199".
            credentialsSubject.value = RegisterCredentials(
                email = data.email,
                password = password,
                phone = phone.filter { it.isDigit() },
            )

            // Only a data value passes, and first() ends the subscription after one result.
            // Delivery is moved to the UI thread because navigation follows. Registering with the
            // controller's cancellable manager ties the subscription's lifetime to the controller.
            registerResult
                .filterValue()
                .first()
                .observeOn(UIThreadDispatchQueue())
                .subscribe(impl.cancellableManager) {
                    if (submitId == submitCount) onRegistered(
                        impl = impl,
                        it = it,
                        data = data,
                    )
                }
        }

        private fun onRegistered(
            impl: UmCreatePasswordViewModelControllerImpl,
            it: UmRegisterViewData,
            data: UmCreateNavigationData,
        ) {
            // The sign-up is tracked before any navigation. A missing page section is sent as an
            // empty string.
            impl.analyticsTracker.trackSignedUp(
                pageSection = impl.pageSection.orEmpty(),
                token = it.token
            )
            // With a persisted token the flow continues to verification. A VERIFIED status goes
            // straight to subscription confirmation, while UNVERIFIED or EMAIL_SENT go to email
            // confirmation. In that case the token, email, status and options are passed on as
            // JSON-encoded navigation data.
            if (data.options.contains(CreateAccountOptions.PERSIST_TOKEN)) {
                when (it.status) {
                    UmEmailVerificationStatus.VERIFIED -> impl.navigationDelegate?.navigateToConfirmSubscription()
                    UmEmailVerificationStatus.UNVERIFIED,
                    UmEmailVerificationStatus.EMAIL_SENT -> impl.navigationDelegate?.navigateToEmailConfirmation(
                        Json.encodeToString(
                            UmVerifyEmailNavigationData.serializer(),
                            UmVerifyEmailNavigationData(
                                token = it.token,
                                email = it.email,
                                status = it.status,
                                createAccountOptions = data.options,
                            )
                        )
                    )
                }
            } else {
                // Without PERSIST_TOKEN, the screen returns to its caller, passing true and the
                // new token back.
                impl.navigationDelegate?.navigateBack(true, it.token)
            }
        }
    }

    /**
     * Kept in a companion so the navigation bar builder can take a function reference before the
     * view model exists.
     */
    private companion object {
        fun setupNavigationBar(model: MutableNavigationBarViewModel) {
            model.navigationBarImage = UmZenvaZoImageResources.BRAND_NAV_BAR_LOGO.imageResource()
        }
    }
}
