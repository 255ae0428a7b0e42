/*
 * Loads a list of web-view entries for the simple web view screen, retries as connectivity
 * changes, and records which entry a user opened. The constructor builds mLoadAction. Each time
 * that function is applied to a parameter map, it subscribes a new pipeline that joins
 * connectivity with mForceLoadSubject, maps the map's "simpleContent" list into presentation
 * entities and posts the result to mContentLiveData. mNeedReload and mDelayCounter are shared by
 * every such pipeline and control the growing retry delay. onContentClicked only acts once content
 * has been posted and loading has stopped.
 */
package ca.zenvazo.news.view.main.webview.simple;

import androidx.annotation.NonNull;

import ca.zenvazo.news.domain.exception.NetworkDisconnectedException;
import ca.zenvazo.news.domain.exception.WebViewContentException;
import ca.zenvazo.news.domain.provider.MessageProvider;
import ca.zenvazo.news.domain.provider.SchedulerProvider;
import ca.zenvazo.news.domain.util.LogUtils;
import ca.zenvazo.news.domain.util.ValueHelper;
import ca.zenvazo.news.view.main.webview.base.BaseWebViewViewModel;
import ca.zenvazo.news.view.main.webview.simple.model.SimpleWebViewEntity;
import ca.zenvazo.news.view.presentation.FlavorPresentationEntityMapper;
import ca.zenvazo.news.view.presentation.PresentationEntityException;
import ca.zenvazo.news.view.presentation.model.WebViewPresentationEntity;

import com.evtara.media.news.sdk.service.ConnectivityService;
import com.evtara.media.news.sdk.usecase.OpenedContentUseCase;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.functions.Function;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

import javax.inject.Inject;

/**
 * ViewModel mapping for SimpleWebViewFragment.
 */
public class SimpleWebViewViewModel extends BaseWebViewViewModel {

    @NonNull
    protected final OpenedContentUseCase openedContentUseCase;
    /**
     * Built once in the constructor and returned by getLoadAction; its Boolean result is that of
     * CompositeDisposable.add, which is false when the composite is already disposed.
     */
    private final Function<Map<String, Serializable>, Boolean> mLoadAction;

    /**
     * True until a load succeeds; the disconnect path sets it back to true and uses the previous
     * value to decide whether to reset the delay.
     */
    private AtomicBoolean mNeedReload = new AtomicBoolean(true);
    /**
     * Seconds to delay each combined emission, incremented on every emission. Example: the first
     * emission waits 0 s, the second 1 s and the third 2 s, until a disconnect after a successful
     * load resets it to 0.
     */
    private AtomicLong mDelayCounter = new AtomicLong(0);

    @Inject
    SimpleWebViewViewModel(@NonNull final SchedulerProvider schedulerProvider,
                           @NonNull final MessageProvider messageProvider,
                           @NonNull final ConnectivityService connectivityService,
                           @NonNull final FlavorPresentationEntityMapper mapper,
                           @NonNull final LogUtils log,
                           @NonNull final OpenedContentUseCase openedContentUseCase) {
        super(schedulerProvider, messageProvider, mapper, log, connectivityService);

        this.openedContentUseCase = openedContentUseCase;

        // Each blockingFirst on this observable subscribes afresh and blocks the io thread until
        // the connectivity service reports a value.
        Observable<Boolean> connectedObservable = Observable.fromPublisher(connectivityService.isConnected());
        // combineLatest emits nothing until both connectivity and the force-load subject have
        // emitted, then emits once for every later emission of either; each emission is delayed by
        // mDelayCounter seconds.
        mLoadAction = params ->
                getCompositeDisposable().add(
                        Observable.combineLatest(Observable.fromPublisher(connectivityService.isConnected()),
                                mForceLoadSubject,
                                (hasNetwork, forceLoad) -> {
                                    getLog().i(TAG, "hasNetwork = [" + hasNetwork + "], forceLoad = [" + forceLoad + "]");
                                    // The combined value is just the connectivity flag; the
                                    // force-load value only serves to trigger an emission.
                                    return hasNetwork;
                                })
                                .delay(hasNetwork -> Observable.just(hasNetwork).delay(mDelayCounter.getAndIncrement(), TimeUnit.SECONDS))
                                .subscribeOn(getSchedulerProvider().io())
                                .observeOn(getSchedulerProvider().io())
                                // Network simple webview logic
                                .filter(hasNetwork -> !connectedObservable.blockingFirst() || mContentLiveData.getValue() == null)
                                .doOnNext(hasNetwork -> {
                                    // Reached only when offline or when no content is posted,
                                    // because the filter drops emissions that arrive while
                                    // connected with content present; a forced load therefore does
                                    // not replace loaded content.
                                    onLoadStarted();
                                    // Clearing content here lets the filter pass the emissions
                                    // that follow until a new list is posted.
                                    mContentLiveData.postValue(null);
                                })
                                .flatMap(hasNetwork -> Single.just(params)
                                        .map(paramsMap -> paramsMap.get("simpleContent"))
                                        .cast(List.class)
                                        .map(simpleWebViewEntities -> (List<SimpleWebViewEntity>) simpleWebViewEntities)
                                        .flatMapObservable(simpleWebViewEntities -> {
                                            // Reached only when params held a list under
                                            // "simpleContent"; a missing key or a non-list value
                                            // fails earlier and becomes an empty list via
                                            // onErrorReturnItem.
                                            List<WebViewPresentationEntity> mPresentationWebView = new ArrayList<>();
                                            simpleWebViewEntities.forEach(entity ->
                                                    {
                                                        try {
                                                            // Entries the mapper rejects are skipped, so a list
                                                            // in which every entry fails yields an empty result.
                                                            mPresentationWebView.add(mapper.WebView.from(entity));
                                                        } catch (PresentationEntityException ignored) {
                                                        }
                                                    }
                                            );
                                            return Observable.just(mPresentationWebView);
                                        })
                                        .defaultIfEmpty(new ArrayList<>())
                                        .onErrorReturnItem(new ArrayList<>())
                                        .flatMap(contentItems -> Observable.just(contentItems)
                                                .flatMap(content -> {
                                                    // Connectivity is read again because it may have
                                                    // dropped during the delay; an empty list while
                                                    // connected counts as a content error but is still
                                                    // emitted.
                                                    if (connectedObservable.blockingFirst()) {
                                                        if (content.isEmpty()) {
                                                            onLoadFinishedWithError(new WebViewContentException("Failed to load webview with params = [" + params + "]"));
                                                        } else {
                                                            // Marks a successful load, which arms the delay
                                                            // reset for the next disconnect.
                                                            mNeedReload.set(false);
                                                            onLoadFinished();
                                                        }
                                                        return Observable.just(content);
                                                    } else {
                                                        return Observable.error(new NetworkDisconnectedException());
                                                    }
                                                }))
                                        .onErrorResumeNext(throwable -> {
                                            // Any failure seen while offline is reported as a
                                            // NetworkDisconnectedException that wraps the
                                            // original.
                                            return Observable.just(!connectedObservable.blockingFirst() ? new NetworkDisconnectedException(throwable) : throwable)
                                                    .flatMap(error -> {
                                                        getLog().e(TAG, error.getMessage(), error);

                                                        if (error instanceof NetworkDisconnectedException) {
                                                            mContentLiveData.postValue(null);
                                                            // getAndSet returns the old value, so only the first
                                                            // disconnect after a success resets the delay
                                                            // counter; repeated disconnects keep lengthening the
                                                            // wait.
                                                            if (!mNeedReload.getAndSet(true)) {
                                                                mDelayCounter.set(0);
                                                            }
                                                            onLoadFinishedWithError(error);
                                                        } else {
                                                            onLoadFinishedWithError(new WebViewContentException(
                                                                    "Failed to load webview with params = [" + params + "]", error));
                                                        }

                                                        // Recovery emits an empty list, which the subscriber
                                                        // posts, so the pipeline stays subscribed for later
                                                        // emissions; errors outside this inner chain end it
                                                        // as fatal.
                                                        return Observable.just(new ArrayList<>());
                                                    });
                                        }))
                                .subscribe(mContentLiveData::postValue,
                                        error -> this.onLoadFinishedWithFatalError(error))
                );
    }

    public void onContentClicked(@NonNull WebViewPresentationEntity clickedEntity) {
        // Read on the calling thread to check that content has been posted before any work starts.
        List<WebViewPresentationEntity> contentItemPresentations = mContentLiveData.getValue();

        if (ValueHelper.nullToDefault(isLoading().getValue(), Boolean.FALSE) || contentItemPresentations == null) {
            getLog().w(TAG, "onContentClicked: Loading in progress");
            return;
        }

        getLog().d(TAG, "onContentClicked() called with: clickedEntity = [" + clickedEntity + "]");

        getCompositeDisposable().add(Observable
                .fromIterable(contentItemPresentations)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().io())
                .filter(entity -> entity.equals(clickedEntity))
                .flatMapCompletable(item -> {
                    // Runs once for each list item equal to the clicked entity. With no match the
                    // stream completes without saving, and onLoadFinished still runs.
                    String contentId = clickedEntity.getContentId();
                    return Completable.fromPublisher(openedContentUseCase.save(contentId));
                })
                .subscribe(
                        () -> onLoadFinished(),
                        this::onLoadFinishedWithWarning)
        );
    }

    /*
     * ****************************************************************************
     * * PROTECTED METHODS
     * ***************************************************************************
     */
    @Override
    @NonNull
    protected Function<Map<String, Serializable>, Boolean> getLoadAction() {
        // Returns the same function instance every time, so the flags and counters are shared
        // across all loads.
        return mLoadAction;
    }
}
