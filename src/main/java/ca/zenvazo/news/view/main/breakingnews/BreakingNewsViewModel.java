/*
 * Drives one breaking news child shown when an important news notification arrives, and tells the
 * view when to dismiss it through mDismissLiveData. The view can arm a repeating self-dismiss
 * timer with setSelfDismissBreakingNews. onContentClicked runs the caller's tracking step, saves
 * the content id through BreakingNewsUseCase (whose saved ids the host view model filters out),
 * and then signals dismissal. Both subscriptions live in the composite disposable from the base
 * class.
 */
package ca.zenvazo.news.view.main.breakingnews;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import ca.zenvazo.news.domain.provider.MessageProvider;
import ca.zenvazo.news.domain.provider.SchedulerProvider;
import ca.zenvazo.news.domain.util.LogUtils;
import ca.zenvazo.news.util.SingleLiveEvent;
import ca.zenvazo.news.view.base.BaseViewModel;
import ca.zenvazo.news.view.presentation.FlavorPresentationEntityMapper;

import com.evtara.media.news.sdk.service.ConnectivityService;
import com.evtara.media.news.sdk.usecase.BreakingNewsUseCase;

import io.reactivex.Completable;
import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * Handles logic for {@link ca.zenvazo.news.view.main.breakingnews view}
 * child showed when users receive an important news notification.
 */
public class BreakingNewsViewModel extends BaseViewModel {

    /**
     * Carries the dismiss signal; every post sends true.
     */
    private final SingleLiveEvent mDismissLiveData = new SingleLiveEvent<>();
    private final BreakingNewsUseCase mBreakingNewsUseCase;

    @Inject
    BreakingNewsViewModel(@NonNull SchedulerProvider schedulerProvider,
                                 @NonNull MessageProvider messageProvider,
                                 @NonNull FlavorPresentationEntityMapper mapper,
                                 @NonNull LogUtils log,
                                 @NonNull ConnectivityService connectivityService,
                                 @NonNull BreakingNewsUseCase breakingNewsUseCase) {
        super(schedulerProvider, messageProvider, mapper, log, connectivityService);
        mBreakingNewsUseCase = breakingNewsUseCase;
    }

    /**
     * Configures an interval to self-dismiss child
     * when time elapsed is equal to interval provided.
     *
     * @param intervalSeconds time interval to automatically self-dismiss
     */
    void setSelfDismissBreakingNews(long intervalSeconds) {
        // The interval keeps firing, first after intervalSeconds and then every intervalSeconds.
        // With 30, it posts a dismiss at 30 s, 60 s and so on until the disposable is cleared.
        getCompositeDisposable().add(Observable.interval(intervalSeconds, TimeUnit.SECONDS)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .onErrorResumeNext(Observable.empty())
                .subscribe(tick -> mDismissLiveData.postValue(true))
        );
    }

    /**
     * Tracking runs first, and the save starts only after it completes, so a tracking failure
     * skips the save. On any error the warning is reported and dismissal is posted after a 250 ms
     * delay. The fallback completes normally, so the later doOnComplete and onLoadFinished run on
     * that path too.
     */
    void onContentClicked(String contentId, Completable trackCompletable) {
        getLog().d(TAG, "onContentClicked() called with: contentId = [" + contentId + "]");
        getCompositeDisposable().add(
                trackCompletable
                        .subscribeOn(getSchedulerProvider().io())
                        .observeOn(getSchedulerProvider().io())
                        .andThen(Completable.fromPublisher(mBreakingNewsUseCase.save(contentId)))
                        .doOnSubscribe(disposable -> onLoadStarted())
                        .observeOn(getSchedulerProvider().ui())
                        .onErrorResumeNext(e -> {
                            onLoadFinishedWithWarning(e);
                            return Completable.complete()
                                    .delay(250, TimeUnit.MILLISECONDS)
                                    .doOnComplete(() -> mDismissLiveData.postValue(true));
                        })
                        .doOnComplete(() -> mDismissLiveData.postValue(true))
                        .subscribe(this::onLoadFinished, this::onLoadFinishedWithWarning));
    }

    LiveData<Boolean> getDismissLiveData() {
        return mDismissLiveData;
    }
}
