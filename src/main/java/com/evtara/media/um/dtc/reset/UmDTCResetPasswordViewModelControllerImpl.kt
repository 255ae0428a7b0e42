/*
 * Drives a password-reset screen: the user's email is pushed into a subject, each push runs the
 * reset use case, and the resulting data states feed the labels and two buttons of a nested view
 * model. Before the first success, the primary button sends the reset request and the secondary
 * button cancels. After success, the primary button navigates back and the secondary button
 * re-sends through a separate subject. Error text and visibility follow the first request until it
 * succeeds, then follow the resend request. The nested view model reads the controller's private
 * streams, so it must be built after them.
 */
package com.evtara.media.um.dtc.reset

import com.evtara.media.um.analytics.UmAnalyticsTracker
import com.evtara.media.um.common.ZenvaZoError
import com.evtara.media.um.localization.UmKWordTranslation
import com.evtara.media.um.resource.UmZenvaZoImageResources
import com.evtara.media.um.usecase.ResetPasswordUseCase
import com.evtara.media.um.usecase.UmErrorUseCase
import com.evtara.media.um.utils.isValidEmail
import com.evtara.media.um.viewmodel.common.MutableLoadingButtonViewModel
import com.evtara.media.um.viewmodel.common.MutableNavigationBarViewModel
import com.evtara.media.um.viewmodel.common.navigationBar
import com.evtara.media.um.viewmodel.imageResource
import com.evtara.media.um.viewmodel.label
import com.evtara.media.um.viewmodel.inputText
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.shared
import com.dralanor.trikot.streams.reactive.startWith
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import org.reactivestreams.Publisher

class UmDTCResetPasswordViewModelControllerImpl(
    navigationData: UmDTCResetPasswordNavigationData,
    i18N: I18N,
    resetPasswordUseCase: ResetPasswordUseCase,
    errorUseCase: UmErrorUseCase,
    analyticsUseCase: UmAnalyticsTracker,
) : UmDTCResetPasswordViewModelController(analyticsUseCase) {

    /**
     * Holds no value until the first send tap, so no reset request runs on screen entry; each new
     * value starts a request through the switchMap below, dropping the result of any request still
     * in flight.
     */
    private val emailSubject: BehaviorSubject<String> = Publishers.behaviorSubject()

    private val resetPasswordResult = emailSubject.switchMap { resetPasswordUseCase.resetPassword(it) }.shared()

    /**
     * A separate subject for the resend button means a resend never changes hasSuccess, which
     * listens only to the first request's results.
     */
    private val resendEmailSubject: BehaviorSubject<String> = Publishers.behaviorSubject()

    private val resendResult = resendEmailSubject.switchMap { resetPasswordUseCase.resetPassword(it) }.shared()

    /**
     * Example: the first request emits an error, so resultState follows resetPasswordResult and
     * the error shows; once that request emits data, resultState switches to resendResult and
     * emits nothing until a resend is tapped.
     */
    private val resultState = resetPasswordResult.switchMap { selectResultPublisher(it) }.shared()

    /**
     * Starts false so the titles and actions have a value before any request, and turns true as
     * soon as the first request yields data.
     */
    private val hasSuccess = resetPasswordResult.map { it.hasData() }.startWith(false)

    // Once the first request has succeeded, the resend request drives the displayed result.
    private fun selectResultPublisher(state: DataState<Unit, Throwable>): Publisher<DataState<Unit, Throwable>> {
        return if (state.hasData()) {
            resendResult
        } else {
            resetPasswordResult
        }
    }

    override val navigationBarViewModel: MutableNavigationBarViewModel = navigationBar(::setupNavigationBar)

    private class ResetPasswordViewModel(
        impl: UmDTCResetPasswordViewModelControllerImpl,
        i18N: I18N,
        data: UmDTCResetPasswordNavigationData,
        ueuc: UmErrorUseCase,
    ) : MutableViewModel(), UmDTCResetPasswordViewModel {

        override val titleLabel = label {
            text = just(i18N.get(UmKWordTranslation.PASSWORD_RESET_TITLE))
        }

        override val emailAddressInput = inputText {
            // Prefilled with the email carried in the navigation data; both send actions read its
            // current value when tapped.
            userInput = Publishers.behaviorSubject(data.email)
            placeholderText = just(i18N.get(UmKWordTranslation.LOGIN_EMAIL_PLACEHOLDER))
        }

        override val messageLabel = label {
            text = impl.hasSuccess.map { messageText(i18N, it) }
            // Hidden only while the first request is in an error state, when errorLabel takes
            // over.
            hidden = impl.resetPasswordResult.map { it.isError() }
        }

        override val errorLabel = label {
            // Starts empty and hidden so nothing shows before the first request; the text for each
            // state comes from errorMessagePublisher.
            text = impl.resultState.switchMap { errorMessagePublisher(ueuc, i18N, it) }.startWith("")
            hidden = impl.resultState.map { !it.isError() }.startWith(true)
        }

        override val primaryButton = MutableLoadingButtonViewModel(
            dataStatePublisher = impl.resetPasswordResult,
            text = impl.hasSuccess.map { primaryButtonTitle(i18N, it) },
            tapAction = impl.hasSuccess.map { primaryButtonAction(impl, this, it) },
        ).apply {
            // Set after construction; emailAddressInput is usable here because it is declared
            // above.
            enabled = emailAddressInput.userInput.map { it.isValidEmail() }
        }

        override val secondaryButton = MutableLoadingButtonViewModel(
            dataStatePublisher = impl.resendResult,
            text = impl.hasSuccess.map { secondaryButtonTitle(i18N, it) },
            tapAction = impl.hasSuccess.map { secondaryButtonAction(impl, this, it) },
        )

        companion object {

            private fun messageText(i18N: I18N, hasSuccess: Boolean): String {
                return if (hasSuccess) {
                    i18N.get(UmKWordTranslation.PASSWORD_RESET_COMPLETED)
                } else {
                    i18N.get(UmKWordTranslation.PASSWORD_RESET_MESSAGE)
                }
            }

            private fun primaryButtonTitle(i18N: I18N, hasSuccess: Boolean): String {
                return if (hasSuccess) {
                    i18N.get(UmKWordTranslation.CONTINUE_BUTTON)
                } else {
                    i18N.get(UmKWordTranslation.PASSWORD_RESET_SEND_EMAIL)
                }
            }

            private fun primaryButtonAction(
                impl: UmDTCResetPasswordViewModelControllerImpl,
                viewModel: ResetPasswordViewModel,
                hasSuccess: Boolean,
            ): ViewModelAction {
                return if (hasSuccess) {
                    ViewModelAction { navigateBackAfterSuccess(impl) }
                } else {
                    ViewModelAction { sendResetPasswordEmail(impl, viewModel) }
                }
            }

            private fun secondaryButtonTitle(i18N: I18N, hasSuccess: Boolean): String {
                return if (hasSuccess) {
                    i18N.get(UmKWordTranslation.PASSWORD_RESET_RESEND_EMAIL)
                } else {
                    i18N.get(UmKWordTranslation.CANCEL_BUTTON)
                }
            }

            private fun secondaryButtonAction(
                impl: UmDTCResetPasswordViewModelControllerImpl,
                viewModel: ResetPasswordViewModel,
                hasSuccess: Boolean,
            ): ViewModelAction {
                return if (hasSuccess) {
                    ViewModelAction { resendPasswordEmail(impl, viewModel) }
                } else {
                    ViewModelAction { navigateBackFromCancel(impl) }
                }
            }

            private fun errorMessagePublisher(
                ueuc: UmErrorUseCase,
                i18N: I18N,
                state: DataState<Unit, Throwable>,
            ): Publisher<String> {
                // Example: an error that mapError turns into HTTP_404 shows the email-not-found
                // text, any other error gets its text from mapShortErrorMessage, and loading or
                // data states give an empty string.
                return if (state is DataState.Error<*, *>) {
                    when (val error = ueuc.mapError(state.error as? Throwable)) {
                        ZenvaZoError.HTTP_404 -> just(i18N.get(UmKWordTranslation.ERROR_RESET_PASSWORD_EMAIL_NOT_FOUND))
                        else -> ueuc.mapShortErrorMessage(error)
                    }
                } else {
                    just("")
                }
            }

            private fun sendResetPasswordEmail(
                impl: UmDTCResetPasswordViewModelControllerImpl,
                viewModel: ResetPasswordViewModel,
            ) {
                // Tracks the event before pushing the email, and the push is what starts the
                // request.
                impl.trackEvent("send reset password email")
                impl.emailSubject.value = viewModel.emailAddressInput.userInput.value
            }

            private fun navigateBackAfterSuccess(impl: UmDTCResetPasswordViewModelControllerImpl) {
                // Does nothing if no navigation delegate is attached.
                impl.navigationDelegate?.navigateBack()
            }

            private fun resendPasswordEmail(
                impl: UmDTCResetPasswordViewModelControllerImpl,
                viewModel: ResetPasswordViewModel,
            ) {
                // Unlike the first send, no analytics event is tracked here.
                impl.resendEmailSubject.value = viewModel.emailAddressInput.userInput.value
            }

            private fun navigateBackFromCancel(impl: UmDTCResetPasswordViewModelControllerImpl) {
                impl.navigationDelegate?.navigateBack()
            }
        }
    }

    /**
     * Declared after every stream it reads, because Kotlin initializes properties in order and the
     * nested view model reads those fields while it is being built.
     */
    override val viewModel: UmDTCResetPasswordViewModel = ResetPasswordViewModel(this, i18N, navigationData, errorUseCase)
}

private fun setupNavigationBar(model: MutableNavigationBarViewModel) {
    // Used by navigationBar above to give the bar the brand logo.
    model.navigationBarImage = imageResource(UmZenvaZoImageResources.BRAND_NAV_BAR_LOGO)
}
