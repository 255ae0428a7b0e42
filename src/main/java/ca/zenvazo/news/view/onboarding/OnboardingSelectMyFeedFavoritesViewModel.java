/*
 * Drives the onboarding step where the user picks My Feed favorite categories. The constructor
 * wires a pipeline that reloads whenever connectivity or the inherited force-load subject emits.
 * Each load clears the cached list, may save default weather cities, maps each feed category to a
 * presentation entity and posts the resulting list. onFavoriteClicked changes selection flags on
 * that same cached list and turns on the done state. saveAppFirstRunAndSelectedFavorites records
 * that first run is over, saves the selected categories together with those already stored, and
 * posts the outcome as a navigation event.
 */
package ca.zenvazo.news.view.onboarding;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import ca.zenvazo.news.domain.common.usecase.SetAppFirstRunUseCase;
import ca.zenvazo.news.domain.provider.MessageProvider;
import ca.zenvazo.news.domain.provider.SchedulerProvider;
import ca.zenvazo.news.domain.util.BrandConfigUtil;
import ca.zenvazo.news.domain.util.LogUtils;
import ca.zenvazo.news.service.CategoryService;
import ca.zenvazo.news.usecase.CategoryExtensionsKt;
import ca.zenvazo.news.util.SingleLiveEvent;
import ca.zenvazo.news.view.base.BaseViewModel;
import ca.zenvazo.news.view.presentation.FlavorPresentationEntityMapper;
import ca.zenvazo.news.view.presentation.PresentationEntityException;
import ca.zenvazo.news.view.presentation.model.CategoryPresentationEntity;

import com.evtara.media.news.sdk.service.ConnectivityService;
import com.evtara.media.news.sdk.usecase.MyFeedFavoritesUseCase;
import com.evtara.media.news.sdk.usecase.WeatherCitiesUseCase;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

public class OnboardingSelectMyFeedFavoritesViewModel extends BaseViewModel {

    /**
     * Shared cache of the latest loaded entities: the load pipeline fills it, onFavoriteClicked
     * changes flags on its objects in place, and the save step reads the selected ones.
     */
    private final List<CategoryPresentationEntity> mMyFeedFavorites = new ArrayList<>();
    private final MutableLiveData mMyFeedFavoritesLiveData = new MutableLiveData<>();
    /**
     * Starts false, and only a favorite click sets it, to true; nothing in this class sets it back
     * to false.
     */
    private final MutableLiveData doneStateLiveData = new MutableLiveData<>(false);
    /**
     * One-shot navigation signal: true once the first-run step completes, false only when that
     * step fails.
     */
    private final SingleLiveEvent mNavigateNextLiveData = new SingleLiveEvent<>();

    private final MyFeedFavoritesUseCase mMyFeedFavoritesUseCase;
    private final SetAppFirstRunUseCase mSetAppFirstRunUseCase;

    @Inject
    OnboardingSelectMyFeedFavoritesViewModel(@NonNull SchedulerProvider schedulerProvider,
                                             @NonNull MessageProvider messageProvider,
                                             @NonNull ConnectivityService connectivityService,
                                             @NonNull FlavorPresentationEntityMapper mapper,
                                             @NonNull LogUtils logUtils,
                                             @NonNull BrandConfigUtil brandConfigUtil,
                                             @NonNull SetAppFirstRunUseCase setAppFirstRunUseCase,
                                             @NonNull CategoryService categoryService,
                                             @NonNull WeatherCitiesUseCase weatherCitiesUseCase,
                                             @NonNull MyFeedFavoritesUseCase myFeedFavoritesUseCase) {
        super(schedulerProvider, messageProvider, mapper, logUtils, connectivityService);

        mSetAppFirstRunUseCase = setAppFirstRunUseCase;
        mMyFeedFavoritesUseCase = myFeedFavoritesUseCase;
        // combineLatest waits until both sources have emitted once. After that, each connectivity
        // change or force-load emission restarts the load; the combiner passes on the network flag
        // and only logs the force flag.
        Observable fetchViewModel =
                Observable.combineLatest(
                        Observable.fromPublisher(connectivityService.isConnected()),
                        mForceLoadSubject,
                        (hasNetwork, forceLoad) -> {
                            getLog().i(TAG, "hasNetwork = [" + hasNetwork + "], forceLoad = [" + forceLoad + "]");
                            return hasNetwork;
                        })
                        .subscribeOn(getSchedulerProvider().io())
                        .observeOn(getSchedulerProvider().io())
                        .doOnNext(hasNetwork -> {
                            // Runs at the start of every load, before any fetching, so the UI
                            // shows loading and an empty list instead of stale items.
                            onLoadStarted();
                            // Must happen here because doOnNext below appends to this same list on
                            // each load; without clearing, every reconnect would add a second copy
                            // of each entity.
                            mMyFeedFavorites.clear();
                            // Next, if the brand config has no local-cities onboarding step, the
                            // default weather cities are saved before fetching. switchMap then
                            // drops any unfinished earlier fetch and loads the distinct feed
                            // categories.
                            mMyFeedFavoritesLiveData.postValue(Collections.emptyList());
                        })
                        .flatMap(object -> (brandConfigUtil.hasOnboardingSelectLocalCities() ?
                                                    Single.just(true) :
                                                    Completable.fromPublisher(weatherCitiesUseCase.saveDefault())
                                                            .toSingleDefault(true)
                                            )
                                                    .toObservable()
                        )
                        .switchMap(object -> categoryService.getMyFeedNewsCategories().distinct()
                                .map(CategoryExtensionsKt::toCategoryFavorite)
                                .flatMap(category -> {
                                    // The mapper throws a checked exception, so a failure becomes
                                    // an error emission. That error ends this load's inner chain
                                    // and is passed to the inherited onErrorResume handler.
                                    try {
                                        return Observable.just(mapper.Favorite.from(category, category.isDefault()));
                                    } catch (PresentationEntityException e) {
                                        return Observable.error(e);
                                    }
                                })
                                .cast(CategoryPresentationEntity.class)
                                .doOnNext(mMyFeedFavorites::add)
                                .toList()
                                .toObservable()
                                .flatMap(flatMapEmptyList(connectivityService))
                                .onErrorResumeNext(onErrorResume(connectivityService, ArrayList::new))
                        );
        // The subscription is tracked by the inherited composite disposable. Lists go to the list
        // LiveData, and errors that get this far go to the fatal-error handler.
        getCompositeDisposable().add(
                fetchViewModel.subscribe(
                    (Consumer<List>) mMyFeedFavoritesLiveData::postValue,
                    (Consumer<Throwable>) this::onLoadFinishedWithFatalError
                )
        );
    }

    /**
     * Values arrive through postValue from io threads, so observers receive them on the main
     * thread.
     */
    LiveData<List<CategoryPresentationEntity>> fetchNewsCategories() {
        return mMyFeedFavoritesLiveData;
    }

    LiveData<Boolean> isDoneState() {
        return doneStateLiveData;
    }

    LiveData<Boolean> navigateNextScreen() {
        return mNavigateNextLiveData;
    }

    /**
     * Marks the clicked list item as selected and updates the list of choices
     *
     * @param clickedKey key of the list item being clicked
     * @param selected   selected state
     */
    void onFavoriteClicked(String clickedKey, boolean selected) {
        getLog().d(TAG, "onFavoriteClicked() called with: clickedKey = [" + clickedKey + "], selected = [" + selected + "]");
        // Walks the cached entities on an io thread and updates every entity whose title matches,
        // not just the first. It then posts the whole list again; a key that matches nothing still
        // reposts the unchanged list and still sets the done state.
        getCompositeDisposable().add(
                Observable.fromIterable(mMyFeedFavorites)
                        .subscribeOn(getSchedulerProvider().io())
                        .observeOn(getSchedulerProvider().io())
                        .cast(CategoryPresentationEntity.class)
                        .doOnNext(favorite -> {
                            // Matching compares category titles. A null title throws here, and
                            // that error is passed to onLoadFinishedWithWarning, so no list is
                            // posted and done is not set.
                            if (favorite.getCategory().getTitle().equals(clickedKey)) {
                                favorite.setIsSelected(selected);
                            }
                        })
                        .toList()
                        // UI feedback for user
                        .doOnSubscribe((disposable) -> onLoadStarted())
                        .subscribe(
                                favListTriggeredEvent -> {
                                    // The same objects are reposted with their flags changed. Done
                                    // becomes true after any successful click, including one that
                                    // deselects an item.
                                    mMyFeedFavoritesLiveData.postValue(favListTriggeredEvent);
                                    doneStateLiveData.postValue(true);
                                    onLoadFinished();
                                },
                                this::onLoadFinishedWithWarning
                        )
        );
    }

    /**
     * The first-run flag is written first, and favorites are gathered only after it completes.
     * toList waits for getSelected to complete, then saves the stored selections merged with the
     * selected cached entities; an item present in both appears twice. Errors while gathering or
     * saving are dropped by onErrorComplete, so navigation still gets true; false is posted only
     * if the first-run step fails.
     */
    final void saveAppFirstRunAndSelectedFavorites() {
        getCompositeDisposable().add(
                mSetAppFirstRunUseCase
                        .execute(false)
                        .andThen(
                                Observable.merge(Observable.fromPublisher(mMyFeedFavoritesUseCase.getSelected()),
                                                Observable.fromIterable(mMyFeedFavorites)
                                                        .cast(CategoryPresentationEntity.class)
                                                        .filter(CategoryPresentationEntity::isSelected)
                                                        .map(CategoryPresentationEntity::getCategory))
                                        .toList()
                                        .flatMapCompletable(favorites ->
                                                Completable.fromPublisher(
                                                        mMyFeedFavoritesUseCase.saveSelected(favorites)))
                                        .onErrorComplete()
                        )
                        .toSingleDefault(true)
                        .onErrorReturnItem(false)
                        .subscribeOn(getSchedulerProvider().io())
                        .observeOn(getSchedulerProvider().io())
                        .subscribe(mNavigateNextLiveData::postValue)
        );
    }

}
