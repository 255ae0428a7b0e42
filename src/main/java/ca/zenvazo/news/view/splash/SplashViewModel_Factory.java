/*
 * Builds a new SplashViewModel on each get() call by resolving six providers and passing the
 * values to newInstance, which calls the view model's package-private constructor. create and the
 * private constructor only store the providers. The view model's constructor subscribes to its
 * startup pipeline at once, so every get() also starts a new load subscription.
 */
package ca.zenvazo.news.view.splash;

import ca.zenvazo.news.domain.provider.MessageProvider;
import ca.zenvazo.news.domain.provider.SchedulerProvider;
import ca.zenvazo.news.domain.startup.GetStartupUseCase;
import ca.zenvazo.news.domain.storage.SessionStorage;
import ca.zenvazo.news.domain.util.LogUtils;
import ca.zenvazo.news.view.presentation.FlavorPresentationEntityMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SplashViewModel_Factory implements Factory<SplashViewModel> {
  @Override
  public SplashViewModel get() {
    // Providers are resolved in constructor-parameter order. The SessionStorage provider, named
    // authSessionStorage here, fills the view model's sessionStorage parameter.
    return newInstance(schedulerProvider.get(), messageProvider.get(), authSessionStorage.get(), flavorPresentationEntityMapper.get(), log.get(), getStartupUseCase.get()
    );
  }

  /**
   * Stores the six providers without resolving them; nothing is built until get() is called.
   */
  public static SplashViewModel_Factory create(
      Provider<SchedulerProvider> schedulerProvider,
      Provider<MessageProvider> messageProvider,
      Provider<SessionStorage> authSessionStorage,
      Provider<FlavorPresentationEntityMapper> flavorPresentationEntityMapper,
      Provider<LogUtils> log,
      Provider<GetStartupUseCase> getStartupUseCase
      ) {
    return new SplashViewModel_Factory(schedulerProvider, messageProvider, authSessionStorage, flavorPresentationEntityMapper, log, getStartupUseCase);
  }

  /**
   * Lets callers that already hold resolved dependencies build a view model without going through
   * providers.
   */
  public static SplashViewModel newInstance(SchedulerProvider schedulerProvider,
      MessageProvider messageProvider, SessionStorage authSessionStorage, FlavorPresentationEntityMapper flavorPresentationEntityMapper, LogUtils log, GetStartupUseCase getStartupUseCase) {
    return new SplashViewModel(schedulerProvider,messageProvider, authSessionStorage, flavorPresentationEntityMapper, log, getStartupUseCase);
  }

  /**
   * Private, so create is the only way to obtain a factory. The fields are declared below this
   * constructor, but they are final and each is assigned exactly once here.
   */
  private SplashViewModel_Factory(Provider<SchedulerProvider> schedulerProvider1,
      Provider<MessageProvider> messageProvider1, Provider<SessionStorage> authSessionStorage,
      Provider<FlavorPresentationEntityMapper> flavorPresentationEntityMapper1, Provider<LogUtils> log1, Provider<GetStartupUseCase> getStartupUseCase) {
    schedulerProvider = schedulerProvider1;
    messageProvider = messageProvider1;
    this.authSessionStorage = authSessionStorage;
    flavorPresentationEntityMapper = flavorPresentationEntityMapper1;
    log = log1;
    this.getStartupUseCase = getStartupUseCase;
  }

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<MessageProvider> messageProvider;

  private final Provider<SessionStorage> authSessionStorage;

  private final Provider<FlavorPresentationEntityMapper> flavorPresentationEntityMapper;

  private final Provider<LogUtils> log;

  private final Provider<GetStartupUseCase> getStartupUseCase;

}
