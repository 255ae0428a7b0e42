/*
 * Shows the email verification success screen and moves on through listener.proceed. This happens
 * either when the user taps continue, or automatically five seconds after emailValidated first
 * becomes true. The button action and the timer share the continueClicked flag, which stops the
 * timer from proceeding after a tap. The success step is tracked once, at construction.
 */
package com.evtara.media.um.dtc.emailverification

import com.evtara.media.um.analytics.UmAnalyticsTracker
import com.evtara.media.um.localization.UmKWordTranslation
import com.evtara.media.um.resource.UmZenvaZoImageResources
import com.evtara.media.um.viewmodel.button
import com.evtara.media.um.viewmodel.imageResource
import com.evtara.media.um.viewmodel.label
import com.dralanor.trikot.foundation.concurrent.dispatchQueue.UIThreadDispatchQueue
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.MutablePublisher
import com.dralanor.trikot.streams.reactive.delay
import com.dralanor.trikot.streams.reactive.filter
import com.dralanor.trikot.streams.reactive.first
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.observeOn
import com.dralanor.trikot.streams.reactive.subscribe
import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import kotlin.time.Duration.Companion.seconds

class UmEmailVerificationSuccessViewModelImpl(
    i18N: I18N,
    listener: UmEmailVerificationViewModelListener,
    analyticsTracker: UmAnalyticsTracker,
    cancellableManager: CancellableManager,
    emailValidated: MutablePublisher<Boolean>,
) : MutableViewModel(), UmEmailVerificationContentViewModel.UmEmailVerificationSuccessViewModel {
    override val image = imageResource(UmZenvaZoImageResources.VALIDATION_SUCCESS_ICON)
    override val title = label {
        text = just(i18N[UmKWordTranslation.VERIFICATION_EMAIL_SUCCESS_TITLE].uppercase())
    }
    override val subtitle = label {
        text = just(i18N[UmKWordTranslation.VERIFICATION_EMAIL_SUCCESS_SUBTITLE])
    }
    override val button: ButtonViewModel = i18N[UmKWordTranslation.CONTINUE_BUTTON].let { buttonText ->
        button {
            text = just(buttonText.uppercase())
            action = just(ViewModelAction {
                analyticsTracker.trackButtonActionEmailVerification(
                    "continue", "successful email verification", buttonText,
                )
                // The flag is set before proceed, so the pending timer sees it when its delay
                // ends.
                continueClicked = true
                listener.proceed()
            })
        }
    }

    /**
     * Written by the button action and read by the timer; it only ever changes from false to true.
     */
    private var continueClicked = false

    init {
        // Proceeds automatically after a delay unless the user already continued
        emailValidated.filter { it }.delay(5.seconds).first()
            .filter { !continueClicked }
            .observeOn(UIThreadDispatchQueue())
            .subscribe(cancellableManager) {
                listener.proceed()
            }
        analyticsTracker.trackEmailVerificationStep(
            "modal", "successful email verification", "email verification",
        )
    }
}
