/*
 * Yields a GetMyFeedNewsCategoriesUseCase built from a CategoriesRepository and a LogUtils. The
 * object keeps the UseCaseModule plus two providers. Each get() call resolves both providers and
 * hands the values to the static helper, which invokes the module's matching method and rejects
 * null. create() and the constructor are interchangeable ways of wiring the same three
 * collaborators.
 */
package ca.zenvazo.news.di.modules.app;

import ca.zenvazo.news.domain.categories.repository.CategoriesRepository;
import ca.zenvazo.news.domain.categories.usecase.GetMyFeedNewsCategoriesUseCase;
import ca.zenvazo.news.domain.util.LogUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UseCaseModule_ProvidesGetMyFeedNewsCategoriesUseCaseFactory implements Factory<GetMyFeedNewsCategoriesUseCase> {
  private final UseCaseModule module;

  private final Provider<CategoriesRepository> categoriesRepositoryProvider;

  /**
   * Named logUtilsProvider here, but it plays the same logger role as logProvider in the
   * neighbouring factories.
   */
  private final Provider<LogUtils> logUtilsProvider;

  public UseCaseModule_ProvidesGetMyFeedNewsCategoriesUseCaseFactory(UseCaseModule module,
      Provider<CategoriesRepository> categoriesRepositoryProvider,
      Provider<LogUtils> logUtilsProvider) {
    this.module = module;
    this.categoriesRepositoryProvider = categoriesRepositoryProvider;
    this.logUtilsProvider = logUtilsProvider;
  }

  @Override
  public GetMyFeedNewsCategoriesUseCase get() {
    // A new lookup happens per call: the categories repository first, then the logger, then one
    // call into the module.
    return providesGetMyFeedNewsCategoriesUseCase(module, categoriesRepositoryProvider.get(), logUtilsProvider.get());
  }

  public static UseCaseModule_ProvidesGetMyFeedNewsCategoriesUseCaseFactory create(
      UseCaseModule module, Provider<CategoriesRepository> categoriesRepositoryProvider,
      Provider<LogUtils> logUtilsProvider) {
    return new UseCaseModule_ProvidesGetMyFeedNewsCategoriesUseCaseFactory(module, categoriesRepositoryProvider, logUtilsProvider);
  }

  public static GetMyFeedNewsCategoriesUseCase providesGetMyFeedNewsCategoriesUseCase(
      UseCaseModule instance, CategoriesRepository repository, LogUtils utils) {
    // A null from the module stops injection here with a NullPointerException and this message.
    return Preconditions.checkNotNull(instance.providesGetMyFeedNewsCategoriesUseCase(repository, utils), "Cannot return null from a non-@Nullable @Provides method");
  }
}
