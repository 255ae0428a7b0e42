/*
 * Stores a category as the selected favorite in session storage and returns the storage
 * Completable. It takes exactly one category, and a failed argument check is logged and returned
 * as a UseCaseException error rather than thrown.
 */
package ca.zenvazo.news.domain.content.usecase.favorites;

import ca.zenvazo.news.domain.categories.model.CategoryEntity;
import ca.zenvazo.news.domain.exception.UseCaseException;
import ca.zenvazo.news.domain.storage.SessionStorage;
import ca.zenvazo.news.domain.util.LogUtils;
import ca.zenvazo.news.domain.util.ValueHelper;

import io.reactivex.Completable;

public class SaveSelectedFavoriteCategoryUseCase {
    private static final String TAG = SaveSelectedFavoriteCategoryUseCase.class.getSimpleName();

    private final SessionStorage mStorage;
    private final LogUtils mLog;


    public SaveSelectedFavoriteCategoryUseCase(SessionStorage storage, LogUtils log) {
        mStorage = storage;
        mLog = log;
    }

    public Completable execute(CategoryEntity... args) {
        try {
            if (args == null || args.length != 1) {
                throw new IllegalArgumentException("Invalid number of arguments - expected 1 received " +
                        (args != null ? args.length : 0));
            }

            CategoryEntity favorite = ValueHelper.requireInstance(args[0], CategoryEntity.class);

            mLog.d(TAG, "execute() called favorite = [" + favorite + "]");

            // The Completable is returned unchanged, so storage errors reach the caller as they
            // are, without a UseCaseException wrapper.
            return mStorage.setSelectedFavoriteCategory(favorite);
        } catch (IllegalArgumentException error) {
            mLog.e(TAG, "execute: " + error.getMessage(), error);

            return Completable.error(new UseCaseException(error));
        }
    }
}
