/*
 * Serializable route arguments for a section page; isModal defaults to false.
 */
package com.evtara.media.news.viewmodel.section.page

import kotlinx.serialization.Serializable

@Serializable
data class SectionPageNavigationData(val id: String, val name: String, val isModal: Boolean = false)
