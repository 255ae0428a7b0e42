/*
 * Searches the weather city list by fuzzy matching against a stream of query strings. search
 * combines the repository's city-list data state with each query, then either short-circuits to an
 * empty-query, loading or error state or hands the cities to searchCities. searchCities ranks and
 * wraps the matches, pairing each with a flow of its favorite status. refresh reloads the list on
 * its own and reports failure as a Result.
 */
package com.evtara.media.news.usecase.impl

import co.touchlab.kermit.Logger

import com.evtara.media.news.base.extensions.takeNullable
import com.evtara.media.news.model.weather.WeatherCity
import com.evtara.media.news.repository.FavoriteWeatherCitiesRepository
import com.evtara.media.news.repository.WeatherRepository
import com.evtara.media.news.usecase.WeatherCitiesSearchItemViewData
import com.evtara.media.news.usecase.WeatherCitiesSearchResults
import com.evtara.media.news.usecase.WeatherCitiesSearchUseCase
import com.dralanor.trikot.datasources.DataState
import com.willowtreeapps.fuzzywuzzy.diffutils.FuzzySearch
import com.willowtreeapps.fuzzywuzzy.diffutils.model.BoundExtractedResult

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map

import org.koin.core.annotation.Factory

@Factory
class WeatherCitiesSearchUseCaseImpl(
    private val repository: WeatherRepository,
    favoriteWeatherCitiesRepository: FavoriteWeatherCitiesRepository,
) : WeatherCitiesSearchUseCase {

    /**
     * @param isLoading indicates if we are currently loading new data in the background.
     * The available data is still searched and results are returned to the user,
     * but they are flagged as still loading new data.
     */
    private fun searchCities(
        cityList: List<WeatherCity>,
        query: String,
        limit: Int?,
        isLoading: Boolean = false,
    ) = FuzzySearch.extractAll(query, cityList, { it.name }, 80)
        .sortedWith(
            compareByDescending<BoundExtractedResult<WeatherCity>> {
                    // extractAll keeps only scores of at least 80. Names starting with the query,
                    // ignoring case, sort ahead of all others, even higher-scoring ones. Score
                    // orders cities within each group.
                    value -> value.referent.name.startsWith(query, true)
            }
                .thenByDescending { it.score }
        )
        .takeNullable(limit)
        .map { it.referent }
        .run {
            // Each item gets a flow that emits true while the city is among the favorites.
            map { WeatherCitiesSearchItemViewData(it, weatherCities.map { cities -> cities.contains(it) }) }
        }
        .run {
            when {
                // NoResults carries no loading flag, so an empty search during Pending does not
                // report loading.
                isEmpty() -> WeatherCitiesSearchResults.NoResults(query)
                else -> WeatherCitiesSearchResults.Results(query, this, isLoading)
            }
        }

    private val weatherCities: StateFlow<List<WeatherCity>> =
        favoriteWeatherCitiesRepository.weatherCities

    /**
     * A failed refresh is logged as a warning under the "Feed" tag and returned as a failed Result
     * rather than thrown.
     */
    override suspend fun refresh(): Result<Unit> = runCatching {
        repository.refreshWeatherCityList()
    }.onFailure {
        Logger.w("Caught error ${it.message}", it, "Feed")
    }

    /**
     * combine emits only after both flows have produced a value, then again whenever either one
     * changes.
     */
    override fun search(query: Flow<String>, limit: Int?): Flow<WeatherCitiesSearchResults> =
        repository.getWeatherCityList()
            .combine(query) { dataState, searchQuery ->
                when {
                    // A whitespace-only query returns before the data state is checked.
                    searchQuery.trim().isEmpty() -> WeatherCitiesSearchResults.EmptyQuery(searchQuery)

                    // While loading, search the data already available and flag the results as loading
                    dataState is DataState.Pending<List<WeatherCity>, Throwable> -> dataState.value?.let {
                        // Pending with cached cities searches them flagged as loading. With no
                        // cached cities it yields Loading.
                        searchCities(it, searchQuery, limit, true)
                    } ?: WeatherCitiesSearchResults.Loading(searchQuery)

                    // If we still have data to show, we should show it
                    // Otherwise, report the error
                    dataState is DataState.Error<List<WeatherCity>, Throwable> -> dataState.value?.let {
                        // Cities kept from before the failure are still searched. Error is emitted
                        // only when no value exists.
                        searchCities(it, searchQuery, limit)
                    } ?: WeatherCitiesSearchResults.Error(searchQuery, dataState.error)

                    dataState is DataState.Data -> searchCities(dataState.value, searchQuery, limit)

                    else -> error("Unsupported dataState: $dataState and query: $searchQuery")
                }
            }
}
