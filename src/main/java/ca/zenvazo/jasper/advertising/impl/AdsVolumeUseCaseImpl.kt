/*
 * Sets the platform player's volume when an ad starts, using a configured percentage or zero while
 * muted. handleAdsVolume pairs each player state with the one before it and combines that pair
 * with the mute flag, which is filtered by distinctUntilChanged. For each combined value,
 * applyAdsVolume decides whether to push a volume.
 */
package ca.zenvazo.jasper.advertising.impl

import ca.zenvazo.jasper.advertising.AdsVolumeUseCase
import ca.zenvazo.jasper.player.JasperPlayerState
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.subscribe
import com.dralanor.trikot.streams.reactive.withPreviousValue
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import org.reactivestreams.Publisher

class AdsVolumeUseCaseImpl : AdsVolumeUseCase {
    /**
     * Volume is only pushed on entry into an ad: the previous state is none of the three ad states
     * and the current one passes isPlayingAd. A percentage of 40 gives 0.4, and muted always gives
     * 0.0.
     */
    private fun applyAdsVolume(
        adsVolume: Int,
        setPlatformPlayerAdsVolume: (Double) -> Unit,
        pair: Pair<Pair<JasperPlayerState?, JasperPlayerState>, Boolean>
    ) {
        val (playerStatePair, isMuted) = pair
        val previousPlayerState = playerStatePair.first
        val playerState = playerStatePair.second
        if (!previousPlayerState.isAdState() &&
            playerState.isPlayingAd()
        ) {
            val volume =
                if (isMuted) 0.0 else adsVolume / 100.0
            setPlatformPlayerAdsVolume(volume)
        }
    }

    /**
     * A null previous state, as on the first emission, counts as not being in an ad.
     */
    private fun JasperPlayerState?.isAdState(): Boolean {
        val adsStates =
            listOf(
                JasperPlayerState.PLAYING_AD,
                JasperPlayerState.PAUSED_AD,
                JasperPlayerState.BUFFERING_AD
            )
        return adsStates.contains(this)
    }

    override fun handleAdsVolume(
        adsVolumePercentage: Int?,
        playerState: Publisher<JasperPlayerState>,
        isMuted: Publisher<Boolean>,
        cancellableManager: CancellableManager,
        setPlatformPlayerAdsVolume: (Double) -> Unit
    ) {
        // With no percentage or 100 nothing is subscribed, so the player's ad volume is never
        // changed.
        if (adsVolumePercentage == null || adsVolumePercentage == 100) {
            return
        }
        // The subscription lives until cancellableManager cancels it.
        playerState.withPreviousValue()
            .safeCombine(
                isMuted.distinctUntilChanged()
            ).subscribe(
                cancellableManager = cancellableManager
            ) { pair ->
                this.applyAdsVolume(adsVolumePercentage, setPlatformPlayerAdsVolume, pair)
            }
    }
}
