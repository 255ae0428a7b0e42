/*
 * Describes an editable list row: a string id, reorderable by default.
 */
package com.evtara.media.news.viewmodel.editablelist

interface EditableListRowContent {

    val id: String
    val isReorderable: Boolean
        get() = true
}
