/*
 * Fetches playback contexts through the data adapter. Each request first resolves the current UI
 * language from the uiLanguage publisher, then sends it alongside the caller's parameters. The
 * single-context lookup is converted with mapToDataState into a DataState stream. The list lookup
 * is returned as the plain Promise, so its failures arrive as errors rather than as a DataState.
 */
package ca.zenvazo.jasper.usecase.impl

import ca.zenvazo.jasper.api.adapter.PlaybackContextDataAdapter
import ca.zenvazo.jasper.api.adapter.PlaybackContextDataAdapter.GetContentListRequest
import ca.zenvazo.jasper.api.adapter.PlaybackContextDataAdapter.GetPlaybackContextByIdRequest
import ca.zenvazo.jasper.api.model.JasperContentPlaybackContext
import ca.zenvazo.jasper.player.models.JasperUILanguage
import ca.zenvazo.jasper.usecase.JasperContentPlaybackContextUseCase
import ca.zenvazo.jasper.utils.mapToDataState

import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.streams.reactive.promise.Promise

import org.reactivestreams.Publisher

internal class ContentPlaybackContextUseCaseImpl(private val dataAdapter: PlaybackContextDataAdapter, private val uiLanguage: Publisher<JasperUILanguage>) : JasperContentPlaybackContextUseCase {
    override fun fetchPlaybackContextById(
        id: String,
        destination: String,
        playbackLanguage: String,
        encryptedLocation: String?
    ): Publisher<DataState<JasperContentPlaybackContext, Throwable>> {

        // No request is issued until the uiLanguage publisher yields a value, so the language used
        // is whatever it holds at call time.
        return Promise.from(uiLanguage).onSuccessReturn { language ->
            dataAdapter.getPlaybackContextById(
                GetPlaybackContextByIdRequest(
                    id, language, playbackLanguage, destination, encryptedLocation
                )
            )
        }.mapToDataState()
    }

    override fun getContentList(
        playbackLanguage: String,
        destination: String,
        searchValue: String?,
        idList: String?,
        extraParams: Map<String, String>,
        liveStreamOnly: Boolean
    ): Publisher<List<JasperContentPlaybackContext>> {
        // extraParams and the nullable search and id filters are forwarded to the adapter's
        // request unchanged.
        return Promise.from(uiLanguage).onSuccessReturn { language ->
            Promise.from(dataAdapter.getContentList(GetContentListRequest(
                language,
                playbackLanguage,
                destination,
                searchValue,
                idList,
                extraParams,
                liveStreamOnly
            )))
        }
    }
}
