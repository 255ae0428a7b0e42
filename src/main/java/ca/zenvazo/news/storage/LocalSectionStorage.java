/*
 * Declares reactive access to a personal-notifications flag and a stream that signals when that
 * flag is saved.
 */
package ca.zenvazo.news.storage;

import io.reactivex.Completable;
import io.reactivex.Observable;

/**
 * Interface for local section-scoped specific storage.
 *
 */
public interface LocalSectionStorage {

    Completable personalNotificationsEnabled(boolean value);

    Observable<Boolean> personalNotificationsEnabled();

    Observable<Boolean> hasUpdated();

}
