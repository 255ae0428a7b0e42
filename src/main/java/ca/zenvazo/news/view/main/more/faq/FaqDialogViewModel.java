/*
 * View model that loads the FAQ categories from the app's configuration and publishes them as a
 * sorted list through LiveData. The constructor subscribes at once, and the subscription is held
 * by the base class's composite disposable. A reload is triggered whenever connectivity or the
 * force-load subject emits. Each load signals start, posts an empty list, maps the configuration's
 * English FAQ section, and sorts it by sort index. Empty results and errors are passed through
 * base class helpers.
 */
package ca.zenvazo.news.view.main.more.faq;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import ca.zenvazo.news.NewsApp;
import ca.zenvazo.news.domain.provider.MessageProvider;
import ca.zenvazo.news.domain.provider.SchedulerProvider;
import ca.zenvazo.news.domain.util.LogUtils;
import ca.zenvazo.news.view.base.BaseViewModel;
import ca.zenvazo.news.view.presentation.FlavorPresentationEntityMapper;
import ca.zenvazo.news.view.presentation.model.faq.FaqPresentationEntity;

import com.evtara.media.news.sdk.model.capiconfiguration.destination.CapiFAQEn;
import com.evtara.media.news.sdk.service.ConnectivityService;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import javax.inject.Inject;

public class FaqDialogViewModel extends BaseViewModel {

    /**
     * The raw type lets both the empty ArrayList placeholders and mapped lists be posted.
     * fetchFaqs exposes it typed as LiveData of a FAQ list.
     */
    private final MutableLiveData mFaqsLiveData = new MutableLiveData();

    @Inject
    FaqDialogViewModel(@NonNull SchedulerProvider schedulerProvider,
                       @NonNull MessageProvider messageProvider,
                       @NonNull ConnectivityService connectivityService,
                       @NonNull FlavorPresentationEntityMapper mapper,
                       @NonNull LogUtils log) {
        super(schedulerProvider, messageProvider, mapper, log, connectivityService);

        // combineLatest emits nothing until both sources have emitted once, then emits again on
        // every change to either source. The combined value is only logged, because the flatMap
        // below ignores it.
        getCompositeDisposable().add(Observable.combineLatest(
                Observable.fromPublisher(connectivityService.isConnected()),
                mForceLoadSubject,

                (hasNetwork, forceLoad) -> {
                    getLog().i(TAG, "hasNetwork = [" + hasNetwork + "], forceLoad = [" + forceLoad + "]");
                    return hasNetwork;
                }
        )
                .observeOn(getSchedulerProvider().io())
                .subscribeOn(getSchedulerProvider().io())
                .doOnNext(next -> { onLoadStarted(); mFaqsLiveData.postValue(new ArrayList<>()); })
                .flatMap(next -> Single
                        .fromPublisher(NewsApp.getInstance().getCapiConfiguration())
                        .flatMapObservable(capiConfiguration -> {
                            final CapiFAQEn capiFAQEn = capiConfiguration
                                    .getDestinationConfiguration()
                                    .getResources()
                                    .getFaq()
                                    .getEn();
                            return Observable.fromIterable(mapper.Faq.from(capiFAQEn));
                        })
                        .toSortedList(Comparator.comparingInt(FaqPresentationEntity::getSortIndex))
                        .flatMapObservable(faqs -> faqs.isEmpty() ? Observable.empty() : Observable.just(faqs))
                        .defaultIfEmpty(new ArrayList<>())
                        .flatMap(flatMapEmptyList(connectivityService))
                        .onErrorResumeNext(onErrorResume(connectivityService, ArrayList::new))
                )
                .subscribe(mFaqsLiveData::postValue, this::onLoadFinishedWithFatalError)
        );
    }

    LiveData<List<FaqPresentationEntity>> fetchFaqs() {
        return mFaqsLiveData;
    }
}
