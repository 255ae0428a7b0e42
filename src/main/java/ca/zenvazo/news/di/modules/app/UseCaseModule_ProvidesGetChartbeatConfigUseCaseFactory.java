/*
 * Supplies a GetChartbeatConfigUseCase by fetching a ChartbeatConfigRepository and a LogUtils from
 * their providers and passing them to UseCaseModule.providesGetChartbeatConfigUseCase. Callers can
 * build it with the constructor or with create(), which does the same thing; after that only get()
 * is needed, and it can be called any number of times. Each call reruns both provider lookups and
 * the module method, since no result is stored here.
 */
package ca.zenvazo.news.di.modules.app;

import ca.zenvazo.news.domain.util.LogUtils;
import ca.zenvazo.news.repository.ChartbeatConfigRepository;
import ca.zenvazo.news.usecase.GetChartbeatConfigUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class UseCaseModule_ProvidesGetChartbeatConfigUseCaseFactory implements Factory<GetChartbeatConfigUseCase> {
  private final UseCaseModule module;

  private final Provider<ChartbeatConfigRepository> configRepositoryProvider;

  private final Provider<LogUtils> logProvider;

  public UseCaseModule_ProvidesGetChartbeatConfigUseCaseFactory(UseCaseModule module,
      Provider<ChartbeatConfigRepository> configRepositoryProvider,
      Provider<LogUtils> logProvider) {
    this.module = module;
    this.configRepositoryProvider = configRepositoryProvider;
    this.logProvider = logProvider;
  }

  @Override
  public GetChartbeatConfigUseCase get() {
    // The dependencies follow the module method's parameter order: the configuration repository,
    // then the logger.
    return providesGetChartbeatConfigUseCase(module, configRepositoryProvider.get(), logProvider.get());
  }

  public static UseCaseModule_ProvidesGetChartbeatConfigUseCaseFactory create(
      UseCaseModule module, Provider<ChartbeatConfigRepository> configRepositoryProvider,
      Provider<LogUtils> logProvider) {
    return new UseCaseModule_ProvidesGetChartbeatConfigUseCaseFactory(module, configRepositoryProvider, logProvider);
  }

  public static GetChartbeatConfigUseCase providesGetChartbeatConfigUseCase(UseCaseModule instance,
      ChartbeatConfigRepository configRepository, LogUtils log) {
    // A null from the module method becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.providesGetChartbeatConfigUseCase(configRepository, log));
  }
}
