package ca.zenvazo.jasper.viewmodels.player.minimizedplayer

import ca.zenvazo.jasper.player.JasperPlaybackSessionContextComingFrom

/** What the minimized ("floating") player's controls ask of the player. */
interface MinimizedPlayerOverlayActionDelegate {
    fun onPause()
    fun onPlay()
    fun onPlayAction(contentId: String, comingFrom: JasperPlaybackSessionContextComingFrom)
    fun onPlayPause()
    fun onSetMute(isMuted: Boolean)
    fun onSetVolume(value: Int)
    fun onRestartAction()
    fun navigateBack()
    fun handleNavigationToSubscription(id: String)
    fun onToggleFullscreen()
}
