/*
 * Stores the category the user picked as the selected favorite in session storage and returns the
 * storage Completable. Only argument errors are logged and wrapped in a UseCaseException, and the
 * storage result comes back unaltered.
 */
package ca.zenvazo.news.usecase;

import ca.zenvazo.news.domain.categories.model.CategoryEntity;
import ca.zenvazo.news.domain.exception.UseCaseException;
import ca.zenvazo.news.domain.storage.SessionStorage;
import ca.zenvazo.news.domain.usecase.UseCase;
import ca.zenvazo.news.domain.util.LogUtils;
import ca.zenvazo.news.domain.util.ValueHelper;

import io.reactivex.Completable;

public class SaveSelectedFavoriteCategoryUseCase implements UseCase<Completable, CategoryEntity> {

    private static final String TAG = SaveSelectedFavoriteCategoryUseCase.class.getSimpleName();

    private final SessionStorage mStorage;
    private final LogUtils mLog;


    public SaveSelectedFavoriteCategoryUseCase(final SessionStorage storage, final LogUtils log) {
        mStorage = storage;
        mLog = log;
    }

    @Override
    public Completable execute(final CategoryEntity... param) {
        try {
            if (param == null || param.length != 1) {
                // Exactly one category must be passed, and any other count ends in a Completable
                // error instead of a thrown exception.
                throw new IllegalArgumentException("Invalid number of arguments - expected 1 received " + (param != null ? param.length : 0));
            }

            final CategoryEntity favorite = ValueHelper.requireInstance(param[0], CategoryEntity.class);

            mLog.d(TAG, "execute() called favorite = [" + favorite + "]");
            return mStorage.setSelectedFavoriteCategory(favorite);
        } catch (IllegalArgumentException ex) {
            mLog.e(TAG, "execute: " + ex.getMessage(), ex);
            return Completable.error(new UseCaseException(ex));
        }
    }
}
