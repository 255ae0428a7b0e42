/*
 * Sets out the contract for a paged linear feed view model. Subclasses supply placeholder
 * components for loading, a paging flow for a given span, a way to switch the data source, and
 * error content with a retry callback. The companion packs navigation data and an error factory
 * into Koin parameters.
 */
package com.evtara.media.feed.viewmodel

import androidx.paging.PagingData
import com.evtara.media.feed.factories.FeedErrorContentFactory
import com.evtara.media.feed.model.ArcxpDataSource
import com.evtara.media.feed.viewmodel.content.FeedErrorContent
import com.evtara.media.feed.viewmodel.content.LinearFeedComponentContent
import com.dralanor.pilot.viewmodel.PilotViewModel
import com.dralanor.trikot.foundation.ref.weakAtomicReference
import kotlinx.coroutines.flow.Flow
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

abstract class LinearFeedViewModel : PilotViewModel() {

    open var navigationDelegate: LinearFeedViewNavigationDelegate? by weakAtomicReference()

    abstract val loadingComponents: List<LinearFeedComponentContent>

    abstract fun pagingData(span: Int): Flow<PagingData<LinearFeedComponentContent>>

    abstract fun updateDataSource(dataSource: ArcxpDataSource)

    abstract fun getErrorContent(error: Throwable, retry: () -> Unit): FeedErrorContent

    override fun onCleared() {
        super.onCleared()
    }

    companion object {
        /**
         * parametersOf keeps this order, so injected definitions read the navigation data first
         * and the error factory second.
         */
        fun parameters(
            navigationData: LinearFeedViewNavigationData,
            feedErrorFactory: FeedErrorContentFactory
        ): ParametersHolder = parametersOf(navigationData, feedErrorFactory)
    }
}
