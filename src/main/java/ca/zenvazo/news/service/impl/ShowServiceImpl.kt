/*
 * Turns show and episode streams from the show use case into presentation-model publishers. Each
 * method converts the use case's flow to a Publisher, passes it through the inherited mapToData
 * step, and converts items with ModelConverter, dropping any item it maps to null. Episodes are
 * also filtered by type and then run through setViewedState for each new list.
 */
package ca.zenvazo.news.service.impl

import ca.zenvazo.news.service.ShowService
import ca.zenvazo.news.view.presentation.model.content.ContentPresentationEntity
import ca.zenvazo.news.view.presentation.model.content.ViewableContentPresentationEntity
import ca.zenvazo.news.view.presentation.model.mapper.ModelConverter

import com.evtara.media.news.sdk.usecase.OpenedContentUseCase
import com.evtara.media.news.sdk.usecase.ShowUseCase
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.switchMap

import kotlinx.coroutines.reactive.asPublisher

import org.reactivestreams.Publisher

class ShowServiceImpl(
    private val showUseCase: ShowUseCase,
    private val modelConverter: ModelConverter,
    openedContentUseCase: OpenedContentUseCase
) : BaseServiceImpl(openedContentUseCase),
    ShowService {
    override fun getShows(): Publisher<List<ContentPresentationEntity>> {
        return showUseCase
            .fetchShows()
            .asPublisher()
            .mapToData()
            .map { list -> list.mapNotNull { modelConverter.convertToContentPresentationEntity(it) } }
    }

    override fun getEpisodes(
        contentId: String,
        type: String?,
        isAuthenticated: Boolean
    ): Publisher<List<ViewableContentPresentationEntity>> {
        // switchMap means a newer episode list replaces the publisher that setViewedState built
        // for the previous list, so only the latest list's viewed state is emitted.
        return showUseCase
            .fetchEpisodes(contentId)
            .asPublisher()
            .mapToData()
            .map { list ->
                // An empty or missing type keeps every episode
                list
                    .filter { type.isNullOrEmpty() || it.type == type }
                    .mapNotNull { modelConverter.convertToContentPresentationEntity(it, isAuthenticated = isAuthenticated) }
            }.switchMap { setViewedState(it) }
    }
}
