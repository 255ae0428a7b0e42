/*
 * Loads the FAQ whose title matches the one passed in, from the configuration published by
 * NewsApp, and publishes the matching entries as a sorted list through mFaqLiveData. The pipeline
 * is built once in the constructor as mLoadAction and run by fetchFaq, which returns a view of
 * that LiveData mapped to its first entry. Every emission of the combined connectivity and
 * force-load streams starts a new load: it posts null, then the matches or whatever the base
 * class's empty-list and error handlers produce. Subscriptions are added to the base class's
 * composite disposable.
 */
package ca.zenvazo.news.view.main.more.faq;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import ca.zenvazo.news.NewsApp;
import ca.zenvazo.news.domain.provider.MessageProvider;
import ca.zenvazo.news.domain.provider.SchedulerProvider;
import ca.zenvazo.news.domain.util.LogUtils;
import ca.zenvazo.news.view.base.BaseViewModel;
import ca.zenvazo.news.view.presentation.FlavorPresentationEntityMapper;
import ca.zenvazo.news.view.presentation.model.faq.FaqPresentationEntity;

import com.evtara.media.news.sdk.model.capiconfiguration.CapiConfiguration;
import com.evtara.media.news.sdk.service.ConnectivityService;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.functions.Function;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import kotlin.jvm.functions.Function1;

public class FaqViewModel extends BaseViewModel {
    /**
     * Holds the latest matching list, or null while a load is running. Values are posted because
     * the pipeline runs off the main thread.
     */
    private final MutableLiveData mFaqLiveData = new MutableLiveData();
    /**
     * The load pipeline, run by fetchFaq with the fragment's argument map. It returns the result
     * of adding the subscription to the composite disposable.
     */
    private final Function mLoadAction;

    @Inject
    FaqViewModel(@NonNull SchedulerProvider schedulerProvider,
                 @NonNull MessageProvider messageProvider,
                 @NonNull ConnectivityService connectivityService,
                 @NonNull FlavorPresentationEntityMapper flavorPresentationEntityMapper,
                 @NonNull LogUtils log) {
        super(schedulerProvider, messageProvider, flavorPresentationEntityMapper, log, connectivityService);

        mLoadAction = (Function<Map, Boolean>) params -> {
            FaqViewModel _this = FaqViewModel.this;

            return getCompositeDisposable().add(Single.just(params)
                                                      .flatMapObservable(newParams -> {
                                                          // If there is no title, get returns null and
                                                          // toString throws NullPointerException, which
                                                          // becomes an empty stream. defaultIfEmpty then
                                                          // substitutes "" so the load still runs.
                                                          try {
                                                              return Observable.just(((Serializable) newParams.get(FaqFragment.ARG_FAQ)).toString());
                                                          } catch (NullPointerException e) {
                                                              return Observable.empty();
                                                          }
                                                      })
                                                      .defaultIfEmpty("")
                                                      .flatMap(faqTitle -> Observable.combineLatest(Observable.fromPublisher(connectivityService.isConnected()),
                                                                                                    mForceLoadSubject,
                                                                                                    (hasNetwork, forceLoad) -> {
                                                                                                        // forceLoad is only logged. Only the connectivity
                                                                                                        // flag goes on, so each connectivity change or
                                                                                                        // forced load re-runs the steps below.
                                                                                                        getLog().i(TAG, "hasNetwork = [" + hasNetwork + "], forceLoad = [" + forceLoad + "]");
                                                                                                        return hasNetwork;
                                                                                                    })
                                                                                   .observeOn(getSchedulerProvider().io())
                                                                                   .subscribeOn(getSchedulerProvider().io())
                                                                                   .doOnNext(isConnected -> {
                                                                                       // Every reload reports its start and clears the
                                                                                       // LiveData first, so the fragment sees a null FAQ
                                                                                       // until the new list arrives.
                                                                                       _this.onLoadStarted();
                                                                                       _this.mFaqLiveData.postValue(null);
                                                                                   })
                                                                                   .flatMap(isConnected ->
                                                                                                    Single.fromPublisher(NewsApp.getInstance().getCapiConfiguration())
                                                                                                          .flatMapObservable((CapiConfiguration capiConfig) ->
                                                                                                                                     Observable.fromIterable(flavorPresentationEntityMapper.Faq.from(capiConfig.getDestinationConfiguration()
                                                                                                                                                                                                .getResources()
                                                                                                                                                                                                .getFaq()
                                                                                                                                                                                                .getEn())))
                                                                                                          .filter(faqItem -> faqItem.getTitle().equalsIgnoreCase(faqTitle))
                                                                                                          .toSortedList(Comparator.comparingInt(FaqPresentationEntity::getSortIndex))
                                                                                                          .flatMapObservable(faqItems -> faqItems.isEmpty() ? Observable.empty() : Observable.just(faqItems))
                                                                                                          .defaultIfEmpty(new ArrayList<>())
                                                                                                          .onErrorReturnItem(new ArrayList<>())
                                                                                                          .flatMap(flatMapEmptyList(connectivityService))
                                                                                                          .onErrorResumeNext(onErrorResume(connectivityService, ArrayList::new))))
                                                      .subscribe(_this.mFaqLiveData::postValue,
                                                                 _this::onLoadFinishedWithFatalError));
        };
    }

    /**
     * Each call subscribes another pipeline that posts into the same mFaqLiveData.
     */
    LiveData<FaqPresentationEntity> fetchFaq(@NonNull Map<String, Serializable> params) {
        try {
            // An exception thrown while the pipeline is built or subscribed is reported as a
            // warning instead of being propagated; errors inside the stream reach the subscriber
            // instead.
            mLoadAction.apply(params);
        } catch (Exception e) {
            onLoadFinishedWithWarning(e);
        }
        // The fragment gets the first FAQ of the sorted list, or null for a null or empty list.
        // With FAQs at sort index 2 and 1, the one at index 1 is returned.
        return Transformations.map(mFaqLiveData,
                (Function1<List, FaqPresentationEntity>) list -> list == null || list.isEmpty() ? null : (FaqPresentationEntity) list.get(0));
    }
}
