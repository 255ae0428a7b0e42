/*
 * Persists two separate entries, the list of chosen cities and the one selected city, and reads
 * each back. Only writing the selected city pushes true into the subject returned by
 * hasSelectedWeatherCityUpdated; saving the list sends no signal.
 */
package ca.zenvazo.news.storage;

import ca.zenvazo.news.domain.storage.KeyValueStorage;
import ca.zenvazo.news.domain.weather.model.WeatherCityEntity;
import ca.zenvazo.news.domain.weather.storage.WeatherStorage;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.Subject;

import java.util.ArrayList;
import java.util.List;

public class WeatherStorageImpl implements WeatherStorage {

    private final KeyValueStorage mKeyValueStorage;

    /**
     * Defaults to true, so each new subscriber gets an emission at once and can load the selected
     * city before any write happens.
     */
    private final Subject<Boolean> mSelectedCityUpdatedSubject = BehaviorSubject.createDefault(true);

    public WeatherStorageImpl(KeyValueStorage keyValueStorage) {
        mKeyValueStorage = keyValueStorage;
    }

    @Override
    public Completable persistSelectedWeatherCities(List<WeatherCityEntity> cities) {
        // The list is copied into an ArrayList so the stored value is serializable, whatever List
        // type the caller passed.
        return mKeyValueStorage.edit().writeSerializable("weatherCities", new ArrayList<>(cities));
    }

    @Override
    public Observable<WeatherCityEntity> readSelectedWeatherCities() {
        return mKeyValueStorage.edit()
                .readSerializable("weatherCities")
                .flatMapObservable(value -> {
                    final List<WeatherCityEntity> objects = new ArrayList<>();
                    for (WeatherCityEntity weatherCityEntity : (List<WeatherCityEntity>) value) {
                        objects.add(weatherCityEntity);
                    }
                    return Observable.fromIterable(objects);
                })
                .onErrorResumeNext(Observable.empty());
    }

    @Override
    public Completable persistSelectedWeatherCity(WeatherCityEntity city) {
        return mKeyValueStorage.edit()
                .writeSerializable("weatherCity", city)
                .doOnComplete(() -> mSelectedCityUpdatedSubject.onNext(true));
    }

    @Override
    public Maybe<WeatherCityEntity> readSelectedWeatherCity() {
        return mKeyValueStorage.edit()
                .readSerializable("weatherCity")
                .toMaybe()
                .onErrorResumeNext(Maybe.empty())
                .cast(WeatherCityEntity.class);
    }

    @Override
    public Observable<Boolean> hasSelectedWeatherCityUpdated() {
        return mSelectedCityUpdatedSubject;
    }

}
