/*
 * Dagger factory for Weather2Mapper. Each get() fetches a LogUtils from its provider and calls
 * MapperModule.provideWeather2Mapper through the static helper, which throws if the module returns
 * null. Only the module and the log provider are held. Nothing is cached here, since Singleton
 * scoping is applied by the component.
 */
package ca.zenvazo.news.di.modules.app;

import ca.zenvazo.news.domain.util.LogUtils;
import ca.zenvazo.news.weather2.mapper.Weather2Mapper;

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
public final class MapperModule_ProvideWeather2MapperFactory implements Factory<Weather2Mapper> {
  private final MapperModule module;

  private final Provider<LogUtils> logUtilsProvider;

  public MapperModule_ProvideWeather2MapperFactory(MapperModule module,
      Provider<LogUtils> logUtilsProvider) {
    this.module = module;
    this.logUtilsProvider = logUtilsProvider;
  }

  @Override
  public Weather2Mapper get() {
    // The LogUtils lookup is repeated per call, so this factory alone does not guarantee one
    // mapper per app.
    return provideWeather2Mapper(module, logUtilsProvider.get());
  }

  public static MapperModule_ProvideWeather2MapperFactory create(MapperModule module,
      Provider<LogUtils> logUtilsProvider) {
    return new MapperModule_ProvideWeather2MapperFactory(module, logUtilsProvider);
  }

  public static Weather2Mapper provideWeather2Mapper(MapperModule instance, LogUtils logUtils) {
    // Rejects a null from the module with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideWeather2Mapper(logUtils));
  }
}
