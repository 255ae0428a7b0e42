/*
 * Exposes the show list and a content's episode list from NewsMasterServiceApi as wrapped
 * DataState flows. Each method builds a cold flow, so the API call runs again on every collection;
 * only the response's items list is emitted, then passed through mapToDataState and wrap.
 */
package com.evtara.media.news.sdk.repository.impl

import com.evtara.media.news.sdk.http.NewsMasterServiceApi
import com.evtara.media.news.sdk.model.show.EpisodeModel
import com.evtara.media.news.sdk.model.show.ShowModel
import com.evtara.media.news.sdk.repository.ShowRepository
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.viewmodels.declarative.extension.VMDFlow
import com.dralanor.trikot.viewmodels.declarative.extension.wrap
import kotlinx.coroutines.flow.flow

class ShowRepositoryImpl(
    val newsMasterServiceApi: NewsMasterServiceApi
) : ShowRepository {
    override fun fetchShows(): VMDFlow<DataState<List<ShowModel>, Throwable>>  {
        return flow {
            emit(
                newsMasterServiceApi.fetchShows().responseData.items
            )
        }.mapToDataState().wrap()
    }

    /**
     * Same path as fetchShows, with contentId passed unchanged to the API call.
     */
    override fun fetchEpisodes(contentId: String): VMDFlow<DataState<List<EpisodeModel>, Throwable>> {
        return flow {
            emit(
                newsMasterServiceApi.fetchEpisodes(contentId).responseData.items
            )
        }.mapToDataState().wrap()
    }
}
