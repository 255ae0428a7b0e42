package ca.zenvazo.news.view.base;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import ca.zenvazo.news.NewsApp;
import ca.zenvazo.news.domain.exception.ContentNotAvailableException;
import ca.zenvazo.news.domain.exception.ErrorLoadingContentException;
import ca.zenvazo.news.domain.exception.FatalException;
import ca.zenvazo.news.domain.exception.NetworkDisconnectedException;
import ca.zenvazo.news.domain.exception.NewsThrowable;
import ca.zenvazo.news.domain.exception.UseCaseException;
import ca.zenvazo.news.domain.provider.MessageProvider;
import ca.zenvazo.news.domain.provider.SchedulerProvider;
import ca.zenvazo.news.domain.util.LogUtils;
import ca.zenvazo.news.domain.util.ValueHelper;
import ca.zenvazo.news.view.presentation.FlavorPresentationEntityMapper;
import ca.zenvazo.news.view.presentation.PresentationEntityException;

import com.evtara.media.news.sdk.service.ConnectivityService;
import com.evtara.media.um.usecase.UmAuthenticationUseCase;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Function;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.Subject;

import java.util.List;
import java.util.function.Supplier;

/**
 * Abstract base class for view models
 *
 * It provides a SchedulerProvider, composite disposable and common
 * error/loading/message logic.
 */
@SuppressWarnings({"checkstyle:VisibilityModifier", "WeakerAccess", "unused"})
public abstract class BaseViewModel extends ViewModel implements ClearableViewModel {
    @NonNull
    protected final String TAG = getClass().getSimpleName();

    // Each message channel holds null while there is nothing to show. onLoadStarted and
    // onLoadFinished reset all three to null.
    private final MutableLiveData mFatalErrorLiveData = new MutableLiveData();
    private final MutableLiveData mErrorLiveData = new MutableLiveData();
    private final MutableLiveData mWarningLiveData = new MutableLiveData();
    private final MutableLiveData mIsLoadingLiveData = new MutableLiveData();

    @NonNull
    protected final Subject<Boolean> mForceLoadSubject = BehaviorSubject.createDefault(true);
    protected Observable<Boolean> authenticationStatusUpdated = Observable.fromPublisher(NewsApp.getInstance().getServiceLocator().getAuthenticationUseCase().getAuthenticationStatus());
    protected UmAuthenticationUseCase authenticationUseCase = NewsApp.getInstance().getServiceLocator().getAuthenticationUseCase();

    private final CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    private final SchedulerProvider mSchedulerProvider;
    private final MessageProvider mMessageProvider;
    private final LogUtils mLog;

    private final ConnectivityService connectivityService;

    /**
     * Constructor
     *
     * @param schedulerProvider        The scheduler provider.
     * @param messageProvider          The message provider.
     * @param presentationEntityMapper The presentation entity mapper.
     * @param log                      The log util.
     * @param connectivityService      The connectivity service.
     */
    public BaseViewModel(@NonNull SchedulerProvider schedulerProvider,
                         @NonNull MessageProvider messageProvider,
                         @NonNull FlavorPresentationEntityMapper presentationEntityMapper,
                         @NonNull LogUtils log,
                         @NonNull ConnectivityService connectivityService) {
        this.mSchedulerProvider = schedulerProvider;
        this.mMessageProvider = messageProvider;
        this.mLog = log;
        this.connectivityService = connectivityService;
    }

    @Override
    public void clear() {
        // clear() cancels pending subscriptions but keeps the container usable, so later add()
        // calls still work after clearing.
        mCompositeDisposable.clear();
    }

    /**
     * Triggers content loading.
     */
    public final void loadContent() {
        // A null value, before anything was ever posted, counts as not loading. A request made
        // while a load is running is dropped, not queued.
        if (ValueHelper.nullToDefault(isLoading().getValue(), Boolean.FALSE)) {
            getLog().w(TAG, "loadContent: Loading in progress");
            return;
        }
        getLog().d(TAG, "loadContent() called");
        mForceLoadSubject.onNext(true);
    }

    /**
     * Called when the load starts.
     */
    @CallSuper
    protected void onLoadStarted() {
        mLog.d(TAG, "onLoadStarted() called");
        // postValue lets this be called from any thread. Resetting every message channel stops a
        // previous load's message from showing during the new load.
        mIsLoadingLiveData.postValue(true);
        mWarningLiveData.postValue(null);
        mErrorLiveData.postValue(null);
        mFatalErrorLiveData.postValue(null);
    }

    /**
     * Called when the load finishes.
     */
    @CallSuper
    protected void onLoadFinished() {
        mLog.d(TAG, "onLoadFinished() called");
        mIsLoadingLiveData.postValue(false);
        mWarningLiveData.postValue(null);
        mErrorLiveData.postValue(null);
        mFatalErrorLiveData.postValue(null);
    }

    /**
     * Called when the load finishes with an error.
     *
     * @param throwable The throwable.
     */
    @CallSuper
    protected void onLoadFinishedWithError(@NonNull Throwable throwable) {
        mLog.e(TAG, "onLoadFinishedWithError() called with: throwable = [" + throwable + "]", throwable);
        mIsLoadingLiveData.postValue(false);

        // Reporting happens before the message lookup, so it does not depend on the message
        // provider succeeding.
        sendLogToCrashlyticsIfNeeded(throwable);

        // The message is resolved on the io scheduler and posted later. The subscription sits in
        // the composite, so clear() cancels a pending lookup.
        getCompositeDisposable()
                .add(Single.just(throwable)
                        .subscribeOn(getSchedulerProvider().io())
                        .observeOn(getSchedulerProvider().io())
                        .flatMap(mMessageProvider::getMessage)
                        .subscribe(mErrorLiveData::postValue,
                                error -> mLog.e(TAG, "onLoadFinishedWithError: message lookup failed", error)));
    }

    /**
     * Called when the load finishes with a fatal error.
     *
     * @param e The exception.
     */
    @CallSuper
    public void onLoadFinishedWithFatalError(@NonNull Throwable e) {
        // Every throwable is wrapped, so the message provider always sees a FatalException here.
        // This path does not report to Crashlytics.
        final FatalException throwable = new FatalException(e);
        mLog.e(TAG, "onLoadFinishedWithFatalError() called with: throwable = [" + throwable + "]", throwable);
        mIsLoadingLiveData.postValue(false);

        getCompositeDisposable()
                .add(Single.just(throwable)
                        .subscribeOn(getSchedulerProvider().io())
                        .observeOn(getSchedulerProvider().io())
                        .flatMap(mMessageProvider::getMessage)
                        .subscribe(mFatalErrorLiveData::postValue,
                                error -> mLog.e(TAG, "onLoadFinishedWithFatalError: message lookup failed", error)));
    }

    /**
     * Called when the load finishes with a warning.
     *
     * @param throwable The throwable.
     */
    @CallSuper
    public void onLoadFinishedWithWarning(@NonNull Throwable throwable) {
        mLog.e(TAG, "onLoadFinishedWithWarning() called with: throwable = [" + throwable + "]", throwable);
        mIsLoadingLiveData.postValue(false);

        sendLogToCrashlyticsIfNeeded(throwable);

        getCompositeDisposable()
                .add(Single.just(throwable)
                        .subscribeOn(getSchedulerProvider().io())
                        .observeOn(getSchedulerProvider().io())
                        .flatMap(mMessageProvider::getMessage)
                        .subscribe(mWarningLiveData::postValue,
                                error -> mLog.e(TAG, "onLoadFinishedWithWarning: message lookup failed", error)));
    }

    /**
     * Returns a generic method to resume with an Object when there's a thrown exception.
     *
     * @param cs            The connectivity service
     * @param onErrorResume Supplies the object to resume with.
     * @param <T> The object type
     * @return The throwable mapper.
     */
    @NonNull
    public <T> Function<? super Throwable, ObservableSource<T>> onErrorResume(
        @NonNull ConnectivityService cs, @NonNull Supplier<T> onErrorResume) {

        // Connectivity is read when an error arrives, not when the function is built.
        // blockingFirst blocks the error thread until the publisher emits.
        Observable<Boolean> isConnectedObs = Observable.fromPublisher(cs.isConnected());

        return throwable -> Observable.just(isConnectedObs.blockingFirst()
                        ? throwable : new NetworkDisconnectedException(throwable))
                .flatMap(error -> {
                    getLog().e(TAG, error.getMessage(), error);

                    // Disconnection errors pass through as they are. Anything else is wrapped in
                    // ErrorLoadingContentException before its message is looked up.
                    if (error instanceof NetworkDisconnectedException) {
                        onLoadFinishedWithError(error);
                    } else {
                        onLoadFinishedWithError(new ErrorLoadingContentException(error));
                    }

                    // The stream continues with the supplied fallback value instead of terminating
                    // with the error.
                    return Observable.just(onErrorResume.get());
                });
    }

    /**
     * Returns a function that can be used to handle empty list request.
     *
     * @param cs    The connectivity service
     * @param <T>   The type of elements on the list.
     * @return The function.
     */
    @NonNull
    public <T> Function<List<T>, ObservableSource<List<T>>> flatMapEmptyList(
            @NonNull ConnectivityService cs) {
        // Defaults to treating an empty list as missing content.
        return this.flatMapEmptyList(cs, true);
    }

    /**
     * Returns a function that can be used to handle empty list request.
     *
     * @param cs            The connectivity service used to check network status.
     * @param validateEmpty Whether the function is to validate the list being empty.
     * @param <T>           The type of elements on the list.
     * @return The function.
     */
    @NonNull
    protected <T> Function<List<T>, ObservableSource<List<T>>> flatMapEmptyList(
            @NonNull ConnectivityService cs, boolean validateEmpty) {
        Observable<Boolean> isConnectedObs = Observable.fromPublisher(cs.isConnected());

        return list -> Observable.just(list)
                .flatMap(emittedList -> {
                    // While connected, the list always passes downstream, even when empty;
                    // emptiness only posts an error. When offline, the stream errors and no load
                    // callback runs here.
                    if (isConnectedObs.blockingFirst()) {
                        if (validateEmpty && emittedList.isEmpty()) {
                            onLoadFinishedWithError(new ContentNotAvailableException());
                        } else {
                            onLoadFinished();
                        }
                        return Observable.just(emittedList);
                    } else {
                        return Observable.error(new NetworkDisconnectedException());
                    }
                });
    }

    /**
     * Returns a function that can be used to handle empty string request.
     *
     * @param cs    The connectivity service
     * @return The function.
     */
    @NonNull
    protected Function<String, ObservableSource<String>> flatMapEmptyString(
            @NonNull ConnectivityService cs) {
        Observable<Boolean> isConnectedObs = Observable.fromPublisher(cs.isConnected());

        return text -> Observable.just(text)
                .flatMap(emittedText -> {
                    if (isConnectedObs.blockingFirst()) {
                        // Same rules as flatMapEmptyList with validation on: an empty string is
                        // passed on but reported as missing content.
                        if (emittedText.isEmpty()) {
                            onLoadFinishedWithError(new ContentNotAvailableException());
                        } else {
                            onLoadFinished();
                        }
                        return Observable.just(emittedText);
                    } else {
                        return Observable.error(new NetworkDisconnectedException());
                    }
                });
    }

    /**
     * handle error and build message
     */
    public void handleError(Throwable throwable) {
        // Being offline takes precedence: any throwable is replaced by a new
        // NetworkDisconnectedException, so the original cause is dropped.
        boolean isConnected = Observable.fromPublisher(connectivityService.isConnected()).blockingFirst();

        if (isConnected) {
            if (throwable instanceof NetworkDisconnectedException) {
                onLoadFinishedWithError(throwable);
            } else if (throwable instanceof ContentNotAvailableException) {
                onLoadFinishedWithError(throwable);
            } else if (throwable instanceof UseCaseException) {
                onLoadFinishedWithError(throwable);
            } else if (throwable instanceof PresentationEntityException) {
                onLoadFinishedWithError(throwable);
            } else {
                // Only types not listed above are treated as fatal.
                onLoadFinishedWithFatalError(throwable);
            }
        } else {
            onLoadFinishedWithError(new NetworkDisconnectedException());
        }
    }

    private void sendLogToCrashlyticsIfNeeded(Throwable throwable) {
        // Throwables that are not NewsThrowable are always reported; a NewsThrowable is reported
        // only if it asks to be.
        if (!(throwable instanceof NewsThrowable) ||
                ((NewsThrowable) throwable).getReportLogsExternally()) {
            FirebaseCrashlytics.getInstance().recordException(throwable);
        }
    }

    /**
     * Returns the error live data.
     *
     * @return The error live data.
     */
    @NonNull
    public final LiveData<String> fetchError() {
        return mErrorLiveData;
    }

    /**
     * Returns the fatal error live data.
     *
     * @return The fatal error live data.
     */
    @NonNull
    public final LiveData<String> fetchFatalError() {
        return mFatalErrorLiveData;
    }

    /**
     * Returns the warning live data.
     *
     * @return The warning live data.
     */
    @NonNull
    public final LiveData<String> fetchWarning() {
        return mWarningLiveData;
    }

    /**
     * Returns the composite disposable.
     *
     * @return The composite disposable.
     */
    @NonNull
    protected final CompositeDisposable getCompositeDisposable() {
        return mCompositeDisposable;
    }

    /**
     * Returns the logger.
     *
     * @return The logger.
     */
    @NonNull
    protected final LogUtils getLog() {
        return mLog;
    }

    /**
     * Returns the scheduler provider.
     *
     * @return The scheduler provider.
     */
    @NonNull
    public final SchedulerProvider getSchedulerProvider() {
        return mSchedulerProvider;
    }

    /**
     * Return whether if the content loading is in progress.
     *
     * @return Whether if the content loading is in progress.
     */
    @NonNull
    public final LiveData<Boolean> isLoading() {
        return mIsLoadingLiveData;
    }
}
