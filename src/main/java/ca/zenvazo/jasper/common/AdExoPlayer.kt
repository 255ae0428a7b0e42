/*
 * Builds an ExoPlayer whose media source factory is wired to an IMA ads loader for client-side ad
 * insertion. On Android TV, the factory gets no ad insertion components and the ad view provider
 * yields null. Property initializers run in declaration order, so the provider and factory exist
 * before the player is built. The ads loader is then attached to that player.
 */
package ca.zenvazo.jasper.common

import android.content.Context
import androidx.media3.common.AdViewProvider
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.ima.ImaAdsLoader
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import ca.zenvazo.jasper.common.ui.JasperPlayerViewInterface
import ca.zenvazo.jasper.common.utils.isAndroidTv

internal class AdExoPlayer(
    context: Context,
    val imaAdsLoader: ImaAdsLoader,
    private val jasperPlayerView: JasperPlayerViewInterface,
    playerBuilder: ExoPlayer.Builder
) {
    private val isAndroidTv = context.isAndroidTv()

    // No ad view on Android TV
    val adViewProvider = AdViewProvider {
        val playerAdView = jasperPlayerView.playerAdView
        when (isAndroidTv) {
            true -> null
            false -> playerAdView
        }
    }
    val mediaSourceFactory = DefaultMediaSourceFactory(context).apply {
        if (!isAndroidTv) {
            setLocalAdInsertionComponents({ imaAdsLoader }, adViewProvider)
        }
    }

    val player = playerBuilder
        .setMediaSourceFactory(mediaSourceFactory)
        .build()

    init {
        // This must run after the player is built, since setPlayer needs the instance the factory
        // was built into.
        imaAdsLoader.setPlayer(player)
    }
}
