/*
 * Serves a fixed list of two previous searches; addSearch and removeSearch do nothing, so the flow
 * never reflects changes.
 */
package com.evtara.media.news.usecase.preview

import com.evtara.media.news.usecase.PreviousSearchUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

class PreviousSearchUseCasePreview : PreviousSearchUseCase {

    override val previousSearches: Flow<List<String>> = flowOf(
        listOf("test1", "test2")
    )

    override fun addSearch(search: String) {

    }

    override fun removeSearch(search: String) {

    }

}
