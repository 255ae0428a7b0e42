/*
 * Supplies a GetSelectedMyFeedFavoritesUseCase, one of the few use cases here needing three
 * collaborators: a MyFeedFavoritesStorage, a CategoriesRepository and a LogUtils. Each is obtained
 * from its own provider when get() runs. The values pass, with the stored UseCaseModule, into the
 * static helper, which calls the module's matching method and refuses null.
 */
package ca.zenvazo.news.di.modules.app;

import ca.zenvazo.news.domain.categories.repository.CategoriesRepository;
import ca.zenvazo.news.domain.favorites.storage.MyFeedFavoritesStorage;
import ca.zenvazo.news.domain.favorites.usecase.GetSelectedMyFeedFavoritesUseCase;
import ca.zenvazo.news.domain.util.LogUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UseCaseModule_ProvidesGetSelectedMyFeedFavoritesUseCaseFactory implements Factory<GetSelectedMyFeedFavoritesUseCase> {
  private final UseCaseModule module;

  private final Provider<MyFeedFavoritesStorage> storageProvider;

  private final Provider<CategoriesRepository> repositoryProvider;

  private final Provider<LogUtils> logProvider;

  /**
   * Parameter order matters because all three are distinct types passed positionally: storage,
   * repository, logger. create() and the static helper expect the same sequence.
   */
  public UseCaseModule_ProvidesGetSelectedMyFeedFavoritesUseCaseFactory(UseCaseModule module,
      Provider<MyFeedFavoritesStorage> storageProvider,
      Provider<CategoriesRepository> repositoryProvider, Provider<LogUtils> logProvider) {
    this.module = module;
    this.storageProvider = storageProvider;
    this.repositoryProvider = repositoryProvider;
    this.logProvider = logProvider;
  }

  @Override
  public GetSelectedMyFeedFavoritesUseCase get() {
    // Java evaluates these left to right. Per call, the favourites storage is resolved first, then
    // the categories repository, then the logger, and only then is the module invoked.
    return providesGetSelectedMyFeedFavoritesUseCase(module, storageProvider.get(), repositoryProvider.get(), logProvider.get());
  }

  public static UseCaseModule_ProvidesGetSelectedMyFeedFavoritesUseCaseFactory create(
      UseCaseModule module, Provider<MyFeedFavoritesStorage> storageProvider,
      Provider<CategoriesRepository> repositoryProvider, Provider<LogUtils> logProvider) {
    return new UseCaseModule_ProvidesGetSelectedMyFeedFavoritesUseCaseFactory(module, storageProvider, repositoryProvider, logProvider);
  }

  public static GetSelectedMyFeedFavoritesUseCase providesGetSelectedMyFeedFavoritesUseCase(
      UseCaseModule instance, MyFeedFavoritesStorage storage, CategoriesRepository repository,
      LogUtils utils) {
    // The three values reach the module in the order storage, repository, logger. A null return
    // becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.providesGetSelectedMyFeedFavoritesUseCase(storage, repository, utils), "Cannot return null from a non-@Nullable @Provides method");
  }
}
