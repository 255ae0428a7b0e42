/*
 * Loads the breaking news items to show and publishes them to the view through LiveData. The
 * constructor starts one reactive chain that runs on each connectivity signal. It reads the saved
 * content ids and fetches the breaking news when connected, dropping items whose content id is
 * already saved. It then adds an AMP lookup to articles, maps everything to presentation entities
 * and posts the reversed list. mBreakingNewsList mirrors the last posted list, so
 * updateOnChildDismiss can drop one entry at a time as the view dismisses children.
 */
package ca.zenvazo.news.view.main.breakingnews;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import ca.zenvazo.news.domain.amp.model.AmpResponseEntity;
import ca.zenvazo.news.domain.amp.usecase.GetAmpUrlUseCase;
import ca.zenvazo.news.domain.breakingnews.model.BreakingNewsArticleEntity;
import ca.zenvazo.news.domain.breakingnews.model.BreakingNewsEntity;
import ca.zenvazo.news.domain.exception.NetworkDisconnectedException;
import ca.zenvazo.news.domain.provider.MessageProvider;
import ca.zenvazo.news.domain.provider.SchedulerProvider;
import ca.zenvazo.news.domain.util.LogUtils;
import ca.zenvazo.news.usecase.GetBreakingNewsUseCase;
import ca.zenvazo.news.view.base.BaseViewModel;
import ca.zenvazo.news.view.presentation.FlavorPresentationEntityMapper;
import ca.zenvazo.news.view.presentation.PresentationEntityException;

import com.evtara.media.news.sdk.service.ConnectivityService;
import com.evtara.media.news.sdk.usecase.BreakingNewsUseCase;

import io.reactivex.Observable;

import ca.zenvazo.news.view.presentation.model.breakingnews.BreakingNewsPresentationEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

/**
 * Manages retrieving the list of important news lists and exposes it to the View.
 */
public class BreakingNewsHostViewModel extends BaseViewModel {

    /**
     * Holds null while loading and the current list afterwards; getLiveData exposes it to the view
     * read-only.
     */
    private final MutableLiveData<List<BreakingNewsPresentationEntity>> mBreakingNewsLiveData = new MutableLiveData<>();
    /**
     * Working copy of the displayed items, kept in the same order as the last list posted after a
     * load.
     */
    private final List<BreakingNewsPresentationEntity> mBreakingNewsList = new ArrayList<>();

    @Inject
    BreakingNewsHostViewModel(@NonNull SchedulerProvider schedulerProvider,
                                     @NonNull MessageProvider messageProvider,
                                     @NonNull ConnectivityService connectivityService,
                                     @NonNull FlavorPresentationEntityMapper mapper,
                                     @NonNull LogUtils log,
                                     @NonNull GetBreakingNewsUseCase getBreakingNewsUseCase,
                                     @NonNull BreakingNewsUseCase breakingNewsUseCase,
                                     @NonNull GetAmpUrlUseCase getAmpUrlUseCase) {
        super(schedulerProvider, messageProvider, mapper, log, connectivityService);

        // The subscription goes into the composite disposable so it lives as long as the view
        // model. combineLatest emits only once both sources have a value, and the constant true
        // source lets each connectivity value pass straight through.
        getCompositeDisposable().add(
                Observable.combineLatest(
                        Observable.fromPublisher(connectivityService.isConnected()),
                        Observable.just(true),
                        (hasNetwork, b) -> {
                            getLog().i(TAG, "hasNetwork = [" + hasNetwork + "]");
                            return hasNetwork;
                        })
                        .subscribeOn(getSchedulerProvider().io())
                        .observeOn(getSchedulerProvider().io())
                        .doOnSubscribe(disposable -> {
                            // Runs once at subscription, before any data arrives: it clears the
                            // old items and posts null so observers see an empty state while
                            // loading.
                            mBreakingNewsList.clear();
                            mBreakingNewsLiveData.postValue(null);
                            onLoadStarted();
                        })
                        .flatMap(connected -> Observable.fromPublisher(breakingNewsUseCase.getSaved())
                                .toList()
                                .flatMapObservable(savedIds -> (connected ? getBreakingNewsUseCase.execute() : Observable.error(new NetworkDisconnectedException()))
                                        .cast(BreakingNewsEntity.class)
                                        .filter(breakingNewsEntity -> !savedIds.contains(breakingNewsEntity.getContentId()))
                                        .flatMap(breakingNewsEntity -> {
                                            // Article entities need an AMP lookup by their link. A
                                            // failed lookup is replaced by an AmpResponseEntity
                                            // built from two empty strings, so the article is
                                            // still mapped instead of failing the whole load.
                                            if (breakingNewsEntity instanceof BreakingNewsArticleEntity) {
                                                return getAmpUrlUseCase.execute(breakingNewsEntity.getLink())
                                                        .onErrorReturnItem(new AmpResponseEntity("", ""))
                                                        .flatMapObservable(ampResponseEntity -> {
                                                            try {
                                                                return Observable.just(mapper.BreakingNews.from(breakingNewsEntity, ampResponseEntity));
                                                            } catch (PresentationEntityException e) {
                                                                // Mapping failures become stream errors, which end
                                                                // this load's inner chain and go to the function
                                                                // returned by onErrorResume.
                                                                return Observable.error(e);
                                                            }
                                                        });
                                            } else {
                                                try {
                                                    return Observable.just(mapper.BreakingNews.from(breakingNewsEntity));
                                                } catch (PresentationEntityException e) {
                                                    return Observable.error(e);
                                                }
                                            }
                                        })
                                        .toList()
                                        .toObservable()
                                        .defaultIfEmpty(new ArrayList<>()))
                                .flatMap(flatMapEmptyList(connectivityService, false))
                                .onErrorResumeNext(onErrorResume(connectivityService, ArrayList::new)))
                        .subscribe(breakingNewsList -> {
                            // Reverses the fetched order; for example, a fetch of [A, B, C] is
                            // stored and posted as [C, B, A].
                            Collections.reverse(breakingNewsList);
                            mBreakingNewsList.clear();
                            mBreakingNewsList.addAll(breakingNewsList);
                            mBreakingNewsLiveData.postValue(breakingNewsList);
                        }, this::onLoadFinishedWithWarning));
    }

    /**
     * Drops the last entry of the working list, which after the reversal is the first item
     * fetched: with [C, B, A], a dismiss leaves [C, B]. Does nothing when the list is empty, and
     * posts the working list itself rather than a copy.
     */
    void updateOnChildDismiss() {
        if (mBreakingNewsList.size() > 0) {
            mBreakingNewsList.remove(mBreakingNewsList.size() - 1);
            mBreakingNewsLiveData.postValue(mBreakingNewsList);
        }
    }

    LiveData<List<BreakingNewsPresentationEntity>> getLiveData() {
        return mBreakingNewsLiveData;
    }
}
