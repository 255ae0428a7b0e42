/*
 * Loads the three text entries shown on the About screen and exposes them as LiveData. The
 * constructor starts a stream that combines connectivity with the force-load subject. Each
 * combined value marks a load as started and posts null, then reads the configuration and maps its
 * messages to a list of label-to-English-text entries. The list, or a replacement from the
 * inherited empty and error handlers, is posted to mContentLiveData. Errors that get past those
 * handlers go to onLoadFinishedWithFatalError.
 */
package ca.zenvazo.news.view.main.more.about;

import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import ca.zenvazo.news.NewsApp;
import ca.zenvazo.news.domain.provider.MessageProvider;
import ca.zenvazo.news.domain.provider.SchedulerProvider;
import ca.zenvazo.news.domain.util.LogUtils;
import ca.zenvazo.news.view.base.BaseViewModel;
import ca.zenvazo.news.view.presentation.FlavorPresentationEntityMapper;

import com.evtara.media.news.sdk.model.capiconfiguration.destination.CapiMessages;
import com.evtara.media.news.sdk.service.ConnectivityService;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class AboutViewModel extends BaseViewModel {

    /**
     * Holds null while a load runs and a list once it ends; postValue is used because values are
     * set on the io scheduler.
     */
    private final MutableLiveData<List<Map.Entry<String, String>>> mContentLiveData = new MutableLiveData<>();

    @Inject
    AboutViewModel(@NonNull SchedulerProvider schedulerProvider,
                   @NonNull MessageProvider messageProvider,
                   @NonNull ConnectivityService connectivityService,
                   @NonNull FlavorPresentationEntityMapper mapper,
                   @NonNull LogUtils logUtils) {
        super(schedulerProvider, messageProvider, mapper, logUtils, connectivityService);


        // combineLatest waits until both connectivity and mForceLoadSubject have emitted, then
        // reloads on every new value from either; for example, connectivity true followed by a
        // force load gives one load, and a later switch to false gives another load, because the
        // connectivity flag is not used to skip the fetch.
        getCompositeDisposable().add(
                Observable.combineLatest(Observable.fromPublisher(connectivityService.isConnected()),
                        mForceLoadSubject, (hasNetwork, forceLoad) -> {
                            getLog().i(TAG, "hasNetwork = [" + hasNetwork + "], forceLoad = [" + forceLoad + "]");
                            return hasNetwork;
                        })
                        .observeOn(getSchedulerProvider().io())
                        .subscribeOn(getSchedulerProvider().io())
                        .doOnNext(hasNetwork -> {onLoadStarted(); mContentLiveData.postValue(null);})
                        .flatMap(hasNetwork ->
                                Single.fromPublisher(NewsApp.getInstance().getCapiConfiguration())
                                        .map(configuration -> {
                                                    // A null anywhere on this chain throws inside map,
                                                    // and the error reaches onErrorResumeNext below
                                                    // rather than the subscriber.
                                                    CapiMessages messages = configuration.getDestinationConfiguration()
                                                            .getResources().getMessages();
                                                    // The order of these three entries is the order the
                                                    // fragment reads by index.
                                                    List<Map.Entry<String, String>> list = new ArrayList<>();
                                                    list.add(new AbstractMap.SimpleEntry("About",messages.getAbout().getEn()));
                                                    list.add(new AbstractMap.SimpleEntry("Terms & Conditions",messages.getTermsAndConditions().getEn()));
                                                    list.add(new AbstractMap.SimpleEntry("Privacy Policy",messages.getPrivacyPolicy().getEn()));
                                                    return list;
                                                }
                                        ).toObservable()
                                        .defaultIfEmpty(new ArrayList<>())
                                        .flatMap(flatMapEmptyList(connectivityService))
                                        .onErrorResumeNext(onErrorResume(connectivityService, ArrayList::new))
                        )
                        .subscribe(mContentLiveData::postValue,
                                this::onLoadFinishedWithFatalError));
    }

    /**
     * Reads the current environment each time it is called, so the URL follows an environment
     * change made before the view is created.
     */
    Pair accessibility() {
        return Pair.create(
                "Accessibility",
                NewsApp.getInstance().getServiceLocator().getEnvironmentRepository().getCurrentEnvironment().getAccessibilityUrl() );
    }

    /**
     * Returns the mutable holder typed as LiveData, so callers can observe but not post.
     */
    LiveData<List<Map.Entry<String, String>>> fetchContent() {
        return mContentLiveData;
    }
}
