/*
 * Loads a gallery's items and exposes them as LiveData of presentation entities, and marks a
 * clicked item as viewed. The constructor only builds mLoadAction. fetchGallery runs it, which
 * subscribes a stream that reloads whenever connectivity, authentication status or the force-load
 * subject emits. Before each load the stream clears mGallery and posts an empty list. mGallery is
 * filled as video items are mapped, and onContentClicked later reads it to find the clicked entry.
 * All work runs on the io scheduler, and results reach observers through postValue.
 */
package ca.zenvazo.news.view.main.gallery;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import ca.zenvazo.news.domain.content.model.ContentEntity;
import ca.zenvazo.news.domain.content.model.VideoEntity;
import ca.zenvazo.news.domain.exception.ContentNotAvailableException;
import ca.zenvazo.news.domain.exception.NetworkDisconnectedException;
import ca.zenvazo.news.domain.provider.MessageProvider;
import ca.zenvazo.news.domain.provider.SchedulerProvider;
import ca.zenvazo.news.domain.util.LogUtils;
import ca.zenvazo.news.domain.util.ValueHelper;
import ca.zenvazo.news.usecase.GetGalleryContentUseCase;
import ca.zenvazo.news.view.base.BaseFeedViewModel;
import ca.zenvazo.news.view.presentation.FlavorPresentationEntityMapper;
import ca.zenvazo.news.view.presentation.PresentationEntityException;
import ca.zenvazo.news.view.presentation.model.content.ContentPresentationEntity;

import com.evtara.media.news.sdk.service.ConnectivityService;
import com.evtara.media.news.sdk.usecase.OpenedContentUseCase;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class GalleryViewModel extends BaseFeedViewModel {

    /**
     * Receives lists from both the load stream and onContentClicked, so observers see whichever
     * posted last.
     */
    private final MutableLiveData mGalleryLiveData = new MutableLiveData();
    /**
     * Cleared at the start of each load and appended to as video entries are mapped. It is the
     * list that onContentClicked searches and reposts.
     */
    private final List<ContentPresentationEntity> mGallery = new ArrayList<>();
    private final Function mLoadAction;

    @Inject
    GalleryViewModel(@NonNull final SchedulerProvider schedulerProvider,
                     @NonNull final MessageProvider messageProvider,
                     @NonNull final FlavorPresentationEntityMapper presentationEntityMapper,
                     @NonNull final LogUtils log,
                     @NonNull final ConnectivityService connectivityService,
                     @NonNull final GetGalleryContentUseCase getGalleryContentUseCase,
                     @NonNull final OpenedContentUseCase openedContentUseCase) {
        super(schedulerProvider, messageProvider, presentationEntityMapper, log, connectivityService, openedContentUseCase);
        // combineLatest emits only after all three sources have emitted at least once, then again
        // on any later emission. The combiner keeps only hasNetwork, so authStatus and forceLoad
        // act purely as triggers. Each apply call adds a new subscription to the composite
        // disposable.
        mLoadAction = (Function<Map, Boolean>) argument -> getCompositeDisposable()
                .add(Observable.combineLatest(
                        Observable.fromPublisher(connectivityService.isConnected()),
                        authenticationStatusUpdated,
                        mForceLoadSubject,
                        (hasNetwork, authStatus, forceLoad) -> {
                            getLog().i(TAG, "hasNetwork = [" + hasNetwork + "], authStatus = [" + authStatus + "], forceLoad = [" + forceLoad + "]");
                            return hasNetwork;
                        })
                        .subscribeOn(getSchedulerProvider().io())
                        .observeOn(getSchedulerProvider().io())
                        .doOnNext(hasNetwork -> {
                            // Runs before switchMap, so loading state and an empty list are posted
                            // before any new item is added.
                            onLoadStarted();
                            mGallery.clear();
                            mGalleryLiveData.postValue(Collections.emptyList());
                        })
                        .switchMap(hasConnection -> Single.just(argument)
                                .flatMapObservable(props -> {
                                    // A missing "galleryId" key throws a NullPointerException
                                    // here, which becomes an empty stream. defaultIfEmpty then
                                    // turns that into "". For example, props {} loads galleryId
                                    // "".
                                    try {
                                        return Observable.just(props.get("galleryId").toString());
                                    } catch (NullPointerException exception) {
                                        return Observable.empty();
                                    }
                                })
                                .defaultIfEmpty("")
                                .flatMap(galleryId -> (hasConnection
                                        ? getGalleryContentUseCase.execute(galleryId)
                                        : Observable.<ContentEntity>error(new NetworkDisconnectedException()))
                                        .cast(ContentEntity.class)
                                        .flatMap(contentEntity -> {
                                            // Only VideoEntity items become gallery entries. Any
                                            // other content type maps to an empty stream and is
                                            // dropped.
                                            if (contentEntity instanceof VideoEntity) {
                                                final VideoEntity videoEntity = (VideoEntity) contentEntity;
                                                final String articleId = videoEntity.getContentId();
                                                final String sectionName = videoEntity.getSectionName();
                                                // The opened flag is looked up per content id and
                                                // passed to the mapper together with the current
                                                // authentication state. A mapping failure errors the
                                                // whole inner load.
                                                return Single.fromPublisher(openedContentUseCase.isOpened(articleId))
                                                        .flatMapObservable(isOpened -> {
                                                            try {
                                                                return Observable.just(presentationEntityMapper.Content.from(
                                                                        contentEntity,
                                                                        sectionName,
                                                                        isOpened,
                                                                        authenticationUseCase.isAuthenticated()));
                                                            } catch (PresentationEntityException e) {
                                                                return Observable.error(e);
                                                            }
                                                        })
                                                        .doOnNext(mGallery::add);
                                            }
                                            return Observable.empty();
                                        })
                                )
                                .toList()
                                .toObservable()
                                .defaultIfEmpty(new ArrayList<>())
                                .flatMap(list -> {
                                    try {
                                        // An empty result is replaced by a single "empty" entity
                                        // carrying the message for ContentNotAvailableException,
                                        // fetched with blockingGet on the io thread. If building
                                        // that entity fails, the empty list is passed on
                                        // unchanged.
                                        if (list.isEmpty()) {
                                            return Observable.just(Collections.singletonList(
                                                    presentationEntityMapper.Content.empty(messageProvider.getMessage(new ContentNotAvailableException()).blockingGet())));
                                        } else {
                                            return Observable.just(list);
                                        }
                                    } catch (PresentationEntityException exception) {
                                        return Observable.just(list);
                                    }
                                })
                                .flatMap(flatMapEmptyList(connectivityService))
                                .onErrorResumeNext(onErrorResume(connectivityService, ArrayList::new)))
                        .subscribe(mGalleryLiveData::postValue, this::onLoadFinishedWithFatalError)
                );
    }

    /**
     * apply only subscribes the stream, and the LiveData is returned at once and is filled
     * asynchronously. Function.apply declares a checked Exception, and any exception thrown is
     * reported as a warning. Every call returns the same LiveData instance.
     */
    LiveData<List<ContentPresentationEntity>> fetchGallery(final Map props) {
        try {
            mLoadAction.apply(props);
        } catch (Exception e) {
            onLoadFinishedWithWarning(e);
        }
        return mGalleryLiveData;
    }

    void onContentClicked(final ContentPresentationEntity clickedEntity, final Completable actionAfterViewing) {
        // Clicks are ignored while a load is in progress. A loading value that has not been set
        // yet counts as false.
        if (ValueHelper.nullToDefault(isLoading().getValue(), false)) {
            getLog().w(TAG, "onContentClicked: Loading in progress");
        } else {
            getLog().d(TAG, "onContentClicked() called with: clickedEntity = [" + clickedEntity + "]");
            // Every entry in mGallery equal to the clicked entity is marked as viewed with
            // actionAfterViewing. The whole list is reposted afterwards, even when nothing
            // matched.
            getCompositeDisposable().add(Observable.fromIterable(mGallery)
                    .subscribeOn(getSchedulerProvider().io())
                    .observeOn(getSchedulerProvider().io())
                    .filter(entity -> entity.equals(clickedEntity))
                    .flatMapCompletable(entity -> markEntityAsViewed(entity, actionAfterViewing))
                    .andThen(Observable.just(mGallery))
                    .subscribe(list -> {
                        mGalleryLiveData.postValue(list);
                        onLoadFinished();
                    }, this::onLoadFinishedWithWarning));
        }
    }

}
