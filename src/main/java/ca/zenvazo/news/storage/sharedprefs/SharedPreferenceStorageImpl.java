/*
 * Backs the app's key-value store with a single private SharedPreferences file. Reads check the
 * key when the method is called and wrap the result in a Single; a missing key, a null string or a
 * -1 sentinel number becomes a StorageException error. Writes go through the nested Editor from
 * edit(), which wraps each put, remove or clear in a Completable that opens its own
 * SharedPreferences editor and applies it on subscription. Serializable values are stored as
 * strings via SerializationUtils and decoded again by readSerializable.
 */
package ca.zenvazo.news.storage.sharedprefs;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import ca.zenvazo.news.domain.exception.StorageException;
import ca.zenvazo.news.domain.storage.KeyValueStorage;
import ca.zenvazo.news.domain.util.ValueHelper;
import ca.zenvazo.news.util.SerializationUtils;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.io.IOException;
import java.io.Serializable;
import java.util.AbstractMap;

public class SharedPreferenceStorageImpl implements KeyValueStorage {


    /**
     * Private instance of the shared preferences.
     */
    private final SharedPreferences sharedPreferences;


    /**
     * constructor.
     *
     * @param application The android application.
     */
    public SharedPreferenceStorageImpl(@NonNull final Application application) {
        // Uses the package name plus "_preferences", the file name Android's default shared
        // preferences use, so this store reads and writes that same file.
        this.sharedPreferences = application.getSharedPreferences(application.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }


    @Override
    public boolean contains(String key) {
        return sharedPreferences.contains(key);
    }


    /**
     * Method so share the shared preferences instance to the editor class.
     *
     * @return The editor instance.
     */
    @Override
    public KeyValueStorage.Editor edit() {
        // Each call creates a new Editor holding only the preferences reference. Each of its write
        // methods opens and applies its own SharedPreferences editor, so separate writes are never
        // batched together.
        return new Editor(this.sharedPreferences);
    }


    @Override
    public Single<Boolean> exists(@NonNull final String key) {
        // contains runs when exists is called, not when the Single is subscribed, so a Single that
        // is kept and resubscribed later still reports the answer from call time.
        return Single.just(sharedPreferences.contains(key));
    }


    @Override
    public Observable<AbstractMap.SimpleEntry<String, ? extends Serializable>> readAll() {
        // Walks the keys of a snapshot taken by getAll and reads each one with getString; an entry
        // is emitted only when the key is still present and its string value is non-null.
        return Observable.fromIterable(this.sharedPreferences.getAll().keySet())
                .flatMap(key -> {
                    if (sharedPreferences.contains(key)) {
                        String value = this.sharedPreferences.getString(key, null);
                        if (value != null) {
                            return Observable.just(
                                    new AbstractMap.SimpleEntry<String, Serializable>(key, value));
                        }
                    }

                    return Observable.empty();
                });
    }


    @Override
    public Single<String> readString(@NonNull final String key) {
        try {
            // Both failure paths throw IOException so that one catch maps them to the same
            // StorageException. An absent key and a stored null string therefore give identical
            // errors, and no cause is attached.
            if (this.sharedPreferences.contains(key)) {
                final String value = this.sharedPreferences.getString(key, null);
                if (value != null) {
                    return Single.just(value);
                }

                throw new IOException("Value is null");
            }

            throw new IOException("Key does ont exist");

        } catch (NumberFormatException | IOException nex) {
            return Single.error(new StorageException("readString operation failed for key = [" + key + "]"));
        }
    }


    @Override
    public Single<Boolean> readBoolean(@NonNull final String key) {
        try {
            if (this.sharedPreferences.contains(key)) {
                // Unlike the other readers, this catches every Exception, so a key holding a
                // non-boolean value also ends as a StorageException error instead of escaping the
                // call.
                return Single.just(this.sharedPreferences.getBoolean(key, false));
            }

            throw new IOException("Key does ont exist");

        } catch (Exception nex) {
            return Single.error(new StorageException("readBoolean operation failed for key = [" + key + "]"));
        }
    }


    @Override
    public Single<Integer> readInteger(@NonNull final String key) {
        try {
            if (this.sharedPreferences.contains(key)) {
                // -1 doubles as the missing marker, so a stored -1 is reported as a failure. For
                // example, after writeInt(k, -1), readInteger(k) emits a StorageException, while
                // after writeInt(k, 0) it emits 0.
                final Integer value = this.sharedPreferences.getInt(key, -1);
                if (value != -1) {
                    return Single.just(value);
                }

                throw new IOException("Value is -1 does not exist");
            }

            throw new IOException("Key does not exist");
        } catch (NumberFormatException | IOException nex) {
            return Single.error(new StorageException("readInteger operation failed for key = [" + key + "]"));
        }
    }


    @Override
    public Single<Long> readLong(@NonNull final String key) {
        try {
            if (this.sharedPreferences.contains(key)) {
                // Uses the same -1 sentinel as readInteger, so a stored -1L reads back as an
                // error.
                final Long value = this.sharedPreferences.getLong(key, -1L);
                if (value != -1) {
                    return Single.just(value);
                }

                throw new IOException("Value is -1 does not exist");
            }

            throw new IOException("Key does not exist");
        } catch (NumberFormatException | IOException nex) {
            return Single.error(new StorageException("readLong operation failed for key = [" + key + "]"));
        }
    }


    @Override
    public Single<Float> readFloat(@NonNull final String key) {
        try {
            if (this.sharedPreferences.contains(key)) {
                // A stored -1F is likewise reported as an error, not returned.
                final Float value = this.sharedPreferences.getFloat(key, -1F);
                if (value != -1) {
                    return Single.just(value);
                }

                throw new IOException("Value is -1 does not exist");
            }

            throw new IOException("Key does not exist");
        } catch (NumberFormatException | IOException nex) {
            return Single.error(new StorageException("readFloat operation failed for key = [" + key + "]"));
        }
    }


    @Override
    public Single<Serializable> readSerializable(final String key) {
        try {
            if (this.sharedPreferences.contains(key)) {
                Object value = SerializationUtils
                        .deserialize(this.sharedPreferences.getString(key, ""));
                // instanceof is false for null, so a null or non-serializable result becomes the
                // IOException. Unlike the other readers, this one keeps the cause on the
                // StorageException.
                if (value instanceof Serializable) {
                    return Single.just((Serializable) value);
                } else {
                    throw new IOException("Value is null");
                }
            } else {
                throw new IOException("Key does not exist");
            }
        } catch (ClassNotFoundException | IOException cnex) {
            return Single.error(new StorageException(
                    "readSerializable operation failed for key = [" + key + "]", cnex));
        }
    }


    /**
     * The constructor is package-private, so code outside this package obtains an Editor through
     * edit().
     */
    public static class Editor implements KeyValueStorage.Editor {

        private final SharedPreferences mSharedPreferences;

        Editor(SharedPreferences preferences) {
            mSharedPreferences = preferences;
        }

        @Override
        public Completable clear() {
            // Nothing changes until subscription. apply updates the in-memory preferences at once
            // and writes to disk asynchronously, so completion does not mean the file has been
            // written. The same holds for every write below.
            return Completable.fromAction(() -> mSharedPreferences.edit()
                                .clear()
                            .apply());
        }


        @Override
        public Completable delete(@NonNull final String key) {
            // Existence is checked when delete is called, not on subscription, so deleting an
            // absent key is an error rather than a no-op.
            if (this.mSharedPreferences.contains(key)) {
                return Completable.fromAction(() -> mSharedPreferences.edit()
                        .remove(key)
                        .apply());
            }

            return Completable.error(
                    new StorageException("Delete operation failed.  Key '" + key + "' does not exist"));
        }


        @Override
        public Completable writeString(@NonNull final String key, @NonNull final String value) {
            return Completable.fromAction(() -> mSharedPreferences
                    .edit()
                    .putString(key, ValueHelper.nullToEmpty(value))
                    .apply());
        }


        @Override
        public Completable writeBoolean(@NonNull final String key, final boolean value) {
            return Completable.fromAction(() -> mSharedPreferences
                    .edit()
                    .putBoolean(key, ValueHelper.nullToEmpty(value))
                    .apply());
        }


        @Override
        public Completable writeInt(@NonNull final String key, final int value) {
            return Completable.fromAction(() -> mSharedPreferences
                    .edit()
                    .putInt(key, ValueHelper.nullToEmpty(value))
                    .apply());
        }


        @Override
        public Completable writeLong(@NonNull final String key, final long value) {
            return Completable.fromAction(() -> mSharedPreferences
                    .edit()
                    .putLong(key, ValueHelper.nullToEmpty(value))
                    .apply());
        }


        @Override
        public Completable writeFloat(@NonNull final String key, final float value) {
            return Completable.fromAction(() -> mSharedPreferences
                    .edit()
                    .putFloat(key, ValueHelper.nullToEmpty(value))
                    .apply());
        }


        @Override
        public Completable writeSerializable(@NonNull final String key,
                @NonNull final Serializable serializable) {
            try {
                // Serialization runs eagerly when writeSerializable is called. A failure or a null
                // result comes back as a plain IOException error, not a StorageException. On
                // success the string is stored with writeString, so readSerializable can decode it
                // later.
                String value = SerializationUtils.serialize(serializable);
                if (value != null) {
                    return writeString(key, value);
                }

                return Completable.error(new IOException("Serialized value is null"));
            } catch (IOException ex) {
                return Completable.error(ex);
            }
        }
    }
}
