/*
 * Exposes the content ids of the configured playback requests and the id of the session now
 * playing, and lets a caller switch playback to one of those ids. The two cached fields are filled
 * only by subscriptions opened in startMonitoring, both tied to cancellableManager.
 * setCurrentContentId reads playbackRequests itself before forwarding the choice to
 * setCurrentPlaybackRequestWithContentId.
 */
package ca.zenvazo.jasper.player.manager.impl

import ca.zenvazo.jasper.player.JasperPlaybackSession
import ca.zenvazo.jasper.player.JasperPlaybackSessionContext
import ca.zenvazo.jasper.player.JasperPlaybackSessionContextComingFrom
import ca.zenvazo.jasper.player.manager.PlaylistManager
import ca.zenvazo.jasper.player.models.JasperPlaybackRequest
import ca.zenvazo.jasper.telemetry.dispatchers.JasperLogger
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.subscribe
import com.dralanor.trikot.streams.reactive.promise.Promise
import org.reactivestreams.Publisher

internal class PlaylistManagerImpl(
    private val playbackRequests: Publisher<List<JasperPlaybackRequest>>,
    val setCurrentPlaybackRequestWithContentId: (String, JasperPlaybackSessionContext) -> Unit,
    private val cancellableManager: CancellableManager,
) : PlaylistManager {
    /**
     * Stays empty, and currentContentIdValue stays null, until startMonitoring has run and the
     * publishers have emitted.
     */
    private var contentIdsValue: List<String> = emptyList()
    private var currentContentIdValue: String? = null

    override val contentIds: List<String>
        get() = contentIdsValue
    override val currentContentId: String?
        get() = currentContentIdValue

    private fun observePlaybackRequests() {
        playbackRequests.subscribe(cancellableManager) { requests ->
            contentIdsValue = requests.map { it.contentId }
        }
    }

    private fun observeSession(currentPlaybackSession: Publisher<JasperPlaybackSession>) {
        currentPlaybackSession.subscribe(cancellableManager) { session ->
            currentContentIdValue = session.playbackRequest.contentId
        }
    }

    override fun setCurrentContentId(contentId: String) {
        // Validates against the ids resolved from playbackRequests here, not the cached
        // contentIdsValue, so it does not depend on startMonitoring; e.g. with ids [a, b],
        // contentId c only logs a warning.
        Promise.from(playbackRequests, cancellableManager).onSuccess { requests ->
            val ids = requests.map { it.contentId }
            if (contentId in ids) {
                // Marks the switch as coming from EXTERNAL.
                setCurrentPlaybackRequestWithContentId(contentId, JasperPlaybackSessionContext(JasperPlaybackSessionContextComingFrom.EXTERNAL))
            } else {
                JasperLogger.w(TAG, "Ignored play request: contentId=$contentId not found in configured playback requests. Call getContentIds() for valid IDs")
            }
        }
    }

    override fun startMonitoring(currentPlaybackSession: Publisher<JasperPlaybackSession>) {
        observePlaybackRequests()
        observeSession(currentPlaybackSession)
    }

    companion object {
        private const val TAG = "PlaylistManagerImpl"
    }
}
