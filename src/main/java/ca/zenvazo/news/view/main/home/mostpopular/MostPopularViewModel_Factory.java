/*
 * Builds MostPopularViewModel instances for Dagger from nine providers. create stores the
 * providers. Each get() call asks every provider for a value and passes the values to newInstance
 * in the constructor's parameter order. newInstance then calls the constructor, which is not
 * public. No instance is cached, so every get() returns a new view model.
 */
package ca.zenvazo.news.view.main.home.mostpopular;

import ca.zenvazo.news.domain.content.usecase.mostpopular.GetMostPopularArticlesUseCase;
import ca.zenvazo.news.domain.content.usecase.mostpopular.GetMostPopularVideosUseCase;
import ca.zenvazo.news.domain.content.usecase.opened.GetSavedOpenedContentUseCase;
import ca.zenvazo.news.domain.content.usecase.opened.SaveOpenedContentUseCase;
import ca.zenvazo.news.domain.provider.MessageProvider;
import ca.zenvazo.news.domain.provider.SchedulerProvider;
import ca.zenvazo.news.domain.storage.SessionStorage;
import ca.zenvazo.news.domain.util.LogUtils;
import ca.zenvazo.news.view.presentation.FlavorPresentationEntityMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MostPopularViewModel_Factory implements Factory<MostPopularViewModel> {
  /**
   * Values are fetched when get() runs, not when the factory is built, so each provider's own
   * scoping decides whether view models share a dependency.
   */
  @Override
  public MostPopularViewModel get() {
    return newInstance(schedulerProviderProvider.get(), messageProviderProvider.get(), mSessionStorageProvider.get(), presentationEntityMapperProvider.get(), getPopularArticlesUseCaseProvider.get(), getPopularVideosUseCaseProvider.get(), logProvider.get(), saveOpenedContentUseCaseProvider.get(), getSavedOpenedContentUseCaseProvider.get());
  }

  /**
   * Builds the view model from dependencies the caller already holds, without providers; being in
   * the same package, it can reach the package-private constructor.
   */
  public static MostPopularViewModel newInstance(SchedulerProvider schedulerProvider,
      MessageProvider messageProvider, SessionStorage mSessionStorage,
      FlavorPresentationEntityMapper presentationEntityMapper,
      GetMostPopularArticlesUseCase getPopularArticlesUseCase,
      GetMostPopularVideosUseCase getPopularVideosUseCase, LogUtils log,
      SaveOpenedContentUseCase saveOpenedContentUseCase,
      GetSavedOpenedContentUseCase getSavedOpenedContentUseCase) {
    return new MostPopularViewModel(schedulerProvider, messageProvider, mSessionStorage, presentationEntityMapper, getPopularArticlesUseCase, getPopularVideosUseCase, log, saveOpenedContentUseCase, getSavedOpenedContentUseCase);
  }

  /**
   * One provider per constructor parameter, stored unresolved until get() runs.
   */
  private final Provider<SchedulerProvider> schedulerProviderProvider;

  private final Provider<MessageProvider> messageProviderProvider;

  private final Provider<SessionStorage> mSessionStorageProvider;

  private final Provider<FlavorPresentationEntityMapper> presentationEntityMapperProvider;

  private final Provider<GetMostPopularArticlesUseCase> getPopularArticlesUseCaseProvider;

  private final Provider<GetMostPopularVideosUseCase> getPopularVideosUseCaseProvider;

  private final Provider<LogUtils> logProvider;

  private final Provider<SaveOpenedContentUseCase> saveOpenedContentUseCaseProvider;

  private final Provider<GetSavedOpenedContentUseCase> getSavedOpenedContentUseCaseProvider;

  /**
   * Private, so instances come only from create.
   */
  private MostPopularViewModel_Factory(Provider<SchedulerProvider> schedulerProviderProvider,
      Provider<MessageProvider> messageProviderProvider,
      Provider<SessionStorage> mSessionStorageProvider,
      Provider<FlavorPresentationEntityMapper> presentationEntityMapperProvider,
      Provider<GetMostPopularArticlesUseCase> getPopularArticlesUseCaseProvider,
      Provider<GetMostPopularVideosUseCase> getPopularVideosUseCaseProvider,
      Provider<LogUtils> logProvider, Provider<SaveOpenedContentUseCase> saveOpenedContentUseCaseProvider,
      Provider<GetSavedOpenedContentUseCase> getSavedOpenedContentUseCaseProvider) {
    this.schedulerProviderProvider = schedulerProviderProvider;
    this.messageProviderProvider = messageProviderProvider;
    this.mSessionStorageProvider = mSessionStorageProvider;
    this.presentationEntityMapperProvider = presentationEntityMapperProvider;
    this.getPopularArticlesUseCaseProvider = getPopularArticlesUseCaseProvider;
    this.getPopularVideosUseCaseProvider = getPopularVideosUseCaseProvider;
    this.logProvider = logProvider;
    this.saveOpenedContentUseCaseProvider = saveOpenedContentUseCaseProvider;
    this.getSavedOpenedContentUseCaseProvider = getSavedOpenedContentUseCaseProvider;
  }

  /**
   * Static entry point that stores the providers as given, without checks; a null provider fails
   * only when get() calls it.
   */
  public static MostPopularViewModel_Factory create(
      Provider<SchedulerProvider> schedulerProviderProvider,
      Provider<MessageProvider> messageProviderProvider,
      Provider<SessionStorage> mSessionStorageProvider,
      Provider<FlavorPresentationEntityMapper> presentationEntityMapperProvider,
      Provider<GetMostPopularArticlesUseCase> getPopularArticlesUseCaseProvider,
      Provider<GetMostPopularVideosUseCase> getPopularVideosUseCaseProvider,
      Provider<LogUtils> logProvider, Provider<SaveOpenedContentUseCase> saveOpenedContentUseCaseProvider,
      Provider<GetSavedOpenedContentUseCase> getSavedOpenedContentUseCaseProvider) {
    return new MostPopularViewModel_Factory(schedulerProviderProvider, messageProviderProvider, mSessionStorageProvider, presentationEntityMapperProvider, getPopularArticlesUseCaseProvider, getPopularVideosUseCaseProvider, logProvider, saveOpenedContentUseCaseProvider, getSavedOpenedContentUseCaseProvider);
  }
}
