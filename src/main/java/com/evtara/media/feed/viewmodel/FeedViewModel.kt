/*
 * Exposes feed items as a paged flow through AndroidX Paging. The Pager obtains each
 * FeedCollectionPagingSource from Koin with the hp-feed alias and a page size of 20, and cachedIn
 * keeps loaded pages in viewModelScope so that collectors share them.
 */
package com.evtara.media.feed.viewmodel

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn

import com.evtara.media.feed.viewmodel.paging.FeedCollectionPagingSource
import com.dralanor.pilot.viewmodel.PilotViewModel
import com.dralanor.pilot.viewmodel.viewModelScope

import kotlinx.coroutines.flow.Flow

import org.koin.core.annotation.Factory
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.scope.Scope

@OptIn(KoinInternalApi::class)
@Factory
class FeedViewModel : PilotViewModel(), KoinComponent {
    private companion object

    private val pager: Pager<Int, FeedCollectionItemViewModel> = Pager(
        PagingConfig(
            pageSize = 20,
            initialLoadSize = 20
        )
    ) {
        // The factory runs for every new paging generation; it resolves from the component's own
        // scope if it has one, otherwise from Koin's root scope.
        val component: KoinComponent = this
        val rootScope: Scope = if (component is KoinScopeComponent) {
            component.scope
        } else component.getKoin().scopeRegistry.rootScope
        rootScope.get<FeedCollectionPagingSource>(FeedCollectionPagingSource::class) {
            FeedCollectionPagingSource.parameters("hp-feed", 20)
        }
    }

    val pagingData: Flow<PagingData<FeedCollectionItemViewModel>> = pager
        .flow
        .cachedIn(viewModelScope)
}
