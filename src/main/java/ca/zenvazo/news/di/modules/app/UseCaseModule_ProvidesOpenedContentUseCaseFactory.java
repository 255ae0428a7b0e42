/*
 * Provides an OpenedContentUseCase by giving an OpenedContentLocalStorage and a BrandConfigUtil to
 * the module's providesOpenedContentUseCase. The constructor or create() records the module and
 * both providers. get() resolves the storage and then the brand config, and calls the static
 * helper, which checks that the module did not return null. Each get() repeats the lookups and the
 * construction.
 */
package ca.zenvazo.news.di.modules.app;

import ca.zenvazo.news.domain.util.BrandConfigUtil;

import com.evtara.media.news.sdk.storage.opened.OpenedContentLocalStorage;
import com.evtara.media.news.sdk.usecase.OpenedContentUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class UseCaseModule_ProvidesOpenedContentUseCaseFactory implements Factory<OpenedContentUseCase> {
  /**
   * Module that does the construction; it is first used inside get().
   */
  private final UseCaseModule module;

  /**
   * Kept unresolved until a use case is requested.
   */
  private final Provider<OpenedContentLocalStorage> openedContentLocalStorageProvider;

  /**
   * Resolved after the storage on each get() call.
   */
  private final Provider<BrandConfigUtil> brandConfigUtilProvider;

  public UseCaseModule_ProvidesOpenedContentUseCaseFactory(UseCaseModule module,
      Provider<OpenedContentLocalStorage> openedContentLocalStorageProvider,
      Provider<BrandConfigUtil> brandConfigUtilProvider) {
    this.module = module;
    this.openedContentLocalStorageProvider = openedContentLocalStorageProvider;
    this.brandConfigUtilProvider = brandConfigUtilProvider;
  }

  @Override
  public OpenedContentUseCase get() {
    // Evaluation follows argument order, so a failure in the storage provider means brand config
    // is never fetched.
    return providesOpenedContentUseCase(module, openedContentLocalStorageProvider.get(), brandConfigUtilProvider.get());
  }

  /**
   * Static counterpart of the constructor with the same three arguments.
   */
  public static UseCaseModule_ProvidesOpenedContentUseCaseFactory create(UseCaseModule module,
      Provider<OpenedContentLocalStorage> openedContentLocalStorageProvider,
      Provider<BrandConfigUtil> brandConfigUtilProvider) {
    return new UseCaseModule_ProvidesOpenedContentUseCaseFactory(module, openedContentLocalStorageProvider, brandConfigUtilProvider);
  }

  public static OpenedContentUseCase providesOpenedContentUseCase(UseCaseModule instance,
      OpenedContentLocalStorage openedContentLocalStorage, BrandConfigUtil brandConfigUtil) {
    // Throws NullPointerException if the module yields null.
    return Preconditions.checkNotNullFromProvides(instance.providesOpenedContentUseCase(openedContentLocalStorage, brandConfigUtil));
  }
}
