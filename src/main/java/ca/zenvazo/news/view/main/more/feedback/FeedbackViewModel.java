/*
 * Produces the feedback page URL for FeedbackFragment. It combines connectivity changes with the
 * inherited force-load stream. On each combined emission it signals a load start, clears the URL
 * to null, then reads the URL from BrandConfigUtil and posts the result through
 * mFeedbackUrlLiveData. The fragment reads that value through fetchFeedbackUrl.
 */
package ca.zenvazo.news.view.main.more.feedback;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import ca.zenvazo.news.domain.provider.MessageProvider;
import ca.zenvazo.news.domain.provider.SchedulerProvider;
import ca.zenvazo.news.domain.util.BrandConfigUtil;
import ca.zenvazo.news.domain.util.LogUtils;
import ca.zenvazo.news.view.base.BaseViewModel;
import ca.zenvazo.news.view.presentation.FlavorPresentationEntityMapper;

import com.evtara.media.news.sdk.service.ConnectivityService;

import io.reactivex.Observable;

import javax.inject.Inject;

@SuppressWarnings({"OverlyCoupledClass", "OverlyCoupledMethod"})
public class FeedbackViewModel extends BaseViewModel {
    // Holds null while a load is in progress and the URL afterwards. It is written with postValue
    // because the chain runs on the io scheduler, not the main thread.
    private final MutableLiveData mFeedbackUrlLiveData = new MutableLiveData<String>();

    @Inject
    FeedbackViewModel(@NonNull SchedulerProvider schedulerProvider,
                      @NonNull MessageProvider messageProvider,
                      @NonNull ConnectivityService connectivityService,
                      @NonNull FlavorPresentationEntityMapper mapper,
                      @NonNull BrandConfigUtil brandConfigUtil,
                      @NonNull LogUtils log) {
        super(schedulerProvider, messageProvider, mapper, log, connectivityService);

        // combineLatest emits nothing until both connectivity and mForceLoadSubject have produced
        // a value. After that it emits again whenever either one changes. Only hasNetwork is
        // passed on; forceLoad is just logged. The URL is read again from brandConfigUtil on each
        // emission. An error that reaches subscribe calls onLoadFinishedWithFatalError and ends
        // this subscription, so no further reloads happen afterwards.
        getCompositeDisposable().add(
                Observable.combineLatest(Observable.fromPublisher(connectivityService.isConnected()), mForceLoadSubject,
                        (hasNetwork, forceLoad) -> {
                            // debug output
                            getLog().i(TAG, "hasNetwork = [" + hasNetwork + "], forceLoad = [" + forceLoad + "]");

                            // next method
                            return hasNetwork;
                        })
                        .observeOn(getSchedulerProvider().io())
                        .subscribeOn(getSchedulerProvider().io())
                        // on load start
                        .doOnNext(hasNetwork -> {
                            // set as load started (show progress / hide everything)
                            onLoadStarted();
                            // clear the previous URL
                            mFeedbackUrlLiveData.postValue(null);
                        })
                        //feedback url observable through the configs
                        .flatMap(hasNetwork ->
                                Observable.just(brandConfigUtil.getFeedbackUrl())
                                        .onErrorReturnItem("")
                                        .flatMap(flatMapEmptyString(connectivityService))
                                        .onErrorResumeNext(onErrorResume(connectivityService, String::new)))
                        .subscribe(mFeedbackUrlLiveData::postValue,
                                this::onLoadFinishedWithFatalError));
    }

    // Exposes the URL as read-only LiveData, so only this class posts values. It is
    // package-private, for FeedbackFragment.
    LiveData<String> fetchFeedbackUrl() {
        return mFeedbackUrlLiveData;
    }
}
