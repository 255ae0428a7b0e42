/*
 * Dagger factory for ModelConverter. get() resolves an AmpUrlMapper and the Android Application,
 * then passes both, with the MapperModule, to the static helper. The helper calls
 * providesModelConverter and rejects a null result. The AmpUrlMapper input is itself a
 * MapperModule binding, so the component must resolve that one first.
 */
package ca.zenvazo.news.di.modules.app;

import android.app.Application;

import ca.zenvazo.news.data.mapper.amp.AmpUrlMapper;
import ca.zenvazo.news.view.presentation.model.mapper.ModelConverter;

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
public final class MapperModule_ProvidesModelConverterFactory implements Factory<ModelConverter> {
  private final MapperModule module;

  // Supplies the same AmpUrlMapper type that MapperModule_ProvidesAmpUrlMapperFactory produces.
  private final Provider<AmpUrlMapper> ampUrlMapperProvider;

  // Gives the converter the Android Application instance, a process-wide object, so it is safe to
  // hold for the converter's lifetime.
  private final Provider<Application> applicationProvider;

  public MapperModule_ProvidesModelConverterFactory(MapperModule module,
      Provider<AmpUrlMapper> ampUrlMapperProvider, Provider<Application> applicationProvider) {
    this.module = module;
    this.ampUrlMapperProvider = ampUrlMapperProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public ModelConverter get() {
    // The mapper is resolved before the application, matching the module method's parameter order.
    // Both are resolved again on every call.
    return providesModelConverter(module, ampUrlMapperProvider.get(), applicationProvider.get());
  }

  public static MapperModule_ProvidesModelConverterFactory create(MapperModule module,
      Provider<AmpUrlMapper> ampUrlMapperProvider, Provider<Application> applicationProvider) {
    return new MapperModule_ProvidesModelConverterFactory(module, ampUrlMapperProvider, applicationProvider);
  }

  public static ModelConverter providesModelConverter(MapperModule instance,
      AmpUrlMapper ampUrlMapper, Application application) {
    // A null from the module method is turned into a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.providesModelConverter(ampUrlMapper, application));
  }
}
