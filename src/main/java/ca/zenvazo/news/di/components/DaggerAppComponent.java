package ca.zenvazo.news.di.components;

import ca.zenvazo.news.di.modules.activity.fragment.bindings.FlavorMainActivityFragmentsBindingModule_BindWeatherEmbeddedFragment;
import ca.zenvazo.news.di.modules.activity.fragment.bindings.MainActivityFragmentsBindingModule_BindVideosFragment;
import ca.zenvazo.news.di.modules.activity.fragment.bindings.MainActivityFragmentsBindingModule_BindWeather2Fragment;
import ca.zenvazo.news.di.modules.activity.fragment.bindings.MainActivityFragmentsBindingModule_BindWeatherFragment;
import ca.zenvazo.news.view.base.BaseFragment_MembersInjector;
import ca.zenvazo.news.view.main.home.videos.VideoFeedFragment;
import ca.zenvazo.news.view.main.home.videos.VideoFeedViewModel;
import ca.zenvazo.news.view.main.weather.WeatherDialogFragment;
import ca.zenvazo.news.view.main.weather.WeatherEmbeddedFragment;
import ca.zenvazo.news.view.main.weather.WeatherEmbeddedFragment_MembersInjector;
import ca.zenvazo.news.view.main.weather.WeatherFragment_MembersInjector;
import ca.zenvazo.news.view.main.weather.WeatherViewModel;
import ca.zenvazo.news.view.main.weather.WeatherViewModel_Factory;
import ca.zenvazo.news.view.main.weather2.Weather2DialogFragment;
import ca.zenvazo.news.view.main.weather2.Weather2Fragment_MembersInjector;
import ca.zenvazo.news.view.main.weather2.Weather2ToolbarViewModel;
import ca.zenvazo.news.view.main.weather2.Weather2ToolbarViewModel_Factory;
import ca.zenvazo.news.view.main.weather2.Weather2ViewModel;
import ca.zenvazo.news.view.main.weather2.Weather2ViewModel_Factory;

import dagger.android.support.DaggerAppCompatDialogFragment_MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class DaggerAppComponent {
  /**
   * Not instantiable. builder() is the only way in.
   */
  private DaggerAppComponent() {
  }

  public static AppComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Subcomponent for one WeatherEmbeddedFragment. App-wide bindings are read through
   * appComponentImpl, and activity-wide ones through flavorMainActivitySubcomponentImpl.
   */
  private static final class WeatherEmbeddedFragmentSubcomponentImpl implements FlavorMainActivityFragmentsBindingModule_BindWeatherEmbeddedFragment.WeatherEmbeddedFragmentSubcomponent {
    private final WeatherEmbeddedFragmentSubcomponentImpl weatherEmbeddedFragmentSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private final FlavorMainActivitySubcomponentImpl flavorMainActivitySubcomponentImpl;

    /**
     * The fragment passed to the factory is not stored. The object to fill arrives later through
     * inject().
     */
    private WeatherEmbeddedFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        FlavorMainActivitySubcomponentImpl flavorMainActivitySubcomponentImpl,
        WeatherEmbeddedFragment instance) {

      this.appComponentImpl = appComponentImpl;
      this.flavorMainActivitySubcomponentImpl = flavorMainActivitySubcomponentImpl;
}

    private WeatherViewModel weatherViewModel() {
      // The arguments are passed by position. Their order must match WeatherViewModel's
      // constructor parameters, because several of them could differ only by type.
      return WeatherViewModel_Factory.newInstance(appComponentImpl.providesSchedulerProvider.get(), appComponentImpl.providesMessageProvider.get(), appComponentImpl.providesConnectivityServiceProvider.get(), appComponentImpl.providesPresentationEntityMapperProvider.get(), appComponentImpl.providesLogUtilsProvider.get(), appComponentImpl.providesWeatherCityUseCaseProvider.get(), appComponentImpl.providesGetWeatherUseCaseProvider.get());
    }

    private Weather2ToolbarViewModel weather2ToolbarViewModel() {
      return Weather2ToolbarViewModel_Factory.newInstance(appComponentImpl.providesSchedulerProvider.get(), appComponentImpl.providesMessageProvider.get(), appComponentImpl.providesPresentationEntityMapperProvider.get(), appComponentImpl.providesWeather2CitiesLocalStorageProvider.get(), appComponentImpl.providesGetWeather2UseCaseProvider.get(), appComponentImpl.providesLogUtilsProvider.get(), appComponentImpl.providesConnectivityServiceProvider.get());
    }

    @Override
    public void inject(WeatherEmbeddedFragment fragment) {
      injectWeatherEmbeddedFragment(fragment);
    }

    /**
     * Members are set base class first (dialog injector, BaseFragment), then WeatherFragment, then
     * this class. Each layer's fields are therefore filled before the subclass fields that follow.
     */
    private WeatherEmbeddedFragment injectWeatherEmbeddedFragment(WeatherEmbeddedFragment instance) {
      // Gives the fragment the activity's dispatching injector, so fragments nested inside it can
      // be injected through the activity's bindings. Without it, child fragments that ask for
      // injection would find no injector.
      DaggerAppCompatDialogFragment_MembersInjector.injectAndroidInjector(instance, flavorMainActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject());
      // The navigation service and the image provider come from the activity subcomponent, not the
      // app component. They live as long as that activity, not as long as the application.
      BaseFragment_MembersInjector.injectMNavigationService(instance, flavorMainActivitySubcomponentImpl.providesNavigationServiceProvider.get());
      BaseFragment_MembersInjector.injectMSchedulerProvider(instance, appComponentImpl.providesSchedulerProvider.get());
      BaseFragment_MembersInjector.injectMBrandConfigUtil(instance, appComponentImpl.providesBrandConfigUtilProvider.get());
      BaseFragment_MembersInjector.injectMDeviceInfoProvider(instance, appComponentImpl.providesDeviceInfoProvider.get());
      BaseFragment_MembersInjector.injectMImageProvider(instance, flavorMainActivitySubcomponentImpl.providesImageProvider.get());
      BaseFragment_MembersInjector.injectMAnalyticsService(instance, appComponentImpl.providesAnalyticsServiceProvider.get());
      BaseFragment_MembersInjector.injectMAdService(instance, appComponentImpl.providesAdServiceProvider.get());
      BaseFragment_MembersInjector.injectMLog(instance, appComponentImpl.providesLogUtilsProvider.get());
      // A fresh view model is built on each injection, because weatherViewModel() is not cached.
      // Injecting the same fragment twice replaces its view model and drops any state held by the
      // first one.
      WeatherFragment_MembersInjector.injectMViewModel(instance, weatherViewModel());
      WeatherFragment_MembersInjector.injectMWeatherToolbarViewModel(instance, weather2ToolbarViewModel());
      WeatherEmbeddedFragment_MembersInjector.injectAdService(instance, appComponentImpl.providesAdServiceProvider.get());
      return instance;
    }
  }

  /**
   * Creates one WeatherEmbeddedFragmentSubcomponentImpl per fragment, bound to the app and
   * activity components it was built with.
   */
  private static final class WeatherEmbeddedFragmentSubcomponentFactory implements FlavorMainActivityFragmentsBindingModule_BindWeatherEmbeddedFragment.WeatherEmbeddedFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final FlavorMainActivitySubcomponentImpl flavorMainActivitySubcomponentImpl;

    private WeatherEmbeddedFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        FlavorMainActivitySubcomponentImpl flavorMainActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.flavorMainActivitySubcomponentImpl = flavorMainActivitySubcomponentImpl;
    }

    @Override
    public FlavorMainActivityFragmentsBindingModule_BindWeatherEmbeddedFragment.WeatherEmbeddedFragmentSubcomponent create(WeatherEmbeddedFragment fragment) {
      // A null fragment throws here, before any subcomponent is built.
      Preconditions.checkNotNull(fragment);
      return new WeatherEmbeddedFragmentSubcomponentImpl(appComponentImpl, flavorMainActivitySubcomponentImpl, fragment);
    }
  }

  /**
   * Subcomponent for WeatherDialogFragment. It sets the same base and WeatherFragment members as
   * the embedded variant, without the extra ad service field.
   */
  private static final class WeatherDialogFragmentSubcomponentImpl implements MainActivityFragmentsBindingModule_BindWeatherFragment.WeatherDialogFragmentSubcomponent {
    private final WeatherDialogFragmentSubcomponentImpl weatherDialogFragmentSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private final FlavorMainActivitySubcomponentImpl flavorMainActivitySubcomponentImpl;

    private WeatherDialogFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        FlavorMainActivitySubcomponentImpl flavorMainActivitySubcomponentImpl,
        WeatherDialogFragment instance) {

      this.appComponentImpl = appComponentImpl;
      this.flavorMainActivitySubcomponentImpl = flavorMainActivitySubcomponentImpl;
}

    private WeatherViewModel weatherViewModel() {
      return WeatherViewModel_Factory.newInstance(appComponentImpl.providesSchedulerProvider.get(), appComponentImpl.providesMessageProvider.get(), appComponentImpl.providesConnectivityServiceProvider.get(), appComponentImpl.providesPresentationEntityMapperProvider.get(), appComponentImpl.providesLogUtilsProvider.get(), appComponentImpl.providesWeatherCityUseCaseProvider.get(), appComponentImpl.providesGetWeatherUseCaseProvider.get());
    }

    private Weather2ToolbarViewModel weather2ToolbarViewModel() {
      return Weather2ToolbarViewModel_Factory.newInstance(appComponentImpl.providesSchedulerProvider.get(), appComponentImpl.providesMessageProvider.get(), appComponentImpl.providesPresentationEntityMapperProvider.get(), appComponentImpl.providesWeather2CitiesLocalStorageProvider.get(), appComponentImpl.providesGetWeather2UseCaseProvider.get(), appComponentImpl.providesLogUtilsProvider.get(), appComponentImpl.providesConnectivityServiceProvider.get());
    }

    @Override
    public void inject(WeatherDialogFragment fragment) {
      injectWeatherDialogFragment(fragment);
    }

    private WeatherDialogFragment injectWeatherDialogFragment(WeatherDialogFragment instance) {
      DaggerAppCompatDialogFragment_MembersInjector.injectAndroidInjector(instance, flavorMainActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject());
      BaseFragment_MembersInjector.injectMNavigationService(instance, flavorMainActivitySubcomponentImpl.providesNavigationServiceProvider.get());
      BaseFragment_MembersInjector.injectMSchedulerProvider(instance, appComponentImpl.providesSchedulerProvider.get());
      BaseFragment_MembersInjector.injectMBrandConfigUtil(instance, appComponentImpl.providesBrandConfigUtilProvider.get());
      BaseFragment_MembersInjector.injectMDeviceInfoProvider(instance, appComponentImpl.providesDeviceInfoProvider.get());
      BaseFragment_MembersInjector.injectMImageProvider(instance, flavorMainActivitySubcomponentImpl.providesImageProvider.get());
      BaseFragment_MembersInjector.injectMAnalyticsService(instance, appComponentImpl.providesAnalyticsServiceProvider.get());
      BaseFragment_MembersInjector.injectMAdService(instance, appComponentImpl.providesAdServiceProvider.get());
      BaseFragment_MembersInjector.injectMLog(instance, appComponentImpl.providesLogUtilsProvider.get());
      WeatherFragment_MembersInjector.injectMViewModel(instance, weatherViewModel());
      WeatherFragment_MembersInjector.injectMWeatherToolbarViewModel(instance, weather2ToolbarViewModel());
      return instance;
    }
  }

  /**
   * Factory for the WeatherDialogFragment subcomponent. It holds the parent components and passes
   * them on.
   */
  private static final class WeatherDialogFragmentSubcomponentFactory implements MainActivityFragmentsBindingModule_BindWeatherFragment.WeatherDialogFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final FlavorMainActivitySubcomponentImpl flavorMainActivitySubcomponentImpl;

    private WeatherDialogFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        FlavorMainActivitySubcomponentImpl flavorMainActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.flavorMainActivitySubcomponentImpl = flavorMainActivitySubcomponentImpl;
    }

    @Override
    public MainActivityFragmentsBindingModule_BindWeatherFragment.WeatherDialogFragmentSubcomponent create(WeatherDialogFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new WeatherDialogFragmentSubcomponentImpl(appComponentImpl, flavorMainActivitySubcomponentImpl, fragment);
    }
  }

  /**
   * Subcomponent for Weather2DialogFragment. Base members come from the same sources as the other
   * weather screens.
   */
  private static final class Weather2DialogFragmentSubcomponentImpl implements MainActivityFragmentsBindingModule_BindWeather2Fragment.Weather2DialogFragmentSubcomponent {
    private final Weather2DialogFragmentSubcomponentImpl weather2DialogFragmentSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private final FlavorMainActivitySubcomponentImpl flavorMainActivitySubcomponentImpl;

    private Weather2DialogFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        FlavorMainActivitySubcomponentImpl flavorMainActivitySubcomponentImpl,
        Weather2DialogFragment instance) {

      this.appComponentImpl = appComponentImpl;
      this.flavorMainActivitySubcomponentImpl = flavorMainActivitySubcomponentImpl;
}

    private Weather2ViewModel weather2ViewModel() {
      // Weather2 screens use a different view model from the first weather screen, built from the
      // city-name, URL and city use cases. The toolbar view model is the same type for both
      // families.
      return Weather2ViewModel_Factory.newInstance(appComponentImpl.providesSchedulerProvider.get(), appComponentImpl.providesMessageProvider.get(), appComponentImpl.providesConnectivityServiceProvider.get(), appComponentImpl.providesPresentationEntityMapperProvider.get(), appComponentImpl.providesLogUtilsProvider.get(), appComponentImpl.providesGetWeather2CityNameUseCaseProvider.get(), appComponentImpl.providesGetWeather2UrlUseCaseProvider.get(), appComponentImpl.providesWeather2CityUseCaseProvider.get());
    }

    private Weather2ToolbarViewModel weather2ToolbarViewModel() {
      return Weather2ToolbarViewModel_Factory.newInstance(appComponentImpl.providesSchedulerProvider.get(), appComponentImpl.providesMessageProvider.get(), appComponentImpl.providesPresentationEntityMapperProvider.get(), appComponentImpl.providesWeather2CitiesLocalStorageProvider.get(), appComponentImpl.providesGetWeather2UseCaseProvider.get(), appComponentImpl.providesLogUtilsProvider.get(), appComponentImpl.providesConnectivityServiceProvider.get());
    }

    @Override
    public void inject(Weather2DialogFragment fragment) {
      injectWeather2DialogFragment(fragment);
    }

    private Weather2DialogFragment injectWeather2DialogFragment(Weather2DialogFragment instance) {
      DaggerAppCompatDialogFragment_MembersInjector.injectAndroidInjector(instance, flavorMainActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject());
      BaseFragment_MembersInjector.injectMNavigationService(instance, flavorMainActivitySubcomponentImpl.providesNavigationServiceProvider.get());
      BaseFragment_MembersInjector.injectMSchedulerProvider(instance, appComponentImpl.providesSchedulerProvider.get());
      BaseFragment_MembersInjector.injectMBrandConfigUtil(instance, appComponentImpl.providesBrandConfigUtilProvider.get());
      BaseFragment_MembersInjector.injectMDeviceInfoProvider(instance, appComponentImpl.providesDeviceInfoProvider.get());
      BaseFragment_MembersInjector.injectMImageProvider(instance, flavorMainActivitySubcomponentImpl.providesImageProvider.get());
      BaseFragment_MembersInjector.injectMAnalyticsService(instance, appComponentImpl.providesAnalyticsServiceProvider.get());
      BaseFragment_MembersInjector.injectMAdService(instance, appComponentImpl.providesAdServiceProvider.get());
      BaseFragment_MembersInjector.injectMLog(instance, appComponentImpl.providesLogUtilsProvider.get());
      // Weather2Fragment's injector is used here instead of WeatherFragment's, so these fields
      // belong to the Weather2 hierarchy.
      Weather2Fragment_MembersInjector.injectMViewModel(instance, weather2ViewModel());
      Weather2Fragment_MembersInjector.injectMWeatherToolbarViewModel(instance, weather2ToolbarViewModel());
      return instance;
    }
  }

  /**
   * Factory for the Weather2DialogFragment subcomponent.
   */
  private static final class Weather2DialogFragmentSubcomponentFactory implements MainActivityFragmentsBindingModule_BindWeather2Fragment.Weather2DialogFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final FlavorMainActivitySubcomponentImpl flavorMainActivitySubcomponentImpl;

    private Weather2DialogFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        FlavorMainActivitySubcomponentImpl flavorMainActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.flavorMainActivitySubcomponentImpl = flavorMainActivitySubcomponentImpl;
    }

    @Override
    public MainActivityFragmentsBindingModule_BindWeather2Fragment.Weather2DialogFragmentSubcomponent create(Weather2DialogFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new Weather2DialogFragmentSubcomponentImpl(appComponentImpl, flavorMainActivitySubcomponentImpl, fragment);
    }
  }

  /**
   * Subcomponent for VideoFeedFragment. Its view model draws only on app-level bindings.
   */
  private static final class VideoFeedFragmentSubcomponentImpl implements MainActivityFragmentsBindingModule_BindVideosFragment.VideoFeedFragmentSubcomponent {
    private final VideoFeedFragmentSubcomponentImpl videoFeedFragmentSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private final FlavorMainActivitySubcomponentImpl flavorMainActivitySubcomponentImpl;

    private VideoFeedFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        FlavorMainActivitySubcomponentImpl flavorMainActivitySubcomponentImpl,
        VideoFeedFragment instance) {

      this.appComponentImpl = appComponentImpl;
      this.flavorMainActivitySubcomponentImpl = flavorMainActivitySubcomponentImpl;
}

    private VideoFeedViewModel videoFeedViewModel() {
      // VideoFeedViewModel is built with its constructor directly, not through a _Factory. Its
      // argument order still has to follow that constructor.
      return new VideoFeedViewModel(appComponentImpl.providesSchedulerProvider.get(), appComponentImpl.providesMessageProvider.get(), appComponentImpl.providesPresentationEntityMapperProvider.get(), appComponentImpl.providesLogUtilsProvider.get(), appComponentImpl.providesConnectivityServiceProvider.get(), appComponentImpl.providesCategoryServiceProvider.get(), appComponentImpl.providesOpenedContentUseCaseProvider.get(), appComponentImpl.providesNewsFeedServiceProvider.get());
    }
  }
}
