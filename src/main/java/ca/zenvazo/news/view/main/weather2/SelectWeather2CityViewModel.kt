/*
 * Presents a searchable list of weather cities and keeps the user's ordered selection in sync with
 * the weather use cases. A reactive pipeline set up in the initializer reloads whenever a
 * force-load or a new search query arrives. It reads the current city and the saved selection,
 * then maps either the search results or the selection into presentation entities. Those entities
 * are cached in two insertion-ordered maps, which the click, move, add and remove handlers edit
 * before saving the selection and reposting the list.
 */
package ca.zenvazo.news.view.main.weather2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import ca.zenvazo.news.domain.provider.MessageProvider
import ca.zenvazo.news.domain.provider.SchedulerProvider
import ca.zenvazo.news.domain.util.LogUtils
import ca.zenvazo.news.service.analytics.AnalyticsService
import ca.zenvazo.news.view.main.search.SearchDialogViewModel
import ca.zenvazo.news.view.presentation.FlavorPresentationEntityMapper
import ca.zenvazo.news.view.presentation.model.weather2.SelectWeather2CityPresentationEntity

import com.evtara.media.news.sdk.model.weather.Weather2City
import com.evtara.media.news.sdk.provider.FavouriteType
import com.evtara.media.news.sdk.service.ConnectivityService
import com.evtara.media.news.sdk.usecase.Weather2CitiesUseCase
import com.evtara.media.news.sdk.usecase.Weather2CityUseCase
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.switchMap

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

import java.util.concurrent.TimeUnit

import javax.inject.Inject

class SelectWeather2CityViewModel @Inject constructor(
    schedulerProvider: SchedulerProvider,
    messageProvider: MessageProvider,
    mapper: FlavorPresentationEntityMapper,
    log: LogUtils,
    connectivityService: ConnectivityService,
    private val weather2CitiesUseCase: Weather2CitiesUseCase,
    private val weather2CityUseCase: Weather2CityUseCase,
    private val analyticsService: AnalyticsService
) : SearchDialogViewModel(schedulerProvider, messageProvider, mapper, log, connectivityService) {

    /**
     * Backing LiveData for the displayed entities, exposed read-only through fetchCities; it is
     * posted from the load pipeline and after each add or remove.
     */
    private val mWeatherCitiesMapLiveData =
        MutableLiveData<List<SelectWeather2CityPresentationEntity>>()

    /**
     * Entities currently shown, keyed by entity key; handlers look clicked items up here, so a key
     * missing from this map makes onCityClicked do nothing and makes add or remove fail.
     */
    private val weatherCitiesKeys = linkedMapOf<String, SelectWeather2CityPresentationEntity>()
    /**
     * Selected cities keyed by city name; insertion order is the order in which the selection is
     * saved.
     */
    internal val selectedWeatherCities = linkedMapOf<String, Weather2City>()

    /**
     * The pipeline lives for the life of compositeDisposable and emits only after both the
     * force-load subject and the query subject have produced a value.
     */
    init {
        compositeDisposable.add(
            Observable.combineLatest(mForceLoadSubject, mSearchQuerySubject, { _, query -> query })
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.io())
                .doOnNext {
                    // Both caches are cleared on every trigger, before the debounce, so stale
                    // entries never mix with the next result.
                    weatherCitiesKeys.clear()
                    selectedWeatherCities.clear()
                }
                .debounce(100, TimeUnit.MILLISECONDS)
                .switchMap { query ->
                    val observables: MutableList<Observable<*>> = mutableListOf()
                    // The order of these two sources fixes the indexes cast below: index 0 is the
                    // current city and index 1 is the selected list.
                    observables.add(getSelectedWeatherCity())
                    observables.add(getSelectedWeatherCities())
                    Observable.combineLatest(observables) { t ->
                        Triple(
                            query,
                            t[0] as Weather2City,
                            t[1] as List<Weather2City>
                        )
                    }
                }
                .switchMap { triple ->
                    val query = triple.first
                    // The current city drives the flags below, while the list rebuilds the
                    // selection map.
                    val selectedWeatherCity = triple.second
                    val selectedWeatherCities = triple.third

                    selectedWeatherCities.toList()
                        .forEach { weatherCity ->
                            this.selectedWeatherCities[weatherCity.city] = weatherCity
                        }

                    (if (query.isNotEmpty()) {
                        // A non-empty query shows search results; an empty query shows only the
                        // selected cities.
                        Observable.fromPublisher(weather2CitiesUseCase.search(query))
                    } else {
                        Observable.just(selectedWeatherCities)
                    })
                        .map { weatherCities ->
                            weatherCities.map { weatherCity ->
                                val key = weatherCity.city
                                // For a selection of [Montreal, Toronto] with current city
                                // Montreal, Montreal gets false then true, and Toronto gets true
                                // then false; the last argument is true only when there is no
                                // query.
                                mapper.Weather.from(
                                    weatherCity,
                                    key != selectedWeatherCity.city &&
                                            this.selectedWeatherCities.containsKey(key),
                                    key == selectedWeatherCity.city,
                                    query.isEmpty()
                                )
                            }
                        }
                }
                .subscribe {
                    // The cache is filled only here, after mapping, so handlers invoked before the
                    // first emission find no entities.
                    it.forEach { weatherPresentationEntity ->
                        weatherCitiesKeys[weatherPresentationEntity.key] =
                            weatherPresentationEntity

                    }
                    // An empty result sets the empty-search flag, whether the source was a search
                    // or an empty selection.
                    mIsEmptySearchResultsLiveData.postValue(it.isEmpty())
                    mWeatherCitiesMapLiveData.postValue(it)
                }
        )
    }

    /**
     * When the saved selection is empty, this falls back to the configured default selection;
     * switchMap drops a pending fallback if a new selection arrives.
     */
    private fun getSelectedWeatherCities(): Observable<List<Weather2City>> {
        return Observable.fromPublisher(
            weather2CitiesUseCase.getSelected()
                .switchMap {

                    if (it.isEmpty()) {
                        weather2CitiesUseCase.getConfigSelected()
                    } else {
                        Publishers.just(it)
                    }

                }
        )
    }

    /**
     * Emits the current city that the pipeline compares against each list entry.
     */
    private fun getSelectedWeatherCity(): Observable<Weather2City> {
        return Observable.fromPublisher(weather2CityUseCase.getSelected())
    }

    /**
     * Rebuilds the selection in the order of the given keys.
     */
    fun onCitiesMoved(keys: List<String>) {
        val weatherCities = mutableListOf<Weather2City>()
        // Cleared first so that the new order replaces the old one instead of being merged into
        // it.
        selectedWeatherCities.clear()
        // Keys with no cached entity are skipped silently, so the saved list can be shorter than
        // keys.
        keys.forEach { cityKey ->
            weatherCitiesKeys[cityKey]?.weatherCity?.let { weatherCity ->
                selectedWeatherCities[weatherCity.city] = weatherCity
                weatherCities.add(weatherCity)
            }
        }
        saveWeatherCities(weatherCities)
    }

    /**
     * Any save error is turned into a plain item, so onLoadFinished runs whether or not the save
     * succeeds.
     */
    private fun saveWeatherCities(weatherCities: List<Weather2City>) {
        compositeDisposable.add(
            Single.fromPublisher(
                weather2CitiesUseCase.saveSelected(weatherCities)
            )
                .onErrorReturnItem(Any())
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.io())
                .subscribe {
                    onLoadFinished()
                }
        )
    }

    /**
     * Moves the clicked city to the front of the selection and saves; for a selection of [A, B,
     * C], clicking C saves [C, A, B].
     */
    fun onCityClicked(clickedItem: SelectWeather2CityPresentationEntity) {
        log.d(TAG, "onAddClicked() called with: clickedItem = [$clickedItem]")
        val key = clickedItem.key
        if (weatherCitiesKeys.containsKey(key)) {

            val selectedWeatherCity = clickedItem.weatherCity
            // Removing the city before prepending it keeps it from appearing twice when it is
            // already selected.
            selectedWeatherCities.remove(clickedItem.weatherCity.city)
            val selectedCities = mutableListOf<Weather2City>().apply {
                add(selectedWeatherCity)
                addAll(selectedWeatherCities.values)
            }
            compositeDisposable.add(
                Single.fromPublisher(
                    weather2CitiesUseCase.saveSelected(selectedCities)
                )
                    .subscribeOn(schedulerProvider.io())
                    .observeOn(schedulerProvider.io())
                    .doOnSubscribe {
                        onLoadStarted()
                    }
                    .subscribe({
                        // The completion flag is posted only when the save succeeds; a failure
                        // reports a warning instead.
                        this.mSelectedSaveCompletionLiveData.postValue(true)
                        onLoadFinished()
                    }, {
                        onLoadFinishedWithWarning(it)
                    })
            )
        }
    }

    /**
     * Deselects a city, keeping at least one city in the selection.
     */
    fun onRemoveClicked(clickedItem: SelectWeather2CityPresentationEntity) {
        log.d(TAG, "onRemoveClicked() called with: clickedItem = [$clickedItem]")
        val key = clickedItem.key
        compositeDisposable.add(
            Single.just(selectedWeatherCities.size)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.io())
                .flatMapCompletable {
                    // The last selected city cannot be removed
                    if (it == 1) {
                        // The error skips everything after this step and goes straight to
                        // onLoadFinishedWithWarning.
                        Completable.error(IllegalStateException("Cannot remove the last item"))
                    } else {
                        Completable.complete()
                    }
                }
                .andThen(Observable.just(mSearchQuerySubject.value!!.isNotEmpty()))
                .flatMapSingle { isSearchQueryNotEmpty ->

                    weatherCitiesKeys[key]!!.setIsRemoveVisible(false)

                    // With no query the list shows only selected cities, so the row is dropped;
                    // during a search it stays visible with its remove control hidden.
                    if (!isSearchQueryNotEmpty) {
                        weatherCitiesKeys.remove(key)
                    }
                    // The map is edited before saving, so it still lacks the city even if the save
                    // then fails.
                    selectedWeatherCities.remove(clickedItem.weatherCity.city)
                    analyticsService.trackFavourite(
                        clickedItem.weatherCity.cityCode,
                        FavouriteType.WEATHER,
                        false
                    )
                    // If the save fails, the warning callback runs and no list is posted.
                    Completable.fromPublisher(
                        weather2CitiesUseCase.saveSelected(
                            selectedWeatherCities.values.toList()
                        )
                    )
                        .andThen(
                            Observable.fromIterable(weatherCitiesKeys.values.toList())
                                .toList()
                        )
                }
                .doOnSubscribe {
                    // Loading is signalled on subscribe, so the guard error above also ends in
                    // onLoadFinishedWithWarning.
                    onLoadStarted()
                }
                .subscribe(
                    {
                        // A snapshot of the cached entities is posted, not a fresh load.
                        mWeatherCitiesMapLiveData.postValue(it)
                        onLoadFinished()
                    },
                    {
                        onLoadFinishedWithWarning(it)
                    }
                )
        )
    }

    /**
     * Adds a city to the selection and saves; a new city goes to the end of the linked map, and a
     * city already selected keeps its position.
     */
    fun onAddClicked(clickedItem: SelectWeather2CityPresentationEntity) {
        log.d(TAG, "onRemoveClicked() called with: clickedItem = [$clickedItem]")
        val key = clickedItem.key
        compositeDisposable.add(
            Observable.just(mSearchQuerySubject.value!!.isNotEmpty())
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.io())
                .flatMapSingle { isSearchQueryNotEmpty ->
                    weatherCitiesKeys[key]!!.setIsRemoveVisible(true)
                    // Keyed by city name, so adding the same city twice does not duplicate it.
                    selectedWeatherCities[clickedItem.weatherCity.city] = clickedItem.weatherCity
                    analyticsService.trackFavourite(
                        clickedItem.weatherCity.cityCode,
                        FavouriteType.WEATHER,
                        true
                    )
                    // Save, then emit the cached entities; a failed save skips the post and
                    // reports a warning.
                    Completable.fromPublisher(
                        weather2CitiesUseCase.saveSelected(
                            selectedWeatherCities.values.toList()
                        )
                    )
                        .andThen(
                            Observable.fromIterable(weatherCitiesKeys.values.toList())
                                .toList()
                        )
                }
                .doOnSubscribe {
                    onLoadStarted()
                }
                .subscribe(
                    {
                        mWeatherCitiesMapLiveData.postValue(it)
                        onLoadFinished()
                    },
                    {
                        onLoadFinishedWithWarning(it)
                    }
                )
        )
    }

    /**
     * Callers observe this to receive the full list after each load, add or remove.
     */
    fun fetchCities(): LiveData<List<SelectWeather2CityPresentationEntity>> {
        return mWeatherCitiesMapLiveData
    }
}
