/*
 * Loads the list of shows and publishes it through a LiveData that the view observes. Connectivity
 * changes and force-load requests are combined, and any emission from either starts a load. With a
 * network the shows come from ShowService; without one a NetworkDisconnectedException is raised
 * and passed to the shared error handling. An empty result becomes a single placeholder item, and
 * the final list is posted from the io scheduler.
 */
package ca.zenvazo.news.view.main.shows;

import ca.zenvazo.news.view.presentation.model.content.ContentPresentationEntity;

import java.util.List;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import ca.zenvazo.news.domain.exception.ContentNotAvailableException;
import ca.zenvazo.news.domain.exception.NetworkDisconnectedException;
import ca.zenvazo.news.domain.provider.MessageProvider;
import ca.zenvazo.news.domain.provider.SchedulerProvider;
import ca.zenvazo.news.domain.util.LogUtils;
import ca.zenvazo.news.service.ShowService;
import ca.zenvazo.news.view.base.BaseViewModel;
import ca.zenvazo.news.view.presentation.FlavorPresentationEntityMapper;
import ca.zenvazo.news.view.presentation.PresentationEntityException;

import com.evtara.media.news.sdk.service.ConnectivityService;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collections;

import javax.inject.Inject;

public class ShowsViewModel extends BaseViewModel {

    /**
     * Holds the latest list. It is written with postValue because results arrive on an io thread,
     * not the main thread.
     */
    private final MutableLiveData mShowsLiveData = new MutableLiveData();

    @Inject
    ShowsViewModel(@NonNull SchedulerProvider schedulerProvider, @NonNull MessageProvider messageProvider,
                   @NonNull ConnectivityService connectivityService, @NonNull FlavorPresentationEntityMapper mapper,
                   @NonNull ShowService showService, @NonNull LogUtils log) {
        super(schedulerProvider, messageProvider, mapper, log, connectivityService);

        // The subscription is kept in the composite disposable. The error handling sits inside the
        // inner chain, so a failed load does not end the outer stream, and a later connectivity
        // change or force load can load again. Errors that still reach the subscriber go to
        // onLoadFinishedWithFatalError.
        getCompositeDisposable().add(Observable.combineLatest(
                Observable.fromPublisher(connectivityService.isConnected()), mForceLoadSubject,
                (hasNetwork, forceLoad) -> {
                    getLog().i(TAG, "hasNetwork = [" + hasNetwork + "], forceLoad = [" + forceLoad + "]");
                    // Only the connectivity flag is passed on; forceLoad serves just to re-emit
                    // the current flag and so start another load.
                    return hasNetwork;
                })
                .subscribeOn(getSchedulerProvider().io()).observeOn(getSchedulerProvider().io())
                .doOnNext(hasNetwork -> onLoadStarted())
                .flatMap(hasNetwork -> (hasNetwork ?
                        Observable.fromPublisher(showService.getShows()) :
                        Observable.<List<ContentPresentationEntity>>error(new NetworkDisconnectedException()))
                        .flatMap(headlines -> {
                            try {
                                // An empty list is replaced by a single "content not available" item
                                return Observable.just(headlines.isEmpty() ?
                                        Collections.singletonList(mapper.Content.empty(
                                                messageProvider.getMessage(new ContentNotAvailableException()).blockingGet())) : headlines);
                            } catch (PresentationEntityException e) {
                                // If the placeholder cannot be built, the empty list is passed on
                                // unchanged.
                                return Observable.just(headlines);
                            }
                        })
                        .flatMap(flatMapEmptyList(connectivityService))
                        .onErrorResumeNext(onErrorResume(connectivityService, ArrayList::new))
                )
                .subscribe(mShowsLiveData::postValue, this::onLoadFinishedWithFatalError));
    }

    /**
     * Returns the same LiveData on every call and starts no load itself, since loading is driven
     * by the subscription set up in the constructor.
     */
    LiveData<List<ContentPresentationEntity>> fetchShows() {
        return mShowsLiveData;
    }

}
