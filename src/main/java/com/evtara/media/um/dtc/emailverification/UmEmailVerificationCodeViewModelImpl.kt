/*
 * Runs the email verification code step. Five numeric inputs are joined into a code. The verify
 * button or a keyboard submit writes that code to enteredCode, which triggers verifyEmail with the
 * navigation token. Each increment of the counter publisher starts a new code request. Both
 * request states drive the loading buttons and feed one error message, which shows or hides the
 * error image and label.
 */
package com.evtara.media.um.dtc.emailverification

import com.evtara.media.um.analytics.UmAnalyticsTracker
import com.evtara.media.um.localization.UmKWordTranslation
import com.evtara.media.um.resource.UmZenvaZoImageResources
import com.evtara.media.um.usecase.UmVerifyEmailErrorUseCase
import com.evtara.media.um.usecase.UmVerifyEmailUseCase
import com.evtara.media.um.viewmodel.imageResource
import com.evtara.media.um.viewmodel.label
import com.evtara.media.um.viewmodel.common.MutableLoadingButtonViewModel
import com.evtara.media.um.viewmodel.common.UmLoadingButtonViewModel
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.filterValue
import com.dralanor.trikot.foundation.concurrent.dispatchQueue.UIThreadDispatchQueue
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.MutablePublisher
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.filter
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.observeOn
import com.dralanor.trikot.streams.reactive.processors.combine
import com.dralanor.trikot.streams.reactive.shared
import com.dralanor.trikot.streams.reactive.subscribe
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.viewmodels.mutable.MutableInputTextViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.InputTextEditorAction
import com.dralanor.trikot.viewmodels.properties.InputTextType
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import org.reactivestreams.Publisher

class UmEmailVerificationCodeViewModelImpl(
    cancellableManager: CancellableManager,
    private val navigationData: UmVerifyEmailNavigationData,
    private val useCase: UmVerifyEmailUseCase,
    private val errorUseCase: UmVerifyEmailErrorUseCase,
    analyticsTracker: UmAnalyticsTracker,
    i18N: I18N,
    createCodeCounter: MutablePublisher<Int>,
    hasValidateEmail: MutablePublisher<Boolean>
) : MutableViewModel(), UmEmailVerificationContentViewModel.UmEmailVerificationCodeViewModel {

    companion object {
        /**
         * Number of single-digit inputs, and the exact code length needed before a code is
         * verified or the verify button is enabled.
         */
        private const val VERIFICATION_CODE_CHIFFRES_COUNT = 5
    }

    /**
     * Each new counter value switches to a fresh createVerificationCode request for the same
     * token; its state drives the resend button and the create-code error mapping in init.
     */
    private val createCodeState = createCodeCounter.switchMap {
        useCase.createVerificationCode(navigationData.token)
    }.shared()
    override val titleLabel = label {
        text = just(i18N[UmKWordTranslation.VERIFICATION_EMAIL_TITLE].uppercase())
    }
    override val subtitleLabel = label {
        text = just(i18N.t(UmKWordTranslation.VERIFICATION_EMAIL_SUBTITLE, "email" to navigationData.email))
    }
    override val verifyEmailLabel = label {
        text = just(i18N[UmKWordTranslation.VERIFICATION_EMAIL_VERIFY_LABEL])
    }
    /**
     * Kotlin initializes properties in textual order, so this list has to stay above codeInput,
     * which maps over it.
     */
    override val inputTexts = (0 until VERIFICATION_CODE_CHIFFRES_COUNT).map { _ ->
        MutableInputTextViewModel().apply {
            inputType = just(InputTextType.NUMBER)
            editorAction = just(InputTextEditorAction {
                submitCode()
            })
        }
    }
    /**
     * Holds the submitted code; both the verify button and submitCode write here, so it is the
     * only way into verification.
     */
    private val enteredCode = Publishers.behaviorSubject<String>()
    /**
     * Codes of the wrong length are dropped, and switchMap moves to the verifyEmail request of the
     * latest accepted code.
     */
    private val verifyState = enteredCode.filter {
        it.length == VERIFICATION_CODE_CHIFFRES_COUNT
    }.switchMap {
        useCase.verifyEmail(it, navigationData.token)
    }.shared()

    // The code is made of the first character of each input
    private val codeInput: Publisher<String> = inputTexts.map {
        // Empty inputs add nothing, so inputs 1, empty, 3, 4, 5 give "1345", only four characters,
        // which keeps the verify button disabled and makes submitCode return false.
        it.userInput
    }.combine().map { inputs ->
        inputs.mapNotNull { it?.firstOrNull() }.joinToString(separator = "")
    }.shared()
    /**
     * Updated by the init subscription so that submitCode can read the current code without
     * subscribing.
     */
    private var latestCode: String? = null
    override val verifyButton: UmLoadingButtonViewModel =
        i18N[UmKWordTranslation.VERIFICATION_EMAIL_VERIFY_BUTTON].let { buttonText ->
            MutableLoadingButtonViewModel(
                verifyState,
                just(buttonText.uppercase()),
                tapAction = codeInput.map { code ->
                    ViewModelAction {
                        analyticsTracker.trackButtonActionEmailVerification(
                            "verify", "email verification", buttonText
                        )
                        // The action is rebuilt on each codeInput emission, so it carries the code
                        // as it was at the last input change.
                        enteredCode.value = code
                    }
                }
            ).apply {
                enabled = codeInput.map { it.length == VERIFICATION_CODE_CHIFFRES_COUNT }
            }
        }
    /**
     * An empty string means no error; both requests write here, so whichever wrote last decides
     * what is shown.
     */
    private val errorMessage = Publishers.behaviorSubject("")
    override val hasInputError: MutablePublisher<Boolean> = Publishers.behaviorSubject(false)

    override val errorImage = imageResource(UmZenvaZoImageResources.ERROR_ICON) {
        hidden = errorMessage.map { it.isEmpty() }
    }
    override val errorLabel = label {
        text = errorMessage
        hidden = errorMessage.map { it.isEmpty() }
    }
    override val resendButton: UmLoadingButtonViewModel =
        i18N[UmKWordTranslation.VERIFICATION_EMAIL_RESEND_BUTTON].let { buttonText ->
            MutableLoadingButtonViewModel(
                createCodeState,
                just(buttonText.uppercase()),
                tapAction = just(ViewModelAction {
                    analyticsTracker.trackButtonActionEmailVerification(
                        "resend code", "email verification", buttonText
                    )
                    // Inputs and errors are cleared before the new code is requested, so the old
                    // code cannot be resubmitted.
                    clearInputs()
                    // A null counter counts as 0, so from null the first resend sets 1 and each
                    // later tap adds one, each value triggering createCodeState.
                    createCodeCounter.value = (createCodeCounter.value ?: 0).plus(1)
                })
            )
        }

    init {
        codeInput.subscribe(cancellableManager) { code ->
            latestCode = code
        }

        // A verification result that filterValue lets through marks the email as validated, on the
        // UI thread.
        verifyState.filterValue()
            .observeOn(UIThreadDispatchQueue())
            .subscribe(cancellableManager) {
                hasValidateEmail.value = true
            }

        // Any non-error verify state clears the message; an error is mapped to text and also flags
        // the inputs as wrong.
        verifyState.switchMap {
            when (it) {
                is DataState.Error -> errorUseCase.mapConfirmCodeError(it.error)
                else -> just("")
            }
        }
            .observeOn(UIThreadDispatchQueue())
            .subscribe(cancellableManager) { error ->
                errorMessage.value = error
                hasInputError.value = !error.isEmpty()
            }

        // Create-code errors set the message but leave hasInputError unchanged; a non-error state
        // clears the message.
        createCodeState.switchMap {
            when (it) {
                is DataState.Error -> errorUseCase.mapCreateCodeError(it.error)
                else -> just("")
            }
        }
            .observeOn(UIThreadDispatchQueue())
            .subscribe(cancellableManager) { error ->
                errorMessage.value = error
            }

        // Each non-empty message is tracked as a failed verification step, whichever request
        // produced it.
        errorMessage.filter { it.isNotEmpty() }
            .observeOn(UIThreadDispatchQueue())
            .subscribe(cancellableManager) {
                analyticsTracker.trackEmailVerificationStep(
                    "modal", "failed email verification", "email verification",
                )
            }
    }

    fun submitCode(): Boolean {
        if (currentCode()?.length != VERIFICATION_CODE_CHIFFRES_COUNT) {
            return false
        }

        enteredCode.value = currentCode()

        return true
    }

    fun clearInputs() {
        errorMessage.value = ""
        hasInputError.value = false
        // Emptying every input empties the code built from them, which disables the verify button
        // until all digits are entered again.
        inputTexts.forEach { input ->
            input.setUserInput("")
        }
    }

    /**
     * If codeInput has not emitted a value yet, this gives null, and submitCode returns false.
     */
    private fun currentCode() = latestCode
}
