/*
 * Keeps a toolbar weather icon up to date. Each time the stored weather cities report an update,
 * the constructor's stream reruns the weather use case on the io scheduler, maps the result to a
 * toolbar icon and posts the list of icons to a LiveData. fetchWeatherToolbarIcon() exposes the
 * first icon of that list to the UI. The subscription is held in the base class's composite
 * disposable.
 */
package ca.zenvazo.news.view.main.weather;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import ca.zenvazo.news.domain.provider.MessageProvider;
import ca.zenvazo.news.domain.provider.SchedulerProvider;
import ca.zenvazo.news.domain.util.LogUtils;
import ca.zenvazo.news.view.base.BaseViewModel;
import ca.zenvazo.news.view.presentation.FlavorPresentationEntityMapper;
import ca.zenvazo.news.view.presentation.PresentationEntityException;
import ca.zenvazo.news.view.presentation.model.weather.WeatherToolbarIconPresentationEntity;
import ca.zenvazo.news.weather.usecase.GetWeatherUseCase;

import com.evtara.media.news.sdk.service.ConnectivityService;
import com.evtara.media.news.sdk.storage.weather.Weather2CitiesLocalStorage;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class WeatherToolbarViewModel extends BaseViewModel {
    /**
     * Holds the last icon list, posted from the io thread; an empty list means there is no icon to
     * show.
     */
    private final MutableLiveData<List<WeatherToolbarIconPresentationEntity>> mWeatherToolbarIconLiveData = new MutableLiveData<>();

    @Inject
    WeatherToolbarViewModel(@NonNull final SchedulerProvider schedulerProvider,
                            @NonNull final MessageProvider messageProvider,
                            @NonNull final FlavorPresentationEntityMapper presentationMapper,
                            @NonNull final Weather2CitiesLocalStorage weather2CitiesLocalStorage,
                            @NonNull final GetWeatherUseCase getWeatherUseCase,
                            @NonNull final LogUtils log,
                            @NonNull final ConnectivityService connectivityService) {
        super(schedulerProvider, messageProvider, presentationMapper, log, connectivityService);

        // Failure handling works per update. A use-case error becomes an empty result, which then
        // turns into the default icon. A mapping error drops the whole update, so the LiveData
        // keeps its last value. Because this is flatMap, a new update starts a fresh load without
        // cancelling one already running.
        getCompositeDisposable().add(Observable.fromPublisher(weather2CitiesLocalStorage.getHasUpdated())
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().io())
                .flatMap(hasUpdated -> getWeatherUseCase.execute(true)
                        .onErrorResumeNext(Observable.empty())
                        .flatMap(weatherEntity -> {
                            try {
                                return Observable.just(presentationMapper.Weather.icon(weatherEntity));
                            } catch (final PresentationEntityException e) {
                                // Passed on as an error so the inner onErrorResumeNext discards
                                // this update instead of posting a partial list.
                                return Observable.error(e);
                            }
                        })
                        .defaultIfEmpty(WeatherToolbarIconPresentationEntity.DEFAULT_INSTANCE)
                        .toList().toObservable()
                        .onErrorResumeNext(Observable.empty()))
                .defaultIfEmpty(new ArrayList<>())
                .subscribe(mWeatherToolbarIconLiveData::postValue));
    }

    @NonNull
    public LiveData<WeatherToolbarIconPresentationEntity> fetchWeatherToolbarIcon() {
        // Each call returns a new mapped LiveData that yields the first icon, or null for a null
        // or empty list; for example, [] gives null and [a, b] gives a.
        return Transformations.map(mWeatherToolbarIconLiveData, entities ->
                entities != null && !entities.isEmpty() ? entities.get(0) : null);
    }
}
