/*
 * Hands out a MyFeedFavoritesUseCase built by the module's providesMyFeedFavoritesUseCase from a
 * MyFeedFavoritesLocalStorage. The constructor saves the module and the storage provider. get()
 * resolves the storage and delegates to the static helper, which calls the module and throws on a
 * null result. Nothing is cached, so repeated get() calls rebuild through the module.
 */
package ca.zenvazo.news.di.modules.app;

import com.evtara.media.news.sdk.storage.favorites.MyFeedFavoritesLocalStorage;
import com.evtara.media.news.sdk.usecase.MyFeedFavoritesUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class UseCaseModule_ProvidesMyFeedFavoritesUseCaseFactory implements Factory<MyFeedFavoritesUseCase> {
  /**
   * Module performing the construction; a null module only fails when get() is first called.
   */
  private final UseCaseModule module;

  /**
   * Resolved on each get(), so the factory never holds a storage instance itself.
   */
  private final Provider<MyFeedFavoritesLocalStorage> myFeedFavoritesLocalStorageProvider;

  public UseCaseModule_ProvidesMyFeedFavoritesUseCaseFactory(UseCaseModule module,
      Provider<MyFeedFavoritesLocalStorage> myFeedFavoritesLocalStorageProvider) {
    this.module = module;
    this.myFeedFavoritesLocalStorageProvider = myFeedFavoritesLocalStorageProvider;
  }

  @Override
  public MyFeedFavoritesUseCase get() {
    // The storage is obtained first; if the provider throws, the module is never invoked.
    return providesMyFeedFavoritesUseCase(module, myFeedFavoritesLocalStorageProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor.
   */
  public static UseCaseModule_ProvidesMyFeedFavoritesUseCaseFactory create(UseCaseModule module,
      Provider<MyFeedFavoritesLocalStorage> myFeedFavoritesLocalStorageProvider) {
    return new UseCaseModule_ProvidesMyFeedFavoritesUseCaseFactory(module, myFeedFavoritesLocalStorageProvider);
  }

  public static MyFeedFavoritesUseCase providesMyFeedFavoritesUseCase(UseCaseModule instance,
      MyFeedFavoritesLocalStorage myFeedFavoritesLocalStorage) {
    // Ensures the module did not return null before the use case reaches callers.
    return Preconditions.checkNotNullFromProvides(instance.providesMyFeedFavoritesUseCase(myFeedFavoritesLocalStorage));
  }
}
