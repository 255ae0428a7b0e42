/*
 * Reports whether the stored favorite category for a type has been updated, as session storage
 * tells it. Invalid arguments and storage errors both become a single false, so the caller
 * receives false rather than an error.
 */
package ca.zenvazo.news.domain.content.usecase.favorites;

import ca.zenvazo.news.domain.categories.model.CategoryTypeEntity;
import ca.zenvazo.news.domain.storage.SessionStorage;
import ca.zenvazo.news.domain.util.LogUtils;
import ca.zenvazo.news.domain.util.ValueHelper;

import io.reactivex.Observable;

public class HasSelectedFavoriteCategoryUpdatedUseCase {
    private static final String TAG = HasSelectedFavoriteCategoryUpdatedUseCase.class.getSimpleName();

    private final SessionStorage mStorage;
    private final LogUtils mLog;

    public HasSelectedFavoriteCategoryUpdatedUseCase(SessionStorage storage, LogUtils log) {
        mStorage = storage;
        mLog = log;
    }

    public Observable<Boolean> execute(CategoryTypeEntity... args) {
        try {
            // Exactly one type is accepted. A null array, no types or two types all go to the
            // catch and produce false.
            if (args == null || args.length != 1) {
                throw new IllegalArgumentException("Invalid number of arguments - expected 1 received " +
                        (args != null ? args.length : 0));
            }

            CategoryTypeEntity type = ValueHelper.requireInstance(args[0], CategoryTypeEntity.class);

            mLog.d(TAG, "execute() called with type = [" + type + "]");

            // Storage errors are replaced by false without being logged, so false can mean either
            // "not updated" or "lookup failed".
            return mStorage.hasSelectedFavoriteCategoryUpdated(type)
                    .onErrorResumeNext(Observable.just(false));
        } catch (NullPointerException | IllegalArgumentException error) {
            mLog.e(TAG, "execute: " + error.getMessage(), error);

            return Observable.just(false);
        }
    }
}
