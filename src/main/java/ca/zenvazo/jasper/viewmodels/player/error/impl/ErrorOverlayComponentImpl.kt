/*
 * Holds the player's current error in a behavior subject and gives it, with player state and
 * callbacks, to an overlay view model that displays it. showError and clearError write the subject
 * and the view model reads it. The callbacks route the view model's actions back to the player and
 * the overlay actions: going back, reloading after an error, moving to the Wi-Fi-only setting and
 * showing a confirmation popup whose two choices either recover playback or leave.
 */
package ca.zenvazo.jasper.viewmodels.player.error.impl

import ca.zenvazo.jasper.api.config.models.isBackArrowEnabled
import ca.zenvazo.jasper.api.config.models.isSignInOnAuthenticationErrorEnabled
import ca.zenvazo.jasper.i18n.JasperErrorMessages
import ca.zenvazo.jasper.player.JasperKorePlayer
import ca.zenvazo.jasper.player.JasperPlaybackSessionContext
import ca.zenvazo.jasper.player.JasperPlaybackSessionContextComingFrom
import ca.zenvazo.jasper.player.models.JasperPlayerError
import ca.zenvazo.jasper.player.userinteraction.JasperUserInteraction
import ca.zenvazo.jasper.player.userinteraction.UserInteractionMonitor
import ca.zenvazo.jasper.usecase.ErrorConfigurationMapperUseCase
import ca.zenvazo.jasper.utils.JasperOptional
import ca.zenvazo.jasper.viewmodels.player.JasperOverlayActions
import ca.zenvazo.jasper.viewmodels.player.error.JasperErrorOverlayComponent
import ca.zenvazo.jasper.viewmodels.player.error.JasperErrorOverlayViewModel
import ca.zenvazo.jasper.viewmodels.player.popup.JasperPopUpType
import ca.zenvazo.jasper.viewmodels.player.remote.TvOverlaySecretHandler
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.streams.reactive.Publishers

/**
 * Constructor parameters without val, such as i18n, errorMessages, the two secret handlers and the
 * mapper, are used only to build viewModel and are not kept as fields.
 */
class ErrorOverlayComponentImpl(
    i18n: I18N,
    private val player: JasperKorePlayer,
    cancellableManager: CancellableManager,
    errorMessages: JasperErrorMessages,
    private val overlayActions: JasperOverlayActions,
    tvDebugOverlaySecretHandler: TvOverlaySecretHandler,
    tvPerformanceOverlaySecretHandler: TvOverlaySecretHandler,
    private val userInteractionMonitor: UserInteractionMonitor,
    errorConfigurationMapperUseCase: ErrorConfigurationMapperUseCase,
) : JasperErrorOverlayComponent {
    /**
     * Must stay declared above viewModel: Kotlin runs property initializers in order, and
     * viewModel receives errorState as its playerError while being built. An empty optional means no
     * error is shown.
     */
    private val errorState: BehaviorSubject<JasperOptional<JasperPlayerError>> =
        Publishers.behaviorSubject(JasperOptional())

    /**
     * Built once at construction. Member references such as ::reloadPlayerAfterError are bound to
     * this instance, so the view model can call them later against the same player.
     */
    override val viewModel: JasperErrorOverlayViewModel = ErrorOverlayViewModelImpl(
        korePlayerEngine = player,
        cancellableManager = cancellableManager,
        reloadPlayerAfterError = ::reloadPlayerAfterError,
        i18n = i18n,
        isBackButtonEnabled = player.configuration.playerConfiguration.isBackArrowEnabled,
        isPictureInPictureActive = player.isPictureInPictureActive,
        isFullscreen = player.isFullscreen,
        isFloating = player.isFloating,
        playerError = errorState,
        platform = player.platformInformation.platform,
        isSignInOnAuthenticationErrorEnabled = player.configuration.playerConfiguration.isSignInOnAuthenticationErrorEnabled,
        errorMessages = errorMessages,
        playerViewDisplaySize = player.playerViewDisplaySize,
        setIsFloating = player::setIsFloating,
        handleNavigationToSignIn = player::handleNavigationToSignIn,
        navigateBack = ::navigateBack,
        navigateToWifiOnlySetting = overlayActions::navigateToWifiOnlySetting,
        showConfirmationPopup = ::showWifiFinishContentConfirmationPopup,
        onUserInteraction = userInteractionMonitor::onUserInteraction,
        tvDebugOverlaySecretHandler = tvDebugOverlaySecretHandler,
        tvPerformanceOverlaySecretHandler = tvPerformanceOverlaySecretHandler,
        errorConfigurationMapperUseCase = errorConfigurationMapperUseCase,
    )

    /**
     * Setting the value pushes the error to the view model at once. A second call replaces the
     * current error; nothing is queued.
     */
    override fun showError(error: JasperPlayerError) {
        errorState.value = JasperOptional(error)
    }

    /**
     * The empty optional is the no-error state the overlay reads. The Wi-Fi-only popup's accept
     * path also calls this.
     */
    override fun clearError() {
        errorState.value = JasperOptional()
    }

    /**
     * Records the Back interaction with the monitor before the player navigates away.
     */
    private fun navigateBack() {
        userInteractionMonitor.onUserInteraction(JasperUserInteraction.Back)
        player.navigateBack()
    }

    /**
     * Tags the new session with RELOAD_AFTER_ERROR so the player can tell a reload after an error
     * apart from other session starts.
     */
    private fun reloadPlayerAfterError() {
        player.reloadAfterError(
            JasperPlaybackSessionContext(
                comingFrom = JasperPlaybackSessionContextComingFrom.RELOAD_AFTER_ERROR,
            ),
        )
    }

    /**
     * On accept, the error is cleared and Wi-Fi-only connectivity monitoring stops before
     * recovery, and the popup hides last. Decline hides the popup and calls player.navigateBack
     * directly, so unlike navigateBack above no Back interaction is recorded.
     */
    private fun showWifiFinishContentConfirmationPopup() {
        overlayActions.showConfirmationPopup(
            type = JasperPopUpType.WIFI_ONLY_FINISH_CONTENT,
            acceptBlock = {
                clearError()
                player.stopMonitoringConnectivityForWifiOnly()
                player.recoverFromWifiOnlyError()
                overlayActions.hideConfirmationPopup()
            },
            declineBlock = {
                overlayActions.hideConfirmationPopup()
                player.navigateBack()
            })
    }
}
