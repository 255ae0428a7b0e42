package ca.zenvazo.jasper.player.provider

import ca.zenvazo.jasper.player.helper.PlatformPlayerCastHelper
import ca.zenvazo.jasper.player.helper.PlatformPlayerPlaybackHelper
import ca.zenvazo.jasper.player.helper.PlatformPlayerTracksHelper
import ca.zenvazo.jasper.player.helper.PlatformPlayerUserSettingsHelper

/** The helpers that drive one platform player: playback start, tracks, user settings and cast. */
interface PlatformPlayerHelperProvider {
    val playbackHelper: PlatformPlayerPlaybackHelper
    val tracksHelper: PlatformPlayerTracksHelper
    val userSettingsHelper: PlatformPlayerUserSettingsHelper
    val castHelper: PlatformPlayerCastHelper
}
