/*
 * Dagger factory for FlavorPresentationEntityMapper. Unlike the factories for static providers, it
 * keeps the AppModule instance, because the module's provider is an instance method that reads the
 * stored Application. get() resolves the ModelConverter and calls that method on the held module.
 */
package ca.zenvazo.news.di.modules.app;

import ca.zenvazo.news.view.presentation.FlavorPresentationEntityMapper;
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
public final class AppModule_ProvidesPresentationEntityMapperFactory implements Factory<FlavorPresentationEntityMapper> {
  // The module passed in when the component was built; its Application field is what the mapper
  // receives.
  private final AppModule module;

  private final Provider<ModelConverter> modelConverterProvider;

  public AppModule_ProvidesPresentationEntityMapperFactory(AppModule module,
      Provider<ModelConverter> modelConverterProvider) {
    this.module = module;
    this.modelConverterProvider = modelConverterProvider;
  }

  @Override
  public FlavorPresentationEntityMapper get() {
    return providesPresentationEntityMapper(module, modelConverterProvider.get());
  }

  public static AppModule_ProvidesPresentationEntityMapperFactory create(AppModule module,
      Provider<ModelConverter> modelConverterProvider) {
    return new AppModule_ProvidesPresentationEntityMapperFactory(module, modelConverterProvider);
  }

  public static FlavorPresentationEntityMapper providesPresentationEntityMapper(AppModule instance,
      ModelConverter modelConverter) {
    // Called on the given module instance, not statically; a null result becomes a
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providesPresentationEntityMapper(modelConverter));
  }
}
