/*
 * Produces a GetSelectedFavoriteCategoryUseCase from three dependencies: a SessionStorage, a
 * CategoryService and a LogUtils. get() resolves them from their providers in that order. The
 * static providesGetSelectedNewsFavoriteUseCase then passes them to the module method and rejects
 * a null return. The factory and module method use the name SelectedNewsFavorite, while the
 * produced type uses SelectedFavoriteCategory, so code that refers to this factory or the module
 * method uses the former name. No result is cached, so each get() repeats all three lookups.
 */
package ca.zenvazo.news.di.modules.app;

import ca.zenvazo.news.domain.storage.SessionStorage;
import ca.zenvazo.news.domain.util.LogUtils;
import ca.zenvazo.news.service.CategoryService;
import ca.zenvazo.news.usecase.GetSelectedFavoriteCategoryUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class UseCaseModule_ProvidesGetSelectedNewsFavoriteUseCaseFactory implements Factory<GetSelectedFavoriteCategoryUseCase> {
  private final UseCaseModule module;

  private final Provider<SessionStorage> storageProvider;

  private final Provider<CategoryService> categoryServiceProvider;

  private final Provider<LogUtils> logProvider;

  public UseCaseModule_ProvidesGetSelectedNewsFavoriteUseCaseFactory(UseCaseModule module,
      Provider<SessionStorage> storageProvider, Provider<CategoryService> categoryServiceProvider,
      Provider<LogUtils> logProvider) {
    this.module = module;
    this.storageProvider = storageProvider;
    this.categoryServiceProvider = categoryServiceProvider;
    this.logProvider = logProvider;
  }

  @Override
  public GetSelectedFavoriteCategoryUseCase get() {
    // All three providers are called on every get(), even if an earlier call already built a use
    // case.
    return providesGetSelectedNewsFavoriteUseCase(module, storageProvider.get(), categoryServiceProvider.get(), logProvider.get());
  }

  public static UseCaseModule_ProvidesGetSelectedNewsFavoriteUseCaseFactory create(
      UseCaseModule module, Provider<SessionStorage> storageProvider,
      Provider<CategoryService> categoryServiceProvider, Provider<LogUtils> logProvider) {
    return new UseCaseModule_ProvidesGetSelectedNewsFavoriteUseCaseFactory(module, storageProvider, categoryServiceProvider, logProvider);
  }

  public static GetSelectedFavoriteCategoryUseCase providesGetSelectedNewsFavoriteUseCase(
      UseCaseModule instance, SessionStorage storage, CategoryService categoryService,
      LogUtils log) {
    return Preconditions.checkNotNullFromProvides(instance.providesGetSelectedNewsFavoriteUseCase(storage, categoryService, log));
  }
}
