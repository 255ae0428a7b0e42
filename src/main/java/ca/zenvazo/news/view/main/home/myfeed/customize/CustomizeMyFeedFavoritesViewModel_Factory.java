/*
 * Builds CustomizeMyFeedFavoritesViewModel for Dagger from nine providers, one per constructor
 * parameter. The providers are stored at construction, and each get() call resolves all of them
 * afresh and constructs a new view model through newInstance. create is a static way to build the
 * factory, and newInstance calls the constructor directly with already-resolved dependencies.
 */
package ca.zenvazo.news.view.main.home.myfeed.customize;

import ca.zenvazo.news.domain.provider.MessageProvider;
import ca.zenvazo.news.domain.provider.SchedulerProvider;
import ca.zenvazo.news.domain.util.LogUtils;
import ca.zenvazo.news.service.CategoryService;
import ca.zenvazo.news.service.analytics.AnalyticsService;
import ca.zenvazo.news.usecase.GetLocalSectionsUseCase;
import ca.zenvazo.news.view.presentation.FlavorPresentationEntityMapper;

import com.evtara.media.news.sdk.service.ConnectivityService;
import com.evtara.media.news.sdk.usecase.MyFeedFavoritesUseCase;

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
public final class CustomizeMyFeedFavoritesViewModel_Factory implements Factory<CustomizeMyFeedFavoritesViewModel> {
  // Each field holds a provider rather than a value, so a dependency is not obtained until get()
  // is called.
  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<MessageProvider> messageProvider;

  private final Provider<ConnectivityService> connectivityServiceProvider;

  private final Provider<FlavorPresentationEntityMapper> mapperProvider;

  private final Provider<LogUtils> logProvider;

  private final Provider<CategoryService> categoryServiceProvider;

  private final Provider<GetLocalSectionsUseCase> getLocalSectionsUseCaseProvider;

  private final Provider<MyFeedFavoritesUseCase> myFeedFavoritesUseCaseProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  // Only stores the providers; nothing is resolved here, so building the factory does not create
  // any dependency.
  public CustomizeMyFeedFavoritesViewModel_Factory(
      Provider<SchedulerProvider> schedulerProvider, Provider<MessageProvider> messageProvider,
      Provider<ConnectivityService> connectivityServiceProvider,
      Provider<FlavorPresentationEntityMapper> mapperProvider, Provider<LogUtils> logProvider,
      Provider<CategoryService> categoryServiceProvider,
      Provider<GetLocalSectionsUseCase> getLocalSectionsUseCaseProvider,
      Provider<MyFeedFavoritesUseCase> myFeedFavoritesUseCaseProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    this.schedulerProvider = schedulerProvider;
    this.messageProvider = messageProvider;
    this.connectivityServiceProvider = connectivityServiceProvider;
    this.mapperProvider = mapperProvider;
    this.logProvider = logProvider;
    this.categoryServiceProvider = categoryServiceProvider;
    this.getLocalSectionsUseCaseProvider = getLocalSectionsUseCaseProvider;
    this.myFeedFavoritesUseCaseProvider = myFeedFavoritesUseCaseProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  @Override
  public CustomizeMyFeedFavoritesViewModel get() {
    // Resolves every provider on each call, so each get() returns a separate view model built from
    // whatever instances the providers hand out at that moment. The argument order must match the
    // view model constructor, which takes the scheduler, message, connectivity, mapper, log,
    // category, local-sections, favorites and analytics dependencies in that order.
    return newInstance(schedulerProvider.get(), messageProvider.get(), connectivityServiceProvider.get(), mapperProvider.get(), logProvider.get(), categoryServiceProvider.get(), getLocalSectionsUseCaseProvider.get(), myFeedFavoritesUseCaseProvider.get(), analyticsServiceProvider.get());
  }

  // Same as calling the constructor; it exists for callers that build the factory through a static
  // method.
  public static CustomizeMyFeedFavoritesViewModel_Factory create(
      Provider<SchedulerProvider> schedulerProvider, Provider<MessageProvider> messageProvider,
      Provider<ConnectivityService> connectivityServiceProvider,
      Provider<FlavorPresentationEntityMapper> mapperProvider, Provider<LogUtils> logProvider,
      Provider<CategoryService> categoryServiceProvider,
      Provider<GetLocalSectionsUseCase> getLocalSectionsUseCaseProvider,
      Provider<MyFeedFavoritesUseCase> myFeedFavoritesUseCaseProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new CustomizeMyFeedFavoritesViewModel_Factory(schedulerProvider, messageProvider, connectivityServiceProvider, mapperProvider, logProvider, categoryServiceProvider, getLocalSectionsUseCaseProvider, myFeedFavoritesUseCaseProvider, analyticsServiceProvider);
  }

  // Passes already-resolved dependencies straight to the view model constructor in the same order,
  // without going through any provider.
  public static CustomizeMyFeedFavoritesViewModel newInstance(SchedulerProvider schedulerProvider,
      MessageProvider messageProvider, ConnectivityService connectivityService,
      FlavorPresentationEntityMapper mapper, LogUtils logUtils, CategoryService categoryService,
      GetLocalSectionsUseCase getLocalSectionsUseCase,
      MyFeedFavoritesUseCase MyFeedFavoritesUseCase, AnalyticsService analyticsService) {
    return new CustomizeMyFeedFavoritesViewModel(schedulerProvider, messageProvider, connectivityService, mapper, logUtils, categoryService, getLocalSectionsUseCase, MyFeedFavoritesUseCase, analyticsService);
  }
}
