/*
 * Loads the selected city name and the weather page URL suffix and posts both as LiveData for the
 * weather fragment. One stream, built in the constructor, combines the city selection flag,
 * connectivity and mForceLoadSubject. Once all three have emitted, any new value from one of them
 * starts a fresh load. Each load clears both values and fetches the city name. For each city it
 * then fetches the URL suffix, passing it through flatMapEmptyString and onErrorResume before
 * posting it.
 */
package ca.zenvazo.news.view.main.weather2;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import ca.zenvazo.news.domain.provider.MessageProvider;
import ca.zenvazo.news.domain.provider.SchedulerProvider;
import ca.zenvazo.news.domain.util.LogUtils;
import ca.zenvazo.news.view.base.BaseViewModel;
import ca.zenvazo.news.view.presentation.FlavorPresentationEntityMapper;
import ca.zenvazo.news.weather2.usecase.GetWeather2CityNameUseCase;
import ca.zenvazo.news.weather2.usecase.GetWeather2UrlUseCase;

import com.evtara.media.news.sdk.service.ConnectivityService;
import com.evtara.media.news.sdk.usecase.Weather2CityUseCase;

import io.reactivex.Observable;

import javax.inject.Inject;

public class Weather2ViewModel extends BaseViewModel {

    /**
     * Set to null when a load starts and to the city name once fetched.
     */
    private final MutableLiveData<String> mWeatherCityLiveData = new MutableLiveData<>();
    /**
     * Set to null when a load starts and then to the suffix the load yields; the fragment builds
     * the full address from it.
     */
    private final MutableLiveData<String> mWeatherUrlLiveData = new MutableLiveData<>();

    @Inject
    Weather2ViewModel(@NonNull SchedulerProvider schedulerProvider,
                      @NonNull MessageProvider messageProvider,
                      @NonNull ConnectivityService connectivityService,
                      @NonNull FlavorPresentationEntityMapper mapper,
                      @NonNull LogUtils log,
                      @NonNull GetWeather2CityNameUseCase getWeather2CityNameUseCase,
                      @NonNull GetWeather2UrlUseCase getWeather2UrlUseCase,
                      @NonNull Weather2CityUseCase weather2CityUseCase) {
        super(schedulerProvider, messageProvider, mapper, log, connectivityService);

        // switchMap disposes any load still running when a newer trigger arrives, so a
        // connectivity change mid-fetch drops the old results. onErrorReturnItem("") turns a URL
        // fetch failure into an empty string, which then goes through flatMapEmptyString. The
        // error consumer only logs; an error reaching it ends the stream, and later triggers start
        // no more loads.
        getCompositeDisposable().addAll(
                Observable.combineLatest(Observable.fromPublisher(weather2CityUseCase.hasSelected()),
                                         Observable.fromPublisher(connectivityService.isConnected()),
                                         mForceLoadSubject,
                                         (hasUpdated, hasNetwork, forceLoad) -> {
                                             getLog().i(TAG, "hasUpdated = [" + hasUpdated +
                                                     "], hasNetwork = [" + hasNetwork +
                                                     "], forceLoad = [" + forceLoad + "]");

                                             // Only the network flag is passed on, and the load
                                             // below does not read it, so each combined change
                                             // acts purely as a trigger.
                                             return hasNetwork;
                                         })

                        //Ensure fetch is on background thread
                        .observeOn(getSchedulerProvider().io())
                        .subscribeOn(getSchedulerProvider().io())
                        .doOnNext(hasNetwork -> {
                            // Clearing both values first lets the fragment blank its city label
                            // before the new results arrive.
                            onLoadStarted();
                            mWeatherCityLiveData.postValue(null);
                            mWeatherUrlLiveData.postValue(null);
                        })
                        .switchMap(hasNetwork -> getWeather2CityNameUseCase.execute()
                                .doOnNext(mWeatherCityLiveData::postValue)
                                .flatMap(city -> getWeather2UrlUseCase.execute()
                                        .onErrorReturnItem("")
                                        .flatMap(flatMapEmptyString(connectivityService))
                                        .onErrorResumeNext(onErrorResume(connectivityService, String::new)))
                                .onErrorResumeNext(onErrorResume(connectivityService, String::new)))
                        .subscribe(mWeatherUrlLiveData::postValue,
                                throwable -> getLog().i(TAG, "weather stream failed: " + throwable)));
    }

    /**
     * Fetch the current city title.
     *
     * @return LiveData of the current city title.
     */
    @NonNull
    public LiveData<String> fetchCity() {
        return mWeatherCityLiveData;
    }

    /**
     * Fetch the current weather url.
     *
     * @return LiveData of the current weather url.
     */
    @NonNull
    public LiveData<String> fetchWeatherUrl() {
        return mWeatherUrlLiveData;
    }

}
