package ca.zenvazo.news.domain.common.storage;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

/**
 * The app's own settings: first run, Wi-Fi only video and whether the local feature was shown.
 */
public interface AppKeyValueStorage {

    Completable setIsAppFirstRun(boolean value);

    Single<Boolean> isAppFirstRun();

    Completable setIsWifiOnlyForVideoEnabled(boolean value);

    Single<Boolean> isWifiOnlyForVideoEnabled();

    Single<Boolean> localFeatureShowed();

    Completable updateFeatureStatus();

    /** Emits each time a setting has been written. */
    Observable<Boolean> hasUpdated();
}
