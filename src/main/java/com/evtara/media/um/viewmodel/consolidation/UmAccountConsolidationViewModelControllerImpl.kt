/*
 * Drives the account consolidation screen. A tap reads the new password and pushes it into a
 * subject, whose switchMap runs the change-password use case. The resulting data states are shared
 * between two readers: the password view model, which shows loading and errors, and a per-tap
 * subscription that waits for success. On success the controller builds confirmation navigation
 * data carrying the new password and the returned token, encodes it as JSON and hands it to the
 * navigation delegate. Each tap cancels the previous tap's subscription, and all of them are tied
 * to the controller's cancellableManager.
 */
package com.evtara.media.um.viewmodel.consolidation

import com.evtara.media.um.analytics.UmAnalyticsTracker
import com.evtara.media.um.dtc.login.DTCLoginOptions
import com.evtara.media.um.resource.UmZenvaZoImageResources
import com.evtara.media.um.usecase.ChangePasswordUseCase
import com.evtara.media.um.usecase.DTCLoginNextScreenAndToken
import com.evtara.media.um.usecase.UmErrorUseCase
import com.evtara.media.um.viewmodel.common.MutableNavigationBarViewModel
import com.evtara.media.um.viewmodel.common.navigationBar
import com.evtara.media.um.viewmodel.imageResource
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.foundation.concurrent.dispatchQueue.UIThreadDispatchQueue
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.cancellable.CancellableManagerProvider
import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.filter
import com.dralanor.trikot.streams.reactive.first
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.observeOn
import com.dralanor.trikot.streams.reactive.shared
import com.dralanor.trikot.streams.reactive.subscribe
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import kotlinx.serialization.json.Json

@Suppress("LongParameterList")
class UmAccountConsolidationViewModelControllerImpl(
    analyticsUseCase: UmAnalyticsTracker,
    i18N: I18N,
    errorUseCase: UmErrorUseCase,
    changePasswordUseCase: ChangePasswordUseCase,
    private val navigationData: UmAccountConsolidationNavigationData,
    private val json: Json
) : UmAccountConsolidationViewModelController(
    analyticsUseCase = analyticsUseCase
) {
    /**
     * Holds the latest submitted password; each new value is what triggers a change-password
     * request.
     */
    private val passwordSubject: BehaviorSubject<String> = Publishers.behaviorSubject()

    /**
     * switchMap drops the request for an earlier password when a newer one arrives. shared() lets
     * the view model and the tap subscription read one upstream request instead of each starting
     * their own.
     */
    private val changePasswordResults = passwordSubject.switchMap {
        changePassword(changePasswordUseCase, it)
    }.shared()

    /**
     * Registered with cancellableManager so tap subscriptions also end when the controller's
     * manager is cancelled.
     */
    private val tapCancellableManagerProvider = CancellableManagerProvider().also {
        cancellableManager.add(it)
    }

    /**
     * Handed to the view model as a publisher so its button invokes onCreatePasswordTapped.
     */
    private val tapAction = ViewModelAction {
        onCreatePasswordTapped(it)
    }.just()

    override val navigationBarViewModel = navigationBar {
        configureNavigationBar(this)
    }

    override val viewModel = UmAccountConsolidationViewModelImpl(
        i18N = i18N,
        dataStatePublisher = changePasswordResults,
        tapAction = tapAction,
        errorUseCase = errorUseCase
    )

    private fun configureNavigationBar(model: MutableNavigationBarViewModel) {
        model.navigationBarImage = imageResource(UmZenvaZoImageResources.BRAND_NAV_BAR_LOGO)
    }

    private fun onCreatePasswordTapped(unused: Any?) {
        // A null input makes the tap a no-op, so nothing is submitted.
        viewModel.createPassword.passwordInput.userInput.value?.let { password ->
            val tapCancellableManager = tapCancellableManagerProvider.cancelPreviousAndCreate()
            passwordSubject.value = password

            // Only the first state with data triggers navigation. Error and loading states are
            // left to the password view model to display. The subscription ends on the next tap
            // or with cancellableManager.
            changePasswordResults
                .filter { it.hasData() }
                .first()
                .observeOn(UIThreadDispatchQueue())
                .subscribe(tapCancellableManager) {
                    navigateOnSuccess(password, it)
                }
        }
    }

    /**
     * Reuses the username, old password and token from the navigation data. The persist flag is
     * true only when options contains PERSIST_TOKEN, which the default options list does.
     */
    private fun changePassword(
        changePasswordUseCase: ChangePasswordUseCase,
        password: String
    ) = changePasswordUseCase.changePasswordAndGetNextScreen(
        navigationData.username,
        navigationData.oldPassword,
        password,
        navigationData.options.contains(DTCLoginOptions.PERSIST_TOKEN),
        navigationData.token
    )

    private fun navigateOnSuccess(
        password: String,
        dataState: DataState<DTCLoginNextScreenAndToken, Throwable>
    ) {
        // The cast relies on the hasData filter upstream having let only a Data state through.
        val loginData = (dataState as DataState.Data<DTCLoginNextScreenAndToken, Throwable>).value

        navigateToConfirmation(loginData, password)
    }

    private fun navigateToConfirmation(
        loginData: DTCLoginNextScreenAndToken,
        newPassword: String
    ) {
        // The copy swaps oldPassword for the password just set, so the confirmation screen carries
        // the current credentials. It also carries the next screen's name and the token from the
        // login result.
        val data = UmAccountConsolidationConfirmationNavigationData(
            loginData.nextScreen.name,
            navigationData.copy(
                oldPassword = newPassword
            ),
            loginData.token
        )
        // With no delegate attached, the call is skipped and no navigation happens.
        navigationDelegate?.navigateToConfirmation(
            json.encodeToString(UmAccountConsolidationConfirmationNavigationData.serializer(), data)
        )
    }
}
