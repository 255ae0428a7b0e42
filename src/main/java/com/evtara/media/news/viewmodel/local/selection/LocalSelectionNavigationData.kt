/*
 * Wraps an optional suspend callback that takes a section id string and a boolean.
 */
package com.evtara.media.news.viewmodel.local.selection

class LocalSelectionNavigationData(
    val localSectionIdSelected: (suspend (String, Boolean) -> Unit)? = null,
)
