/*
 * Drives a search dialog where the user picks weather cities: it builds the city list, marks
 * favorites and the default city, and saves changes to the selection. A force-load subject and a
 * search-query subject feed one pipeline, which reads the default city code and the saved cities,
 * then shows either search results or the local selection as presentation entities. Two maps hold
 * shared state: the entities on screen by key, and the selected cities by city code. The move,
 * click, add and remove handlers look up entities in the first map, so they depend on a list
 * having been emitted. They update the selection, save it through the use cases and report
 * progress through the base class's load callbacks.
 */
package ca.zenvazo.news.view.main.weather

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import ca.zenvazo.news.domain.provider.MessageProvider
import ca.zenvazo.news.domain.provider.SchedulerProvider
import ca.zenvazo.news.domain.util.LogUtils
import ca.zenvazo.news.extension.toObservable
import ca.zenvazo.news.service.WeatherCityService
import ca.zenvazo.news.service.analytics.AnalyticsService
import ca.zenvazo.news.view.main.search.SearchDialogViewModel
import ca.zenvazo.news.view.presentation.FlavorPresentationEntityMapper
import ca.zenvazo.news.view.presentation.model.weather.SelectWeatherCityPresentationEntity
import com.evtara.media.news.sdk.model.favorites.FavoriteWeatherCity
import com.evtara.media.news.sdk.provider.FavouriteType
import com.evtara.media.news.sdk.service.ConnectivityService
import com.evtara.media.news.sdk.usecase.WeatherCitiesUseCase
import com.evtara.media.news.sdk.usecase.WeatherCityUseCase
import com.evtara.media.news.sdk.util.toFavoriteWeatherCities
import com.dralanor.trikot.streams.reactive.map
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class SelectWeatherCityViewModel @Inject constructor(
    schedulerProvider: SchedulerProvider,
    messageProvider: MessageProvider,
    mapper: FlavorPresentationEntityMapper,
    private val weatherCityService: WeatherCityService,
    log: LogUtils,
    connectivityService: ConnectivityService,
    private val weatherCitiesUseCase: WeatherCitiesUseCase,
    private val weatherCityUseCase: WeatherCityUseCase,
    private val analyticsService: AnalyticsService
) : SearchDialogViewModel(schedulerProvider, messageProvider, mapper, log, connectivityService) {

    /**
     * Holds the city list that fetchCities exposes; the init pipeline and the add and remove
     * handlers post to it.
     */
    private val mWeatherCitiesMapLiveData = MutableLiveData<List<SelectWeatherCityPresentationEntity>>()

    /**
     * Maps each on-screen entity by its key. It is rebuilt from every list the pipeline emits, and
     * a duplicate key keeps the later entity.
     */
    private val weatherCitiesKeys = mutableMapOf<String, SelectWeatherCityPresentationEntity>()
    /**
     * Maps selected cities by city code, in insertion order, which sets the order in which they
     * are saved.
     */
    private val selectedWeatherCities: MutableMap<String, FavoriteWeatherCity> = mutableMapOf()

    /**
     * Returns the same LiveData each time; calling it does not start a load.
     */
    fun fetchCities(): LiveData<List<SelectWeatherCityPresentationEntity>> = mWeatherCitiesMapLiveData

    /**
     * combineLatest emits only after both subjects have emitted, and each force load re-emits the
     * latest query.
     */
    init {
        compositeDisposable.add(
            Observable.combineLatest(
                mForceLoadSubject,
                mSearchQuerySubject
            ) { _, query -> query }
                .subscribeOn(schedulerProvider.io()).observeOn(schedulerProvider.io())
                .doOnNext {
                    // Both maps are cleared before the 500 ms debounce, so until the next list
                    // arrives, lookups in the handlers find nothing.
                    weatherCitiesKeys.clear()
                    selectedWeatherCities.clear()
                }
                .debounce(500, TimeUnit.MILLISECONDS)
                .switchMap { query ->
                    weatherCityUseCase.getSelected().toObservable().map { selectedWeatherCity ->
                        selectedWeatherCity.cityCode
                    }.flatMap { defaultWeatherCity ->
                        getSelectedWeatherCities().flatMap { selectedCity ->
                            val cityCode = selectedCity.cityCode
                            // Records each saved city as it streams past, so the isSaved check
                            // below can see it.
                            selectedWeatherCities[cityCode] = selectedCity
                            Observable.just(selectedCity)
                        }.toList().flatMapObservable { localWeatherSelection ->
                            (if (query.isNotEmpty()) Observable.fromPublisher(weatherCitiesUseCase.search(query) {
                                // Lambda passed to search; it turns the service's city list into
                                // favorite weather cities.
                                weatherCityService.getCities().map { it.toFavoriteWeatherCities() }
                            }) else Observable.just(localWeatherSelection)).map { cityList ->
                                cityList.map {
                                    val cityCode = it.cityCode
                                    // True when the list is the local selection rather than search
                                    // results.
                                    val isEmpty = query.isEmpty()
                                    val isDefault = cityCode == defaultWeatherCity
                                    // The default city is never also flagged as saved. With
                                    // default "A" and "A" in the selection, "A" gets isDefault
                                    // true and isSaved false.
                                    val isSaved = !isDefault && selectedWeatherCities.containsKey(cityCode)
                                    // If any step fails, onErrorResumeNext ends this query's
                                    // stream with nothing posted, and the outer stream stays
                                    // alive.
                                    mapper.Weather.from(it, isSaved, isDefault, isEmpty)
                                }
                            }
                        }

                    }.onErrorResumeNext(Observable.empty())
                }
                .subscribe { citiesList ->
                    weatherCitiesKeys.clear()
                    // Entities are keyed again here so the handlers can find rows by key.
                    citiesList.forEach { weatherCitiesKeys[it.key] = it }
                    // The empty flag is posted before the list itself.
                    mIsEmptySearchResultsLiveData.postValue(citiesList.isEmpty())
                    mWeatherCitiesMapLiveData.postValue(citiesList)
                }
        )
    }

    /**
     * Emits the saved weather cities, or the configured default cities when none are saved.
     */
    private fun getSelectedWeatherCities(): Observable<FavoriteWeatherCity> =
        Observable.fromPublisher(weatherCitiesUseCase.getSelected())
            .onErrorResumeNext(Observable.empty())
            .toList()
            .flatMapObservable { savedWeatherCities ->
                if (savedWeatherCities.isEmpty()) {
                    // Errors from reading saved cities are turned into an empty list, so a failed
                    // read also falls back to the configured cities.
                    Observable.fromPublisher(weatherCitiesUseCase.getConfigSelected())
                } else {
                    Observable.fromIterable(savedWeatherCities)
                }
            }

    /**
     * Rebuilds the selection in the order of the given keys. With keys [b, a] the save is [cityB,
     * cityA]. Keys with no on-screen entity are dropped from the saved list.
     */
    fun onCitiesMoved(keys: List<String>) {
        val cityList = mutableListOf<FavoriteWeatherCity>()
        selectedWeatherCities.clear()
        keys.forEach {
            weatherCitiesKeys[it]?.weatherCity?.let { city ->
                selectedWeatherCities[city.cityCode] = city
                cityList.add(city)
            }
        }
        saveWeatherCities(cityList)
    }

    /**
     * A failed save becomes false through onErrorReturnItem, so the success callback runs and
     * calls onLoadFinished in both cases.
     */
    private fun saveWeatherCities(items: List<FavoriteWeatherCity>) {
        compositeDisposable.add(
            Observable.fromIterable(items).toList().flatMapCompletable { cities ->
                Completable.fromPublisher(
                    weatherCitiesUseCase.saveSelected(
                        cities.filterNotNull()
                    )
                )
            }
                .toSingleDefault(true)
                .onErrorReturnItem(false)
                .subscribeOn(schedulerProvider.io()).observeOn(schedulerProvider.io()).subscribe({
                    onLoadFinished()
                }, {
                    onLoadFinishedWithFatalError(it)
                })
        )
    }

    /**
     * Makes the clicked city the default and moves it to the front of the saved list. Nothing
     * happens if its key is not in the current list.
     */
    fun onCityClicked(clickedItem: SelectWeatherCityPresentationEntity) {
        log.d(TAG, "onAddClicked() called with: clickedItem = [$clickedItem]")
        val key = clickedItem.key

        if (weatherCitiesKeys.containsKey(key)) {
            val weatherCity = clickedItem.weatherCity
            // The city is removed before the list is built, so it appears only once. With
            // selection [a, b, c], clicking b saves [b, a, c].
            selectedWeatherCities.remove(clickedItem.weatherCity.cityCode)


            val updatedWeatherCities = mutableListOf<FavoriteWeatherCity>()
            updatedWeatherCities.add(weatherCity)
            updatedWeatherCities.addAll(selectedWeatherCities.values)

            // mergeArray runs both saves at once and completes only when both finish; a failure in
            // either goes to the warning callback.
            compositeDisposable.add(
                Completable.mergeArray(
                    Completable.fromPublisher(weatherCityUseCase.saveSelected(weatherCity)),
                    Completable.fromPublisher(weatherCitiesUseCase.saveSelected(updatedWeatherCities)),
                )
                    .subscribeOn(schedulerProvider.io()).observeOn(schedulerProvider.io())
                    .toSingleDefault(true).doOnSubscribe {
                        onLoadStarted()
                    }.subscribe({
                        // Tells observers that the new default and selection were saved.
                        mSelectedSaveCompletionLiveData.postValue(true)
                        onLoadFinished()
                    }, {
                        onLoadFinishedWithWarning(it)
                    })
            )
        }
    }

    /**
     * Unselects a city and saves the rest. It refuses when only one city is selected.
     */
    fun onRemoveClicked(clickedItem: SelectWeatherCityPresentationEntity) {
        log.d(TAG, "onRemoveClicked() called with: clickedItem = [$clickedItem]")
        val key = clickedItem.key

        compositeDisposable.add(
            Single.just(selectedWeatherCities.size)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.io())
                .flatMapCompletable { count ->
                    if (count == 1)
                        // The count comes from Single.just, so it is read when this method is
                        // called, not when the chain is subscribed.
                        Completable.error(IllegalStateException("Cannot remove the last item"))
                    else
                        Completable.complete()
                }
                .andThen(Observable.just(mSearchQuerySubject.value!!.isNotEmpty()))
                .flatMapSingle { isNotEmpty ->
                    weatherCitiesKeys[key]!!.setIsRemoveVisible(false)
                    // During a search the row stays, with its remove control hidden; with an empty
                    // query the row is taken off the list.
                    if (!isNotEmpty) {
                        weatherCitiesKeys.remove(key)
                    }
                    selectedWeatherCities.remove(clickedItem.weatherCity.cityCode)
                    // false records the removal of a favorite.
                    analyticsService.trackFavourite(clickedItem.weatherCity.cityCode, FavouriteType.WEATHER, false)
                    // Copies are passed so that later changes to the maps don't alter what is
                    // saved or posted.
                    // A failed save reaches the warning callback, so no list is posted.
                    Completable.fromPublisher(weatherCitiesUseCase.saveSelected(ArrayList(selectedWeatherCities.values)))
                        .andThen(Observable.fromIterable(ArrayList(weatherCitiesKeys.values)).toList())
                }.doOnSubscribe {
                    onLoadStarted()
                }.subscribe({
                    // The list posted is the remaining entities in map insertion order.
                    mWeatherCitiesMapLiveData.postValue(it)
                    onLoadFinished()
                }, {
                    onLoadFinishedWithWarning(it)
                })
        )

    }

    /**
     * Adds the city to the selection, saves it and reposts the current list with the row's remove
     * control shown.
     */
    fun onAddClicked(clickedItem: SelectWeatherCityPresentationEntity) {

        log.d(TAG, "onRemoveClicked() called with: clickedItem = [$clickedItem]")
        val key = clickedItem.key


        // The query is read when the method is called, and the query subject must already hold a
        // value.
        compositeDisposable.add(
            Observable.just(mSearchQuerySubject.value!!.isNotEmpty())
                .subscribeOn(schedulerProvider.io()).observeOn(schedulerProvider.io())
                .flatMapSingle { isNotEmpty ->
                    weatherCitiesKeys[key]!!.setIsRemoveVisible(true)
                    // A new city code goes to the end of the map's order, so the city is appended
                    // to the saved list; an existing code keeps its position.
                    selectedWeatherCities[clickedItem.weatherCity.cityCode] = clickedItem.weatherCity
                    analyticsService.trackFavourite(clickedItem.weatherCity.cityCode, FavouriteType.WEATHER, true)
                    // The save and the repost happen only after the map and analytics updates
                    // above.
                    Completable.fromPublisher(weatherCitiesUseCase.saveSelected(ArrayList(selectedWeatherCities.values)))
                        .andThen(Observable.fromIterable(ArrayList(weatherCitiesKeys.values)).toList())
                }.doOnSubscribe {
                    onLoadStarted()
                }.subscribe({
                    mWeatherCitiesMapLiveData.postValue(it)
                    onLoadFinished()
                }, {
                    onLoadFinishedWithWarning(it)
                })
        )
    }
}
