/*
 * Supplies the BreakingNewsLocalStorage binding. get() takes the LocalStorage from its provider
 * and passes it to StorageModule.providesBreakingNewsLocalStorage, which wraps it. A null result
 * is rejected. Nothing is cached, so repeated get() calls create new wrappers around whatever
 * LocalStorage the provider returns.
 */
package ca.zenvazo.news.di.modules.app;

import com.evtara.media.news.sdk.storage.LocalStorage;
import com.evtara.media.news.sdk.storage.breakingnews.BreakingNewsLocalStorage;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class StorageModule_ProvidesBreakingNewsLocalStorageFactory implements Factory<BreakingNewsLocalStorage> {
  private final StorageModule module;

  private final Provider<LocalStorage> localStorageProvider;

  public StorageModule_ProvidesBreakingNewsLocalStorageFactory(StorageModule module,
      Provider<LocalStorage> localStorageProvider) {
    this.module = module;
    this.localStorageProvider = localStorageProvider;
  }

  @Override
  public BreakingNewsLocalStorage get() {
    // The LocalStorage provider is called on every request, before the module method runs.
    return providesBreakingNewsLocalStorage(module, localStorageProvider.get());
  }

  public static StorageModule_ProvidesBreakingNewsLocalStorageFactory create(StorageModule module,
      Provider<LocalStorage> localStorageProvider) {
    return new StorageModule_ProvidesBreakingNewsLocalStorageFactory(module, localStorageProvider);
  }

  public static BreakingNewsLocalStorage providesBreakingNewsLocalStorage(StorageModule instance,
      LocalStorage localStorage) {
    // checkNotNullFromProvides makes a null return from the module method fail here with a
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providesBreakingNewsLocalStorage(localStorage));
  }
}
