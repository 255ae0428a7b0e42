/*
 * Supplies a ContentEndpointProvider by calling providesContentEndpointProvider on the
 * FlavorRepositoryModule passed to create(), with no other inputs; get() and the static method
 * share one path.
 */
package ca.zenvazo.news.di.modules.app;

import ca.zenvazo.news.domain.provider.ContentEndpointProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FlavorRepositoryModule_ProvidesContentEndpointProviderFactory
    implements Factory<ContentEndpointProvider> {
  private final FlavorRepositoryModule module;

  public FlavorRepositoryModule_ProvidesContentEndpointProviderFactory(
      FlavorRepositoryModule module) {
    this.module = module;
  }

  @Override
  public ContentEndpointProvider get() {
    return providesContentEndpointProvider(module);
  }

  public static FlavorRepositoryModule_ProvidesContentEndpointProviderFactory create(
      FlavorRepositoryModule module) {
    return new FlavorRepositoryModule_ProvidesContentEndpointProviderFactory(module);
  }

  /**
   * Null from the module method becomes a NullPointerException with the message below, so injected
   * consumers never receive null.
   */
  public static ContentEndpointProvider providesContentEndpointProvider(
      FlavorRepositoryModule instance) {
    return Preconditions.checkNotNull(instance.providesContentEndpointProvider(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
