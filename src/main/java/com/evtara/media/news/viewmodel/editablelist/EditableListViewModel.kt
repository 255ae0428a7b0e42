package com.evtara.media.news.viewmodel.editablelist

import com.evtara.media.news.viewmodel.appbar.TopAppBarContent
import com.evtara.media.news.viewmodel.common.NewsViewModel
import com.evtara.media.news.viewmodel.components.ToastContent
import com.evtara.media.news.viewmodel.navigation.NewsNavigationRoute
import com.dralanor.pilot.components.PilotButton
import com.dralanor.pilot.components.content.PilotLocalImageContent
import kotlinx.coroutines.flow.StateFlow

/**
 * Abstract ViewModel for an editable list screen.
 */
abstract class EditableListViewModel<T : EditableListRowContent>(
    navigationRoute: NewsNavigationRoute
) : NewsViewModel(navigationRoute), EditableListAccessibility {

    /**
     * Whether the screen is in edit mode. As a StateFlow it always has a current value, so a new
     * observer gets the mode at once.
     */
    abstract val inEditMode: StateFlow<Boolean>

    /** Flow of content items to render. */
    abstract val contentList: StateFlow<EditableListContent<T>>

    /** Toast that lets the user undo a change. */
    abstract val undoToast: StateFlow<ToastContent?>

    /** Top bar content. */
    abstract val topAppBarContent: TopAppBarContent

    /** Add button for entering new items. */
    abstract val addButton: PilotButton<PilotLocalImageContent>

    /** Called when the list item at [index] is deleted. */
    abstract fun listItemDeleted(index: Int)

    /** Called when a list item moves from [fromIndex] to [toIndex]. */
    abstract fun listItemPositionChange(fromIndex: Int, toIndex: Int)
}
