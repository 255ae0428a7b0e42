package ca.zenvazo.news.di.components;

import ca.zenvazo.news.di.modules.activity.fragment.bindings.MainActivityFragmentsBindingModule_BindSelectWeatherCityFragment;
import ca.zenvazo.news.di.modules.activity.fragment.bindings.MainActivityFragmentsBindingModule_BindShowArticlesFragment;
import ca.zenvazo.news.di.modules.activity.fragment.bindings.MainActivityFragmentsBindingModule_BindShowDetailDialogFragment;
import ca.zenvazo.news.di.modules.activity.fragment.bindings.MainActivityFragmentsBindingModule_BindShowEpisodesFragment;
import ca.zenvazo.news.di.modules.activity.fragment.bindings.MainActivityFragmentsBindingModule_BindShowsFragment;
import ca.zenvazo.news.view.base.BaseFragment_MembersInjector;
import ca.zenvazo.news.view.main.shows.ShowsFragment;
import ca.zenvazo.news.view.main.shows.details.ShowDetailDialogFragment;
import ca.zenvazo.news.view.main.shows.details.ShowDetailDialogFragment_MembersInjector;
import ca.zenvazo.news.view.main.shows.details.articles.ShowArticlesFragment;
import ca.zenvazo.news.view.main.shows.details.articles.ShowArticlesFragment_MembersInjector;
import ca.zenvazo.news.view.main.shows.details.articles.ShowArticlesViewModel;
import ca.zenvazo.news.view.main.shows.details.articles.ShowArticlesViewModel_Factory;
import ca.zenvazo.news.view.main.shows.details.episodes.ShowEpisodesFragment;
import ca.zenvazo.news.view.main.shows.details.episodes.ShowEpisodesFragment_MembersInjector;
import ca.zenvazo.news.view.main.shows.details.episodes.ShowEpisodesViewModel;
import ca.zenvazo.news.view.main.shows.details.episodes.ShowEpisodesViewModel_Factory;
import ca.zenvazo.news.view.main.weather.SelectWeatherCityDialogFragment;
import ca.zenvazo.news.view.main.weather.SelectWeatherCityDialogFragment_MembersInjector;
import ca.zenvazo.news.view.main.weather.SelectWeatherCityViewModel;

import dagger.android.support.DaggerAppCompatDialogFragment_MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

/**
 * Holds the per-fragment subcomponents for the main activity. Each one resolves app-wide bindings
 * through AppComponentImpl and activity-level bindings through FlavorMainActivitySubcomponentImpl,
 * so a fragment sees the same activity objects as its host activity.
 */
@DaggerGenerated
public final class DaggerAppComponent {

  /**
   * Creates a ShowsFragment subcomponent bound to the app and activity components it holds.
   */
  private static final class ShowsFragmentSubcomponentFactory implements MainActivityFragmentsBindingModule_BindShowsFragment.ShowsFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final FlavorMainActivitySubcomponentImpl flavorMainActivitySubcomponentImpl;

    @Override
    public MainActivityFragmentsBindingModule_BindShowsFragment.ShowsFragmentSubcomponent create(ShowsFragment fragment) {
      // A null fragment throws NullPointerException here, before any subcomponent is built.
      Preconditions.checkNotNull(fragment);
      return new ShowsFragmentSubcomponentImpl(appComponentImpl, flavorMainActivitySubcomponentImpl, fragment);
    }
  }

  /**
   * Injects a ShowEpisodesFragment. This subcomponent keeps no state of its own beyond the two
   * parent components.
   */
  private static final class ShowEpisodesFragmentSubcomponentImpl implements MainActivityFragmentsBindingModule_BindShowEpisodesFragment.ShowEpisodesFragmentSubcomponent {
    private final ShowEpisodesFragmentSubcomponentImpl showEpisodesFragmentSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private final FlavorMainActivitySubcomponentImpl flavorMainActivitySubcomponentImpl;

    private ShowEpisodesFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        FlavorMainActivitySubcomponentImpl flavorMainActivitySubcomponentImpl,
        ShowEpisodesFragment showEpisodesFragmentArg) {
      this.appComponentImpl = appComponentImpl;
      this.flavorMainActivitySubcomponentImpl = flavorMainActivitySubcomponentImpl;
    }

    /**
     * Builds a new view model on every call, so each injected fragment gets its own instance.
     * Arguments are matched by position, so they must follow the order of the factory's
     * newInstance parameters.
     */
    private ShowEpisodesViewModel showEpisodesViewModel() {
      return ShowEpisodesViewModel_Factory.newInstance(appComponentImpl.providesSchedulerProvider.get(), appComponentImpl.providesMessageProvider.get(), appComponentImpl.providesConnectivityServiceProvider.get(), appComponentImpl.providesPresentationEntityMapperProvider.get(), appComponentImpl.providesLogUtilsProvider.get(), appComponentImpl.providesShowServiceProvider.get(), appComponentImpl.providesOpenedContentUseCaseProvider.get());
    }

    @Override
    public void inject(ShowEpisodesFragment fragment) {
      injectShowEpisodesFragment(fragment);
    }

    /**
     * Fields declared on the base classes are filled first, then the ones on ShowEpisodesFragment
     * itself. The view model is built last, after every other dependency has been fetched.
     */
    private ShowEpisodesFragment injectShowEpisodesFragment(ShowEpisodesFragment instance) {
      // The dispatching injector comes from the activity component, so child fragments of this
      // fragment are injected through the activity's set of subcomponent factories.
      DaggerAppCompatDialogFragment_MembersInjector.injectAndroidInjector(instance, flavorMainActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject());
      // Navigation, image, playback request and cast dependencies come from the activity component
      // rather than the app component, so their lifetime follows the host activity.
      BaseFragment_MembersInjector.injectMNavigationService(instance, flavorMainActivitySubcomponentImpl.providesNavigationServiceProvider.get());
      BaseFragment_MembersInjector.injectMSchedulerProvider(instance, appComponentImpl.providesSchedulerProvider.get());
      BaseFragment_MembersInjector.injectMBrandConfigUtil(instance, appComponentImpl.providesBrandConfigUtilProvider.get());
      BaseFragment_MembersInjector.injectMDeviceInfoProvider(instance, appComponentImpl.providesDeviceInfoProvider.get());
      BaseFragment_MembersInjector.injectMImageProvider(instance, flavorMainActivitySubcomponentImpl.providesImageProvider.get());
      BaseFragment_MembersInjector.injectMAnalyticsService(instance, appComponentImpl.providesAnalyticsServiceProvider.get());
      BaseFragment_MembersInjector.injectMAdService(instance, appComponentImpl.providesAdServiceProvider.get());
      BaseFragment_MembersInjector.injectMLog(instance, appComponentImpl.providesLogUtilsProvider.get());
      // The playback request provider is bound at activity level, like navigation.
      ShowEpisodesFragment_MembersInjector.injectMPlaybackRequestProvider(instance, flavorMainActivitySubcomponentImpl.providesPlaybackRequestProvider.get());
      ShowEpisodesFragment_MembersInjector.injectMSetGalleryContentUseCase(instance, appComponentImpl.providesSetGalleryContentUseCaseProvider.get());
      ShowEpisodesFragment_MembersInjector.injectMViewModel(instance, showEpisodesViewModel());
      return instance;
    }
  }

  /**
   * Creates one ShowEpisodesFragment subcomponent per create call. Every subcomponent it creates
   * shares the same app and activity components.
   */
  private static final class ShowEpisodesFragmentSubcomponentFactory implements MainActivityFragmentsBindingModule_BindShowEpisodesFragment.ShowEpisodesFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final FlavorMainActivitySubcomponentImpl flavorMainActivitySubcomponentImpl;

    private ShowEpisodesFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        FlavorMainActivitySubcomponentImpl flavorMainActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.flavorMainActivitySubcomponentImpl = flavorMainActivitySubcomponentImpl;
    }

    @Override
    public MainActivityFragmentsBindingModule_BindShowEpisodesFragment.ShowEpisodesFragmentSubcomponent create(ShowEpisodesFragment fragment) {
      // Rejects a null fragment with NullPointerException.
      Preconditions.checkNotNull(fragment);
      return new ShowEpisodesFragmentSubcomponentImpl(appComponentImpl, flavorMainActivitySubcomponentImpl, fragment);
    }
  }

  /**
   * Injects a ShowDetailDialogFragment. Unlike the other fragments here, it gets no view model,
   * only the shared base fields and a cast delegate.
   */
  private static final class ShowDetailDialogFragmentSubcomponentImpl implements MainActivityFragmentsBindingModule_BindShowDetailDialogFragment.ShowDetailDialogFragmentSubcomponent {
    private final ShowDetailDialogFragmentSubcomponentImpl showDetailDialogFragmentSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private final FlavorMainActivitySubcomponentImpl flavorMainActivitySubcomponentImpl;

    private ShowDetailDialogFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        FlavorMainActivitySubcomponentImpl flavorMainActivitySubcomponentImpl,
        ShowDetailDialogFragment showDetailDialogFragmentArg) {
      this.appComponentImpl = appComponentImpl;
      this.flavorMainActivitySubcomponentImpl = flavorMainActivitySubcomponentImpl;
    }

    @Override
    public void inject(ShowDetailDialogFragment fragment) {
      injectShowDetailDialogFragment(fragment);
    }

    /**
     * The base-class fields are filled first, then the cast delegate declared on the dialog
     * fragment.
     */
    private ShowDetailDialogFragment injectShowDetailDialogFragment(ShowDetailDialogFragment instance) {
      DaggerAppCompatDialogFragment_MembersInjector.injectAndroidInjector(instance, flavorMainActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject());
      BaseFragment_MembersInjector.injectMNavigationService(instance, flavorMainActivitySubcomponentImpl.providesNavigationServiceProvider.get());
      BaseFragment_MembersInjector.injectMSchedulerProvider(instance, appComponentImpl.providesSchedulerProvider.get());
      BaseFragment_MembersInjector.injectMBrandConfigUtil(instance, appComponentImpl.providesBrandConfigUtilProvider.get());
      BaseFragment_MembersInjector.injectMDeviceInfoProvider(instance, appComponentImpl.providesDeviceInfoProvider.get());
      BaseFragment_MembersInjector.injectMImageProvider(instance, flavorMainActivitySubcomponentImpl.providesImageProvider.get());
      BaseFragment_MembersInjector.injectMAnalyticsService(instance, appComponentImpl.providesAnalyticsServiceProvider.get());
      BaseFragment_MembersInjector.injectMAdService(instance, appComponentImpl.providesAdServiceProvider.get());
      BaseFragment_MembersInjector.injectMLog(instance, appComponentImpl.providesLogUtilsProvider.get());
      // The cast delegate is taken from the activity component, so it is shared with the host
      // activity.
      ShowDetailDialogFragment_MembersInjector.injectMCastDelegate(instance, flavorMainActivitySubcomponentImpl.providesCastDelegateProvider.get());
      return instance;
    }
  }

  /**
   * Creates ShowDetailDialogFragment subcomponents that share the held app and activity
   * components.
   */
  private static final class ShowDetailDialogFragmentSubcomponentFactory implements MainActivityFragmentsBindingModule_BindShowDetailDialogFragment.ShowDetailDialogFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final FlavorMainActivitySubcomponentImpl flavorMainActivitySubcomponentImpl;

    private ShowDetailDialogFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        FlavorMainActivitySubcomponentImpl flavorMainActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.flavorMainActivitySubcomponentImpl = flavorMainActivitySubcomponentImpl;
    }

    @Override
    public MainActivityFragmentsBindingModule_BindShowDetailDialogFragment.ShowDetailDialogFragmentSubcomponent create(ShowDetailDialogFragment fragment) {
      // Rejects a null fragment with NullPointerException.
      Preconditions.checkNotNull(fragment);
      return new ShowDetailDialogFragmentSubcomponentImpl(appComponentImpl, flavorMainActivitySubcomponentImpl, fragment);
    }
  }

  /**
   * Injects a ShowArticlesFragment. The view model's argument list matches the episodes one except
   * that the news feed service takes the place of the show service.
   */
  private static final class ShowArticlesFragmentSubcomponentImpl implements MainActivityFragmentsBindingModule_BindShowArticlesFragment.ShowArticlesFragmentSubcomponent {
    private final ShowArticlesFragmentSubcomponentImpl showArticlesFragmentSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private final FlavorMainActivitySubcomponentImpl flavorMainActivitySubcomponentImpl;

    private ShowArticlesFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        FlavorMainActivitySubcomponentImpl flavorMainActivitySubcomponentImpl,
        ShowArticlesFragment showArticlesFragmentArg) {
      this.appComponentImpl = appComponentImpl;
      this.flavorMainActivitySubcomponentImpl = flavorMainActivitySubcomponentImpl;
    }

    /**
     * Builds a new view model per injection. Arguments are positional, so their order must match
     * ShowArticlesViewModel_Factory.newInstance.
     */
    private ShowArticlesViewModel showArticlesViewModel() {
      return ShowArticlesViewModel_Factory.newInstance(appComponentImpl.providesSchedulerProvider.get(), appComponentImpl.providesMessageProvider.get(), appComponentImpl.providesConnectivityServiceProvider.get(), appComponentImpl.providesPresentationEntityMapperProvider.get(), appComponentImpl.providesLogUtilsProvider.get(), appComponentImpl.providesNewsFeedServiceProvider.get(), appComponentImpl.providesOpenedContentUseCaseProvider.get());
    }

    @Override
    public void inject(ShowArticlesFragment fragment) {
      injectShowArticlesFragment(fragment);
    }

    /**
     * The base-class fields are filled first, and the view model is set last.
     */
    private ShowArticlesFragment injectShowArticlesFragment(ShowArticlesFragment instance) {
      DaggerAppCompatDialogFragment_MembersInjector.injectAndroidInjector(instance, flavorMainActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject());
      BaseFragment_MembersInjector.injectMNavigationService(instance, flavorMainActivitySubcomponentImpl.providesNavigationServiceProvider.get());
      BaseFragment_MembersInjector.injectMSchedulerProvider(instance, appComponentImpl.providesSchedulerProvider.get());
      BaseFragment_MembersInjector.injectMBrandConfigUtil(instance, appComponentImpl.providesBrandConfigUtilProvider.get());
      BaseFragment_MembersInjector.injectMDeviceInfoProvider(instance, appComponentImpl.providesDeviceInfoProvider.get());
      BaseFragment_MembersInjector.injectMImageProvider(instance, flavorMainActivitySubcomponentImpl.providesImageProvider.get());
      BaseFragment_MembersInjector.injectMAnalyticsService(instance, appComponentImpl.providesAnalyticsServiceProvider.get());
      BaseFragment_MembersInjector.injectMAdService(instance, appComponentImpl.providesAdServiceProvider.get());
      BaseFragment_MembersInjector.injectMLog(instance, appComponentImpl.providesLogUtilsProvider.get());
      ShowArticlesFragment_MembersInjector.injectMViewModel(instance, showArticlesViewModel());
      return instance;
    }
  }

  /**
   * Creates ShowArticlesFragment subcomponents that share the held app and activity components.
   */
  private static final class ShowArticlesFragmentSubcomponentFactory implements MainActivityFragmentsBindingModule_BindShowArticlesFragment.ShowArticlesFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final FlavorMainActivitySubcomponentImpl flavorMainActivitySubcomponentImpl;

    private ShowArticlesFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        FlavorMainActivitySubcomponentImpl flavorMainActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.flavorMainActivitySubcomponentImpl = flavorMainActivitySubcomponentImpl;
    }

    @Override
    public MainActivityFragmentsBindingModule_BindShowArticlesFragment.ShowArticlesFragmentSubcomponent create(ShowArticlesFragment fragment) {
      // Rejects a null fragment with NullPointerException.
      Preconditions.checkNotNull(fragment);
      return new ShowArticlesFragmentSubcomponentImpl(appComponentImpl, flavorMainActivitySubcomponentImpl, fragment);
    }
  }

  /**
   * Injects a SelectWeatherCityDialogFragment. All of its view model's dependencies come from the
   * app component.
   */
  private static final class SelectWeatherCityDialogFragmentSubcomponentImpl implements MainActivityFragmentsBindingModule_BindSelectWeatherCityFragment.SelectWeatherCityDialogFragmentSubcomponent {
    private final SelectWeatherCityDialogFragmentSubcomponentImpl selectWeatherCityDialogFragmentSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private final FlavorMainActivitySubcomponentImpl flavorMainActivitySubcomponentImpl;

    private SelectWeatherCityDialogFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        FlavorMainActivitySubcomponentImpl flavorMainActivitySubcomponentImpl,
        SelectWeatherCityDialogFragment selectWeatherCityDialogFragmentArg) {
      this.appComponentImpl = appComponentImpl;
      this.flavorMainActivitySubcomponentImpl = flavorMainActivitySubcomponentImpl;
    }

    /**
     * Calls the constructor directly rather than a factory. The argument order differs from the
     * other view models here: the mapper comes before the weather city service and the logger, and
     * connectivity comes after them. Reordering the constructor parameters requires matching
     * changes here.
     */
    private SelectWeatherCityViewModel selectWeatherCityViewModel() {
      return new SelectWeatherCityViewModel(appComponentImpl.providesSchedulerProvider.get(), appComponentImpl.providesMessageProvider.get(), appComponentImpl.providesPresentationEntityMapperProvider.get(), appComponentImpl.providesWeatherCityServiceProvider.get(), appComponentImpl.providesLogUtilsProvider.get(), appComponentImpl.providesConnectivityServiceProvider.get(), appComponentImpl.providesWeatherCitiesUseCaseProvider.get(), appComponentImpl.providesWeatherCityUseCaseProvider.get(), appComponentImpl.providesAnalyticsServiceProvider.get());
    }

    @Override
    public void inject(SelectWeatherCityDialogFragment fragment) {
      injectSelectWeatherCityDialogFragment(fragment);
    }

    /**
     * The base-class fields are filled first, then the view model. The analytics service is
     * fetched twice, once for the fragment and once inside the view model.
     */
    private SelectWeatherCityDialogFragment injectSelectWeatherCityDialogFragment(SelectWeatherCityDialogFragment instance) {
      DaggerAppCompatDialogFragment_MembersInjector.injectAndroidInjector(instance, flavorMainActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject());
      BaseFragment_MembersInjector.injectMNavigationService(instance, flavorMainActivitySubcomponentImpl.providesNavigationServiceProvider.get());
      BaseFragment_MembersInjector.injectMSchedulerProvider(instance, appComponentImpl.providesSchedulerProvider.get());
      BaseFragment_MembersInjector.injectMBrandConfigUtil(instance, appComponentImpl.providesBrandConfigUtilProvider.get());
      BaseFragment_MembersInjector.injectMDeviceInfoProvider(instance, appComponentImpl.providesDeviceInfoProvider.get());
      BaseFragment_MembersInjector.injectMImageProvider(instance, flavorMainActivitySubcomponentImpl.providesImageProvider.get());
      BaseFragment_MembersInjector.injectMAnalyticsService(instance, appComponentImpl.providesAnalyticsServiceProvider.get());
      BaseFragment_MembersInjector.injectMAdService(instance, appComponentImpl.providesAdServiceProvider.get());
      BaseFragment_MembersInjector.injectMLog(instance, appComponentImpl.providesLogUtilsProvider.get());
      SelectWeatherCityDialogFragment_MembersInjector.injectMViewModel(instance, selectWeatherCityViewModel());
      return instance;
    }
  }

  /**
   * Holds the parent components for SelectWeatherCityDialogFragment subcomponents.
   */
  private static final class SelectWeatherCityDialogFragmentSubcomponentFactory implements MainActivityFragmentsBindingModule_BindSelectWeatherCityFragment.SelectWeatherCityDialogFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final FlavorMainActivitySubcomponentImpl flavorMainActivitySubcomponentImpl;
  }
}
