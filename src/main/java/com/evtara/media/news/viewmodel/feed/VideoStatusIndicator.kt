/*
 * A closed set of video status labels: each case carries only display text, so the case type tells
 * them apart.
 */
package com.evtara.media.news.viewmodel.feed

sealed interface VideoStatusIndicator {
    val text: String

    data class Duration(override val text: String) : VideoStatusIndicator

    data class Live(override val text: String) : VideoStatusIndicator

    data class Loading(override val text: String) : VideoStatusIndicator

    data class Read(override val text: String) : VideoStatusIndicator
}
