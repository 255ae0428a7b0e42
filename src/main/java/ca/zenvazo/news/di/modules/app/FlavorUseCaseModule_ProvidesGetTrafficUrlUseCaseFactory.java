/*
 * Dagger factory that obtains the GetTrafficUrlUseCase from FlavorUseCaseModule. The binding has
 * no dependencies, so get() only forwards the stored module to the static helper. Singleton scope
 * is recorded as metadata, which means the component, not this class, keeps a single instance.
 */
package ca.zenvazo.news.di.modules.app;

import ca.zenvazo.news.domain.traffic.GetTrafficUrlUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class FlavorUseCaseModule_ProvidesGetTrafficUrlUseCaseFactory implements Factory<GetTrafficUrlUseCase> {
  private final FlavorUseCaseModule module;

  public FlavorUseCaseModule_ProvidesGetTrafficUrlUseCaseFactory(FlavorUseCaseModule module) {
    this.module = module;
  }

  @Override
  public GetTrafficUrlUseCase get() {
    // Calls the module method on every get(), with no caching in this class.
    return providesGetTrafficUrlUseCase(module);
  }

  public static FlavorUseCaseModule_ProvidesGetTrafficUrlUseCaseFactory create(
      FlavorUseCaseModule module) {
    return new FlavorUseCaseModule_ProvidesGetTrafficUrlUseCaseFactory(module);
  }

  public static GetTrafficUrlUseCase providesGetTrafficUrlUseCase(FlavorUseCaseModule instance) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // a null never enters the graph.
    return Preconditions.checkNotNullFromProvides(instance.providesGetTrafficUrlUseCase());
  }
}
