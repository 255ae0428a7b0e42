package com.evtara.media.articles.home

import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.runtime.MutableState
import androidx.recyclerview.widget.RecyclerView
import ca.zenvazo.jasper.R
import com.evtara.media.player.android.JasperComposePlayerState
import com.evtara.media.player.android.extensions.workaroundForAndroid14ResizeGlitch
import kotlinx.coroutines.flow.FlowCollector

/**
 * Reacts to each mini player state emitted from the snapshot flow in ArticleHeroVideo: the player's
 * overlays and controls are off while it is hidden or collapsed; when a drag state and an
 * expanded flag are given, the flag tells whether the video stands fully expanded.
 */
class MiniPlayerStateCollector(
    private val playerState: JasperComposePlayerState,
    private val draggableState: AnchoredDraggableState<MiniPlayerState>? = null,
    private val videoExpandedState: MutableState<Boolean>? = null,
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

    override suspend fun emit(value: MiniPlayerState) {
        updateOverlayState(value)
        when (value) {
            MiniPlayerState.HIDDEN_OR_COLLAPSED -> {
                // do nothing if the miniplayer is collapsed or hidden
            }
            MiniPlayerState.EXPANDED -> {
                val offset = draggableState?.offset ?: return
                // The video counts as expanded only at an offset of exactly 0f; any other offset
                // clears the flag. HIDDEN_OR_COLLAPSED leaves it untouched.
                videoExpandedState?.value = offset == 0.0f
            }
        }
    }
}
