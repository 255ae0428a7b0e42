/*
 * Supplies a CapiMapper by delegating to the held MapperModule instance; it has no dependencies
 * beyond the module.
 */
package ca.zenvazo.news.di.modules.app;

import ca.zenvazo.news.data.mapper.capi.CapiMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MapperModule_ProvideCapiMapperFactory implements Factory<CapiMapper> {
  private final MapperModule module;

  public MapperModule_ProvideCapiMapperFactory(MapperModule module) {
    this.module = module;
  }

  @Override
  public CapiMapper get() {
    return provideCapiMapper(module);
  }

  public static MapperModule_ProvideCapiMapperFactory create(MapperModule module) {
    return new MapperModule_ProvideCapiMapperFactory(module);
  }

  /**
   * Throws NullPointerException with the message below if the module returns null; otherwise
   * passes the mapper through unchanged.
   */
  public static CapiMapper provideCapiMapper(MapperModule instance) {
    return Preconditions.checkNotNull(instance.provideCapiMapper(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
