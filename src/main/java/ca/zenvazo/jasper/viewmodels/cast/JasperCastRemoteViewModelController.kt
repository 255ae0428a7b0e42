/*
 * Drives the cast remote screen by building CastRemoteViewModelImpl once and registering itself as
 * that view model's delegate. Navigation requests from the view model pass through to the optional
 * navigation delegate. Orientation comes in through updateOrientation, which pushes into a subject
 * that the view model was given at construction. On first presentation the controller watches the
 * use case's disconnect stream and closes the remote when the device disconnects.
 */
package ca.zenvazo.jasper.viewmodels.cast

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.api.config.JasperCastConfigurationUseCase
import ca.zenvazo.jasper.cast.usecase.JasperCastRemoteUseCase
import ca.zenvazo.jasper.i18n.JasperDynamicI18N
import ca.zenvazo.jasper.player.JasperPlatformInformation
import ca.zenvazo.jasper.resource.JasperImageFlowProvider
import ca.zenvazo.jasper.viewmodels.base.JasperBaseViewModelController
import ca.zenvazo.jasper.viewmodels.player.control.JasperControlActionDelegate

import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.filter
import com.dralanor.trikot.streams.reactive.subscribe

@JasperInternalAPI
class JasperCastRemoteViewModelController(
    dynamicI18N: JasperDynamicI18N,
    private val castRemoteUseCase: JasperCastRemoteUseCase,
    configurationUseCase: JasperCastConfigurationUseCase,
    brandImageFlowProvider: JasperImageFlowProvider,
    platformInformation: JasperPlatformInformation,
) : JasperBaseViewModelController<JasperCastRemoteNavigationDelegate, JasperCastRemoteViewModel>(),
    BaseCastViewModelImpl.Delegate,
    JasperControlActionDelegate {
    /**
     * A behavior subject keeps the latest orientation and replays it to new subscribers.
     */
    private val orientationSubject: BehaviorSubject<Boolean> = Publishers.behaviorSubject()

    override val viewModel: JasperCastRemoteViewModel = CastRemoteViewModelImpl(
        dynamicI18N,
        castRemoteUseCase,
        configurationUseCase,
        orientationSubject,
        brandImageFlowProvider,
        platformInformation,
    ).apply {
        delegate = this@JasperCastRemoteViewModelController
    }

    /**
     * Each navigation call does nothing while no navigation delegate is attached, because of the
     * safe call.
     */
    override fun openContentSwitcher() {
        navigationDelegate?.openContentSwitcher()
    }

    override fun openInfoPanel() {
        navigationDelegate?.openInfoPanel()
    }

    override fun openLanguagePanel() {
        navigationDelegate?.openLanguagePanel()
    }

    fun updateOrientation(isLandscape: Boolean) {
        orientationSubject.value = isLandscape
    }

    override fun close() {
        navigationDelegate?.close()
    }

    override fun onPresented() {
        super.onPresented()
        // The isFirstPresentation guard subscribes only once, so presenting the screen again does
        // not add duplicate subscriptions that would each call close. Only true values trigger
        // close, and cancellableManager owns the subscription.
        if (isFirstPresentation) {
            castRemoteUseCase.isDeviceDisconnected
                .filter { it }
                .subscribe(cancellableManager) { close() }
        }
    }
}
