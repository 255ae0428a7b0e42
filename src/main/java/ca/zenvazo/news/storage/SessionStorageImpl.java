package ca.zenvazo.news.storage;

import androidx.annotation.NonNull;

import ca.zenvazo.news.domain.categories.model.CategoryEntity;
import ca.zenvazo.news.domain.categories.model.CategoryTypeEntity;
import ca.zenvazo.news.domain.content.model.ContentEntity;
import ca.zenvazo.news.domain.storage.SessionStorage;
import ca.zenvazo.news.domain.util.LogUtils;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.Subject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Session storage.  This class provides temporary session level (i.e oer app launch) data storage
 * support for non-durable information.  Data persists as long as app is running and is
 * not persisted to permanent storage (disk, etc).
 */
public class SessionStorageImpl implements SessionStorage {

    /**
     * Map to store the category stack for the user favorite selected categories
     */
    private final HashMap<CategoryTypeEntity, CategoryEntity> mFavoriteCategoryMap = new HashMap<>();
    /**
     * Holds one subject per category type, created on first use with false. Subjects are never
     * removed, so they live as long as this storage does.
     */
    private final HashMap<CategoryTypeEntity, Subject> mFavoriteCategorySubject = new HashMap<>();
    private final HashMap<String, List<ContentEntity>> mCollectionMap = new HashMap<>();

    /**
     * Map to store the category stack for the local user favorite selected categories
     */
    private final Map<String, CategoryEntity> mLocalNewsFavorite = new HashMap<>();
    private final Map<String, Subject> mLocalNewsFavoriteSubjects = new HashMap<>();
    private final LogUtils mLog;
    /**
     * Indicates if the data store is running in debug or release
     */
    private final boolean mIsDebug;
    /**
     * Contains the epoch start time in milliseconds.
     */
    private final long mStartTimestampMs;


    public SessionStorageImpl(@NonNull final LogUtils logUtils, final boolean isDebug) {
        super();

        mLog = logUtils;
        mIsDebug = isDebug;
        // Captured once at construction. It marks the start of this session's data.
        mStartTimestampMs = System.currentTimeMillis();
    }


    /**
     * Readers and writers share the same subject per type. A set made after someone subscribes
     * still reaches that subscriber.
     */
    private Subject getFavoriteCategorySubject(CategoryTypeEntity type) {
        if (!mFavoriteCategorySubject.containsKey(type)) {
            mFavoriteCategorySubject.put(type, BehaviorSubject.createDefault(false));
        }
        return mFavoriteCategorySubject.get(type);
    }


    @Override
    public Observable<Boolean> hasSelectedFavoriteCategoryUpdated(CategoryTypeEntity type) {
        return getFavoriteCategorySubject(type);
    }


    @Override
    public Completable setSelectedFavoriteCategory(final CategoryEntity category) {
        // The type is read at call time, not at subscription. A null category throws here rather
        // than through the Completable.
        CategoryTypeEntity categoryType = category.getType();
        return Completable.fromAction(() -> {
            mFavoriteCategoryMap.put(categoryType, category);
            getFavoriteCategorySubject(categoryType).onNext(true);
        });
    }


    @Override
    public Observable<CategoryEntity> getSelectedFavoriteCategory(CategoryTypeEntity type) {
        // A missing type and a stored null both give an empty stream that completes without items.
        if (!mFavoriteCategoryMap.containsKey(type)) {
            return Observable.empty();
        }

        final CategoryEntity category = mFavoriteCategoryMap.get(type);
        return category == null ? Observable.empty() : Observable.just(category);
    }


    /**
     * This creates the subject the same way setSelectedLocalFavorite() does, so either call may
     * come first and both share one subject.
     */
    @Override
    public Subject<Boolean> hasSelectedLocalNewsFavoriteUpdated(final String tag) {
        if (!mLocalNewsFavoriteSubjects.containsKey(tag)) {
            mLocalNewsFavoriteSubjects.put(tag, BehaviorSubject.createDefault(false));
        }
        return mLocalNewsFavoriteSubjects.get(tag);
    }


    @Override
    public Observable<CategoryEntity> getSelectedLocalFavorite(final String tag) {
        if (!mLocalNewsFavorite.containsKey(tag)) {
            return Observable.empty();
        }

        final CategoryEntity category = mLocalNewsFavorite.get(tag);
        return category == null ? Observable.empty() : Observable.just(category);
    }


    @Override
    public Completable setSelectedLocalFavorite(final String tag, final CategoryEntity category) {
        return Completable.fromAction(() -> {
            mLocalNewsFavorite.put(tag, category);
            if (!mLocalNewsFavoriteSubjects.containsKey(tag)) {
                mLocalNewsFavoriteSubjects.put(tag, BehaviorSubject.createDefault(false));
            }

            Subject subject = mLocalNewsFavoriteSubjects.get(tag);
            subject.onNext(true);
        });
    }


    @Override
    public Observable<ContentEntity> getGallery(String id) {
        // Wrapping the scan in just(true).flatMap delays it until subscription, so each subscriber
        // sees the map as it is then.
        return Observable.just(true)
                .flatMap(aBoolean -> {
                    // Keeps only the gallery matching the id; all other cached galleries are dropped
                    Iterator<String> i = mCollectionMap.keySet().iterator();
                    String collectionId = null;
                    while (i.hasNext()) {
                        String key = i.next();
                        // The match ignores case, so a gallery stored as "ABC" is found by "abc".
                        // If several keys differ only in case, the last one iterated wins, and
                        // HashMap order decides which.
                        if (key.equalsIgnoreCase(id)) {
                            collectionId = key;
                        } else {
                            i.remove();
                        }
                    }
                    // If no key matches, the stream is empty. In that case every cached gallery
                    // has already been dropped.
                    return collectionId == null
                            ? Observable.empty()
                            : Observable.fromIterable(mCollectionMap.get(collectionId));
                });
    }

    /**
     * Sets gallery into memory
     *
     * @param id   guid for gallery
     * @param list gallery data
     */
    @Override
    public Completable setGallery(String id, List<ContentEntity> list) {
        // This replaces the list only for exactly the same id. An id differing in case is kept
        // alongside until the next getGallery() call.
        return Completable.fromAction(() -> mCollectionMap.put(id, list));
    }
}
