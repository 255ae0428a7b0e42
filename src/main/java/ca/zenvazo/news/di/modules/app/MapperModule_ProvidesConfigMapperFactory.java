/*
 * Dagger factory whose method, named providesConfigMapper, returns the data-item mapper type
 * imported from the mapper package. Each get() resolves a LogUtils and calls the module through
 * the static helper, which throws on a null result. Singleton scope is recorded as metadata only,
 * so repeated get() calls reach the module each time unless the component caches them.
 */
package ca.zenvazo.news.di.modules.app;

import ca.zenvazo.news.domain.util.LogUtils;
import ca.zenvazo.news.mapper.ChartbeatDataItemMapper;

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
public final class MapperModule_ProvidesConfigMapperFactory implements Factory<ChartbeatDataItemMapper> {
  private final MapperModule module;

  private final Provider<LogUtils> logUtilsProvider;

  public MapperModule_ProvidesConfigMapperFactory(MapperModule module,
      Provider<LogUtils> logUtilsProvider) {
    this.module = module;
    this.logUtilsProvider = logUtilsProvider;
  }

  @Override
  public ChartbeatDataItemMapper get() {
    // The logger comes from the provider on each call, not from a stored instance.
    return providesConfigMapper(module, logUtilsProvider.get());
  }

  public static MapperModule_ProvidesConfigMapperFactory create(MapperModule module,
      Provider<LogUtils> logUtilsProvider) {
    return new MapperModule_ProvidesConfigMapperFactory(module, logUtilsProvider);
  }

  public static ChartbeatDataItemMapper providesConfigMapper(MapperModule instance,
      LogUtils logUtils) {
    // A null from the module method becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.providesConfigMapper(logUtils));
  }
}
