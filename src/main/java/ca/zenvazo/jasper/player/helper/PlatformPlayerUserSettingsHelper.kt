package ca.zenvazo.jasper.player.helper

import ca.zenvazo.jasper.player.JasperPlayerState
import ca.zenvazo.jasper.player.models.JasperPlaybackInformation
import org.reactivestreams.Publisher

/** Applies the person's saved settings (mute, volume, speed, quality) to the platform player. */
interface PlatformPlayerUserSettingsHelper {
    fun applyInitialUserSettings(playbackInformation: JasperPlaybackInformation)

    fun applyInitialContentDependentUserSettings(isLive: Publisher<Boolean>, playerState: Publisher<JasperPlayerState>)
}
