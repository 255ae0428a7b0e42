package ca.zenvazo.news.storage;

import androidx.annotation.NonNull;

import ca.zenvazo.news.domain.common.storage.AppKeyValueStorage;
import ca.zenvazo.news.domain.storage.KeyValueStorage;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.Subject;

public class AppSettingsStorageImpl implements AppKeyValueStorage {

    // <editor-fold defaultstate="collapsed" desc="KEY CONSTANTS">
    private final static String KEY_IS_APP_FIRST_RUN = "isAppFirstRun";
    private final static String KEY_WIFI_VIDEO_SETTING = "WIFI_VIDEO_SETTING";
    private final static String KEY_LOCAL_FEATURE = "LOCAL_FEATURE_KEY";
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="INSTANCE VARIABLES">
    private final KeyValueStorage mKeyValueStorage;
    /**
     * Starts as true, so a new subscriber to hasUpdated() gets a value at once, even before any
     * write. Each setter that completes emits true again.
     */
    private final Subject mSavedSubject = BehaviorSubject.createDefault(true);
    // </editor-fold>


    /**
     * Constructor.
     *
     * @param keyValueStorage Key value storage implementation.
     */
    public AppSettingsStorageImpl(@NonNull final KeyValueStorage keyValueStorage) {
        super();
        this.mKeyValueStorage = keyValueStorage;
    }


    /**
     * Stores whether this is the first run of the application.
     *
     * @param value True if this is the first run, otherwise false.
     */
    @Override
    public Completable setIsAppFirstRun(boolean value) {
        // Nothing is written until the Completable is subscribed. hasUpdated() emits only after
        // the write has completed.
        return mKeyValueStorage.edit()
                .writeBoolean(KEY_IS_APP_FIRST_RUN, value)
                .doOnComplete(() -> mSavedSubject.onNext(true));
    }


    /**
     * Is it a first application user run?
     */
    @Override
    public Single<Boolean> isAppFirstRun() {
        // Errors from the storage are passed on as they are. Unlike isWifiOnlyForVideoEnabled(), a
        // missing value does not fall back to false here.
        return mKeyValueStorage.readBoolean(KEY_IS_APP_FIRST_RUN)
                .flatMap(Single::just);
    }


    /**
     * Stores whether video playback is limited to Wi-Fi.
     *
     * @param value True to allow video only on Wi-Fi, otherwise false.
     */
    @Override
    public Completable setIsWifiOnlyForVideoEnabled(boolean value) {
        return mKeyValueStorage.edit()
                .writeBoolean(KEY_WIFI_VIDEO_SETTING, value)
                .doOnComplete(() -> mSavedSubject.onNext(true));
    }


    /**
     * Whether video playback is limited to Wi-Fi; false if the setting cannot be read.
     */
    @Override
    public Single<Boolean> isWifiOnlyForVideoEnabled() {
        return mKeyValueStorage.readBoolean(KEY_WIFI_VIDEO_SETTING)
                .onErrorResumeNext(Single.just(false));
    }


    @Override
    public Single<Boolean> localFeatureShowed() {
        // This checks only that the key exists, so it returns true after updateFeatureStatus()
        // whatever value is stored.
        return mKeyValueStorage.exists(KEY_LOCAL_FEATURE);
    }


    @Override
    public Completable updateFeatureStatus() {
        // This write does not emit on mSavedSubject, so hasUpdated() subscribers are not told
        // about it.
        return mKeyValueStorage.edit().writeBoolean(KEY_LOCAL_FEATURE, true);
    }


    @Override
    public Observable<Boolean> hasUpdated() {
        return mSavedSubject;
    }


}
