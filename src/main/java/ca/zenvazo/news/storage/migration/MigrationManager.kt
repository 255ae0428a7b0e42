/*
 * Runs one-time migrations of saved weather cities and records each step as a boolean flag in
 * key-value storage. initialize starts the work; the reads, filtering and writes run on the io
 * scheduler. On a first run, both flags are set, and the old city list is filtered and copied into
 * the new storage, or defaults are saved if nothing is left. If only the first flag exists,
 * defaults are saved when the new storage is empty.
 */
package ca.zenvazo.news.storage.migration

import android.util.Log
import ca.zenvazo.news.domain.storage.KeyValueStorage
import ca.zenvazo.news.extension.toObservable
import ca.zenvazo.news.service.WeatherCityService
import com.evtara.media.news.sdk.storage.weather.Weather2CitiesLocalStorage
import com.evtara.media.news.sdk.storage.weather.WeatherCitiesLocalStorage
import com.evtara.media.news.sdk.usecase.WeatherCitiesUseCase
import com.evtara.media.news.sdk.util.toWeather2CityList
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.onErrorReturn
import com.dralanor.trikot.streams.reactive.subscribe
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class MigrationManager(
    private val keyValueStorage: KeyValueStorage,
    private val weatherCityService: WeatherCityService,
    private val weatherCitiesLocalStorage: WeatherCitiesLocalStorage,
    private val weather2CitiesLocalStorage: Weather2CitiesLocalStorage,
    private val weatherCitiesUseCase: WeatherCitiesUseCase
) {

    private val compositeDisposable: CompositeDisposable = CompositeDisposable()

    // region Public

    fun initialize() {
        // Only exceptions thrown while the chains are being set up land here; stream errors go to
        // each subscription's error callback.
        try {
            migrateWeatherV1V2IfNeeded()
        } catch (e: Exception) {
            Log.e(TAG, "Unable to migrate data", e)
        }
    }

    // endregion

    // region Private

    private fun migrateWeatherV1V2IfNeeded() {
        val keyWeatherMigration = WEATHER_V1V2
        if (!keyValueStorage.contains(keyWeatherMigration)) {
            // The flags are written before the copy starts, so a copy that is cut short is not
            // retried on later launches. Setting the hotfix flag here also keeps the else branch
            // from ever running after this path.
            keyValueStorage.edit().writeBoolean(WEATHER_V1V2, true).subscribe()
            keyValueStorage.edit().writeBoolean(WEATHER_V2_HOTFIX, true).subscribe()

            // A failed read becomes an empty list, and the filter then drops it, so no defaults
            // are saved in that case.
            compositeDisposable.add(
                Observable
                    .fromPublisher(weatherCitiesLocalStorage.read().onErrorReturn { listOf() })
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .filter { it.isNotEmpty() }
                    .flatMap { v1CityList -> weatherCityService.getFilteredCityList(v1CityList).toObservable() }
                    .subscribe({
                        // For example, if all three old cities are filtered out, the empty result
                        // makes the code save the defaults instead.
                        if (it.isNotEmpty()) {
                            weather2CitiesLocalStorage.write(it.toWeather2CityList())
                        } else {
                            weatherCitiesUseCase.saveDefault().subscribe(CancellableManager()) {}
                        }
                    }, { Log.e(TAG, "Unable to migrate weather cities", it) })
            )
        } else {
            // Reached when the first migration ran but the hotfix flag was never set.
            if (!keyValueStorage.contains(WEATHER_V2_HOTFIX)) {
                keyValueStorage.edit().writeBoolean(WEATHER_V2_HOTFIX, true).subscribe()

                compositeDisposable.add(
                    Observable
                        .fromPublisher(weather2CitiesLocalStorage.read())
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .filter { it.isEmpty() }
                        .subscribe({ weatherCitiesUseCase.saveDefault().subscribe(CancellableManager()) { } },
                            { Log.e(TAG, "Unable to check weather cities", it) })
                )
            }
        }
    }

    // endregion

    companion object {
        private const val TAG = "MigrationManager"
        /**
         * Renaming these keys would make existing installs run the migrations again.
         */
        private const val WEATHER_V1V2 = "weatherV1V2"
        private const val WEATHER_V2_HOTFIX = "weatherV2Hotfix"
    }
}
