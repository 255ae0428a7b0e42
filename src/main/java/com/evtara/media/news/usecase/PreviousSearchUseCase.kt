/*
 * Streams previous search strings, with calls to add or remove one.
 */
package com.evtara.media.news.usecase

import kotlinx.coroutines.flow.Flow

interface PreviousSearchUseCase {
    val previousSearches: Flow<List<String>>
    fun addSearch(search: String)
    fun removeSearch(search: String)
}
