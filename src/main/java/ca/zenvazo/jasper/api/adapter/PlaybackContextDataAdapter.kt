package ca.zenvazo.jasper.api.adapter

import ca.zenvazo.jasper.api.model.JasperContentPlaybackContext
import ca.zenvazo.jasper.player.models.JasperUILanguage
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.promise.Promise
import org.reactivestreams.Publisher

/** Reads contents from a back end as the player's playback contexts. */
interface PlaybackContextDataAdapter {
    /** A back end that lists no contents gives an empty list. */
    fun getContentList(request: GetContentListRequest): Publisher<List<JasperContentPlaybackContext>> = just(emptyList())

    fun getPlaybackContextById(request: GetPlaybackContextByIdRequest): Promise<JasperContentPlaybackContext>

    data class GetContentListRequest(
        val uiLanguage: JasperUILanguage,
        val playbackLanguage: String,
        val destination: String,
        val searchValue: String?,
        val idList: String?,
        val extraParams: Map<String, String>,
        val liveStreamOnly: Boolean,
    )

    data class GetPlaybackContextByIdRequest(
        val contentId: String,
        val uiLanguage: JasperUILanguage,
        val playbackLanguage: String,
        val destination: String,
        val encryptedLocation: String? = null,
    )
}
