/*
 * Keeps the weather toolbar icon current as LiveData. A stream built in the constructor listens to
 * the cities storage update flag. On each emission it fetches weather, maps each result to an icon
 * entity and posts the collected list with postValue from the io scheduler.
 * fetchWeatherToolbarIcon exposes only the first icon of the latest list. The subscription is
 * added to the base class's composite disposable, so it ends whenever that is disposed or cleared.
 */
package ca.zenvazo.news.view.main.weather2;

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
import ca.zenvazo.news.view.presentation.model.weather2.Weather2ToolbarIconPresentationEntity;
import ca.zenvazo.news.weather2.usecase.GetWeather2UseCase;

import com.evtara.media.news.sdk.service.ConnectivityService;
import com.evtara.media.news.sdk.storage.weather.Weather2CitiesLocalStorage;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import kotlin.jvm.functions.Function1;

public class Weather2ToolbarViewModel
        extends BaseViewModel {

    /**
     * Holds all icons from one fetch; readers take item 0 only.
     */
    private final MutableLiveData<List<Weather2ToolbarIconPresentationEntity>> mWeatherToolbarIconLiveData =
            new MutableLiveData<>();

    @Inject
    Weather2ToolbarViewModel(@NonNull SchedulerProvider schedulerProvider,
                             @NonNull MessageProvider messageProvider,
                             @NonNull FlavorPresentationEntityMapper mapper,
                             @NonNull Weather2CitiesLocalStorage weather2CitiesLocalStorage,
                             @NonNull GetWeather2UseCase getWeatherUseCase,
                             @NonNull LogUtils log,
                             @NonNull ConnectivityService connectivityService) {
        // Base set-up comes first because the stream below uses getCompositeDisposable and
        // getSchedulerProvider.
        super(schedulerProvider, messageProvider, mapper, log, connectivityService);

        // Every storage emission starts a fresh fetch with execute(true). A fetch error becomes an
        // empty stream, and defaultIfEmpty then yields a one-item list with DEFAULT_INSTANCE. A
        // mapping failure skips that update and does not get the default.
        getCompositeDisposable()
                .add(Observable.fromPublisher(weather2CitiesLocalStorage.getHasUpdated())
                             .subscribeOn(getSchedulerProvider().io())
                             .observeOn(getSchedulerProvider().io())
                             .flatMap(hasUpdated -> getWeatherUseCase.execute(true)
                                     .onErrorResumeNext(Observable.empty())
                                     .flatMap(weather2Entity -> {
                                         // The mapper throws a checked exception that this lambda
                                         // cannot rethrow, so the exception is turned into an
                                         // error emission instead.
                                         try {
                                             return Observable.just(mapper.Weather.icon(weather2Entity));
                                         } catch (PresentationEntityException e) {
                                             return Observable.error(e);
                                         }
                                     })
                                     .defaultIfEmpty(Weather2ToolbarIconPresentationEntity.DEFAULT_INSTANCE)
                                     .toList()
                                     .toObservable()
                                     .onErrorResumeNext(Observable.empty()))
                             .defaultIfEmpty(new ArrayList<>())
                             .subscribe(mWeatherToolbarIconLiveData::postValue));
    }

    @NonNull
    public LiveData<Weather2ToolbarIconPresentationEntity> fetchWeatherToolbarIcon() {
        // Each call returns a new mapped LiveData. A null or empty list maps to null; the empty
        // list is the one posted if the storage stream completes without emitting. With two icons
        // in the list, the first is returned.
        return Transformations.map(mWeatherToolbarIconLiveData,
                                   (Function1<List<Weather2ToolbarIconPresentationEntity>, Weather2ToolbarIconPresentationEntity>)
                                   list -> (list == null) || list.isEmpty() ? null : list.get(0));
    }

}
