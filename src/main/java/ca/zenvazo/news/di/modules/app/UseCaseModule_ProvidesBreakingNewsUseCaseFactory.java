/*
 * Supplies the SDK BreakingNewsUseCase by passing a BreakingNewsLocalStorage to
 * UseCaseModule.providesBreakingNewsUseCase, which wraps it in BreakingNewsUseCaseImpl. get()
 * first resolves the storage from its provider; the static helper then calls the module and
 * rejects a null result. The factory holds no instance, so each get() call builds a new use case.
 */
package ca.zenvazo.news.di.modules.app;

import com.evtara.media.news.sdk.storage.breakingnews.BreakingNewsLocalStorage;
import com.evtara.media.news.sdk.usecase.BreakingNewsUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class UseCaseModule_ProvidesBreakingNewsUseCaseFactory implements Factory<BreakingNewsUseCase> {
  // Module instance whose providesBreakingNewsUseCase method constructs the use case.
  private final UseCaseModule module;

  // Resolved only inside get(), so creating this factory does not need the storage yet.
  private final Provider<BreakingNewsLocalStorage> breakingNewsLocalStorageProvider;

  public UseCaseModule_ProvidesBreakingNewsUseCaseFactory(UseCaseModule module,
      Provider<BreakingNewsLocalStorage> breakingNewsLocalStorageProvider) {
    this.module = module;
    this.breakingNewsLocalStorageProvider = breakingNewsLocalStorageProvider;
  }

  @Override
  public BreakingNewsUseCase get() {
    // The storage is obtained before the module method runs; if the provider throws, the module
    // method is never called.
    return providesBreakingNewsUseCase(module, breakingNewsLocalStorageProvider.get());
  }

  // Static equivalent of the constructor, for wiring code that has a module and a provider.
  public static UseCaseModule_ProvidesBreakingNewsUseCaseFactory create(UseCaseModule module,
      Provider<BreakingNewsLocalStorage> breakingNewsLocalStorageProvider) {
    return new UseCaseModule_ProvidesBreakingNewsUseCaseFactory(module, breakingNewsLocalStorageProvider);
  }

  public static BreakingNewsUseCase providesBreakingNewsUseCase(UseCaseModule module,
      BreakingNewsLocalStorage breakingNewsLocalStorage) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so
    // consumers never get a null use case.
    return Preconditions.checkNotNullFromProvides(module.providesBreakingNewsUseCase(breakingNewsLocalStorage));
  }
}
