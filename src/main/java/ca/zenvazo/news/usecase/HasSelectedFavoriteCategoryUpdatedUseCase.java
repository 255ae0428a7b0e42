/*
 * Reports whether the selected favorite category of one type has changed, as recorded in session
 * storage. Failed argument checks and storage errors both yield false instead of an error.
 */
package ca.zenvazo.news.usecase;

import ca.zenvazo.news.domain.categories.model.CategoryTypeEntity;
import ca.zenvazo.news.domain.storage.SessionStorage;
import ca.zenvazo.news.domain.usecase.UseCase;
import ca.zenvazo.news.domain.util.LogUtils;
import ca.zenvazo.news.domain.util.ValueHelper;

import io.reactivex.Observable;

public class HasSelectedFavoriteCategoryUpdatedUseCase implements UseCase<Observable<Boolean>, CategoryTypeEntity> {

    private static final String TAG = HasSelectedFavoriteCategoryUpdatedUseCase.class.getSimpleName();

    private final SessionStorage mStorage;
    private final LogUtils mLog;

    public HasSelectedFavoriteCategoryUpdatedUseCase(final SessionStorage storage, final LogUtils log) {
        mStorage = storage;
        mLog = log;
    }


    @Override
    public Observable<Boolean> execute(CategoryTypeEntity... param) {
        try {
            // Exactly one type is required, so execute() or two types short-circuit to false
            // through the catch below.
            if (param == null || param.length != 1) {
                throw new IllegalArgumentException("Invalid number of arguments - expected 1 received " + (param != null ? param.length : 0));
            }

            final CategoryTypeEntity type = ValueHelper.requireInstance(param[0], CategoryTypeEntity.class);

            mLog.d(TAG, "execute() called with type = [" + type + "]");
            // A storage error is replaced by a single false, so to the subscriber a failed read
            // looks the same as no update.
            return mStorage.hasSelectedFavoriteCategoryUpdated(type).onErrorResumeNext(Observable.just(false));
        } catch (NullPointerException | IllegalArgumentException ex) {
            mLog.e(TAG, "execute: " + ex.getMessage(), ex);
            return Observable.just(false);
        }
    }
}
