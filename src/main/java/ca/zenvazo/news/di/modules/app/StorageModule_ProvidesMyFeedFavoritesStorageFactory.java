/*
 * Provides a MyFeedFavoritesStorage by passing a SharedPreferenceStorageImpl from its provider to
 * StorageModule.providesMyFeedFavoritesStorage. Nothing is resolved at construction. Each get()
 * fetches the preferences object and calls the static method, which converts a null result into a
 * NullPointerException.
 */
package ca.zenvazo.news.di.modules.app;

import ca.zenvazo.news.domain.favorites.storage.MyFeedFavoritesStorage;
import ca.zenvazo.news.storage.sharedprefs.SharedPreferenceStorageImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StorageModule_ProvidesMyFeedFavoritesStorageFactory implements Factory<MyFeedFavoritesStorage> {
    private final StorageModule module;

    /**
     * Looked up on every get(). The factory holds no storage instance between calls.
     */
    private final Provider<SharedPreferenceStorageImpl> sharedPreferenceStorageProvider;

    public StorageModule_ProvidesMyFeedFavoritesStorageFactory(StorageModule module,
                                                               Provider<SharedPreferenceStorageImpl> sharedPreferenceStorageProvider) {
        this.module = module;
        this.sharedPreferenceStorageProvider = sharedPreferenceStorageProvider;
    }

    @Override
    public MyFeedFavoritesStorage get() {
        return providesMyFeedFavoritesStorage(module, sharedPreferenceStorageProvider.get());
    }

    public static StorageModule_ProvidesMyFeedFavoritesStorageFactory create(StorageModule module,
                                                                             Provider<SharedPreferenceStorageImpl> sharedPreferenceStorageProvider) {
        return new StorageModule_ProvidesMyFeedFavoritesStorageFactory(module, sharedPreferenceStorageProvider);
    }

    public static MyFeedFavoritesStorage providesMyFeedFavoritesStorage(StorageModule instance,
                                                                        SharedPreferenceStorageImpl sharedPreferenceStorage) {
        // If the module returns null, this throws a NullPointerException with the given message,
        // so get() cannot yield null.
        return Preconditions.checkNotNull(instance.providesMyFeedFavoritesStorage(sharedPreferenceStorage), "Cannot return null from a non-@Nullable @Provides method");
    }
}
