/*
 * Contract for loading the list of shows and the episodes for one content ID. Each call returns a
 * VMDFlow of DataState with Throwable errors.
 */
package com.evtara.media.news.sdk.repository

import com.evtara.media.news.sdk.model.show.EpisodeModel
import com.evtara.media.news.sdk.model.show.ShowModel
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.viewmodels.declarative.extension.VMDFlow

interface ShowRepository {
    fun fetchEpisodes(contentId: String): VMDFlow<DataState<List<EpisodeModel>, Throwable>>
    fun fetchShows(): VMDFlow<DataState<List<ShowModel>, Throwable>>
}
