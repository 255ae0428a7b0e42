package ca.zenvazo.jasper.usecase

import ca.zenvazo.jasper.api.model.JasperContentPlaybackContext
import com.dralanor.trikot.datasources.DataState
import org.reactivestreams.Publisher

/** Reads contents, one by its id or a list, in the configured UI language. */
interface JasperContentPlaybackContextUseCase {
    fun fetchPlaybackContextById(
        contentId: String,
        destinationCode: String,
        playbackLanguage: String,
        encryptedLocation: String?,
    ): Publisher<DataState<JasperContentPlaybackContext, Throwable>>

    fun getContentList(
        playbackLanguage: String,
        destination: String,
        searchValue: String?,
        idList: String?,
        extraParams: Map<String, String>,
        liveStreamOnly: Boolean,
    ): Publisher<List<JasperContentPlaybackContext>>
}
