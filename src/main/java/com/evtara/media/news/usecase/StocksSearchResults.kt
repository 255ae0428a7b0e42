/*
 * Models each state a stock search can emit, and every one carries the query it answers.
 */
package com.evtara.media.news.usecase

sealed interface StocksSearchResults {
    val query: String

    data class Loading(
        override val query: String,
    ) : StocksSearchResults

    data class EmptyQuery(
        override val query: String,
    ) : StocksSearchResults

    data class Results(
        override val query: String,
        val data: List<StocksSearchItemViewData>,
        val isLoading: Boolean,
    ) : StocksSearchResults

    data class NoResults(
        override val query: String,
    ) : StocksSearchResults

    /**
     * The throwable may be null, so an error state need not carry a cause.
     */
    data class Error(
        override val query: String,
        val throwable: Throwable?,
    ) : StocksSearchResults
}
