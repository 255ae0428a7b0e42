/*
 * Produces a ContentStorage by resolving a SharedPreferenceStorageImpl, a brand config and a
 * LogUtils, then calling StorageModule.providesContentStorage with them. The constructor and
 * create only save the module and the three providers. Each get() queries all three again and goes
 * through the static method, so a null module result always ends in an exception rather than
 * reaching a caller.
 */
package ca.zenvazo.news.di.modules.app;

import ca.zenvazo.news.domain.content.storage.ContentStorage;
import ca.zenvazo.news.domain.util.BrandConfigUtil;
import ca.zenvazo.news.domain.util.LogUtils;
import ca.zenvazo.news.storage.sharedprefs.SharedPreferenceStorageImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StorageModule_ProvidesContentStorageFactory implements Factory<ContentStorage> {
    private final StorageModule module;

    private final Provider<SharedPreferenceStorageImpl> sharedPreferenceStorageProvider;

    /**
     * Supplies the BrandConfigUtil passed as the second argument of the module method.
     */
    private final Provider<BrandConfigUtil> brandConfigProvider;

    private final Provider<LogUtils> logProvider;

    /**
     * Saves references without checks. Nothing is resolved until get() runs.
     */
    public StorageModule_ProvidesContentStorageFactory(StorageModule module,
                                                       Provider<SharedPreferenceStorageImpl> sharedPreferenceStorageProvider,
                                                       Provider<BrandConfigUtil> brandConfigProvider, Provider<LogUtils> logProvider) {
        this.module = module;
        this.sharedPreferenceStorageProvider = sharedPreferenceStorageProvider;
        this.brandConfigProvider = brandConfigProvider;
        this.logProvider = logProvider;
    }

    @Override
    public ContentStorage get() {
        // Left-to-right evaluation queries shared preferences first, then brand config, then log.
        // An exception in an earlier provider prevents the later calls.
        return providesContentStorage(module, sharedPreferenceStorageProvider.get(), brandConfigProvider.get(), logProvider.get());
    }

    public static StorageModule_ProvidesContentStorageFactory create(StorageModule module,
                                                                     Provider<SharedPreferenceStorageImpl> sharedPreferenceStorageProvider,
                                                                     Provider<BrandConfigUtil> brandConfigProvider, Provider<LogUtils> logProvider) {
        return new StorageModule_ProvidesContentStorageFactory(module, sharedPreferenceStorageProvider, brandConfigProvider, logProvider);
    }

    public static ContentStorage providesContentStorage(StorageModule instance,
                                                        SharedPreferenceStorageImpl sharedPreferenceStorage, BrandConfigUtil brandConfig, LogUtils log) {
        // Throws a NullPointerException with the message below if the module returns null.
        return Preconditions.checkNotNull(instance.providesContentStorage(sharedPreferenceStorage, brandConfig, log), "Cannot return null from a non-@Nullable @Provides method");
    }
}
