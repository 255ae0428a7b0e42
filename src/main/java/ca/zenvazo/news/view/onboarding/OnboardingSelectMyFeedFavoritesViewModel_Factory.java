/*
 * Dagger factory for the onboarding favorites view model. It keeps one Provider for each
 * constructor dependency. get() asks every provider for a value and passes all ten to newInstance
 * in constructor order. create builds the factory from the same providers. newInstance calls the
 * package-private constructor directly, which is possible because this class is in the same
 * package.
 */
package ca.zenvazo.news.view.onboarding;

import ca.zenvazo.news.domain.common.usecase.SetAppFirstRunUseCase;
import ca.zenvazo.news.domain.provider.MessageProvider;
import ca.zenvazo.news.domain.provider.SchedulerProvider;
import ca.zenvazo.news.domain.util.BrandConfigUtil;
import ca.zenvazo.news.domain.util.LogUtils;
import ca.zenvazo.news.service.CategoryService;
import ca.zenvazo.news.view.presentation.FlavorPresentationEntityMapper;

import com.evtara.media.news.sdk.service.ConnectivityService;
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
public final class OnboardingSelectMyFeedFavoritesViewModel_Factory implements Factory<OnboardingSelectMyFeedFavoritesViewModel> {
  /**
   * Providers are stored rather than values, so each dependency is resolved only when get() runs,
   * following that provider's own scoping.
   */
  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<MessageProvider> messageProvider;

  private final Provider<ConnectivityService> connectivityServiceProvider;

  private final Provider<FlavorPresentationEntityMapper> mapperProvider;

  private final Provider<LogUtils> logProvider;

  private final Provider<BrandConfigUtil> brandConfigUtilProvider;

  private final Provider<SetAppFirstRunUseCase> setAppFirstRunUseCaseProvider;

  private final Provider<CategoryService> categoryServiceProvider;

  private final Provider<WeatherCitiesUseCase> weatherCitiesUseCaseProvider;

  private final Provider<MyFeedFavoritesUseCase> myFeedFavoritesUseCaseProvider;

  public OnboardingSelectMyFeedFavoritesViewModel_Factory(
      Provider<SchedulerProvider> schedulerProvider,
      Provider<MessageProvider> messageProvider,
      Provider<ConnectivityService> connectivityServiceProvider,
      Provider<FlavorPresentationEntityMapper> mapperProvider,
      Provider<LogUtils> logProvider,
      Provider<BrandConfigUtil> brandConfigUtilProvider,
      Provider<SetAppFirstRunUseCase> setAppFirstRunUseCaseProvider,
      Provider<CategoryService> categoryServiceProvider,
      Provider<WeatherCitiesUseCase> weatherCitiesUseCaseProvider,
      Provider<MyFeedFavoritesUseCase> myFeedFavoritesUseCaseProvider) {
    // These assignments call no provider, so building the factory resolves nothing and cannot fail
    // on a dependency.
    this.schedulerProvider = schedulerProvider;
    this.messageProvider = messageProvider;
    this.connectivityServiceProvider = connectivityServiceProvider;
    this.mapperProvider = mapperProvider;
    this.logProvider = logProvider;
    this.brandConfigUtilProvider = brandConfigUtilProvider;
    this.setAppFirstRunUseCaseProvider = setAppFirstRunUseCaseProvider;
    this.categoryServiceProvider = categoryServiceProvider;
    this.weatherCitiesUseCaseProvider = weatherCitiesUseCaseProvider;
    this.myFeedFavoritesUseCaseProvider = myFeedFavoritesUseCaseProvider;
  }

  @Override
  public OnboardingSelectMyFeedFavoritesViewModel get() {
    // Every call builds a new view model, and each one starts its own load subscription in its
    // constructor.
    return newInstance(schedulerProvider.get(), messageProvider.get(), connectivityServiceProvider.get(), mapperProvider.get(), logProvider.get(), brandConfigUtilProvider.get(), setAppFirstRunUseCaseProvider.get(), categoryServiceProvider.get(), weatherCitiesUseCaseProvider.get(), myFeedFavoritesUseCaseProvider.get());
  }

  /**
   * Static entry point used by the injection graph; it only wraps the providers in a new factory.
   */
  public static OnboardingSelectMyFeedFavoritesViewModel_Factory create(
      Provider<SchedulerProvider> schedulerProvider,
      Provider<MessageProvider> messageProvider,
      Provider<ConnectivityService> connectivityServiceProvider,
      Provider<FlavorPresentationEntityMapper> mapperProvider,
      Provider<LogUtils> logProvider,
      Provider<BrandConfigUtil> brandConfigUtilProvider,
      Provider<SetAppFirstRunUseCase> setAppFirstRunUseCaseProvider,
      Provider<CategoryService> categoryServiceProvider,
      Provider<WeatherCitiesUseCase> weatherCitiesUseCaseProvider,
      Provider<MyFeedFavoritesUseCase> myFeedFavoritesUseCaseProvider) {
    return new OnboardingSelectMyFeedFavoritesViewModel_Factory(schedulerProvider, messageProvider, connectivityServiceProvider, mapperProvider, logProvider, brandConfigUtilProvider, setAppFirstRunUseCaseProvider, categoryServiceProvider, weatherCitiesUseCaseProvider, myFeedFavoritesUseCaseProvider);
  }

  /**
   * Builds the view model from ready dependencies without providers. get() uses this same path, so
   * the constructor's load pipeline starts here as well.
   */
  public static OnboardingSelectMyFeedFavoritesViewModel newInstance(
      SchedulerProvider schedulerProvider, MessageProvider messageProvider,
      ConnectivityService connectivityService, FlavorPresentationEntityMapper mapper,
      LogUtils logUtils, BrandConfigUtil brandConfigUtil,
      SetAppFirstRunUseCase setAppFirstRunUseCase, CategoryService categoryService,
      WeatherCitiesUseCase weatherCitiesUseCase,
      MyFeedFavoritesUseCase myFeedFavoritesUseCase) {
    return new OnboardingSelectMyFeedFavoritesViewModel(schedulerProvider, messageProvider, connectivityService, mapper, logUtils, brandConfigUtil, setAppFirstRunUseCase, categoryService, weatherCitiesUseCase, myFeedFavoritesUseCase);
  }
}
