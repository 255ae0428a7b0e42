/*
 * Supplies the NewsFeedService binding. Each get() call takes a ModelConverter and an
 * OpenedContentUseCase from their providers, passes both to ServiceModule.providesNewsFeedService
 * and rejects a null result. The factory keeps no instance, so every get() runs the module method
 * again; the singleton scope is only recorded in the annotation and is not applied here.
 */
package ca.zenvazo.news.di.modules.app;

import ca.zenvazo.news.service.NewsFeedService;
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
public final class ServiceModule_ProvidesNewsFeedServiceFactory implements Factory<NewsFeedService> {
  private final ServiceModule module;

  private final Provider<ModelConverter> modelConverterProvider;

  private final Provider<OpenedContentUseCase> openedContentUseCaseProvider;

  public ServiceModule_ProvidesNewsFeedServiceFactory(ServiceModule module,
      Provider<ModelConverter> modelConverterProvider,
      Provider<OpenedContentUseCase> openedContentUseCaseProvider) {
    this.module = module;
    this.modelConverterProvider = modelConverterProvider;
    this.openedContentUseCaseProvider = openedContentUseCaseProvider;
  }

  @Override
  public NewsFeedService get() {
    // The converter provider is queried before the use-case provider because Java evaluates
    // arguments left to right, so a failure in either provider ends the call before the module
    // method runs.
    return providesNewsFeedService(module, modelConverterProvider.get(), openedContentUseCaseProvider.get());
  }

  public static ServiceModule_ProvidesNewsFeedServiceFactory create(ServiceModule module,
      Provider<ModelConverter> modelConverterProvider,
      Provider<OpenedContentUseCase> openedContentUseCaseProvider) {
    return new ServiceModule_ProvidesNewsFeedServiceFactory(module, modelConverterProvider, openedContentUseCaseProvider);
  }

  public static NewsFeedService providesNewsFeedService(ServiceModule instance,
      ModelConverter modelConverter, OpenedContentUseCase openedContentUseCase) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // a null service fails at this point instead of reaching callers.
    return Preconditions.checkNotNullFromProvides(instance.providesNewsFeedService(modelConverter, openedContentUseCase));
  }
}
