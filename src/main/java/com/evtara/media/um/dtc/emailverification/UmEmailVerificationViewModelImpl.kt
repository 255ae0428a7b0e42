/*
 * Drives the email verification screen: a verified flag selects between a code-entry content view
 * model and a success content view model. The starting status in the navigation data seeds that
 * flag and the code counter. Unless the status is already verified, the class polls the
 * confirmation status while the app is in the foreground. A verified response flips the flag and
 * swaps the content. A response carrying a different token restarts polling with that token.
 * Content and polling subscriptions live in separate child cancellable managers, so replacing one
 * never cancels the other.
 */
package com.evtara.media.um.dtc.emailverification

import com.evtara.media.um.analytics.UmAnalyticsTracker
import com.evtara.media.um.configuration.UmRemoteConfiguration
import com.evtara.media.um.configuration.UmLocalizedText
import com.evtara.media.um.configuration.getTranslatedValue
import com.evtara.media.um.i18n.Language
import com.evtara.media.um.model.Token
import com.evtara.media.um.model.UmEmailVerificationResponse
import com.evtara.media.um.model.UmEmailVerificationStatus
import com.evtara.media.um.streams.UmClockPublisher
import com.evtara.media.um.usecase.UmEmailConfirmationStatusUseCase
import com.evtara.media.um.usecase.UmVerifyEmailErrorUseCase
import com.evtara.media.um.usecase.UmVerifyEmailUseCase
import com.evtara.media.um.viewmodel.common.UmMutableLegalFooterViewModel
import com.dralanor.trikot.datasources.extensions.filterValue
import com.dralanor.trikot.foundation.concurrent.dispatchQueue.UIThreadDispatchQueue
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.cancellable.CancellableManagerProvider
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.filter
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.observeOn
import com.dralanor.trikot.streams.reactive.subscribe
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.viewmodels.lifecycle.ApplicationState
import com.dralanor.trikot.viewmodels.lifecycle.ApplicationStatePublisher
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import kotlin.time.Duration.Companion.seconds
import org.reactivestreams.Publisher

internal class UmEmailVerificationViewModelImpl(
    private val cancellableManager: CancellableManager,
    private val navigationData: UmVerifyEmailNavigationData,
    verifyEmailUseCase: UmVerifyEmailUseCase,
    verifyEmailErrorUseCase: UmVerifyEmailErrorUseCase,
    private val emailVerificationStatusUseCase: UmEmailConfirmationStatusUseCase,
    analyticsTracker: UmAnalyticsTracker,
    i18N: I18N,
    private val listener: UmEmailVerificationViewModelListener,
    remoteConfiguration: Publisher<UmRemoteConfiguration>,
    private val language: Language,
    private val statePublisher: ApplicationStatePublisher
) : MutableViewModel(), UmEmailVerificationViewModel {

    /**
     * Seeded with 0 only when the starting status is UNVERIFIED, and handed to the code view model
     * as `createCodeCounter`.
     */
    private val codeSubject = Publishers.behaviorSubject<Int>()
    /**
     * Starts false and is shared with both content view models; once it holds true, `content`
     * switches to the success view model.
     */
    private val verifiedSubject = Publishers.behaviorSubject(false)

    private val contentCancellables = CancellableManagerProvider()
    private val statusCancellables = CancellableManagerProvider()

    /**
     * Registering both providers with the parent manager means cancelling the parent also ends the
     * current content and polling subscriptions.
     */
    init {
        cancellableManager.add(contentCancellables)
        cancellableManager.add(statusCancellables)
    }

    /**
     * `distinctUntilChanged` stops a repeated true from rebuilding the success view model, since
     * each rebuild cancels the previous content's subscriptions.
     */
    override val content: Publisher<UmEmailVerificationContentViewModel> = verifiedSubject.distinctUntilChanged().map {
        createContentViewModel(
            i18n = i18N,
            impl = this,
            tracker = analyticsTracker,
            verifyEmailUseCase = verifyEmailUseCase,
            verifyEmailErrorUseCase = verifyEmailErrorUseCase,
            verified = it
        )
    }

    override val legalFooter =
        UmMutableLegalFooterViewModel(
            remoteConfiguration = remoteConfiguration,
            language = language,
            navigationAction = ::navigateToWebUrl,
            i18N = i18N
        )

    /**
     * This block runs after the subjects above are initialized, so setting their values here is
     * safe; behavior subjects hand the latest value to later subscribers of `content`.
     */
    init {
        when (navigationData.status) {
            UmEmailVerificationStatus.UNVERIFIED -> codeSubject.value = 0
            UmEmailVerificationStatus.EMAIL_SENT -> Unit
            UmEmailVerificationStatus.VERIFIED -> verifiedSubject.value = true
        }

        // Polling starts only when the screen does not open in the verified state.
        if (navigationData.status != UmEmailVerificationStatus.VERIFIED) {
            pollVerificationStatus(navigationData.token)
        }
    }

    private fun navigateToWebUrl(url: UmLocalizedText) {
        listener.navigateToWebUrl(url.getTranslatedValue(language))
    }

    // Checks the confirmation status every 5 seconds while the app is in the foreground
    private fun pollVerificationStatus(token: Token.Value) {
        // Combining the application state with the clock yields pairs whose first element is the
        // state. The filter drops ticks while the app is not in the foreground. `switchMap` drops
        // an in-flight status request when a newer pair arrives. `observeOn` moves results to the
        // UI thread before the subjects change. `cancelPreviousAndCreate` ends any earlier poll,
        // so a restart with a new token replaces the old stream rather than adding a second one.
        this.statePublisher.safeCombine(
            UmClockPublisher(5.seconds)
        )
            .filter(::isAppForeground)
            .switchMap { fetchConfirmationStatus(token, it) }
            .filterValue()
            .observeOn(UIThreadDispatchQueue())
            .subscribe(statusCancellables.cancelPreviousAndCreate()) {
                handleVerificationResponse(
                    previousToken = token,
                    response = it
                )
            }
    }

    /**
     * The pair only serves as a trigger; every request uses the token captured when polling
     * started.
     */
    private fun fetchConfirmationStatus(
        token: Token.Value,
        pair: Pair<*, *>
    ) = emailVerificationStatusUseCase.emailConfirmationStatus(token)

    /**
     * Compares only the pair's first element, the application state, with FOREGROUND.
     */
    private fun isAppForeground(pair: Pair<*, *>) =
        pair.first == ApplicationState.FOREGROUND

    private fun handleVerificationResponse(
        previousToken: Token.Value,
        response: UmEmailVerificationResponse
    ) {
        val (token, status) = response
        // VERIFIED takes precedence over a token change. A non-verified response with a new token
        // restarts polling with that token. A non-verified response with the same token changes
        // nothing, and polling continues.
        when {
            status == UmEmailVerificationStatus.VERIFIED -> verifiedSubject.value = true
            token != previousToken -> pollVerificationStatus(token)
        }
    }

    companion object {
        /**
         * Placed in the companion, so it reaches the private subjects and providers through
         * `impl`. Each call cancels the content view model created before it. For example, after
         * false then true, the code view model's subscriptions end before the success view model
         * is created.
         */
        private fun createContentViewModel(
            i18n: I18N,
            impl: UmEmailVerificationViewModelImpl,
            tracker: UmAnalyticsTracker,
            verifyEmailUseCase: UmVerifyEmailUseCase,
            verifyEmailErrorUseCase: UmVerifyEmailErrorUseCase,
            verified: Boolean
        ): UmEmailVerificationContentViewModel =
            if (verified) {
                UmEmailVerificationSuccessViewModelImpl(
                    i18N = i18n,
                    listener = impl.listener,
                    analyticsTracker = tracker,
                    cancellableManager = impl.contentCancellables.cancelPreviousAndCreate(),
                    emailValidated = impl.verifiedSubject
                )
            } else {
                UmEmailVerificationCodeViewModelImpl(
                    cancellableManager = impl.contentCancellables.cancelPreviousAndCreate(),
                    navigationData = impl.navigationData,
                    useCase = verifyEmailUseCase,
                    errorUseCase = verifyEmailErrorUseCase,
                    analyticsTracker = tracker,
                    i18N = i18n,
                    createCodeCounter = impl.codeSubject,
                    hasValidateEmail = impl.verifiedSubject
                )
            }
    }
}
