/*
 * Builds an ExoPlayer whose media source factory inserts IMA ads, drawing them into the given
 * player view's ad view. The view is held only through a weak reference, so once it is collected
 * the ad view provider returns null. The player is bound to the ads loader as soon as it is built.
 * release only detaches the ad components from the factory; it does not release the player itself.
 */
package ca.zenvazo.jasper.common

import android.content.Context
import androidx.media3.common.AdViewProvider
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.ima.ImaAdsLoader
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import ca.zenvazo.jasper.common.ui.JasperPlayerViewInterface
import ca.zenvazo.jasper.common.utils.weakRef

/**
 * Wraps an ExoPlayer whose media source factory inserts IMA ads
 * into the ad view of the given player view.
 */
class IMAExoPlayer(
    context: Context,
    imaAdsLoader: ImaAdsLoader,
    jasperPlayerView: JasperPlayerViewInterface,
    playerBuilder: ExoPlayer.Builder
) {
    private val jasperPlayerViewRef: JasperPlayerViewInterface? by weakRef(jasperPlayerView)

    val adViewProvider = AdViewProvider {
        jasperPlayerViewRef?.playerAdView
    }

    val mediaSourceFactory = DefaultMediaSourceFactory(context).also {
        it.setLocalAdInsertionComponents(
            { imaAdsLoader },
            adViewProvider
        )
    }

    val player: ExoPlayer = playerBuilder.setMediaSourceFactory(mediaSourceFactory).build().also {
        imaAdsLoader.setPlayer(it)
    }

    fun release() {
        mediaSourceFactory.clearLocalAdInsertionComponents()
    }
}
