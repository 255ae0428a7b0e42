/*
 * Dagger factory for AmpUrlMapper. get() pulls a LogUtils from its provider and calls
 * MapperModule.providesAmpUrlMapper through the static helper, which rejects null. The same
 * AmpUrlMapper type is an input to the ModelConverter binding, so this binding's output feeds that
 * one when the component links them.
 */
package ca.zenvazo.news.di.modules.app;

import ca.zenvazo.news.data.mapper.amp.AmpUrlMapper;
import ca.zenvazo.news.domain.util.LogUtils;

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
public final class MapperModule_ProvidesAmpUrlMapperFactory implements Factory<AmpUrlMapper> {
  private final MapperModule module;

  private final Provider<LogUtils> logUtilsProvider;

  public MapperModule_ProvidesAmpUrlMapperFactory(MapperModule module,
      Provider<LogUtils> logUtilsProvider) {
    this.module = module;
    this.logUtilsProvider = logUtilsProvider;
  }

  @Override
  public AmpUrlMapper get() {
    // Resolves the logger anew per call and relies on the component for singleton caching.
    return providesAmpUrlMapper(module, logUtilsProvider.get());
  }

  public static MapperModule_ProvidesAmpUrlMapperFactory create(MapperModule module,
      Provider<LogUtils> logUtilsProvider) {
    return new MapperModule_ProvidesAmpUrlMapperFactory(module, logUtilsProvider);
  }

  public static AmpUrlMapper providesAmpUrlMapper(MapperModule instance, LogUtils logUtils) {
    // Throws a NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(instance.providesAmpUrlMapper(logUtils));
  }
}
