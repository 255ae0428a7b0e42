/*
 * Loads the local cities offered during onboarding, tracks which ones the user ticks, and on
 * either closing button persists the choice and posts a navigation signal. The constructor starts
 * a pipeline on connectivity plus mForceLoadSubject. Each emission of that pipeline clears both
 * lists and publishes already saved sections, marked selected, followed by the other available
 * cities. onCityClicked flips selection on the shared entries in mCities and keeps mSelectedCities
 * in step, then reposts the list that isDoneState reads. onDoneClicked and onNoThanksClicked
 * record the feature as shown, set the local notifications flag, and save either the selection or
 * the default weather cities before posting true to navigateNextScreen.
 */
package ca.zenvazo.news.view.onboarding;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import ca.zenvazo.news.domain.provider.MessageProvider;
import ca.zenvazo.news.domain.provider.SchedulerProvider;
import ca.zenvazo.news.domain.util.LogUtils;
import ca.zenvazo.news.usecase.GetLocalSectionsUseCase;
import ca.zenvazo.news.usecase.UpdateLocalFeatureShownUseCase;
import ca.zenvazo.news.usecase.UpdateLocalNotificationsValueUseCase;
import ca.zenvazo.news.util.SingleLiveEvent;
import ca.zenvazo.news.view.base.BaseViewModel;
import ca.zenvazo.news.view.presentation.FlavorPresentationEntityMapper;
import ca.zenvazo.news.view.presentation.PresentationEntityException;
import ca.zenvazo.news.view.presentation.model.LocalSectionPresentationEntity;

import com.evtara.media.news.sdk.model.favorites.CityFavorite;
import com.evtara.media.news.sdk.service.ConnectivityService;
import com.evtara.media.news.sdk.usecase.LocalNotificationsUseCase;
import com.evtara.media.news.sdk.usecase.LocalSectionsUseCase;
import com.evtara.media.news.sdk.usecase.MyFeedFavoritesUseCase;
import com.evtara.media.news.sdk.usecase.WeatherCitiesUseCase;

import io.reactivex.Completable;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

public class OnboardingSelectLocalCitiesViewModel extends BaseViewModel {
    /**
     * Published list for the fragment; always written with postValue because updates come from IO
     * threads, emptied at each reload start and replaced after loads and clicks.
     */
    private final MutableLiveData<List<LocalSectionPresentationEntity>> mCitiesLiveData = new MutableLiveData<>();
    /**
     * Both save paths post true here even when persisting fails, since their errors are turned
     * into completion.
     */
    private final SingleLiveEvent<Boolean> mNavigateNextLiveData = new SingleLiveEvent<>();
    /**
     * Every city currently shown, in load order: saved ones first, then available ones not already
     * saved. onCityClicked mutates these same objects.
     */
    private final List<LocalSectionPresentationEntity> mCities = new ArrayList<>();
    /**
     * Seeded from saved sections during load and updated by clicks; whether it is empty decides
     * between saving the selection and saving the defaults.
     */
    private final List<LocalSectionPresentationEntity> mSelectedCities = new ArrayList<>();

    private final LocalSectionsUseCase mLocalSectionsUseCase;
    private final WeatherCitiesUseCase mWeatherCitiesUseCase;
    private final MyFeedFavoritesUseCase mMyFeedFavoritesUseCase;
    private final LocalNotificationsUseCase mLocalNotificationsUseCase;
    private final UpdateLocalFeatureShownUseCase updateLocalFeatureShownUseCase;
    private final UpdateLocalNotificationsValueUseCase updateLocalNotificationsValueUseCase;

    /**
     * Besides storing the use cases, the constructor starts loading immediately;
     * getLocalSectionsUseCase and the connectivity service are used only inside that pipeline and
     * are not kept as fields.
     */
    @Inject
    OnboardingSelectLocalCitiesViewModel(@NonNull SchedulerProvider schedulerProvider,
                                         @NonNull MessageProvider messageProvider,
                                         @NonNull ConnectivityService connectivityService,
                                         @NonNull FlavorPresentationEntityMapper mapper,
                                         @NonNull LogUtils logUtils,
                                         @NonNull GetLocalSectionsUseCase getLocalSectionsUseCase,
                                         @NonNull LocalSectionsUseCase localSectionsUseCase,
                                         @NonNull WeatherCitiesUseCase weatherCitiesUseCase,
                                         @NonNull MyFeedFavoritesUseCase myFeedFavoritesUseCase,
                                         @NonNull LocalNotificationsUseCase localNotificationsUseCase,
                                         @NonNull UpdateLocalFeatureShownUseCase updateLocalFeatureShownUseCase,
                                         @NonNull UpdateLocalNotificationsValueUseCase updateLocalNotificationsValueUseCase) {
        super(schedulerProvider, messageProvider, mapper, logUtils, connectivityService);
        mLocalSectionsUseCase = localSectionsUseCase;
        mWeatherCitiesUseCase = weatherCitiesUseCase;
        mMyFeedFavoritesUseCase = myFeedFavoritesUseCase;
        mLocalNotificationsUseCase = localNotificationsUseCase;
        this.updateLocalFeatureShownUseCase = updateLocalFeatureShownUseCase;
        this.updateLocalNotificationsValueUseCase = updateLocalNotificationsValueUseCase;

        // combineLatest emits only after both connectivity and mForceLoadSubject have produced a
        // value, then again whenever either changes. Because the load runs inside switchMap, a new
        // emission disposes any load still in progress.
        getCompositeDisposable().add(
                Observable.combineLatest(
                                Observable.fromPublisher(connectivityService.isConnected()),
                                mForceLoadSubject,
                                (hasNetwork, forceLoad) -> {
                                    // The force-load value is only logged; it retriggers the chain
                                    // while just the network flag travels on.
                                    getLog().i(TAG, "hasNetwork = [" + hasNetwork + "], forceLoad = [" + forceLoad + "]");
                                    return hasNetwork;
                                })
                        .subscribeOn(getSchedulerProvider().io())
                        .observeOn(getSchedulerProvider().io())
                        .doOnNext(hasNetwork -> {
                            // Each run starts from scratch. Clearing both lists stops entries from
                            // an earlier load doubling up with the new ones, and the empty post
                            // makes the screen drop old rows while loading.
                            onLoadStarted();
                            mCities.clear();
                            mSelectedCities.clear();
                            mCitiesLiveData.postValue(Collections.emptyList());
                        })
                        .switchMap(hasNetwork ->
                                Observable.concat(
                                        Observable.fromPublisher(localSectionsUseCase.getSelected())
                                                .flatMap(Observable::fromIterable)
                                                .onErrorResumeNext((Throwable throwable) -> Observable.empty())
                                                .flatMap(localSection -> {
                                                    // Saved sections are mapped as selected and also
                                                    // added to mSelectedCities. concat subscribes to the
                                                    // available-city source only after this one
                                                    // completes, so the filter below sees the full saved
                                                    // set. A getSelected error ends this part with no
                                                    // saved cities, and a section that fails mapping is
                                                    // logged and dropped.
                                                    try {
                                                        LocalSectionPresentationEntity presentationEntity = mapper.City.from(localSection, true);
                                                        mSelectedCities.add(presentationEntity);
                                                        return Observable.just(presentationEntity);
                                                    } catch (PresentationEntityException e) {
                                                        getLog().e(TAG, "Failed to map local section = [" + localSection + "]: " + e.getMessage(), e);
                                                        return Observable.empty();
                                                    }
                                                }),
                                        getLocalSectionsUseCase.execute()
                                                .flatMap(city -> {
                                                    // Available cities map as unselected, and the
                                                    // following filter drops any whose favorite name
                                                    // equals a saved one's. For example, saved [A] and
                                                    // available [A, B] produce the list [A selected, B].
                                                    try {
                                                        return Observable.just(mapper.City.from(city, false));
                                                    } catch (PresentationEntityException e) {
                                                        getLog().e(TAG, "Failed to map city = [" + city + "]: " + e.getMessage(), e);
                                                        // Unlike saved sections, a mapping failure here
                                                        // fails the whole concatenated load. The error then
                                                        // falls to the onErrorResume handler below, which is
                                                        // given an ArrayList supplier.
                                                        return Observable.error(e);
                                                    }
                                                })
                                                .filter(presentationEntity ->
                                                        mSelectedCities
                                                                .stream()
                                                                .noneMatch(item -> item.getFavoriteName().equals(presentationEntity.getFavoriteName())))
                                )
                                        // Collect all cities into one list
                                        .doOnNext(mCities::add)
                                        .toList()
                                        .toObservable()
                                        .flatMap(flatMapEmptyList(connectivityService))
                                        .onErrorResumeNext(onErrorResume(connectivityService, ArrayList::new))
                        )
                        .subscribe(
                                mCitiesLiveData::postValue,
                                this::onLoadFinishedWithFatalError
                        )
        );
    }

    LiveData<Boolean> isDoneState() {
        // Derived from the published list rather than from mSelectedCities: Done is true when any
        // shown city is selected, so an empty list gives false; each call returns a new mapped
        // LiveData.
        return Transformations.map(mCitiesLiveData, list -> list.stream().anyMatch(LocalSectionPresentationEntity::isSelected));
    }

    /**
     * Walks every city on an IO thread, updates the ones whose section city equals cityName, and
     * reposts the whole list so observers and isDoneState refresh.
     */
    void onCityClicked(String cityName, boolean isChecked) {
        getLog().d(TAG, "onCityClicked() called with: city = [" + cityName + "], selected = [" + isChecked + "]");

        getCompositeDisposable().add(
                Observable.fromIterable(mCities)
                        .subscribeOn(getSchedulerProvider().io())
                        .observeOn(getSchedulerProvider().io())
                        .cast(LocalSectionPresentationEntity.class)
                        .doOnNext(localSection -> {
                            // Matching is by city string, so every entry with that city changes,
                            // and with no match the list is reposted unchanged. mSelectedCities
                            // holds the same objects as mCities, so remove finds them; checking an
                            // already checked city adds a second copy, and unchecking removes one
                            // copy.
                            if (localSection.getSection().getCity().equals(cityName)) {
                                localSection.setIsSelected(isChecked);

                                if (isChecked) {
                                    mSelectedCities.add(localSection);
                                } else {
                                    mSelectedCities.remove(localSection);
                                }
                            }
                        })
                        .toList()
                        .doOnSubscribe(disposable -> onLoadStarted())
                        .subscribe(config -> {
                                    // Closes the load begun in doOnSubscribe; an error instead
                                    // ends it with a warning and posts nothing.
                                    mCitiesLiveData.postValue(config);
                                    onLoadFinished();
                                },
                                this::onLoadFinishedWithWarning)
        );
    }

    void onDoneClicked() {
        // The three calls each start their own subscription and are not chained, so the save does
        // not wait for the flag updates; notifications are turned on only when at least one city
        // is selected.
        featureShown();
        updateLocalNotifications(!mSelectedCities.isEmpty());
        if (mSelectedCities.isEmpty()) {
            saveDefaultCities();
        } else {
            saveSelectedCities();
        }
    }

    /**
     * Subscribed on the UI scheduler, and its result is not awaited by the save that follows.
     */
    private void featureShown() {
        getCompositeDisposable().add(
                updateLocalFeatureShownUseCase.execute()
                        .observeOn(getSchedulerProvider().ui())
                        .subscribeOn(getSchedulerProvider().ui())
                        .subscribe()
        );
    }

    /**
     * value is computed by the caller from mSelectedCities at click time; runs on IO and is not
     * awaited.
     */
    private void updateLocalNotifications(boolean value) {
        getCompositeDisposable().add(
                updateLocalNotificationsValueUseCase.execute(value)
                        .observeOn(getSchedulerProvider().io())
                        .subscribeOn(getSchedulerProvider().io())
                        .subscribe()
        );
    }

    void onNoThanksClicked() {
        // Identical to onDoneClicked, so No Thanks still saves any cities already ticked and saves
        // the defaults only when none are.
        featureShown();
        updateLocalNotifications(!mSelectedCities.isEmpty());
        if (mSelectedCities.isEmpty()) {
            saveDefaultCities();
        } else {
            saveSelectedCities();
        }
    }

    /**
     * Snapshots the selection into one list, then subscribes four saves together through
     * mergeArray: local sections, local notifications, the weather city of each section, and My
     * Feed favorites. Each save swallows its own error, so one failing store doesn't stop the
     * others, and the merge completes when all four have finished.
     */
    private void saveSelectedCities() {
        getCompositeDisposable().add(
                Observable.fromIterable(mSelectedCities)
                        .cast(LocalSectionPresentationEntity.class)
                        .toList()
                        .flatMapCompletable(localSectionPresentationEntities ->
                                Completable.mergeArray(
                                        Observable.fromIterable(localSectionPresentationEntities)
                                                .map(LocalSectionPresentationEntity::getSection)
                                                .toList()
                                                .flatMapCompletable(localSections ->
                                                        Completable.fromPublisher(mLocalSectionsUseCase.saveSelected(localSections))
                                                ).onErrorComplete(),
                                        Observable.fromIterable(localSectionPresentationEntities)
                                                .map(LocalSectionPresentationEntity::getSection)
                                                .toList()
                                                .flatMapCompletable(localSections ->
                                                        Completable.fromPublisher(mLocalNotificationsUseCase.saveSelected(localSections))
                                                ).onErrorComplete(),
                                        Observable.fromIterable(localSectionPresentationEntities)
                                                .map(LocalSectionPresentationEntity::getSection)
                                                .map(CityFavorite::getWeatherCity)
                                                .toList()
                                                .flatMapCompletable(weatherCities ->
                                                        Completable.fromPublisher(mWeatherCitiesUseCase.saveSelected(weatherCities))
                                                ).onErrorComplete(),
                                        Observable.fromIterable(localSectionPresentationEntities)
                                                .map(LocalSectionPresentationEntity::getSection)
                                                .toList()
                                                .flatMapCompletable(localSections ->
                                                        Completable.fromPublisher(mMyFeedFavoritesUseCase.saveSelected(localSections))
                                                ).onErrorComplete()
                                )
                        )
                        .subscribeOn(getSchedulerProvider().io())
                        .observeOn(getSchedulerProvider().io())
                        .onErrorComplete(throwable -> {
                            // Catches any error outside the four saves; returning true turns it
                            // into completion, so navigation still happens.
                            getLog().w(TAG, "no local sections persisted");
                            return true;
                        })
                        .subscribe(() -> {
                            getLog().d(TAG, "selected local sections persisted.");
                            // Reached after all four saves finish, whether they succeeded or had
                            // their errors swallowed.
                            mNavigateNextLiveData.postValue(true);
                        })
        );
    }

    /**
     * Used when nothing is selected: saves only the default weather cities, then posts navigation
     * whether or not that save succeeded.
     */
    private void saveDefaultCities() {
        getCompositeDisposable().add(
                Completable.fromPublisher(mWeatherCitiesUseCase.saveDefault())
                        .subscribeOn(getSchedulerProvider().io())
                        .observeOn(getSchedulerProvider().io())
                        .onErrorComplete(throwable -> {
                            getLog().w(TAG, "Default weather cities failed to persist");
                            return true;
                        })
                        .subscribe(() -> mNavigateNextLiveData.postValue(true))
        );
    }

    LiveData<List<LocalSectionPresentationEntity>> fetchCities() {
        // Exposes the mutable list as read-only LiveData, so only this class posts to it.
        return mCitiesLiveData;
    }

    LiveData<Boolean> navigateNextScreen() {
        // Posted only by the two save paths, each time they complete.
        return mNavigateNextLiveData;
    }
}
