/*
 * Handles a loaded up-next state by asking the overlay view model to replace its current playback
 * request with the up-next content id.
 */
package ca.zenvazo.jasper.viewmodels.player.impl

import ca.zenvazo.jasper.player.JasperPlaybackSessionContext
import ca.zenvazo.jasper.player.JasperPlaybackSessionContextComingFrom
import ca.zenvazo.jasper.player.models.JasperUpNextMetadata
import com.dralanor.trikot.datasources.DataState

internal class NextContentButtonDataSuccessHandler(private val viewModel: JasperPlayerOverlayViewModelImpl) : (DataState.Data<JasperUpNextMetadata, Throwable>) -> Unit {
    override fun invoke(it: DataState.Data<JasperUpNextMetadata, Throwable>) {
        // The session context marks this playback as started from up next rather than from another
        // entry point.
        viewModel.updateCurrentPlaybackRequestWithContentId(
            it.value.contentId,
            JasperPlaybackSessionContext(JasperPlaybackSessionContextComingFrom.UP_NEXT)
        )
    }
}
