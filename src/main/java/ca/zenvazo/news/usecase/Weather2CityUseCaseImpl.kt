/*
 * Exposes the first stored selected city as the current one, and passes through the storage's
 * update flag. Errors from the storage read become an empty list, which emits no city.
 */
package ca.zenvazo.news.usecase

import androidx.compose.runtime.internal.StabilityInferred
import com.evtara.media.news.sdk.model.weather.Weather2City
import com.evtara.media.news.sdk.storage.weather.Weather2CitiesLocalStorage
import com.evtara.media.news.sdk.usecase.Weather2CityUseCase
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.onErrorReturn
import com.dralanor.trikot.streams.reactive.switchMap
import org.reactivestreams.Publisher

@StabilityInferred(parameters = 0)
class Weather2CityUseCaseImpl(
    private val weather2CitiesLocalStorage: Weather2CitiesLocalStorage,
) : Weather2CityUseCase {
    override fun getSelected(): Publisher<Weather2City> =
        weather2CitiesLocalStorage.read().onErrorReturn { emptyList() }
            .switchMap {
                // For a stored list [A, B] this emits A. An empty list gives an inner publisher
                // with no value. switchMap moves to a new inner publisher each time storage emits
                // a new list.
                if (it.isEmpty()) {
                    Publishers.empty<Weather2City>()
                } else {
                    Publishers.just<Weather2City>(it.first())
                }
            }

    /**
     * The storage's hasUpdated publisher is returned directly, with no error fallback.
     */
    override fun hasSelected(): Publisher<Boolean> = weather2CitiesLocalStorage.hasUpdated
}
