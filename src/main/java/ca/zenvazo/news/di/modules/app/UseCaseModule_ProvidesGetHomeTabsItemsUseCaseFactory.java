/*
 * Builds a GetHomeTabItemsUseCase from a single LogUtils dependency. get() resolves the logger and
 * calls UseCaseModule.providesGetHomeTabsItemsUseCase through the static helper. The module and
 * provider are fixed at construction, and each get() repeats the call rather than reusing an
 * earlier result.
 */
package ca.zenvazo.news.di.modules.app;

import ca.zenvazo.news.domain.util.LogUtils;
import ca.zenvazo.news.usecase.GetHomeTabItemsUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class UseCaseModule_ProvidesGetHomeTabsItemsUseCaseFactory implements Factory<GetHomeTabItemsUseCase> {
  private final UseCaseModule module;

  private final Provider<LogUtils> logProvider;

  public UseCaseModule_ProvidesGetHomeTabsItemsUseCaseFactory(UseCaseModule module,
      Provider<LogUtils> logProvider) {
    this.module = module;
    this.logProvider = logProvider;
  }

  @Override
  public GetHomeTabItemsUseCase get() {
    return providesGetHomeTabsItemsUseCase(module, logProvider.get());
  }

  public static UseCaseModule_ProvidesGetHomeTabsItemsUseCaseFactory create(UseCaseModule module,
      Provider<LogUtils> logProvider) {
    return new UseCaseModule_ProvidesGetHomeTabsItemsUseCaseFactory(module, logProvider);
  }

  public static GetHomeTabItemsUseCase providesGetHomeTabsItemsUseCase(UseCaseModule instance,
      LogUtils log) {
    // Because the result goes through checkNotNullFromProvides, a null return from the module
    // throws NullPointerException instead of reaching the caller.
    return Preconditions.checkNotNullFromProvides(instance.providesGetHomeTabsItemsUseCase(log));
  }
}
