/*
 * Dagger factory for SchedulerProvider. It has no dependencies, so get() only forwards the stored
 * ProviderModule to the static helper. Singleton scope is metadata that the component applies,
 * which means this class reaches the module method on every get().
 */
package ca.zenvazo.news.di.modules.app;

import ca.zenvazo.news.domain.provider.SchedulerProvider;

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
public final class ProviderModule_ProvidesSchedulerFactory implements Factory<SchedulerProvider> {
  private final ProviderModule module;

  public ProviderModule_ProvidesSchedulerFactory(ProviderModule module) {
    this.module = module;
  }

  @Override
  public SchedulerProvider get() {
    // Calls the module again each time. Nothing is cached at this level.
    return providesScheduler(module);
  }

  public static ProviderModule_ProvidesSchedulerFactory create(ProviderModule module) {
    return new ProviderModule_ProvidesSchedulerFactory(module);
  }

  public static SchedulerProvider providesScheduler(ProviderModule instance) {
    // Throws a NullPointerException if providesScheduler returns null, so a null scheduler
    // provider never enters the graph.
    return Preconditions.checkNotNullFromProvides(instance.providesScheduler());
  }
}
