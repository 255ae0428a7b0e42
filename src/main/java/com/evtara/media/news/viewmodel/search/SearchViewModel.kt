/*
 * Defines what a search screen's view model must provide: the input field, app bar, a paged stream
 * of results, filters and an optional toast. It also declares two error hooks that take a retry
 * callback. The companion builds the Koin parameters used to create a concrete implementation from
 * a search route.
 */
package com.evtara.media.news.viewmodel.search

import androidx.paging.PagingData
import com.evtara.media.news.viewmodel.appbar.TopAppBarContent
import com.evtara.media.news.viewmodel.common.NewsViewModel
import com.evtara.media.news.viewmodel.components.ToastContent
import com.evtara.media.news.viewmodel.components.content.NewsErrorContent
import com.evtara.media.news.viewmodel.navigation.NewsNavigationManager
import com.evtara.media.news.viewmodel.navigation.NewsNavigationRoute
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

public abstract class SearchViewModel(route: NewsNavigationRoute.Search) : NewsViewModel(route) {
    public abstract val searchTextField: SearchTextField
    public abstract val topAppBarContent: TopAppBarContent
    public abstract val pagingData: Flow<PagingData<SearchItemContent>>
    public abstract val searchFilters: SearchFiltersContent
    public abstract val toast: StateFlow<ToastContent?>

    public abstract fun resetErrorToast()
    public abstract fun displayErrorToast(
        throwable: Throwable,
        retry: () -> Unit
    )

    /**
     * Unlike displayErrorToast, this returns error content for the caller to render and keeps the
     * retry callback in it.
     */
    public abstract fun getErrorContent(
        throwable: Throwable,
        retry: () -> Unit
    ): NewsErrorContent

    public companion object {
        /**
         * The values are passed by position as navigation manager, route, then the route's parent
         * analytics context, so the consuming definition must read them in that order.
         */
        public fun parameters(
            navigationManager: NewsNavigationManager,
            route: NewsNavigationRoute.Search
        ): ParametersHolder = parametersOf(navigationManager, route, route.parentAnalyticsContext)
    }
}
