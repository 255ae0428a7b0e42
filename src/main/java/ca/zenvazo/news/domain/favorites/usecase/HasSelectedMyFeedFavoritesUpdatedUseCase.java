/*
 * Exposes the storage's update subject as an Observable of booleans. Any error it signals becomes
 * plain completion, so subscribers never receive onError.
 */
package ca.zenvazo.news.domain.favorites.usecase;

import ca.zenvazo.news.domain.favorites.storage.MyFeedFavoritesStorage;
import ca.zenvazo.news.domain.util.LogUtils;

import io.reactivex.Observable;

public class HasSelectedMyFeedFavoritesUpdatedUseCase {
    private static final String TAG = HasSelectedMyFeedFavoritesUpdatedUseCase.class.getSimpleName();

    private final MyFeedFavoritesStorage mStorage;
    private final LogUtils mLog;

    public HasSelectedMyFeedFavoritesUpdatedUseCase(final MyFeedFavoritesStorage storage,
                                                    final LogUtils LogUtils) {
        mStorage = storage;
        mLog = LogUtils;
    }

    public Observable<Boolean> execute(final Void... none) {
        mLog.d(TAG, "execute() called");
        // The result is a new Observable, so callers can observe updates but cannot push values
        // into the subject through it.
        return mStorage.hasUpdated()
                .onErrorResumeNext(Observable.empty());
    }
}
