/*
 * Builds the player view model and acts as its navigation and focus delegate. Each navigation call
 * is forwarded to the navigationDelegate that is currently attached, and the call is dropped when
 * none is. A ContinuousPlaybackTracker is built from the player's state and shared with the view
 * model. It starts tracking on first presentation and is destroyed before the controller is
 * cleared. Focus requests made before a focus delegate exists are held back and replayed when one
 * is assigned.
 */
package ca.zenvazo.jasper.viewmodels.player.impl

import ca.zenvazo.jasper.advertising.JasperDisplayAdData
import ca.zenvazo.jasper.player.ContinuousPlaybackTracker
import ca.zenvazo.jasper.player.JasperBackendConfiguration
import ca.zenvazo.jasper.player.JasperKorePlayer
import ca.zenvazo.jasper.player.KorePlayerViewModelProperties
import ca.zenvazo.jasper.player.monitor.UserScrubbingMonitor
import ca.zenvazo.jasper.player.provider.KorePlayerDependencyProvider
import ca.zenvazo.jasper.player.userinteraction.UserInteractionMonitor
import ca.zenvazo.jasper.viewmodels.base.JasperBaseViewModelController
import ca.zenvazo.jasper.viewmodels.base.JasperFocusDelegate
import ca.zenvazo.jasper.viewmodels.base.JasperTvControl
import ca.zenvazo.jasper.viewmodels.player.JasperPlayerViewModel
import ca.zenvazo.jasper.viewmodels.player.JasperPlayerViewModelController
import ca.zenvazo.jasper.viewmodels.player.JasperPlayerViewModelNavigationDelegate
import ca.zenvazo.jasper.viewmodels.player.popup.JasperPopUpType
import ca.zenvazo.jasper.viewmodels.player.settings.JasperSettingsTab

/**
 * The implementation of [JasperPlayerViewModelController].
 *
 * @property viewModel Reference to the view model that is managed by the controller.
 * @param player The player instance that should be managed.
 * @param viewModelProperties The properties of the view model.
 * @param dependencyProvider The dependency provider for ViewModels.
 * @param backendConfiguration The configuration of controls backends.
 * @param userInteractionMonitor The user interaction monitor for the active player.
 * @param userScrubbingMonitor The user scrubbing monitor for the active player.
 *
 * @see JasperPlayerViewModelController
 */
internal class PlayerViewModelControllerImpl(
    player: JasperKorePlayer,
    viewModelProperties: KorePlayerViewModelProperties,
    dependencyProvider: KorePlayerDependencyProvider,
    backendConfiguration: JasperBackendConfiguration,
    userInteractionMonitor: UserInteractionMonitor,
    userScrubbingMonitor: UserScrubbingMonitor
) : JasperBaseViewModelController<
        JasperPlayerViewModelNavigationDelegate,
        JasperPlayerViewModel
        >(), JasperPlayerViewModelController, JasperPlayerViewModelNavigationDelegate, JasperFocusDelegate {

    // This must stay declared above viewModel, because Kotlin runs property initializers in
    // declaration order and the view model is given this same tracker instance.
    val playbackTracker: ContinuousPlaybackTracker =
        ContinuousPlaybackTracker(player.playerState, player.applicationState)

    // The controller passes itself for the last two arguments, so the view model holds a reference
    // to it. It also receives the same cancellableManager that onPresented later hands to the
    // tracker.
    override val viewModel: JasperPlayerViewModel =
        PlayerViewModelImpl(
            player,
            viewModelProperties,
            dependencyProvider,
            backendConfiguration,
            playbackTracker,
            cancellableManager,
            userInteractionMonitor,
            userScrubbingMonitor,
            this,
            this
        )

    // Focus request held until a focus delegate is set
    var pendingFocusControl: JasperTvControl? = null

    // With no delegate, the request is stored rather than lost. A second early request overwrites
    // the first, so only the most recent control is replayed later.
    override fun forceFocusUpdate(controlToFocus: JasperTvControl) {
        if (focusDelegate == null) {
            pendingFocusControl = controlToFocus
        } else {
            focusDelegate?.forceFocusUpdate(controlToFocus)
        }
    }

    // Like the other open, close, show and hide methods, this only forwards to navigationDelegate.
    // When that is null the call does nothing, and onAnimationEnd is never invoked, so callers
    // should not depend on the callback running.
    override fun closeAudioTvPanel(onAnimationEnd: (() -> Unit)?) {
        navigationDelegate?.closeAudioTvPanel(onAnimationEnd)
    }

    override fun closeBannerAd(onAnimationEnd: (() -> Unit)?) {
        navigationDelegate?.closeBannerAd(onAnimationEnd)
    }

    // Unlike the neighbouring close methods, this one takes no animation-end callback.
    override fun closePauseAd() {
        navigationDelegate?.closePauseAd()
    }

    override fun closeClosedCaptionsStylingModal(onAnimationEnd: (() -> Unit)?) {
        navigationDelegate?.closeClosedCaptionsStylingModal(onAnimationEnd)
    }

    override fun closeClosedCaptionsTvPanel(onAnimationEnd: (() -> Unit)?) {
        navigationDelegate?.closeClosedCaptionsTvPanel(onAnimationEnd)
    }

    override fun closeContentSwitcherPanel(onAnimationEnd: (() -> Unit)?) {
        navigationDelegate?.closeContentSwitcherPanel(onAnimationEnd)
    }

    override fun closeInfoPanel(onAnimationEnd: (() -> Unit)?) {
        navigationDelegate?.closeInfoPanel(onAnimationEnd)
    }

    override fun closeLanguagePanel(onAnimationEnd: (() -> Unit)?) {
        navigationDelegate?.closeLanguagePanel(onAnimationEnd)
    }

    override fun closePlaybackSpeedTvPanel(onAnimationEnd: (() -> Unit)?) {
        navigationDelegate?.closePlaybackSpeedTvPanel(onAnimationEnd)
    }

    override fun closeSettingsPanel(onAnimationEnd: (() -> Unit)?) {
        navigationDelegate?.closeSettingsPanel(onAnimationEnd)
    }

    override fun closeTvCaptionsStyler(onAnimationEnd: (() -> Unit)?) {
        navigationDelegate?.closeTvCaptionsStyler(onAnimationEnd)
    }

    // The tracker is stopped before the base class's onCleared runs.
    override fun destroy() {
        playbackTracker.destroy()
        super.onCleared()
    }

    // The getter and storage come from the base class. The override only adds the replay of any
    // pending focus request. Assigning null does not clear a stored request, so it waits for the
    // next non-null delegate.
    override var focusDelegate: JasperFocusDelegate?
        get() = super.focusDelegate
        set(value) {
            super.focusDelegate = value
            if ( value != null ) {
                restorePendingFocus()
            }
        }

    override fun hideConfirmationPopup() {
        navigationDelegate?.hideConfirmationPopup()
    }

    override fun hideToast(onAnimationEnd: (() -> Unit)?) {
        navigationDelegate?.hideToast(onAnimationEnd)
    }

    override fun navigateToWifiOnlySetting() {
        navigationDelegate?.navigateToWifiOnlySetting()
    }

    // isFirstPresentation is checked after the base onPresented call. When it is true, the view
    // model's first-presentation hook runs, and then the tracker starts tracking against
    // cancellableManager.
    override fun onPresented() {
        super.onPresented()
        if (isFirstPresentation) {
            viewModel.onFirstPresentation()
            playbackTracker.track(cancellableManager)
        }
    }

    override fun openAudioTvPanel() {
        navigationDelegate?.openAudioTvPanel()
    }

    override fun openClosedCaptionsStylingModal() {
        navigationDelegate?.openClosedCaptionsStylingModal()
    }

    override fun openClosedCaptionsTvPanel() {
        navigationDelegate?.openClosedCaptionsTvPanel()
    }

    override fun openContentSwitcherPanel() {
        navigationDelegate?.openContentSwitcherPanel()
    }

    override fun openInfoPanel() {
        navigationDelegate?.openInfoPanel()
    }

    override fun openLanguagePanel() {
        navigationDelegate?.openLanguagePanel()
    }

    override fun openPlaybackSpeedTvPanel() {
        navigationDelegate?.openPlaybackSpeedTvPanel()
    }


    // A null tab is forwarded unchanged, and the delegate decides what that means.
    override fun openSettingsPanel(tab: JasperSettingsTab?, automaticallyOpenSubMenu: Boolean) {
        navigationDelegate?.openSettingsPanel(tab, automaticallyOpenSubMenu)
    }

    override fun openTvCaptionsStyler() {
        navigationDelegate?.openTvCaptionsStyler()
    }

    override fun prepareBannerAd(adData: JasperDisplayAdData) {
        navigationDelegate?.prepareBannerAd(adData)
    }

    override fun preparePauseAd(adData: JasperDisplayAdData) {
        navigationDelegate?.preparePauseAd(adData)
    }

    // When no delegate is attached, neither acceptBlock nor declineBlock will ever run.
    override fun showConfirmationPopup(
        type: JasperPopUpType,
        acceptBlock: (() -> Unit)?,
        declineBlock: (() -> Unit)?
    ) {
        navigationDelegate?.showConfirmationPopup(type, acceptBlock, declineBlock)
    }

    override fun showToast() {
        navigationDelegate?.showToast()
    }

    // For example, forceFocusUpdate(X) with no delegate stores X. Assigning delegate D then calls
    // D.forceFocusUpdate(X) and clears the field. The field is cleared even if focusDelegate is
    // null at the time of the call, so the request is then discarded.
    fun restorePendingFocus() {
        pendingFocusControl?.let {
            focusDelegate?.forceFocusUpdate(it)
            pendingFocusControl = null
        }
    }

}
