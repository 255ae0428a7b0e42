package ca.zenvazo.news.domain.storage;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.io.Serializable;
import java.util.AbstractMap;

/**
 * Values stored under keys. Reads fail with StorageException when a key is missing; writes go
 * through an Editor.
 */
public interface KeyValueStorage {

    boolean contains(String key);

    Editor edit();

    Single<Boolean> exists(String key);

    Observable<AbstractMap.SimpleEntry<String, ? extends Serializable>> readAll();

    Single<String> readString(String key);

    Single<Boolean> readBoolean(String key);

    Single<Integer> readInteger(String key);

    Single<Long> readLong(String key);

    Single<Float> readFloat(String key);

    Single<Serializable> readSerializable(String key);

    interface Editor {

        Completable clear();

        Completable delete(String key);

        Completable writeString(String key, String value);

        Completable writeBoolean(String key, boolean value);

        Completable writeInt(String key, int value);

        Completable writeLong(String key, long value);

        Completable writeFloat(String key, float value);

        Completable writeSerializable(String key, Serializable serializable);
    }
}
