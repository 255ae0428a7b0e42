/*
 * Loads a show's episode list for the episodes screen and handles taps on its entries. The
 * constructor builds mLoadAction, a reactive pipeline that fetchShowEpisodes starts with the
 * fragment's argument map. The pipeline reloads whenever connectivity, authenticationStatusUpdated
 * or mForceLoadSubject emits, fetches episodes on the io scheduler and posts each result to
 * mShowEpisodesLiveData. Each loaded list is also kept in mShowEpisodes. onContentClicked searches
 * that list to play the tapped item; for an episode it also marks the item watched and saves its
 * id before re-posting the list.
 */
package ca.zenvazo.news.view.main.shows.details.episodes;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import ca.zenvazo.news.NewsApp;
import ca.zenvazo.news.domain.exception.ContentNotAvailableException;
import ca.zenvazo.news.domain.exception.NetworkDisconnectedException;
import ca.zenvazo.news.domain.provider.MessageProvider;
import ca.zenvazo.news.domain.provider.SchedulerProvider;
import ca.zenvazo.news.domain.util.LogUtils;
import ca.zenvazo.news.domain.util.ValueHelper;
import ca.zenvazo.news.service.ShowService;
import ca.zenvazo.news.view.base.BaseViewModel;
import ca.zenvazo.news.view.presentation.FlavorPresentationEntityMapper;
import ca.zenvazo.news.view.presentation.PresentationEntityException;
import ca.zenvazo.news.view.presentation.model.content.ContentPresentationEntity;
import ca.zenvazo.news.view.presentation.model.content.GalleryPresentationEntity;
import ca.zenvazo.news.view.presentation.model.content.ShowEpisodePresentationEntity;

import com.evtara.media.news.sdk.service.ConnectivityService;
import com.evtara.media.news.sdk.usecase.OpenedContentUseCase;
import com.evtara.media.um.usecase.UmAuthenticationUseCase;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.functions.Function;

import java.io.Serializable;
import org.reactivestreams.Publisher;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.inject.Inject;

public class ShowEpisodesViewModel extends BaseViewModel {
  /**
   * Built once in the constructor. Each apply subscribes a new copy of the pipeline into the
   * composite disposable and returns the Boolean from that add.
   */
  private final Function mLoadAction;
  private final MutableLiveData mShowEpisodesLiveData = new MutableLiveData();
  /**
   * Copy-on-write, so onContentClicked iterates a snapshot while the load pipeline clears and
   * refills the list on the io scheduler.
   */
  private final List mShowEpisodes = new CopyOnWriteArrayList();
  private final OpenedContentUseCase mOpenedContentUseCase;

  @Inject
  ShowEpisodesViewModel(@NonNull SchedulerProvider schedulerProvider,
      @NonNull MessageProvider messageProvider,
      @NonNull ConnectivityService connectivityService,
      @NonNull FlavorPresentationEntityMapper mapper,
      @NonNull LogUtils logUtils,
      @NonNull ShowService showService,
      @NonNull OpenedContentUseCase openedContentUseCase) {
    super(schedulerProvider, messageProvider, mapper, logUtils, connectivityService);

    mOpenedContentUseCase = openedContentUseCase;

    // Taken from the app-wide service locator instead of being injected. isAuthenticated is read
    // at each fetch, not here.
    UmAuthenticationUseCase authenticationUseCase =
        NewsApp.getInstance()
            .getServiceLocator()
            .getAuthenticationUseCase();

    // combineLatest emits only after all three sources have emitted at least once. After that, any
    // of them emitting re-runs the load.
    mLoadAction = (Function<Map, Boolean>) fragmentArguments -> getCompositeDisposable().add(
        Observable.combineLatest(
            Observable.fromPublisher(connectivityService.isConnected()),
            authenticationStatusUpdated,
            mForceLoadSubject,
            (hasNetwork, authStatus, forceLoad) -> {
              getLog().i(TAG, "hasNetwork = [" + hasNetwork
                  + "], authStatus = [" + authStatus
                  + "], forceLoad = [" + forceLoad
                  + "]");
              // Only the connectivity flag flows on. The authentication and force-load values act
              // only as reload triggers.
              return hasNetwork;
            })
            .subscribeOn(getSchedulerProvider().io())
            .observeOn(getSchedulerProvider().io())
            .doOnNext(ignored -> {
              // Every trigger starts a new load and empties the cached list, so entries from an
              // earlier load do not mix with the new ones.
              onLoadStarted();
              mShowEpisodes.clear();
            })
            .switchMap(hasNetwork -> Single.just(fragmentArguments)
                .flatMapObservable(arguments -> {
                  // The switchMap above drops the previous fetch when a new trigger arrives. A key
                  // missing from the map falls back to the default passed to nullToDefault.
                  try {
                    return Observable.just(new Serializable[]{
                        ValueHelper.nullToDefault(arguments.get("showContentId"), "").toString(),
                        ValueHelper.nullToDefault(arguments.get("episodeContentType"), "").toString()
                    });
                  } catch (NullPointerException e) {
                    // On a NullPointerException the error is logged and the stream completes
                    // empty. defaultIfEmpty below then supplies a pair of empty strings, so the
                    // fetch still runs.
                    getLog().e(TAG, "getFragmentArguments: " + e.getMessage(), e);
                    return Observable.empty();
                  }
                })
                .defaultIfEmpty(new Serializable[]{"", ""})
                .flatMap(contentTypeAndId -> {
                      // Index 0 carries showContentId and index 1 carries episodeContentType,
                      // matching the first two arguments of getEpisodes. Without network no
                      // request is made, and the NetworkDisconnectedException reaches
                      // onErrorResume at the end of this chain.
                      Observable<List<ContentPresentationEntity>> observable = hasNetwork
                          ? Observable.fromPublisher((Publisher<List<ContentPresentationEntity>>) (Publisher<?>) showService.getEpisodes(
                              contentTypeAndId[0].toString(),
                              contentTypeAndId[1].toString(),
                              authenticationUseCase.isAuthenticated()))
                          : Observable.error(new NetworkDisconnectedException());
                      return observable
                          .flatMap(episodes -> {
                                try {
                                  // An empty response is replaced by a single placeholder entity
                                  // carrying the content-not-available message, so the screen
                                  // still gets one row. If the mapper throws, the empty list
                                  // passes through unchanged. blockingGet waits for the message on
                                  // the io thread.
                                  return Observable.just(episodes.isEmpty()
                                      ? Collections.singletonList(
                                          mapper.Content.empty(messageProvider
                                              .getMessage(new ContentNotAvailableException())
                                              .blockingGet()))
                                      : episodes);
                                } catch (PresentationEntityException e) {
                                  return Observable.just(episodes);
                                }
                              }
                          )
                          .map(episodes -> {
                                // Caches what is about to be posted so that onContentClicked can
                                // find the tapped entity.
                                mShowEpisodes.addAll(episodes);
                                return episodes;
                              }
                          ).flatMap(flatMapEmptyList(connectivityService))
                          .onErrorResumeNext(onErrorResume(connectivityService, ArrayList::new));
                    }
                ))
            .subscribe(
                mShowEpisodesLiveData::postValue
                , e -> onLoadFinishedWithFatalError(e)));
  }

  /**
   * Each call subscribes another copy of the load pipeline. A failure thrown while subscribing is
   * reported as a warning, not a fatal error. The same LiveData is returned every time.
   */
  LiveData<List<ContentPresentationEntity>> fetchShowEpisodes(Map arguments) {
    try {
      mLoadAction.apply(arguments);
    } catch (Exception e) {
      onLoadFinishedWithWarning(e);
    }
    return mShowEpisodesLiveData;
  }

  public void onContentClicked(@NonNull ContentPresentationEntity clickedEntity,
      Completable playVideo) {
    // A null loading value counts as not loading.
    if (ValueHelper.nullToDefault(isLoading().getValue(), Boolean.FALSE)) {
      getLog().w(TAG, "onContentClicked: Loading in progress");
    } else {
      getLog().d(TAG, "onContentClicked() called with: clickedEntity = [" + clickedEntity + "]");
      getCompositeDisposable()
          .add(Observable.fromIterable(mShowEpisodes)
              .subscribeOn(getSchedulerProvider().io())
              .observeOn(getSchedulerProvider().io())
              .filter(entity -> entity.equals(clickedEntity))
              .flatMapCompletable(entity -> {
                // Runs once for each cached entity equal to the clicked one. If none matches,
                // nothing plays, but the list is still re-posted and the load is marked finished.
                if (entity instanceof GalleryPresentationEntity) {
                  return playVideo;
                } else if (entity instanceof ShowEpisodePresentationEntity) {
                  ShowEpisodePresentationEntity episode = (ShowEpisodePresentationEntity) entity;
                  String episodeId = episode.getContentId();
                  // The episode is marked watched only after playback completes, and its id is
                  // saved after that. If playVideo fails, neither happens.
                  return playVideo
                      .doOnComplete(() -> episode.setIsWatched(true))
                      .andThen(Completable.fromPublisher(mOpenedContentUseCase.save(episodeId)));
                } else {
                  // Any other type ends the chain with an error, which goes to
                  // onLoadFinishedWithWarning instead of re-posting the list.
                  return Completable.error(new IllegalArgumentException(
                      "onContentClicked: Unrecognized content type = [" + entity.getClass() + "]"));
                }
              })
              .andThen(Observable.just(mShowEpisodes))
              .subscribe(episodes -> {
                // Posts the cached list itself, which now carries any watched flag set above.
                mShowEpisodesLiveData.postValue(episodes);
                onLoadFinished();
              }, e -> onLoadFinishedWithWarning(e)));
    }
  }
}
