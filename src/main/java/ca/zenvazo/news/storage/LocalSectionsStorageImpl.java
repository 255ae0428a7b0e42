/*
 * Persists the personal-notifications flag through an injected key-value store and exposes it
 * reactively. Writing returns a Completable that, once the store write completes, pushes true into
 * a shared subject. Reading checks that the key exists first and falls back to false. hasUpdated
 * hands out that same subject so observers can react to saves.
 */
package ca.zenvazo.news.storage;

import androidx.annotation.NonNull;

import ca.zenvazo.news.domain.storage.KeyValueStorage;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.Subject;

/**
 * Implementation for storing local sections settings.
 *
 */
public class LocalSectionsStorageImpl implements LocalSectionStorage {
    // <editor-fold defaultstate="collapsed" desc="KEY CONSTANTS">
    private final static String KEY_PERSONAL_NOTIFICATIONS = "KEY_PERSONAL_NOTIFICATIONS";
    // </editor-fold>
    private final KeyValueStorage mKeyValueStorage;
    /**
     * Starts with true, so a new subscriber to hasUpdated gets an immediate signal before any
     * write has happened.
     */
    private final Subject mSavedSubject = BehaviorSubject.createDefault(true);


    public LocalSectionsStorageImpl(@NonNull final KeyValueStorage keyValueStorage) {
        mKeyValueStorage = keyValueStorage;
    }


    @Override
    public Completable personalNotificationsEnabled(boolean value) {
        return mKeyValueStorage.edit()
                .writeBoolean(KEY_PERSONAL_NOTIFICATIONS, value)
                .doOnComplete(() -> mSavedSubject.onNext(true));
    }


    @Override
    public Observable<Boolean> personalNotificationsEnabled() {
        // Checking existence first turns a never-written key into false rather than a read of an
        // absent key.
        return mKeyValueStorage.exists(KEY_PERSONAL_NOTIFICATIONS)
                .flatMapObservable(exists -> exists
                        ? mKeyValueStorage.readBoolean(KEY_PERSONAL_NOTIFICATIONS)
                            .flatMapObservable(Observable::just)
                        : Observable.just(false));
    }


    @Override
    public Observable<Boolean> hasUpdated() {
        return mSavedSubject;
    }
}
