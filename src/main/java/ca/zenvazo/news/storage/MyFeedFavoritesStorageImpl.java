/*
 * Stores the favorites list as one serialized entry and signals saves through a subject.
 * persistFavorites writes a copy of the list and, only after the write completes, pushes true into
 * the subject that hasUpdated returns. readFavorites emits the stored entities one at a time.
 */
package ca.zenvazo.news.storage;

import ca.zenvazo.news.domain.content.model.FavoriteEntity;
import ca.zenvazo.news.domain.favorites.storage.MyFeedFavoritesStorage;
import ca.zenvazo.news.domain.storage.KeyValueStorage;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.Subject;

import java.util.ArrayList;
import java.util.List;

public class MyFeedFavoritesStorageImpl implements MyFeedFavoritesStorage {
    private final KeyValueStorage mKeyValueStorage;

    /**
     * Starts at false, so a subscriber learns at once whether a save has happened on this
     * instance. As a BehaviorSubject it replays only the latest value to each new subscriber.
     */
    private final BehaviorSubject<Boolean> mSavedSubject = BehaviorSubject.createDefault(false);


    public MyFeedFavoritesStorageImpl(KeyValueStorage keyValueStorage) {
        mKeyValueStorage = keyValueStorage;
    }

    @Override
    public Completable persistFavorites(List<FavoriteEntity> favoriteList) {
        return mKeyValueStorage.edit().writeSerializable("myFeedFavorites", new ArrayList<>(favoriteList))
                .doOnComplete(() -> mSavedSubject.onNext(true));
    }

    @Override
    public Observable<FavoriteEntity> readFavorites() {
        // Read errors reach the subscriber unchanged; nothing here turns them into an empty
        // stream.
        return mKeyValueStorage.edit()
                .readSerializable("myFeedFavorites")
                .flatMapObservable(value -> {
                    final List<FavoriteEntity> favoriteEntities = new ArrayList<>();
                    for (FavoriteEntity favoriteEntity : (List<FavoriteEntity>) value) {
                        favoriteEntities.add(favoriteEntity);
                    }
                    return Observable.fromIterable(favoriteEntities);
                });
    }

    @Override
    public Subject<Boolean> hasUpdated() {
        return mSavedSubject;
    }

}
