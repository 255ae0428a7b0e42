/*
 * Declares the view model for the local section selection screen. It exposes the app bar, the
 * current toast, an edit-mode flag and the sections as observable state. List edits come back
 * through index-based calls.
 */
package com.evtara.media.news.viewmodel.local.selection

import com.evtara.media.news.viewmodel.appbar.TopAppBarContent
import com.evtara.media.news.viewmodel.common.NewsViewModel
import com.evtara.media.news.viewmodel.components.ToastContent
import com.evtara.media.news.viewmodel.editablelist.EditableListAccessibility
import com.evtara.media.news.viewmodel.navigation.NewsNavigationManager
import com.evtara.media.news.viewmodel.navigation.NewsNavigationRoute
import com.evtara.media.news.viewmodel.section.customize.CustomizeSectionsContent
import kotlinx.coroutines.flow.StateFlow
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

abstract class LocalSelectionViewModel(route: NewsNavigationRoute.LocalSelection) :
    NewsViewModel(route), EditableListAccessibility {

    companion object {
        /**
         * Packs the navigation manager and the route, in that order, into Koin parameters, so the
         * injected constructor gets them positionally.
         */
        fun parameters(
            navigationManager: NewsNavigationManager,
            route: NewsNavigationRoute.LocalSelection,
        ): ParametersHolder = parametersOf(navigationManager, route)
    }

    abstract val topAppBarContent: TopAppBarContent
    abstract val toast: StateFlow<ToastContent?>
    abstract val inEditMode: StateFlow<Boolean>

    abstract val sections: StateFlow<CustomizeSectionsContent>
    /**
     * Both indices are positions in the current sections list: fromIndex before the move, toIndex
     * after it.
     */
    abstract fun listItemPositionChange(fromIndex: Int, toIndex: Int)
    /**
     * index is the position of the removed item in sections.
     */
    abstract fun listItemDeleted(index: Int)
}
