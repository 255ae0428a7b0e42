/*
 * Backs a screen where the user picks and orders My Feed favorites. The constructor builds one
 * reactive pipeline that runs again whenever connectivity or the base class's force-load subject
 * emits, once both have a value. Each run clears the shared state and rebuilds an ordered list:
 * the saved selected favorites first, then the remaining feed categories, unselected. That list
 * and a key-to-position map are shared with onFavoriteClicked, which moves a toggled item to the
 * boundary between selected and unselected items, and with onSaveClicked, which compares the
 * selection order with a snapshot before saving. Every list and index-map change holds the
 * instance's monitor.
 */
package ca.zenvazo.news.view.main.home.myfeed.customize;

import android.util.ArrayMap;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import ca.zenvazo.news.domain.provider.MessageProvider;
import ca.zenvazo.news.domain.provider.SchedulerProvider;
import ca.zenvazo.news.domain.util.LogUtils;
import ca.zenvazo.news.service.CategoryService;
import ca.zenvazo.news.service.analytics.AnalyticsService;
import ca.zenvazo.news.usecase.CategoryExtensionsKt;
import ca.zenvazo.news.usecase.GetLocalSectionsUseCase;
import ca.zenvazo.news.util.SingleLiveEvent;
import ca.zenvazo.news.view.base.BaseViewModel;
import ca.zenvazo.news.view.presentation.FlavorPresentationEntityMapper;
import ca.zenvazo.news.view.presentation.PresentationEntityException;
import ca.zenvazo.news.view.presentation.model.CategoryPresentationEntity;
import ca.zenvazo.news.view.presentation.model.FavoritePresentationEntity;
import ca.zenvazo.news.view.presentation.model.LocalSectionPresentationEntity;

import com.evtara.media.news.sdk.provider.FavouriteType;
import com.evtara.media.news.sdk.service.ConnectivityService;
import com.evtara.media.news.sdk.usecase.MyFeedFavoritesUseCase;

import io.reactivex.Completable;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class CustomizeMyFeedFavoritesViewModel extends BaseViewModel {

    /**
     * Posted an empty list when a reload starts and the full list when it ends; after each click
     * it is posted the backing list object itself.
     */
    private final MutableLiveData mMyFeedFavoritesLiveData = new MutableLiveData<>();
    /**
     * Carries the save outcome: false when nothing changed or the save failed, true when the save
     * succeeded.
     */
    private final SingleLiveEvent mSaveCompletionLiveData = new SingleLiveEvent<>();

    /**
     * Raw list of FavoritePresentationEntity in display order, with selected items first and
     * unselected ones after; clicks keep that split.
     */
    private final List mMyFeedFavorites = new ArrayList<>();
    /**
     * Maps each item's key to its index in mMyFeedFavorites, so every move in onFavoriteClicked
     * must update both, or later lookups land on the wrong item.
     */
    private final ArrayMap mMyFeedFavoritesIndexMap = new ArrayMap<>();
    /**
     * Names already added in the current load, used to drop categories that repeat a selected
     * favorite or an earlier category; cleared at each reload.
     */
    private final Map categories = new HashMap<>();

    /**
     * Selected keys joined in display order, with no separator; for example, selected keys "a"
     * then "b" give "ab". Because order is part of the string, a reorder alone counts as a change
     * on save.
     */
    private final StringBuilder mInitialSelectedFavorites = new StringBuilder();

    private final MyFeedFavoritesUseCase mMyFeedFavoritesUseCase;
    private final AnalyticsService analyticsService;

    @Inject
    CustomizeMyFeedFavoritesViewModel(@NonNull SchedulerProvider schedulerProvider,
                                      @NonNull MessageProvider messageProvider,
                                      @NonNull ConnectivityService connectivityService,
                                      @NonNull FlavorPresentationEntityMapper mapper,
                                      @NonNull LogUtils logUtils,
                                      @NonNull CategoryService categoryService,
                                      @NonNull GetLocalSectionsUseCase getLocalSectionsUseCase,
                                      @NonNull MyFeedFavoritesUseCase MyFeedFavoritesUseCase,
                                      @NonNull AnalyticsService analyticsService) {
        super(schedulerProvider, messageProvider, mapper, logUtils, connectivityService);

        mMyFeedFavoritesUseCase = MyFeedFavoritesUseCase;
        this.analyticsService = analyticsService;

        // Normalized names of the selected favorites, checked by the category pass to filter out
        // entries whose favoriteName matches one of them.
        final List favoritesKeys = new ArrayList<>();
        // combineLatest emits only after both sources have produced a value, and then once for
        // every later emission from either source.
        getCompositeDisposable().add(
                Observable.combineLatest(Observable.fromPublisher(connectivityService.isConnected()), mForceLoadSubject,
                        (hasNetwork, forceLoad) -> {
                            getLog().i(TAG, "hasNetwork = [" + hasNetwork + "], forceLoad = [" + forceLoad + "]");
                            // Only the network flag goes downstream; the force-load value acts
                            // purely as a trigger.
                            return hasNetwork;
                        })
                        .subscribeOn(getSchedulerProvider().io())
                        .observeOn(getSchedulerProvider().io())
                        .doOnNext(hasNetwork -> {
                            // Resets before loading so stale items and indexes cannot mix with new
                            // ones, and the empty post clears the screen while loading.
                            onLoadStarted();
                            synchronized (this) {
                                mMyFeedFavorites.clear();
                                mMyFeedFavoritesIndexMap.clear();
                            }
                            mMyFeedFavoritesLiveData.postValue(Collections.emptyList());
                            categories.clear();
                        })
                        .switchMap(hasNetwork -> Observable.concat(
                                Observable.fromPublisher(mMyFeedFavoritesUseCase.getSelected())
                                        .distinct()
                                        .flatMap(favorite -> {
                                            try {
                                                // Two selected names are rewritten, so the category
                                                // pass's name check compares against the same
                                                // spelling the categories use.
                                                final String favoriteName = "Your Top Local Story".equals(favorite.getName()) ? "Top Local Story" :
                                                        "Trending Video".equals(favorite.getName()) ? "Trending Videos" : favorite.getName();
                                                categories.put(favoriteName, true);

                                                FavoritePresentationEntity favoritePresentationEntity =
                                                        mapper.Favorite.from(favorite, true);

                                                favoritesKeys.add(favoriteName);

                                                return Observable.just(favoritePresentationEntity);
                                            } catch (PresentationEntityException e) {

                                                getLog().e(TAG, "Failed to map favorite = [" + favorite + "]: " + e.getMessage(), e);
                                                // A mapping failure errors the whole load, which
                                                // falls through to onErrorResumeNext below instead
                                                // of skipping the one item.
                                                return Observable.error(e);
                                            }
                                        }),
                                categoryService
                                        .getMyFeedNewsCategories()
                                        .map(category -> CategoryExtensionsKt.toCategoryFavorite(category))
                                        .flatMap(favorite -> {
                                            try {
                                                // The first category with a given name wins; later
                                                // ones, and any matching a selected favorite, emit
                                                // nothing.
                                                if (!categories.containsKey(favorite.getName())) {
                                                    categories.put(favorite.getName(), true);

                                                    FavoritePresentationEntity favoritePresentationEntity =
                                                            mapper.Favorite.from(favorite, false);

                                                    return Observable.just(favoritePresentationEntity);
                                                } else {
                                                    return Observable.empty();
                                                }
                                            } catch (PresentationEntityException e) {
                                                return Observable.error(e);
                                            }
                                        })
                                        .filter(categoryPresentationEntity -> !favoritesKeys.contains(categoryPresentationEntity.getFavoriteName()))
                        )
                                .doOnNext(favoritePresentationEntity -> {
                                    synchronized (this) {
                                        // The index is taken before the add, so it equals the
                                        // item's final position; for example, the first item gets
                                        // 0.
                                        mMyFeedFavoritesIndexMap.put(favoritePresentationEntity.getKey(), mMyFeedFavorites.size());
                                        mMyFeedFavorites.add(favoritePresentationEntity);
                                    }
                                })
                                .toList()
                                .toObservable()
                                .defaultIfEmpty(new ArrayList<>())
                                .flatMap(flatMapEmptyList(connectivityService))
                                .onErrorResumeNext(onErrorResume(connectivityService, ArrayList<FavoritePresentationEntity>::new))
                        )
                        .subscribe(favoritePresentationEntities -> {

                                    // The snapshot is taken only while it is still empty, so later
                                    // reloads do not overwrite it once it holds selected keys.
                                    if (mInitialSelectedFavorites.toString().isEmpty()) {
                                        for (FavoritePresentationEntity favoritePresentationEntity : favoritePresentationEntities) {
                                            if (favoritePresentationEntity.isSelected()) {
                                                mInitialSelectedFavorites.append(favoritePresentationEntity.getKey());
                                            }
                                        }
                                    }
                                    mMyFeedFavoritesLiveData.postValue(favoritePresentationEntities);

                                }, this::onLoadFinishedWithFatalError
                        ));
    }

    /**
     * Joins the current selected keys the same way as the snapshot. If they match, it reports
     * false without saving; otherwise it saves the selected items' sections or categories in
     * display order.
     */
    synchronized void onSaveClicked() {
        getLog().d(TAG, "onSaveClicked() called");

        final StringBuilder stringBuilder = new StringBuilder();

        for (FavoritePresentationEntity favoritePresentationEntity : (List<FavoritePresentationEntity>) mMyFeedFavorites) {
            if (favoritePresentationEntity.isSelected()) {
                stringBuilder.append(favoritePresentationEntity.getKey());
            }
        }

        // Equal strings mean the same items in the same order, so nothing is written.
        if (mInitialSelectedFavorites.toString().equals(stringBuilder.toString())) {
            getLog().w(TAG, "No change in selected favorites");
            mSaveCompletionLiveData.postValue(false);
            onLoadFinished();
        } else {
            // A copy is iterated on the io thread, so clicks that reorder mMyFeedFavorites during
            // the save do not touch this iteration.
            getCompositeDisposable().add(
                    Observable.fromIterable(new ArrayList<FavoritePresentationEntity>((List<FavoritePresentationEntity>) mMyFeedFavorites))
                            .filter(FavoritePresentationEntity::isSelected)
                            .flatMap(favoritePresentationEntity -> {
                                // Local sections save their section and categories save their
                                // category; any other type errors the stream.
                                if ((favoritePresentationEntity instanceof LocalSectionPresentationEntity) && favoritePresentationEntity.isSelected()) {
                                    return Observable.just(((LocalSectionPresentationEntity) favoritePresentationEntity).getSection());
                                } else if (favoritePresentationEntity instanceof CategoryPresentationEntity) {
                                    return Observable.just(((CategoryPresentationEntity) favoritePresentationEntity).getCategory());
                                } else {
                                    return Observable.error(new IllegalStateException("Unrecognized type = [" + favoritePresentationEntity.getClass() + "]"));
                                }
                            })
                            .toList()
                            .onErrorReturnItem(new ArrayList<>())
                            .flatMapCompletable(selectedItems -> Completable.fromPublisher(mMyFeedFavoritesUseCase.saveSelected(selectedItems)))
                            .toSingleDefault(true)
                            .onErrorReturnItem(false)
                            .doOnSubscribe(disposable -> onLoadStarted())
                            .subscribeOn(getSchedulerProvider().io())
                            .observeOn(getSchedulerProvider().io())
                            .subscribe(result -> {
                                        mSaveCompletionLiveData.postValue(result);
                                        onLoadFinished();
                                    },
                                    this::onLoadFinishedWithWarning)
            );
        }
    }

    /**
     * Sets the clicked item's flag and moves it to the edge of the selected block: a newly
     * selected item goes just after the last selected item above it, and a deselected one goes
     * just after the last item of its selected run. The index map is rewritten for every item that
     * shifts.
     */
    @SuppressWarnings({"unchecked", "UnnecessaryLocalVariable"})
    synchronized void onFavoriteClicked(FavoritePresentationEntity clickedKey, boolean isSelected) {
        getLog().d(TAG, "onFavoriteClicked() called with: clickedKey = [" + clickedKey + "], selected = [" + isSelected + "]");

        // Tracked before the key lookup, so a click on a key missing from the map is still
        // reported.
        this.analyticsService.trackFavourite(clickedKey.getFavoriteName(), FavouriteType.MY_FEED, isSelected);

        final String key = clickedKey.getKey();
        Integer clickedKeyIndex = (Integer) mMyFeedFavoritesIndexMap.get(key);
        if (clickedKeyIndex == null) {
            return;
        }

        // Select example: in [A*,B*,C,D,E], with * marking selected items, clicking E at 4 scans
        // 4, 3 and 2, then stops at B, so lastSelectedKeyIndex is 1. With no selected item above,
        // the scan ends at -1 and the item moves to the top.
        int lastSelectedKeyIndex = clickedKeyIndex;
        if (isSelected) {
            for (; lastSelectedKeyIndex >= 0 && !((FavoritePresentationEntity) mMyFeedFavorites.get(lastSelectedKeyIndex)).isSelected(); lastSelectedKeyIndex--) {
            }
            // No selected item above: move to the first position
            if (lastSelectedKeyIndex < 0) {
                lastSelectedKeyIndex = -1;
            }
        } else {
            // Deselect example: in [A*,B*,C*,D], clicking A at 0 scans past 0, 1 and 2 and stops
            // at 3, then steps back to 2. If the clicked item is already unselected, the scan
            // stops at once and nothing moves.
            while (lastSelectedKeyIndex < mMyFeedFavorites.size() && ((FavoritePresentationEntity) mMyFeedFavorites.get(lastSelectedKeyIndex)).isSelected()) {
                lastSelectedKeyIndex++;
            }
            // Step back to the last selected item of the run
            if (lastSelectedKeyIndex > clickedKeyIndex) {
                lastSelectedKeyIndex--;
            }
        }

        ((FavoritePresentationEntity) mMyFeedFavorites.get(clickedKeyIndex)).setIsSelected(isSelected);

        // Re-order selected/deselected sections
        if (clickedKeyIndex != lastSelectedKeyIndex) {
            // A selected item lands at lastSelectedKeyIndex + 1. A deselected one lands at
            // lastSelectedKeyIndex, because the items in between shift up by one.
            mMyFeedFavoritesIndexMap.put(key, lastSelectedKeyIndex + (isSelected ? 1 : 0));

            if (isSelected) {
                FavoritePresentationEntity backupFavoritePresentationItem = getFavoritePresentationItem(clickedKeyIndex);
                // Items between the target slot and the clicked item move down one place; in the E
                // example, C becomes 3 and D becomes 4.
                for (int i = lastSelectedKeyIndex + 1; i < clickedKeyIndex; i++) {
                    mMyFeedFavoritesIndexMap.put(getFavoritePresentationItem(i).getKey(), i + 1);
                }
                mMyFeedFavorites.add(lastSelectedKeyIndex + 1, backupFavoritePresentationItem);
                // Inserting before the clicked item pushed it to clickedKeyIndex + 1, so the old
                // copy is removed there, giving [A,B,E,C,D].
                mMyFeedFavorites.remove(clickedKeyIndex + 1);
            } else {
                FavoritePresentationEntity backupFavoritePresentationItem = getFavoritePresentationItem(clickedKeyIndex);
                // Items after the clicked one, up to the end of the run, move up one place; in the
                // A example, B becomes 0 and C becomes 1.
                for (int i = clickedKeyIndex + 1; i < lastSelectedKeyIndex + 1; i++) {
                    mMyFeedFavoritesIndexMap.put(getFavoritePresentationItem(i).getKey(), i - 1);
                }
                mMyFeedFavorites.add(lastSelectedKeyIndex + 1, backupFavoritePresentationItem);
                // The insert came after the clicked item, so its old copy is still at
                // clickedKeyIndex; removing it gives [B,C,A,D].
                mMyFeedFavorites.remove((int) clickedKeyIndex);
            }
        }

        mMyFeedFavoritesLiveData.postValue(mMyFeedFavorites);
    }

    private FavoritePresentationEntity getFavoritePresentationItem(int position) {
        return (FavoritePresentationEntity) mMyFeedFavorites.get(position);
    }

    /**
     * Observed by the screen for the ordered list described at mMyFeedFavoritesLiveData.
     */
    LiveData<List<FavoritePresentationEntity>> fetchFavorites() {
        return mMyFeedFavoritesLiveData;
    }

    /**
     * Observed by the screen for the true or false outcome posted by onSaveClicked.
     */
    LiveData<Boolean> observeSaveCompletion() {
        return mSaveCompletionLiveData;
    }
}
