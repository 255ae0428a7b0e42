/*
 * Builds OnboardingSelectLocalCitiesViewModel instances from twelve dependencies. One Provider is
 * held per view model constructor argument. get() resolves every provider at call time and passes
 * the results, in a fixed order, to newInstance, which calls the constructor. create is a static
 * shortcut for the constructor, and newInstance lets a caller pass ready-made objects without any
 * providers.
 */
package ca.zenvazo.news.view.onboarding;

import ca.zenvazo.news.domain.provider.MessageProvider;
import ca.zenvazo.news.domain.provider.SchedulerProvider;
import ca.zenvazo.news.domain.util.LogUtils;
import ca.zenvazo.news.usecase.GetLocalSectionsUseCase;
import ca.zenvazo.news.usecase.UpdateLocalFeatureShownUseCase;
import ca.zenvazo.news.usecase.UpdateLocalNotificationsValueUseCase;
import ca.zenvazo.news.view.presentation.FlavorPresentationEntityMapper;

import com.evtara.media.news.sdk.service.ConnectivityService;
import com.evtara.media.news.sdk.usecase.LocalNotificationsUseCase;
import com.evtara.media.news.sdk.usecase.LocalSectionsUseCase;
import com.evtara.media.news.sdk.usecase.MyFeedFavoritesUseCase;
import com.evtara.media.news.sdk.usecase.WeatherCitiesUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class OnboardingSelectLocalCitiesViewModel_Factory implements Factory<OnboardingSelectLocalCitiesViewModel> {
  // Each provider field is only stored here and is resolved inside get(). Whether two get() calls
  // share a dependency instance therefore depends on how that provider is scoped, not on this
  // class.
  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<MessageProvider> messageProvider;

  private final Provider<ConnectivityService> connectivityServiceProvider;

  private final Provider<FlavorPresentationEntityMapper> mapperProvider;

  private final Provider<LogUtils> logProvider;

  private final Provider<GetLocalSectionsUseCase> getLocalSectionsUseCaseProvider;

  private final Provider<LocalSectionsUseCase> localSectionsUseCaseProvider;

  private final Provider<WeatherCitiesUseCase> weatherCitiesUseCaseProvider;

  private final Provider<MyFeedFavoritesUseCase> myFeedFavoritesUseCaseProvider;

  private final Provider<LocalNotificationsUseCase> localNotificationsUseCaseProvider;

  private final Provider<UpdateLocalFeatureShownUseCase> updateLocalFeatureShownUseCaseProvider;

  private final Provider<UpdateLocalNotificationsValueUseCase> updateLocalNotificationsValueUseCaseProvider;

  // Only stores the twelve providers and calls none of them. A null provider is not checked here
  // and only fails when get() runs.
  public OnboardingSelectLocalCitiesViewModel_Factory(Provider<SchedulerProvider> schedulerProvider,
      Provider<MessageProvider> messageProvider,
      Provider<ConnectivityService> connectivityServiceProvider,
      Provider<FlavorPresentationEntityMapper> mapperProvider, Provider<LogUtils> logProvider,
      Provider<GetLocalSectionsUseCase> getLocalSectionsUseCaseProvider,
      Provider<LocalSectionsUseCase> localSectionsUseCaseProvider,
      Provider<WeatherCitiesUseCase> weatherCitiesUseCaseProvider,
      Provider<MyFeedFavoritesUseCase> myFeedFavoritesUseCaseProvider,
      Provider<LocalNotificationsUseCase> localNotificationsUseCaseProvider,
      Provider<UpdateLocalFeatureShownUseCase> updateLocalFeatureShownUseCaseProvider,
      Provider<UpdateLocalNotificationsValueUseCase> updateLocalNotificationsValueUseCaseProvider) {
    this.schedulerProvider = schedulerProvider;
    this.messageProvider = messageProvider;
    this.connectivityServiceProvider = connectivityServiceProvider;
    this.mapperProvider = mapperProvider;
    this.logProvider = logProvider;
    this.getLocalSectionsUseCaseProvider = getLocalSectionsUseCaseProvider;
    this.localSectionsUseCaseProvider = localSectionsUseCaseProvider;
    this.weatherCitiesUseCaseProvider = weatherCitiesUseCaseProvider;
    this.myFeedFavoritesUseCaseProvider = myFeedFavoritesUseCaseProvider;
    this.localNotificationsUseCaseProvider = localNotificationsUseCaseProvider;
    this.updateLocalFeatureShownUseCaseProvider = updateLocalFeatureShownUseCaseProvider;
    this.updateLocalNotificationsValueUseCaseProvider = updateLocalNotificationsValueUseCaseProvider;
  }

  @Override
  public OnboardingSelectLocalCitiesViewModel get() {
    // Calls every provider exactly once per get(), in field declaration order, and builds a new
    // view model each time. Nothing is cached, so two calls give two distinct view models. The
    // argument order must match newInstance: the first argument is the scheduler provider and the
    // last is the update-local-notifications use case.
    return newInstance(schedulerProvider.get(), messageProvider.get(), connectivityServiceProvider.get(), mapperProvider.get(), logProvider.get(), getLocalSectionsUseCaseProvider.get(), localSectionsUseCaseProvider.get(), weatherCitiesUseCaseProvider.get(), myFeedFavoritesUseCaseProvider.get(), localNotificationsUseCaseProvider.get(), updateLocalFeatureShownUseCaseProvider.get(), updateLocalNotificationsValueUseCaseProvider.get());
  }

  // Forwards straight to the constructor, so a factory made here behaves the same as one made with
  // new.
  public static OnboardingSelectLocalCitiesViewModel_Factory create(
      Provider<SchedulerProvider> schedulerProvider,
      Provider<MessageProvider> messageProvider,
      Provider<ConnectivityService> connectivityServiceProvider,
      Provider<FlavorPresentationEntityMapper> mapperProvider, Provider<LogUtils> logProvider,
      Provider<GetLocalSectionsUseCase> getLocalSectionsUseCaseProvider,
      Provider<LocalSectionsUseCase> localSectionsUseCaseProvider,
      Provider<WeatherCitiesUseCase> weatherCitiesUseCaseProvider,
      Provider<MyFeedFavoritesUseCase> myFeedFavoritesUseCaseProvider,
      Provider<LocalNotificationsUseCase> localNotificationsUseCaseProvider,
      Provider<UpdateLocalFeatureShownUseCase> updateLocalFeatureShownUseCaseProvider,
      Provider<UpdateLocalNotificationsValueUseCase> updateLocalNotificationsValueUseCaseProvider) {
    return new OnboardingSelectLocalCitiesViewModel_Factory(schedulerProvider, messageProvider, connectivityServiceProvider, mapperProvider, logProvider, getLocalSectionsUseCaseProvider, localSectionsUseCaseProvider, weatherCitiesUseCaseProvider, myFeedFavoritesUseCaseProvider, localNotificationsUseCaseProvider, updateLocalFeatureShownUseCaseProvider, updateLocalNotificationsValueUseCaseProvider);
  }

  // Takes resolved dependencies directly, so a caller that already holds the objects can build the
  // view model without wrapping them in providers. Its parameters mirror the view model
  // constructor one for one, and get() relies on this order.
  public static OnboardingSelectLocalCitiesViewModel newInstance(SchedulerProvider schedulerProvider,
      MessageProvider messageProvider, ConnectivityService connectivityService,
      FlavorPresentationEntityMapper mapper, LogUtils log,
      GetLocalSectionsUseCase getLocalSectionsUseCase, LocalSectionsUseCase localSectionsUseCase,
      WeatherCitiesUseCase weatherCitiesUseCase, MyFeedFavoritesUseCase myFeedFavoritesUseCase,
      LocalNotificationsUseCase localNotificationsUseCase,
      UpdateLocalFeatureShownUseCase updateLocalFeatureShownUseCase,
      UpdateLocalNotificationsValueUseCase updateLocalNotificationsValueUseCase) {
    return new OnboardingSelectLocalCitiesViewModel(schedulerProvider, messageProvider, connectivityService, mapper, log, getLocalSectionsUseCase, localSectionsUseCase, weatherCitiesUseCase, myFeedFavoritesUseCase, localNotificationsUseCase, updateLocalFeatureShownUseCase, updateLocalNotificationsValueUseCase);
  }
}
