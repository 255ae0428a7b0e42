/*
 * Serializable arguments for navigating to a show page; title is optional.
 */
package com.evtara.media.news.viewmodel.showpage

import kotlinx.serialization.Serializable

@Serializable
data class ShowPageNavigationData(
    val id: String,
    val title: String? = null,
)
