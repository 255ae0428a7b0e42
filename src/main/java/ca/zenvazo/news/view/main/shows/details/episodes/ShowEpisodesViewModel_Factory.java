/*
 * Creates ShowEpisodesViewModel instances for Dagger. It holds one provider for each of the view
 * model's seven constructor arguments. get resolves all of them and hands the values to
 * newInstance, which calls the package-private constructor. create builds a factory from
 * providers, and newInstance lets code that already holds the dependencies construct the view
 * model directly.
 */
package ca.zenvazo.news.view.main.shows.details.episodes;

import ca.zenvazo.news.domain.provider.MessageProvider;
import ca.zenvazo.news.domain.provider.SchedulerProvider;
import ca.zenvazo.news.domain.util.LogUtils;
import ca.zenvazo.news.service.ShowService;
import ca.zenvazo.news.view.presentation.FlavorPresentationEntityMapper;

import com.evtara.media.news.sdk.service.ConnectivityService;
import com.evtara.media.news.sdk.usecase.OpenedContentUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Each provider stays unresolved until get is called.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ShowEpisodesViewModel_Factory implements Factory<ShowEpisodesViewModel> {
  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<MessageProvider> messageProvider;

  private final Provider<ConnectivityService> connectivityServiceProvider;

  private final Provider<FlavorPresentationEntityMapper> mapperProvider;

  private final Provider<LogUtils> logProvider;

  private final Provider<ShowService> showServiceProvider;

  private final Provider<OpenedContentUseCase> openedContentUseCaseProvider;

  /**
   * Arguments are stored by position, and create passes them in this same order.
   */
  public ShowEpisodesViewModel_Factory(Provider<SchedulerProvider> schedulerProvider,
      Provider<MessageProvider> messageProvider,
      Provider<ConnectivityService> connectivityServiceProvider,
      Provider<FlavorPresentationEntityMapper> mapperProvider, Provider<LogUtils> logProvider,
      Provider<ShowService> showServiceProvider,
      Provider<OpenedContentUseCase> openedContentUseCaseProvider) {
    this.schedulerProvider = schedulerProvider;
    this.messageProvider = messageProvider;
    this.connectivityServiceProvider = connectivityServiceProvider;
    this.mapperProvider = mapperProvider;
    this.logProvider = logProvider;
    this.showServiceProvider = showServiceProvider;
    this.openedContentUseCaseProvider = openedContentUseCaseProvider;
  }

  /**
   * Every call builds a new view model and asks each provider again for its value. The factory
   * keeps no instance.
   */
  @Override
  public ShowEpisodesViewModel get() {
    return newInstance(schedulerProvider.get(), messageProvider.get(), connectivityServiceProvider.get(), mapperProvider.get(), logProvider.get(), showServiceProvider.get(), openedContentUseCaseProvider.get());
  }

  /**
   * Only forwards to the constructor, giving generated components a static way to build the
   * factory.
   */
  public static ShowEpisodesViewModel_Factory create(
      Provider<SchedulerProvider> schedulerProvider,
      Provider<MessageProvider> messageProvider,
      Provider<ConnectivityService> connectivityServiceProvider,
      Provider<FlavorPresentationEntityMapper> mapperProvider,
      Provider<LogUtils> logProvider,
      Provider<ShowService> showServiceProvider,
      Provider<OpenedContentUseCase> openedContentUseCaseProvider) {
    return new ShowEpisodesViewModel_Factory(schedulerProvider, messageProvider, connectivityServiceProvider, mapperProvider, logProvider, showServiceProvider, openedContentUseCaseProvider);
  }

  /**
   * Lives in the same package as the view model, so it can reach the constructor that is not
   * public. The argument order must match that constructor's.
   */
  public static ShowEpisodesViewModel newInstance(SchedulerProvider schedulerProvider,
      MessageProvider messageProvider, ConnectivityService connectivityService,
      FlavorPresentationEntityMapper mapper, LogUtils logUtils, ShowService showService,
      OpenedContentUseCase openedContentUseCase) {
    return new ShowEpisodesViewModel(schedulerProvider, messageProvider, connectivityService, mapper, logUtils, showService, openedContentUseCase);
  }
}
