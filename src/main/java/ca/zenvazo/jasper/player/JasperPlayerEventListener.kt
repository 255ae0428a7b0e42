package ca.zenvazo.jasper.player

import ca.zenvazo.jasper.api.player.JasperUpNextContext
import ca.zenvazo.jasper.player.models.JasperContent
import ca.zenvazo.jasper.player.models.ad.JasperAdEvent
import ca.zenvazo.jasper.player.userinteraction.JasperUserInteraction

/** What the player tells its host, and the navigation it asks of it; each has a no-op default. */
interface JasperPlayerEventListener {
    fun onPlayerStateChanged(playerState: JasperPlayerState) {}

    fun onPlaybackPositionChanged(playbackPositionInSeconds: Int) {}

    fun onUserInteraction(userInteraction: JasperUserInteraction?) {}

    fun onAdEvent(adEvent: JasperAdEvent?) {}

    fun onBookmark(bookmark: String?, progressPercentage: Int) {}

    fun onControlsOverlayVisibilityChanged(isOverlayVisible: Boolean) {}

    fun onContentChanged(newContent: JasperContent?) {}

    fun onPlaybackSessionEnded() {}

    fun handleFullscreen() {}

    fun handleMultiplex() {}

    fun handleNavigateBack() {}

    fun handleNavigationToSignIn() {}

    fun handleNavigationToSignInForUpNext(upNextContext: JasperUpNextContext) {}

    fun handleNavigationToSubscription(contentId: String) {}

    fun handleNavigationToWifiOnlySetting() {}
}
