/*
 * Supplies the SessionStorage binding. get() takes a LogUtils from its provider and passes it to
 * StorageModule.providesNewsFavoriteStorage, which always constructs SessionStorageImpl with the
 * flag false. A null result is rejected, and no instance is kept between calls.
 */
package ca.zenvazo.news.di.modules.app;

import ca.zenvazo.news.domain.storage.SessionStorage;
import ca.zenvazo.news.domain.util.LogUtils;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class StorageModule_ProvidesNewsFavoriteStorageFactory implements Factory<SessionStorage> {
  private final StorageModule module;

  private final Provider<LogUtils> logProvider;

  public StorageModule_ProvidesNewsFavoriteStorageFactory(StorageModule module,
      Provider<LogUtils> logProvider) {
    this.module = module;
    this.logProvider = logProvider;
  }

  @Override
  public SessionStorage get() {
    // The log provider is called on each request, so a new SessionStorage gets whichever LogUtils
    // that provider returns.
    return providesNewsFavoriteStorage(module, logProvider.get());
  }

  public static StorageModule_ProvidesNewsFavoriteStorageFactory create(StorageModule module,
      Provider<LogUtils> logProvider) {
    return new StorageModule_ProvidesNewsFavoriteStorageFactory(module, logProvider);
  }

  public static SessionStorage providesNewsFavoriteStorage(StorageModule instance, LogUtils log) {
    // A null return from the module method fails here with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providesNewsFavoriteStorage(log));
  }
}
