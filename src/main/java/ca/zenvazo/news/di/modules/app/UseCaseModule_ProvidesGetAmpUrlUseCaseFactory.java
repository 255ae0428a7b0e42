/*
 * Builds a GetAmpUrlUseCase by resolving an AmpRepository and a LogUtils from their providers and
 * passing both to UseCaseModule.providesGetAmpUrlUseCase. Construction only stores the module and
 * the providers; the work happens in get(). get() delegates to the static
 * providesGetAmpUrlUseCase, so code that already holds resolved dependencies can follow the same
 * path directly. No instance is kept, so each get() queries the providers and the module again.
 */
package ca.zenvazo.news.di.modules.app;

import ca.zenvazo.news.domain.amp.repository.AmpRepository;
import ca.zenvazo.news.domain.amp.usecase.GetAmpUrlUseCase;
import ca.zenvazo.news.domain.util.LogUtils;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class UseCaseModule_ProvidesGetAmpUrlUseCaseFactory implements Factory<GetAmpUrlUseCase> {
  private final UseCaseModule module;

  private final Provider<AmpRepository> repositoryProvider;

  private final Provider<LogUtils> logProvider;

  public UseCaseModule_ProvidesGetAmpUrlUseCaseFactory(UseCaseModule module,
      Provider<AmpRepository> repositoryProvider, Provider<LogUtils> logProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.logProvider = logProvider;
  }

  @Override
  public GetAmpUrlUseCase get() {
    return providesGetAmpUrlUseCase(module, repositoryProvider.get(), logProvider.get());
  }

  public static UseCaseModule_ProvidesGetAmpUrlUseCaseFactory create(UseCaseModule module,
      Provider<AmpRepository> repositoryProvider, Provider<LogUtils> logProvider) {
    return new UseCaseModule_ProvidesGetAmpUrlUseCaseFactory(module, repositoryProvider, logProvider);
  }

  public static GetAmpUrlUseCase providesGetAmpUrlUseCase(UseCaseModule instance,
      AmpRepository repository, LogUtils log) {
    // A null return from the module method becomes a NullPointerException here rather than being
    // passed on.
    return Preconditions.checkNotNullFromProvides(instance.providesGetAmpUrlUseCase(repository, log));
  }
}
