/*
 * Loads the startup configuration whenever the network-state stream or the force-load subject
 * emits, and publishes the first loaded StartupEntity through LiveData. The constructor builds the
 * whole pipeline and adds its subscription to the base class's composite disposable. Each trigger
 * calls onLoadStarted, runs GetStartupUseCase on the io scheduler, and ends in onLoadFinished or
 * onLoadFinishedWithError. A failure inside one load becomes an empty list, so the stream stays
 * subscribed and a later trigger loads again. fetchStartup only exposes the LiveData.
 */
package ca.zenvazo.news.view.splash;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import ca.zenvazo.news.domain.exception.NetworkDisconnectedException;
import ca.zenvazo.news.domain.exception.StartupException;
import ca.zenvazo.news.domain.provider.MessageProvider;
import ca.zenvazo.news.domain.provider.SchedulerProvider;
import ca.zenvazo.news.domain.startup.GetStartupUseCase;
import ca.zenvazo.news.domain.startup.StartupEntity;
import ca.zenvazo.news.domain.storage.SessionStorage;
import ca.zenvazo.news.domain.util.LogUtils;
import ca.zenvazo.news.view.base.BaseViewModel;
import ca.zenvazo.news.view.presentation.FlavorPresentationEntityMapper;

import io.reactivex.Observable;

import java.util.ArrayList;

import javax.inject.Inject;

public class SplashViewModel extends BaseViewModel {

  /**
   * Holds the entity most recently posted. It is set only from the subscriber, on an io thread.
   */
  private StartupEntity startupEntity;

  private final MutableLiveData<StartupEntity> mStartupLiveData = new MutableLiveData<>();


  @Inject
  SplashViewModel(final SchedulerProvider schedulerProvider,
                         final MessageProvider messageProvider,
                         final SessionStorage sessionStorage,
                         FlavorPresentationEntityMapper flavorPresentationEntityMapper,
                         LogUtils log,
                         GetStartupUseCase getStartupUseCase
  ) {
    super(schedulerProvider, messageProvider, flavorPresentationEntityMapper, log);

    // combineLatest emits only after both sources have emitted once, and then again on each later
    // emission of either. The combined value is hasNetwork alone, so forceLoad acts only as a
    // trigger.
    getCompositeDisposable().add(
            Observable.combineLatest(
                    sessionStorage.hasNetworkConnectionStateUpdated(),
                    mForceLoadSubject, (hasNetwork, forceLoad) -> {
                      getLog().i(TAG, "hasNetwork = [" + hasNetwork + "], forceLoad = [" + forceLoad + "]");
                      return hasNetwork;
                    })
                    .subscribeOn(getSchedulerProvider().io())
                    .observeOn(getSchedulerProvider().io())
                    .doOnNext(b -> onLoadStarted())
                    .flatMap(hasNetworkOrForce -> getStartupUseCase.execute().toObservable().toList()
                            .flatMapObservable(sizes -> Observable.just(sizes)
                            .flatMap(list -> {
                              // Connectivity is checked again after the use case completes. A
                              // successful result that arrives while offline becomes a
                              // NetworkDisconnectedException instead of being published.
                              if (sessionStorage.isNetworkConnected()) {
                                onLoadFinished();
                                return Observable.just(list);
                              } else {
                                return Observable.error(new NetworkDisconnectedException());
                              }
                            }))
                            .onErrorResumeNext(throwable -> {
                              // Example: if the use case fails while isNetworkConnected() is
                              // false, the error is wrapped in NetworkDisconnectedException and
                              // reported as is. If it fails while connected, it is wrapped in
                              // StartupException instead.
                              return Observable.just(
                                    (!sessionStorage.isNetworkConnected() ? new NetworkDisconnectedException(throwable) : throwable))
                            .flatMap(error -> {
                              getLog().e(TAG, error.getMessage(), error);
                              if (error instanceof NetworkDisconnectedException) onLoadFinishedWithError(error);
                              else onLoadFinishedWithError(new StartupException(error));
                              // The empty list keeps the outer stream alive, and the subscriber
                              // ignores it.
                              return Observable.just(new ArrayList<>());
                            });
                            }))
                    // ensure if collection is empty, update will not be initiated
                    .subscribe(sizes -> {
                      if (!sizes.isEmpty()) {
                        startupEntity = sizes.get(0);
                        // postValue is used because this runs on an io thread. Only the first
                        // element of the list is published.
                        mStartupLiveData.postValue(startupEntity);
                      }
                    }, throwable -> onLoadFinishedWithFatalError(throwable))
    );
  }

  /**
   * Returns the startup config as it is loaded.
   */
  final LiveData<StartupEntity> fetchStartup() {
    return mStartupLiveData;
  }
}
