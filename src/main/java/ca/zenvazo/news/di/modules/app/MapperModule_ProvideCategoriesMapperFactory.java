/*
 * Supplies a CategoriesMapper by delegating to the held MapperModule instance; no other
 * dependencies are involved.
 */
package ca.zenvazo.news.di.modules.app;

import ca.zenvazo.news.data.mapper.categories.CategoriesMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MapperModule_ProvideCategoriesMapperFactory
    implements Factory<CategoriesMapper> {
  private final MapperModule module;

  public MapperModule_ProvideCategoriesMapperFactory(MapperModule module) {
    this.module = module;
  }

  @Override
  public CategoriesMapper get() {
    return provideCategoriesMapper(module);
  }

  public static MapperModule_ProvideCategoriesMapperFactory create(MapperModule module) {
    return new MapperModule_ProvideCategoriesMapperFactory(module);
  }

  /**
   * A null mapper from the module raises NullPointerException with the message below; any non-null
   * mapper is returned directly.
   */
  public static CategoriesMapper provideCategoriesMapper(MapperModule instance) {
    return Preconditions.checkNotNull(instance.provideCategoriesMapper(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
