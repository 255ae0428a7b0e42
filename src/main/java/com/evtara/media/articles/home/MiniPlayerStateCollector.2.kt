package com.evtara.media.articles.home

import androidx.recyclerview.widget.RecyclerView
import ca.zenvazo.jasper.R
import com.evtara.media.player.android.JasperComposePlayerState
import com.evtara.media.player.android.extensions.workaroundForAndroid14ResizeGlitch
import kotlinx.coroutines.flow.FlowCollector

/**
 * Reacts to each mini player state emitted from the snapshot flow in ArticleHeroVideo.
 */
class MiniPlayerStateCollector(
    private val playerState: JasperComposePlayerState
) : FlowCollector<MiniPlayerState> {

    /**
     * Every state change toggles the overlays, rebinds the related content list and applies the
     * resize workaround, in that order.
     */
    suspend fun updateOverlayState(value: MiniPlayerState) {
        // Disable overlays and controls while the mini player is hidden or collapsed
        playerState.overlaysAndControlsDisabled =
            value == MiniPlayerState.HIDDEN_OR_COLLAPSED

        // Notify the RecyclerView if present
        playerState.jasperMobilePlayerView?.let { view ->
            view.findViewById<RecyclerView>(R.id.relatedContentList)
                ?.adapter?.notifyDataSetChanged()
        }

        playerState.workaroundForAndroid14ResizeGlitch()
    }

    /**
     * All emissions go through updateOverlayState.
     */
    override suspend fun emit(value: MiniPlayerState) {
        updateOverlayState(value)
    }
}
