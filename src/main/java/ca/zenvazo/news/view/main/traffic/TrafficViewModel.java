/*
 * Produces the traffic page URL as LiveData. A stream built in the constructor reloads on every
 * connectivity or force-load emission: it starts loading and posts null, then fetches the URL
 * through GetTrafficUrlUseCase and posts the result for TrafficFragment to load.
 */
package ca.zenvazo.news.view.main.traffic;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import ca.zenvazo.news.domain.provider.MessageProvider;
import ca.zenvazo.news.domain.provider.SchedulerProvider;
import ca.zenvazo.news.domain.traffic.GetTrafficUrlUseCase;
import ca.zenvazo.news.domain.util.LogUtils;
import ca.zenvazo.news.view.base.BaseViewModel;
import ca.zenvazo.news.view.presentation.FlavorPresentationEntityMapper;

import com.evtara.media.news.sdk.service.ConnectivityService;

import io.reactivex.Observable;

import javax.inject.Inject;

public class TrafficViewModel extends BaseViewModel {

    private final MutableLiveData mTrafficUrlLiveData = new MutableLiveData<>();

    @Inject
    TrafficViewModel(@NonNull SchedulerProvider schedulerProvider,
                 @NonNull MessageProvider messageProvider,
                 @NonNull ConnectivityService connectivityService,
                 @NonNull FlavorPresentationEntityMapper blogEntityMapper,
                 @NonNull GetTrafficUrlUseCase getTrafficUrlUseCase,
                 @NonNull LogUtils log) {
        super(schedulerProvider, messageProvider, blogEntityMapper, log, connectivityService);

        // combineLatest emits only after both connectivity and mForceLoadSubject have emitted
        // once, then again on each later emission of either. It passes on hasNetwork, while
        // forceLoad is only logged.
        getCompositeDisposable().addAll(Observable.combineLatest(
                Observable.fromPublisher(connectivityService.isConnected()),
                mForceLoadSubject,
                (hasNetwork, forceLoad) -> {
                    getLog().i(TAG, "hasNetwork = [" + hasNetwork + "], forceLoad = [" + forceLoad + "]");
                    return hasNetwork;
                })
                .observeOn(getSchedulerProvider().io())
                .subscribeOn(getSchedulerProvider().io())
                .doOnNext(hasNetwork -> {
                    onLoadStarted();
                    // Posting null first clears the URL, which the fragment treats as empty and
                    // does not load.
                    mTrafficUrlLiveData.postValue(null);
                })
                .flatMap(value -> getTrafficUrlUseCase.execute()
                        .onErrorReturnItem("")
                        .toObservable()
                        .flatMap(flatMapEmptyString(connectivityService))
                        .onErrorResumeNext(onErrorResume(connectivityService, String::new)))
                .subscribe(mTrafficUrlLiveData::postValue));
    }

    LiveData<String> fetchTrafficUrl() {
        return mTrafficUrlLiveData;
    }
}
