/*
 * Declares bookmark handling for playback. One call follows publishers of player state,
 * application state, offset and duration; the others look up an offset by content id or add a
 * bookmark directly.
 */
package ca.zenvazo.jasper.api.capi.usecase

import ca.zenvazo.jasper.player.JasperPlayerState
import ca.zenvazo.jasper.player.models.JasperContentMetadata
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.dralanor.trikot.viewmodels.lifecycle.ApplicationState
import org.reactivestreams.Publisher

interface BookmarkUseCase {

    /**
     * Returns Unit, so the caller's only handle on this work is the CancellableManager it passes
     * in.
     */
    fun startBookmarking(
        playerState: Publisher<JasperPlayerState>,
        contentMetadata: JasperContentMetadata,
        applicationState: Publisher<ApplicationState>,
        offset: Publisher<Long>,
        duration: Publisher<Long>,
        cancellableManager: CancellableManager
    )

    fun getBookmarkOffset(contentId: String): Promise<Long>
    fun addBookmark(contentMetadata: JasperContentMetadata, offset: Long, duration: Long)
}
