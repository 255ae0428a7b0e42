/*
 * Builds LocalNotificationsViewModel objects from ten dependency providers stored at construction.
 * get() asks each provider for one object, in the order of the view model's constructor, and hands
 * them to newInstance, which calls that constructor; nothing is cached, so every get() returns a
 * new view model and repeats all ten provider calls. create is a static alias for the constructor,
 * and newInstance can be used directly when the ten dependencies are already in hand.
 */
package ca.zenvazo.news.view.main.more.preferences.personalnotifications;

import ca.zenvazo.news.domain.provider.MessageProvider;
import ca.zenvazo.news.domain.provider.SchedulerProvider;
import ca.zenvazo.news.domain.util.LogUtils;
import ca.zenvazo.news.service.analytics.AnalyticsService;
import ca.zenvazo.news.usecase.GetLocalSectionsUseCase;
import ca.zenvazo.news.usecase.IsPersonalNotificationsEnabledUseCase;
import ca.zenvazo.news.usecase.UpdateLocalNotificationsValueUseCase;
import ca.zenvazo.news.view.presentation.FlavorPresentationEntityMapper;

import com.evtara.media.news.sdk.service.ConnectivityService;
import com.evtara.media.news.sdk.usecase.LocalNotificationsUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The scope annotation carries no scope name, and the suppressed warnings cover unchecked and
 * raw-type use; neither changes what get() returns.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LocalNotificationsViewModel_Factory implements Factory<LocalNotificationsViewModel> {
  // Each field is a provider of one constructor argument, kept in the order the constructor takes
  // them; LocalNotificationsUseCase and ConnectivityService come from the media SDK package, the
  // other use cases from the app's own usecase package.
  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<MessageProvider> messageProvider;

  private final Provider<FlavorPresentationEntityMapper> mapperProvider;

  private final Provider<LogUtils> logUtilsProvider;

  private final Provider<ConnectivityService> connectivityServiceProvider;

  private final Provider<GetLocalSectionsUseCase> getLocalSectionsUseCaseProvider;

  private final Provider<LocalNotificationsUseCase> localNotificationsUseCaseProvider;

  private final Provider<IsPersonalNotificationsEnabledUseCase> isPersonalNotificationsEnabledUseCaseProvider;

  private final Provider<UpdateLocalNotificationsValueUseCase> updateLocalNotificationsValueUseCaseProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  // Only assigns the providers; no dependency is requested until get() runs.
  public LocalNotificationsViewModel_Factory(Provider<SchedulerProvider> schedulerProvider,
      Provider<MessageProvider> messageProvider,
      Provider<FlavorPresentationEntityMapper> mapperProvider,
      Provider<LogUtils> logUtilsProvider,
      Provider<ConnectivityService> connectivityServiceProvider,
      Provider<GetLocalSectionsUseCase> getLocalSectionsUseCaseProvider,
      Provider<LocalNotificationsUseCase> localNotificationsUseCaseProvider,
      Provider<IsPersonalNotificationsEnabledUseCase> isPersonalNotificationsEnabledUseCaseProvider,
      Provider<UpdateLocalNotificationsValueUseCase> updateLocalNotificationsValueUseCaseProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    this.schedulerProvider = schedulerProvider;
    this.messageProvider = messageProvider;
    this.mapperProvider = mapperProvider;
    this.logUtilsProvider = logUtilsProvider;
    this.connectivityServiceProvider = connectivityServiceProvider;
    this.getLocalSectionsUseCaseProvider = getLocalSectionsUseCaseProvider;
    this.localNotificationsUseCaseProvider = localNotificationsUseCaseProvider;
    this.isPersonalNotificationsEnabledUseCaseProvider = isPersonalNotificationsEnabledUseCaseProvider;
    this.updateLocalNotificationsValueUseCaseProvider = updateLocalNotificationsValueUseCaseProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  // Arguments are evaluated left to right, so schedulerProvider is asked first and
  // analyticsServiceProvider last; if one get() throws, the providers after it are not asked and
  // no view model is built.
  @Override
  public LocalNotificationsViewModel get() {
    return newInstance(schedulerProvider.get(), messageProvider.get(), mapperProvider.get(), logUtilsProvider.get(), connectivityServiceProvider.get(), getLocalSectionsUseCaseProvider.get(), localNotificationsUseCaseProvider.get(), isPersonalNotificationsEnabledUseCaseProvider.get(), updateLocalNotificationsValueUseCaseProvider.get(), analyticsServiceProvider.get());
  }

  // Static wrapper over the constructor with the same parameter order, returning the concrete
  // factory type rather than the Factory interface.
  public static LocalNotificationsViewModel_Factory create(
      Provider<SchedulerProvider> schedulerProvider, Provider<MessageProvider> messageProvider,
      Provider<FlavorPresentationEntityMapper> mapperProvider,
      Provider<LogUtils> logUtilsProvider,
      Provider<ConnectivityService> connectivityServiceProvider,
      Provider<GetLocalSectionsUseCase> getLocalSectionsUseCaseProvider,
      Provider<LocalNotificationsUseCase> localNotificationsUseCaseProvider,
      Provider<IsPersonalNotificationsEnabledUseCase> isPersonalNotificationsEnabledUseCaseProvider,
      Provider<UpdateLocalNotificationsValueUseCase> updateLocalNotificationsValueUseCaseProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new LocalNotificationsViewModel_Factory(schedulerProvider, messageProvider, mapperProvider, logUtilsProvider, connectivityServiceProvider, getLocalSectionsUseCaseProvider, localNotificationsUseCaseProvider, isPersonalNotificationsEnabledUseCaseProvider, updateLocalNotificationsValueUseCaseProvider, analyticsServiceProvider);
  }

  // Takes already obtained dependencies and passes them unchanged, in the same order, to the
  // LocalNotificationsViewModel constructor; it adds no checks, so a null argument reaches the
  // constructor as is.
  public static LocalNotificationsViewModel newInstance(SchedulerProvider schedulerProvider,
      MessageProvider messageProvider, FlavorPresentationEntityMapper mapper, LogUtils logUtils,
      ConnectivityService connectivityService, GetLocalSectionsUseCase getLocalSectionsUseCase,
      LocalNotificationsUseCase localNotificationsUseCase,
      IsPersonalNotificationsEnabledUseCase isPersonalNotificationsEnabledUseCase,
      UpdateLocalNotificationsValueUseCase updateLocalNotificationsValueUseCase,
      AnalyticsService analyticsService) {
    // A new object on every call; this is the only place in the factory that constructs a view
    // model, so get() and direct newInstance callers go through the same constructor call.
    return new LocalNotificationsViewModel(schedulerProvider, messageProvider, mapper, logUtils, connectivityService, getLocalSectionsUseCase, localNotificationsUseCase, isPersonalNotificationsEnabledUseCase, updateLocalNotificationsValueUseCase, analyticsService);
  }
}
