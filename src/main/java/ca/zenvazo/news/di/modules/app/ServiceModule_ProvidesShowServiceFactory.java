/*
 * Supplies the ShowService binding. get() pulls a ModelConverter and an OpenedContentUseCase from
 * their providers, passes them to ServiceModule.providesShowService and rejects a null result. It
 * draws on the same two dependency types as the news-feed factory. No instance is cached here, so
 * each get() builds through the module again; the singleton scope is only metadata on the class.
 */
package ca.zenvazo.news.di.modules.app;

import ca.zenvazo.news.service.ShowService;
import ca.zenvazo.news.view.presentation.model.mapper.ModelConverter;

import com.evtara.media.news.sdk.usecase.OpenedContentUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class ServiceModule_ProvidesShowServiceFactory implements Factory<ShowService> {
  private final ServiceModule module;

  private final Provider<ModelConverter> modelConverterProvider;

  private final Provider<OpenedContentUseCase> openedContentUseCaseProvider;

  public ServiceModule_ProvidesShowServiceFactory(ServiceModule module,
      Provider<ModelConverter> modelConverterProvider,
      Provider<OpenedContentUseCase> openedContentUseCaseProvider) {
    this.module = module;
    this.modelConverterProvider = modelConverterProvider;
    this.openedContentUseCaseProvider = openedContentUseCaseProvider;
  }

  @Override
  public ShowService get() {
    // Both providers are asked for a value on every call, in argument order, and their results go
    // straight to the static helper.
    return providesShowService(module, modelConverterProvider.get(), openedContentUseCaseProvider.get());
  }

  public static ServiceModule_ProvidesShowServiceFactory create(ServiceModule module,
      Provider<ModelConverter> modelConverterProvider,
      Provider<OpenedContentUseCase> openedContentUseCaseProvider) {
    return new ServiceModule_ProvidesShowServiceFactory(module, modelConverterProvider, openedContentUseCaseProvider);
  }

  public static ShowService providesShowService(ServiceModule instance,
      ModelConverter modelConverter, OpenedContentUseCase openedContentUseCase) {
    // A null return from the module method turns into a NullPointerException here rather than a
    // null ShowService.
    return Preconditions.checkNotNullFromProvides(instance.providesShowService(modelConverter, openedContentUseCase));
  }
}
