package ca.zenvazo.news.view.main.home.videos.selectfavorite;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import ca.zenvazo.news.domain.categories.model.CategoryTypeEntity;
import ca.zenvazo.news.domain.provider.MessageProvider;
import ca.zenvazo.news.domain.provider.SchedulerProvider;
import ca.zenvazo.news.domain.util.LogUtils;
import ca.zenvazo.news.service.CategoryService;
import ca.zenvazo.news.usecase.CategoryExtensionsKt;
import ca.zenvazo.news.usecase.GetSelectedFavoriteCategoryUseCase;
import ca.zenvazo.news.usecase.SaveSelectedFavoriteCategoryUseCase;
import ca.zenvazo.news.util.SingleLiveEvent;
import ca.zenvazo.news.view.base.BaseViewModel;
import ca.zenvazo.news.view.presentation.FlavorPresentationEntityMapper;
import ca.zenvazo.news.view.presentation.PresentationEntityException;
import ca.zenvazo.news.view.presentation.model.CategoryPresentationEntity;
import ca.zenvazo.news.view.presentation.model.FavoritePresentationEntity;

import com.evtara.media.news.sdk.model.favorites.CategoryFavorite;
import com.evtara.media.news.sdk.service.ConnectivityService;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Loads the video categories, flags the saved favorite among them, and saves a newly
 * clicked one.
 */
public class SelectVideosFavoriteViewModel extends BaseViewModel {
    private final MutableLiveData<List<CategoryPresentationEntity>> mFavoritesLiveData = new MutableLiveData<>();
    private final SingleLiveEvent<Boolean> mSaveCompletionLiveData = new SingleLiveEvent<>();
    private final List<CategoryPresentationEntity> mFavorites = new ArrayList<>();
    /**
     * Title of the favorite saved when loading began. It stays empty until known and is compared
     * with clicked titles to skip a needless save.
     */
    private String mInitialSelectedFavorite = "";
    private final SaveSelectedFavoriteCategoryUseCase mSaveSelectedFavoriteCategoryUseCase;

    @Inject
    SelectVideosFavoriteViewModel(@NonNull SchedulerProvider schedulerProvider,
                                @NonNull MessageProvider messageProvider,
                                @NonNull ConnectivityService connectivityService,
                                @NonNull FlavorPresentationEntityMapper mapper,
                                @NonNull LogUtils logUtils,
                                @NonNull CategoryService categoryService,
                                @NonNull GetSelectedFavoriteCategoryUseCase getSelectedFavoriteCategoryUseCase,
                                @NonNull SaveSelectedFavoriteCategoryUseCase saveSelectedFavoriteCategoryUseCase) {
        super(schedulerProvider, messageProvider, mapper, logUtils, connectivityService);

        mSaveSelectedFavoriteCategoryUseCase = saveSelectedFavoriteCategoryUseCase;

        // Reloads on every connectivity change and every force-load signal. Only the network flag
        // is passed on; forceLoad only triggers the reload.
        getCompositeDisposable().add(Observable.combineLatest(Observable.fromPublisher(connectivityService.isConnected()), mForceLoadSubject,
            (hasNetwork, forceLoad) -> {
                getLog().i(TAG, "hasNetwork = [" + hasNetwork + "], forceLoad = [" + forceLoad + "]");
                return hasNetwork;
            })
            .subscribeOn(getSchedulerProvider().io())
            .observeOn(getSchedulerProvider().io())
            .doOnNext(hasNetwork -> {
                onLoadStarted();
                mFavorites.clear();
                // mFavorites is cleared so entries don't pile up across reloads. Null tells the
                // fragment a reload has begun.
                mFavoritesLiveData.postValue(null);
            })
            .switchMap(withoutResult -> getSelectedFavoriteCategoryUseCase.execute(CategoryTypeEntity.VIDEO)
                .doOnNext(selectedFavorite -> mInitialSelectedFavorite = selectedFavorite.getTitle())
                .flatMap(selectedFavorite -> categoryService.getVideoCategories().flatMap(category -> {
                    try {
                        // A row is selected when its title equals the saved favorite's title. A
                        // mapping failure becomes a stream error and is handled by onErrorResume.
                        return Observable.just(mapper.Favorite.from(CategoryExtensionsKt.toCategoryFavorite(category),
                            category.getTitle().equals(selectedFavorite.getTitle())));
                    } catch (PresentationEntityException e) {
                        return Observable.error(e);
                    }
                })
                .cast(CategoryPresentationEntity.class)
                .doOnNext(mFavorites::add)
                .toList()
                .toObservable()
                .defaultIfEmpty(new ArrayList<>())
                .flatMap(flatMapEmptyList(connectivityService))
                .onErrorResumeNext(onErrorResume(connectivityService, ArrayList::new))))
            .subscribe(favorites -> {

                // If the saved favorite had an empty title, the key of the first selected row is
                // used instead.
                if (mInitialSelectedFavorite.isEmpty()) {
                    for (FavoritePresentationEntity favorite : favorites) {
                        if (favorite.isSelected()) {
                            mInitialSelectedFavorite = favorite.getKey();
                            break;
                        }
                    }
                }
                mFavoritesLiveData.postValue(favorites);
            }, this::onLoadFinishedWithFatalError));
    }

    void onFavoriteClicked(CategoryFavorite favorite) {
        getLog().d(TAG, "onFavoriteClicked() called with: category = [" + favorite + "]");

        // Clicking the current favorite saves nothing. Posting false makes the dialog simply
        // close.
        if (mInitialSelectedFavorite.equals(favorite.getTitle())) {
            getLog().w(TAG, "No change in selected favorite");

            // User clicked on the already selected favorite, nothing to save.
            mSaveCompletionLiveData.postValue(false);
            onLoadFinished();
        } else {
            getCompositeDisposable().add(mSaveSelectedFavoriteCategoryUseCase.execute(CategoryExtensionsKt.toCategoryEntity(favorite))
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().io())
                .toSingleDefault(true)
                .flatMap(result -> Observable.fromIterable(mFavorites)
                    .doOnNext(it -> it.setIsSelected(it.getCategory().equals(favorite)))
                    .toList())
                .doOnSubscribe(disposable -> onLoadStarted())
                .subscribe(result -> {
                    mFavoritesLiveData.postValue(result);
                    // The list is posted before the completion event, which makes the dialog track
                    // and dismiss.
                    mSaveCompletionLiveData.postValue(true);
                    onLoadFinished();
                }, this::onLoadFinishedWithWarning));
        }
    }

    // *** Livedata methods *** //

    LiveData<List<CategoryPresentationEntity>> fetchFavorites() {
        return mFavoritesLiveData;
    }

    LiveData<Boolean> observeSaveCompletion() {
        return mSaveCompletionLiveData;
    }
}
