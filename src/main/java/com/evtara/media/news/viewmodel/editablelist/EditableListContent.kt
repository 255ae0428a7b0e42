/*
 * Holds the typed rows that an editable list screen renders.
 */
package com.evtara.media.news.viewmodel.editablelist

abstract class EditableListContent<T : EditableListRowContent> {
    abstract val rows: List<T>
}
