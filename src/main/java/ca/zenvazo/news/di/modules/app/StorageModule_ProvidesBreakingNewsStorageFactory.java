/*
 * Creates a BreakingNewsStorage by taking a SharedPreferenceStorageImpl from its provider and
 * passing it to StorageModule.providesBreakingNewsStorage. get() repeats that lookup on every call
 * and routes it through the static method, which refuses a null result.
 */
package ca.zenvazo.news.di.modules.app;

import ca.zenvazo.news.domain.breakingnews.storage.BreakingNewsStorage;
import ca.zenvazo.news.storage.sharedprefs.SharedPreferenceStorageImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StorageModule_ProvidesBreakingNewsStorageFactory implements Factory<BreakingNewsStorage> {
    private final StorageModule module;

    /**
     * Asked for a value on each get(). Whether the same preferences object comes back depends on
     * how this provider is bound.
     */
    private final Provider<SharedPreferenceStorageImpl> sharedPreferenceStorageProvider;

    public StorageModule_ProvidesBreakingNewsStorageFactory(StorageModule module,
                                                            Provider<SharedPreferenceStorageImpl> sharedPreferenceStorageProvider) {
        this.module = module;
        this.sharedPreferenceStorageProvider = sharedPreferenceStorageProvider;
    }

    @Override
    public BreakingNewsStorage get() {
        return providesBreakingNewsStorage(module, sharedPreferenceStorageProvider.get());
    }

    public static StorageModule_ProvidesBreakingNewsStorageFactory create(StorageModule module,
                                                                          Provider<SharedPreferenceStorageImpl> sharedPreferenceStorageProvider) {
        return new StorageModule_ProvidesBreakingNewsStorageFactory(module, sharedPreferenceStorageProvider);
    }

    public static BreakingNewsStorage providesBreakingNewsStorage(StorageModule instance,
                                                                  SharedPreferenceStorageImpl sharedPreferenceStorage) {
        // A null from the module becomes a NullPointerException with this message, never a null
        // storage.
        return Preconditions.checkNotNull(instance.providesBreakingNewsStorage(sharedPreferenceStorage), "Cannot return null from a non-@Nullable @Provides method");
    }
}
