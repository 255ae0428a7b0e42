/*
 * Dagger factory for ImageMapper. The binding takes no dependencies, so get() just forwards the
 * stored MapperModule to the static helper. Singleton scope is recorded as metadata for the
 * component to apply.
 */
package ca.zenvazo.news.di.modules.app;

import ca.zenvazo.news.data.mapper.image.ImageMapper;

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
public final class MapperModule_ProvidesImageMapperFactory implements Factory<ImageMapper> {
  private final MapperModule module;

  public MapperModule_ProvidesImageMapperFactory(MapperModule module) {
    this.module = module;
  }

  @Override
  public ImageMapper get() {
    // Reaches the module method on every call, since nothing is cached here.
    return providesImageMapper(module);
  }

  public static MapperModule_ProvidesImageMapperFactory create(MapperModule module) {
    return new MapperModule_ProvidesImageMapperFactory(module);
  }

  public static ImageMapper providesImageMapper(MapperModule instance) {
    // Throws a NullPointerException if providesImageMapper returns null.
    return Preconditions.checkNotNullFromProvides(instance.providesImageMapper());
  }
}
