/*
 * Builds GalleryViewModel instances from seven Providers. create and the constructor only store
 * those providers. Each get() call asks every provider once and passes the results to newInstance,
 * so every call yields a new GalleryViewModel. That view model starts no loading until its
 * fetchGallery is called. newInstance lets code that already holds the seven dependencies build
 * one directly.
 */
package ca.zenvazo.news.view.main.gallery;

import ca.zenvazo.news.domain.provider.MessageProvider;
import ca.zenvazo.news.domain.provider.SchedulerProvider;
import ca.zenvazo.news.domain.util.LogUtils;
import ca.zenvazo.news.usecase.GetGalleryContentUseCase;
import ca.zenvazo.news.view.presentation.FlavorPresentationEntityMapper;

import com.evtara.media.news.sdk.service.ConnectivityService;
import com.evtara.media.news.sdk.usecase.OpenedContentUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GalleryViewModel_Factory implements Factory<GalleryViewModel> {
  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<MessageProvider> messageProvider;

  private final Provider<FlavorPresentationEntityMapper> mapperProvider;

  private final Provider<LogUtils> logProvider;

  private final Provider<ConnectivityService> connectivityServiceProvider;

  private final Provider<GetGalleryContentUseCase> getGalleryContentUseCaseProvider;

  private final Provider<OpenedContentUseCase> openedContentUseCaseProvider;

  /**
   * Only stores the providers and calls none of them, so no dependency is built until get runs.
   */
  public GalleryViewModel_Factory(Provider<SchedulerProvider> schedulerProvider,
      Provider<MessageProvider> messageProvider,
      Provider<FlavorPresentationEntityMapper> mapperProvider, Provider<LogUtils> logProvider,
      Provider<ConnectivityService> connectivityServiceProvider,
      Provider<GetGalleryContentUseCase> getGalleryContentUseCaseProvider,
      Provider<OpenedContentUseCase> openedContentUseCaseProvider) {
    this.schedulerProvider = schedulerProvider;
    this.messageProvider = messageProvider;
    this.mapperProvider = mapperProvider;
    this.logProvider = logProvider;
    this.connectivityServiceProvider = connectivityServiceProvider;
    this.getGalleryContentUseCaseProvider = getGalleryContentUseCaseProvider;
    this.openedContentUseCaseProvider = openedContentUseCaseProvider;
  }

  @Override
  public GalleryViewModel get() {
    // The providers' results are passed positionally in the constructor's order: scheduler,
    // message, mapper, log, connectivity, gallery use case, opened-content use case.
    // mapperProvider supplies the presentationEntityMapper argument.
    return newInstance(schedulerProvider.get(), messageProvider.get(), mapperProvider.get(), logProvider.get(), connectivityServiceProvider.get(), getGalleryContentUseCaseProvider.get(), openedContentUseCaseProvider.get());
  }

  /**
   * Does the same as the constructor. The seven arguments are positional and must stay in this
   * order to reach the matching fields.
   */
  public static GalleryViewModel_Factory create(Provider<SchedulerProvider> schedulerProvider,
      Provider<MessageProvider> messageProvider,
      Provider<FlavorPresentationEntityMapper> mapperProvider, Provider<LogUtils> logProvider,
      Provider<ConnectivityService> connectivityServiceProvider,
      Provider<GetGalleryContentUseCase> getGalleryContentUseCaseProvider,
      Provider<OpenedContentUseCase> openedContentUseCaseProvider) {
    return new GalleryViewModel_Factory(schedulerProvider, messageProvider, mapperProvider, logProvider, connectivityServiceProvider, getGalleryContentUseCaseProvider, openedContentUseCaseProvider);
  }

  /**
   * GalleryViewModel's constructor has no public modifier, so this public method in the same
   * package is how code in other packages builds one directly.
   */
  public static GalleryViewModel newInstance(SchedulerProvider schedulerProvider,
      MessageProvider messageProvider, FlavorPresentationEntityMapper presentationEntityMapper,
      LogUtils log, ConnectivityService connectivityService,
      GetGalleryContentUseCase getGalleryContentUseCase,
      OpenedContentUseCase openedContentUseCase) {
    return new GalleryViewModel(schedulerProvider, messageProvider, presentationEntityMapper, log, connectivityService, getGalleryContentUseCase, openedContentUseCase);
  }
}
