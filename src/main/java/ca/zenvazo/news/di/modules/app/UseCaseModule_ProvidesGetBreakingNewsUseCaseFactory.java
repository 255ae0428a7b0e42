/*
 * Produces a GetBreakingNewsUseCase from a BreakingNewsRepository and a LogUtils. Java evaluates
 * arguments left to right, so get() resolves the repository provider first and the log provider
 * second. It then hands both to the module's providesGetBreakingNewsUseCase through the static
 * helper. The Singleton scope annotation is only metadata here: this class holds no cached value
 * and repeats the whole lookup on every get().
 */
package ca.zenvazo.news.di.modules.app;

import ca.zenvazo.news.domain.util.LogUtils;
import ca.zenvazo.news.repository.BreakingNewsRepository;
import ca.zenvazo.news.usecase.GetBreakingNewsUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class UseCaseModule_ProvidesGetBreakingNewsUseCaseFactory implements Factory<GetBreakingNewsUseCase> {
  private final UseCaseModule module;

  private final Provider<BreakingNewsRepository> breakingNewsRepositoryProvider;

  private final Provider<LogUtils> logProvider;

  public UseCaseModule_ProvidesGetBreakingNewsUseCaseFactory(UseCaseModule module,
      Provider<BreakingNewsRepository> breakingNewsRepositoryProvider,
      Provider<LogUtils> logProvider) {
    // Providers are stored as given, without null checks. A null provider shows up only as a
    // NullPointerException when get() dereferences it.
    this.module = module;
    this.breakingNewsRepositoryProvider = breakingNewsRepositoryProvider;
    this.logProvider = logProvider;
  }

  @Override
  public GetBreakingNewsUseCase get() {
    return providesGetBreakingNewsUseCase(module, breakingNewsRepositoryProvider.get(), logProvider.get());
  }

  public static UseCaseModule_ProvidesGetBreakingNewsUseCaseFactory create(UseCaseModule module,
      Provider<BreakingNewsRepository> breakingNewsRepositoryProvider,
      Provider<LogUtils> logProvider) {
    return new UseCaseModule_ProvidesGetBreakingNewsUseCaseFactory(module, breakingNewsRepositoryProvider, logProvider);
  }

  public static GetBreakingNewsUseCase providesGetBreakingNewsUseCase(UseCaseModule instance,
      BreakingNewsRepository breakingNewsRepository, LogUtils log) {
    // Fails fast with NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.providesGetBreakingNewsUseCase(breakingNewsRepository, log));
  }
}
