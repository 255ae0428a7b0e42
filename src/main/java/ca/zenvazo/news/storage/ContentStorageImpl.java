/*
 * Records which content ids were opened, each with an expiry time, in one serialized map, and
 * answers whether an id was opened within that window. readAll loads the map and keeps only the
 * unexpired entries. persistOpenedContent writes that filtered map back with the new id added, so
 * expired entries are dropped on each write. readOpenedContent checks whether the id is a key of
 * the filtered map.
 */
package ca.zenvazo.news.storage;

import ca.zenvazo.news.domain.common.model.TimeValue;
import ca.zenvazo.news.domain.content.storage.ContentStorage;
import ca.zenvazo.news.domain.storage.KeyValueStorage;
import ca.zenvazo.news.domain.util.LogUtils;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class ContentStorageImpl implements ContentStorage {

    private static final String TAG = ContentStorageImpl.class.getSimpleName();
    private final KeyValueStorage mKeyValueStorage;
    private final TimeValue mExpiryTimeThreshold;
    private final LogUtils mLog;

    public ContentStorageImpl(KeyValueStorage storage, TimeValue expiryTimeThreshold, LogUtils log) {
        mKeyValueStorage = storage;
        mExpiryTimeThreshold = expiryTimeThreshold;
        mLog = log;
    }

    @Override
    public Completable persistOpenedContent(final String contentId) {
        mLog.d(TAG, "persistOpenedContent() called with: contentId = [" + contentId + "]");
        return readAll().flatMapCompletable(map -> {
                    final Map<String, TimeValue> openedContent = new HashMap<>(map);
                    // Expiry is the current time plus the configured threshold, in milliseconds.
                    // With a one-hour threshold, an id opened at 10:00 stays counted until 11:00.
                    // Persisting the same id again replaces its expiry, which extends the window.
                    openedContent.put(contentId, TimeValue.newInstance(Calendar.getInstance().getTimeInMillis() + mExpiryTimeThreshold.getValue(TimeUnit.MILLISECONDS), TimeUnit.MILLISECONDS));
                    return mKeyValueStorage.edit().writeSerializable("openedContent", openedContent);
                }
        );
    }

    @Override
    public Single<Boolean> readOpenedContent(String contentId) {
        // Any error that reaches this point yields false instead of failing the caller.
        return readAll()
                .flatMap(map -> Single.just(map.containsKey(contentId)))
                .onErrorReturnItem(false);
    }

    private Single<Map<String, TimeValue>> readAll() {
        // The cutoff is taken when readAll is called, not when the returned Single is subscribed.
        final TimeValue currentTime = TimeValue.newInstance(Calendar.getInstance().getTimeInMillis(), TimeUnit.MILLISECONDS);
        return mKeyValueStorage.edit()
                .readSerializable("openedContent")
                .flatMap(object -> {
                    final Map<String, TimeValue> map = (Map<String, TimeValue>) object;

                    final Map<String, TimeValue> returnMap = new HashMap<>();
                    for (Object key : map.keySet()) {
                        final TimeValue expiryTime = map.get(key);
                        if (expiryTime.isGreaterThan(currentTime)) {
                            returnMap.put(key.toString(), expiryTime);
                        }
                    }
                    return Single.just(returnMap);
                })
                .onErrorReturnItem(new HashMap<>());
    }
}
