/*
 * Supplies a GetAdUnitUseCase on demand by pulling a LogUtils from its provider and handing it to
 * UseCaseModule.providesGetAdUnitUseCase, which must not return null. The module and provider are
 * fixed at construction. Nothing is cached, so each get() returns whatever the module method
 * returns on that call.
 */
package ca.zenvazo.news.di.modules.app;

import ca.zenvazo.news.domain.util.LogUtils;
import ca.zenvazo.news.usecase.GetAdUnitUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class UseCaseModule_ProvidesGetAdUnitUseCaseFactory implements Factory<GetAdUnitUseCase> {
  private final UseCaseModule module;

  private final Provider<LogUtils> logProvider;

  public UseCaseModule_ProvidesGetAdUnitUseCaseFactory(UseCaseModule module,
      Provider<LogUtils> logProvider) {
    this.module = module;
    this.logProvider = logProvider;
  }

  @Override
  public GetAdUnitUseCase get() {
    return providesGetAdUnitUseCase(module, logProvider.get());
  }

  public static UseCaseModule_ProvidesGetAdUnitUseCaseFactory create(UseCaseModule module,
      Provider<LogUtils> logProvider) {
    return new UseCaseModule_ProvidesGetAdUnitUseCaseFactory(module, logProvider);
  }

  public static GetAdUnitUseCase providesGetAdUnitUseCase(UseCaseModule instance,
      LogUtils log) {
    // A null return from the module method throws NullPointerException here, so callers never
    // receive a null use case.
    return Preconditions.checkNotNullFromProvides(instance.providesGetAdUnitUseCase(log));
  }
}
