/*
 * Loads the current weather for the selected city. The constructor combines the city-selection
 * signal, the network state and the base class's force-load subject, and every change restarts a
 * load that first posts the city name and then a mapped weather entity. Both LiveData fields are
 * reset to null when a load starts, so the UI blanks until fresh data arrives. Base-class helpers
 * turn errors into results, and only an error that escapes them ends the stream through
 * onLoadFinishedWithFatalError.
 */
package ca.zenvazo.news.view.main.weather;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import ca.zenvazo.news.domain.exception.ContentNotAvailableException;
import ca.zenvazo.news.domain.exception.NetworkDisconnectedException;
import ca.zenvazo.news.domain.provider.MessageProvider;
import ca.zenvazo.news.domain.provider.SchedulerProvider;
import ca.zenvazo.news.domain.util.LogUtils;
import ca.zenvazo.news.view.base.BaseViewModel;
import ca.zenvazo.news.view.presentation.FlavorPresentationEntityMapper;
import ca.zenvazo.news.view.presentation.PresentationEntityException;
import ca.zenvazo.news.view.presentation.model.weather.WeatherPresentationEntity;
import ca.zenvazo.news.weather.model.WeatherEntity;
import ca.zenvazo.news.weather.usecase.GetWeatherUseCase;

import com.evtara.media.news.sdk.model.favorites.FavoriteWeatherCity;
import com.evtara.media.news.sdk.service.ConnectivityService;
import com.evtara.media.news.sdk.usecase.WeatherCityUseCase;

import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class WeatherViewModel extends BaseViewModel {
    /**
     * Posted from the io thread. It holds a list because onErrorResume is given ArrayList::new, an
     * empty list, as its fallback value.
     */
    private final MutableLiveData<List<WeatherPresentationEntity>> mWeatherLiveData = new MutableLiveData<>();
    private final MutableLiveData<String> mWeatherCityLiveData = new MutableLiveData<>();

    @Inject
    WeatherViewModel(@NonNull final SchedulerProvider schedulerProvider,
                     @NonNull final MessageProvider messageProvider,
                     @NonNull final ConnectivityService connectivityService,
                     @NonNull final FlavorPresentationEntityMapper presentationMapper,
                     @NonNull final LogUtils log,
                     @NonNull final WeatherCityUseCase weatherCityUseCase,
                     @NonNull final GetWeatherUseCase getWeatherUseCase) {
        super(schedulerProvider, messageProvider, presentationMapper, log, connectivityService);

        // combineLatest emits only after all three sources have emitted once, and then on every
        // change of any of them. switchMap drops a load that is still running when a new one
        // starts. Without network, the load fails with NetworkDisconnectedException. Otherwise the
        // selected city is read and its name is posted, then the weather use case result is mapped
        // and collected into a list for mWeatherLiveData.
        getCompositeDisposable().add(Observable.combineLatest(Observable.fromPublisher(weatherCityUseCase.hasSelected()),
                Observable.fromPublisher(connectivityService.isConnected()),
                mForceLoadSubject,
                (hasUpdated, hasNetwork, forceLoad) -> {
                    getLog().i(TAG, "hasUpdated = [" + hasUpdated + "], hasNetwork = [" + hasNetwork + "], forceLoad = [" + forceLoad + "]");
                    // Only the network flag is passed on, and the other two values just trigger a
                    // reload, so the doOnNext and switchMap parameters below both hold this flag.
                    return hasNetwork;
                })
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().io())
                .doOnNext(hasUpdated -> {
                    // Runs for every trigger before switchMap starts the new load: it marks
                    // loading and clears the old weather and city.
                    onLoadStarted();
                    mWeatherLiveData.postValue(null);
                    mWeatherCityLiveData.postValue(null);
                })
                .switchMap(hasNetwork -> (hasNetwork ? Maybe.fromSingle(Single.fromPublisher(weatherCityUseCase.getSelected()))
                        : Maybe.error(new NetworkDisconnectedException()))
                        .switchIfEmpty(Maybe.error(new ContentNotAvailableException()))
                        .cast(FavoriteWeatherCity.class)
                        .toObservable()
                        .doOnNext(weatherCity -> mWeatherCityLiveData.postValue(weatherCity.getCity()))
                        .flatMap(weatherCity -> getWeatherUseCase.execute()
                                .cast(WeatherEntity.class)
                                .flatMap(weatherEntity -> {
                                    final double heatIndex = weatherEntity.getCurrentConditions().getTemperature().getHeatIndex();

                                    try {
                                        // A heat index of exactly -99 is treated as no content and
                                        // fails this load with ContentNotAvailableException
                                        // instead of being mapped.
                                        return heatIndex == -99
                                                ? Observable.error(new ContentNotAvailableException(null, false))
                                                : Observable.just(presentationMapper.Weather.from(weatherEntity));
                                    } catch (final PresentationEntityException e) {
                                        return Observable.error(e);
                                    }
                                })
                                .toList().toObservable()
                                .defaultIfEmpty(new ArrayList<>()))
                        .flatMap(flatMapEmptyList(connectivityService))
                        .onErrorResumeNext(onErrorResume(connectivityService, ArrayList::new)))
                .subscribe(mWeatherLiveData::postValue, this::onLoadFinishedWithFatalError));
    }

    @NonNull
    public LiveData<WeatherPresentationEntity> fetchWeather() {
        // Each call returns a new mapped LiveData: it gives null while loading or when the list is
        // empty, and otherwise the first entity.
        return Transformations.map(mWeatherLiveData, entities ->
                entities != null && !entities.isEmpty() ? entities.get(0) : null);
    }

    @NonNull
    public LiveData<String> fetchWeatherCity() {
        // Returned as is; it holds null from the start of each load until the selected city has
        // been read.
        return mWeatherCityLiveData;
    }
}
