/*
 * Storage contract for My Feed favorites: it persists a list, streams the stored entries and
 * exposes a subject that signals updates.
 */
package ca.zenvazo.news.domain.favorites.storage;

import ca.zenvazo.news.domain.content.model.FavoriteEntity;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.subjects.Subject;

import java.util.List;

public interface MyFeedFavoritesStorage {
    Completable persistFavorites(List<FavoriteEntity> favoriteList);
    Observable<FavoriteEntity> readFavorites();

    Subject<Boolean> hasUpdated();
}
