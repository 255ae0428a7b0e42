/*
 * Persists exactly one favorites list through storage. A wrong argument count is returned as a
 * Completable error carrying a UseCaseException instead of being thrown. Errors emitted later by
 * the storage Completable pass through unwrapped.
 */
package ca.zenvazo.news.domain.favorites.usecase;

import ca.zenvazo.news.domain.content.model.FavoriteEntity;
import ca.zenvazo.news.domain.exception.UseCaseException;
import ca.zenvazo.news.domain.favorites.storage.MyFeedFavoritesStorage;
import ca.zenvazo.news.domain.util.LogUtils;
import ca.zenvazo.news.domain.util.ValueHelper;

import io.reactivex.Completable;

import java.util.List;

public class SaveSelectedMyFeedFavoritesUseCase {
    private static final String TAG = SaveSelectedMyFeedFavoritesUseCase.class.getSimpleName();

    private final MyFeedFavoritesStorage mStorage;
    private final LogUtils mLog;

    public SaveSelectedMyFeedFavoritesUseCase(final MyFeedFavoritesStorage storage,
                                              final LogUtils LogUtils) {

        mStorage = storage;

        mLog = LogUtils;
    }

    @SafeVarargs
    public final Completable execute(final List<FavoriteEntity>... params) {
        try {
            // A null array, an empty array or more than one list is rejected; for example, two
            // lists give the message "expected 1 received 2".
            if (params ==null || params.length != 1) {
                throw new IllegalArgumentException("Invalid number of arguments - expected 1 received " +
                        (params != null ? params.length : 0));
            }

            List<FavoriteEntity> favoriteList = params[0];
            ValueHelper.requireInstance(favoriteList, List.class);
            return mStorage.persistFavorites(favoriteList);
        } catch (IllegalArgumentException e) {
            mLog.e(TAG, "execute: " + e.getMessage(), e);
            return Completable.error(new UseCaseException(e));
        }
    }
}
