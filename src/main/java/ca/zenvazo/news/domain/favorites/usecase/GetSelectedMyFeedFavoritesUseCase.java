/*
 * Serves the stored My Feed favorites and falls back to the categories repository when storage
 * fails. Unlike the other use cases, it checks no arguments and wraps no errors.
 */
package ca.zenvazo.news.domain.favorites.usecase;

import ca.zenvazo.news.domain.categories.model.CategoryEntity;
import ca.zenvazo.news.domain.categories.repository.CategoriesRepository;
import ca.zenvazo.news.domain.content.model.FavoriteEntity;
import ca.zenvazo.news.domain.favorites.storage.MyFeedFavoritesStorage;
import ca.zenvazo.news.domain.util.LogUtils;

import io.reactivex.Observable;

public class GetSelectedMyFeedFavoritesUseCase {
    private static final String TAG = GetSelectedMyFeedFavoritesUseCase.class.getSimpleName();

    private final MyFeedFavoritesStorage mStorage;
    private CategoriesRepository mRepository;
    private final LogUtils mLog;

    public GetSelectedMyFeedFavoritesUseCase(final MyFeedFavoritesStorage storage,
                                             final CategoriesRepository repository,
                                             final LogUtils LogUtils) {
        mStorage = storage;
        mRepository = repository;
        mLog = LogUtils;
    }

    /**
     * The fallback is built on every call, so getNewsCategories is called even when storage
     * succeeds; it is only subscribed to if readFavorites errors. Favorites emitted before that
     * error are kept, and the default categories follow them as FavoriteEntity items. An error
     * from the fallback reaches the subscriber as it is.
     */
    public Observable<FavoriteEntity> execute(final Void... none) {
        mLog.d(TAG, "execute() called");
        // Falls back to the default news categories when no stored favorites can be read
        return mStorage.readFavorites()
                .onErrorResumeNext(mRepository
                        .getNewsCategories(false, false, false, "")
                        .filter(CategoryEntity::isDefault));
    }
}
