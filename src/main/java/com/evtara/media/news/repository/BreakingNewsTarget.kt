/*
 * Models a breaking-news target as either the single Home object or a Local wrapper, each exposing
 * its string id.
 */
package com.evtara.media.news.repository

sealed interface BreakingNewsTarget {
    val id: String

    data object Home : BreakingNewsTarget {
        private val homeId = "home"
        override val id: String
            get() = homeId
    }

    data class Local(
        val localId: String,
    ) : BreakingNewsTarget {
        override val id: String
            get() = localId
    }
}
