package ca.zenvazo.news.di.components;

import ca.zenvazo.news.di.modules.activity.ActivityModule_ProvideDeviceOrientationManagerFactory;
import ca.zenvazo.news.di.modules.activity.ActivityModule_ProvidesActivityFactory;
import ca.zenvazo.news.di.modules.activity.ActivityModule_ProvidesAppRatingServiceFactory;
import ca.zenvazo.news.di.modules.activity.ActivityModule_ProvidesImageProviderFactory;
import ca.zenvazo.news.di.modules.activity.ActivityModule_ProvidesNavigationServiceFactory;
import ca.zenvazo.news.di.modules.activity.ActivityModule_ProvidesVideoPlayerFactory;
import ca.zenvazo.news.di.modules.activity.ActivityModule_ProvidesVideoPlayerServiceFactory;
import ca.zenvazo.news.di.modules.activity.bindings.ActivityBindingModule_BindDeeplinkActivity;
import ca.zenvazo.news.di.modules.activity.fragment.bindings.MainActivityFragmentsBindingModule_BindCategoryFeedFragment;
import ca.zenvazo.news.di.modules.activity.fragment.bindings.MainActivityFragmentsBindingModule_BindCustomizeMyFeedFavoritesDialogFragment;
import ca.zenvazo.news.di.modules.activity.fragment.bindings.MainActivityFragmentsBindingModule_BindDebugFragment;
import ca.zenvazo.news.domain.provider.DeviceInfoProvider;
import ca.zenvazo.news.domain.provider.DeviceOrientationManager;
import ca.zenvazo.news.domain.provider.MessageProvider;
import ca.zenvazo.news.domain.provider.SchedulerProvider;
import ca.zenvazo.news.domain.util.BrandConfigUtil;
import ca.zenvazo.news.domain.util.LogUtils;
import ca.zenvazo.news.provider.image.ImageProvider;
import ca.zenvazo.news.service.CategoryService;
import ca.zenvazo.news.service.FlavorNavigationService;
import ca.zenvazo.news.service.NewsFeedService;
import ca.zenvazo.news.service.ads.AdService;
import ca.zenvazo.news.service.analytics.AnalyticsService;
import ca.zenvazo.news.usecase.GetLocalSectionsUseCase;
import ca.zenvazo.news.usecase.GetSelectedFavoriteCategoryUseCase;
import ca.zenvazo.news.usecase.HasSelectedFavoriteCategoryUpdatedUseCase;
import ca.zenvazo.news.view.base.BaseActivity_MembersInjector;
import ca.zenvazo.news.view.base.BaseFragment_MembersInjector;
import ca.zenvazo.news.view.deeplink.DeeplinkActivity;
import ca.zenvazo.news.view.deeplink.DeeplinkActivity_MembersInjector;
import ca.zenvazo.news.view.main.categoryfeed.CategoryFeedFragment;
import ca.zenvazo.news.view.main.debugpanel.DebugPanelFragment;
import ca.zenvazo.news.view.main.debugpanel.DebugPanelFragment_MembersInjector;
import ca.zenvazo.news.view.main.home.myfeed.customize.CustomizeMyFeedFavoritesDialogFragment;
import ca.zenvazo.news.view.main.home.myfeed.customize.CustomizeMyFeedFavoritesDialogFragment_MembersInjector;
import ca.zenvazo.news.view.main.home.myfeed.customize.CustomizeMyFeedFavoritesViewModel;
import ca.zenvazo.news.view.main.home.myfeed.customize.CustomizeMyFeedFavoritesViewModel_Factory;
import ca.zenvazo.news.view.main.home.news.NewsFeedViewModel;
import ca.zenvazo.news.view.main.home.videos.VideoFeedViewModel;
import ca.zenvazo.news.view.presentation.FlavorPresentationEntityMapper;

import com.evtara.media.news.sdk.service.ConnectivityService;
import com.evtara.media.news.sdk.storage.breakingnews.BreakingNewsLocalStorage;
import com.evtara.media.news.sdk.usecase.MyFeedFavoritesUseCase;
import com.evtara.media.news.sdk.usecase.OpenedContentUseCase;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.android.support.DaggerAppCompatDialogFragment_MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Root of the dependency graph, holding the activity and fragment scopes below. Providers are raw
 * types (hence the suppressed warnings), so every get() result is cast at the call site; a binding
 * of the wrong type fails with ClassCastException at injection time, not at build time.
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerAppComponent {

  // Scope for one DeeplinkActivity. Each provider wrapped in DoubleCheck yields a single instance
  // per subcomponent, so every object built here lives exactly as long as this activity's graph.
  private static final class DeeplinkActivitySubcomponentImpl implements ActivityBindingModule_BindDeeplinkActivity.DeeplinkActivitySubcomponent {
    private final AppComponentImpl appComponentImpl;

    private Provider arg0Provider;

    private Provider providesActivityProvider;

    private Provider provideDeviceOrientationManagerProvider;

    private Provider providesImageProvider;

    private Provider providesAppRatingServiceProvider;

    private Provider providesVideoPlayerServiceProvider;

    private Provider providesVideoPlayerProvider;

    private Provider providesNavigationServiceProvider;

    private DeeplinkActivitySubcomponentImpl(AppComponentImpl appComponentImpl,
        DeeplinkActivity activityInstance) {
      this.appComponentImpl = appComponentImpl;

      // Must run in the constructor, because inject() reads the provider fields directly and they
      // are null until initialize() has filled them.
      initialize(activityInstance);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final DeeplinkActivity activityInstance) {
      // Wraps the given activity so factories can depend on it like any other binding.
      // Construction already rejected a null activity in the factory.
      this.arg0Provider = InstanceFactory.create(activityInstance);
      this.providesActivityProvider = DoubleCheck.provider(ActivityModule_ProvidesActivityFactory.create(arg0Provider));
      // DoubleCheck builds the value lazily on the first get() and caches it afterwards, so
      // nothing here runs until injection asks for it.
      this.provideDeviceOrientationManagerProvider = DoubleCheck.provider(ActivityModule_ProvideDeviceOrientationManagerFactory.create(providesActivityProvider, appComponentImpl.providesDeviceInfoProvider));
      this.providesImageProvider = DoubleCheck.provider(ActivityModule_ProvidesImageProviderFactory.create(providesActivityProvider, appComponentImpl.providesSchedulerProvider, appComponentImpl.providesLogUtilsProvider));
      this.providesAppRatingServiceProvider = DoubleCheck.provider(ActivityModule_ProvidesAppRatingServiceFactory.create(providesActivityProvider, appComponentImpl.providesLogUtilsProvider));
      this.providesVideoPlayerServiceProvider = DoubleCheck.provider(ActivityModule_ProvidesVideoPlayerServiceFactory.create(providesActivityProvider));
      // The video player is built from the same scoped orientation manager, rating service and
      // player service, so it shares those instances with everything else in this activity.
      this.providesVideoPlayerProvider = DoubleCheck.provider(ActivityModule_ProvidesVideoPlayerFactory.create(providesActivityProvider, appComponentImpl.providesLogUtilsProvider, appComponentImpl.providesSchedulerProvider, provideDeviceOrientationManagerProvider, providesAppRatingServiceProvider, providesVideoPlayerServiceProvider));
      this.providesNavigationServiceProvider = DoubleCheck.provider(ActivityModule_ProvidesNavigationServiceFactory.create(arg0Provider, appComponentImpl.providesSchedulerProvider, appComponentImpl.providesAnalyticsServiceProvider, appComponentImpl.providesDeviceInfoProvider, provideDeviceOrientationManagerProvider, appComponentImpl.providesBrandConfigUtilProvider, providesVideoPlayerProvider, appComponentImpl.providesLogUtilsProvider));
    }

    @Override
    public void inject(DeeplinkActivity activity) {
      injectDeeplinkActivity(activity);
    }

    private DeeplinkActivity injectDeeplinkActivity(DeeplinkActivity instance) {
      // Uses the app-level injector, so anything this activity injects later is resolved through
      // the application's bindings.
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
      BaseActivity_MembersInjector.injectMDeviceInfoProvider(instance, (DeviceOrientationManager) provideDeviceOrientationManagerProvider.get());
      BaseActivity_MembersInjector.injectMSchedulerProvider(instance, (SchedulerProvider) appComponentImpl.providesSchedulerProvider.get());
      BaseActivity_MembersInjector.injectMAnalyticsService(instance, (AnalyticsService) appComponentImpl.providesAnalyticsServiceProvider.get());
      BaseActivity_MembersInjector.injectMBrandConfigUtil(instance, (BrandConfigUtil) appComponentImpl.providesBrandConfigUtilProvider.get());
      BaseActivity_MembersInjector.injectMImageProvider(instance, (ImageProvider) providesImageProvider.get());
      BaseActivity_MembersInjector.injectMLog(instance, (LogUtils) appComponentImpl.providesLogUtilsProvider.get());
      BaseActivity_MembersInjector.injectNavigationService(instance, (FlavorNavigationService) providesNavigationServiceProvider.get());
      DeeplinkActivity_MembersInjector.injectMNavigationService(instance, (FlavorNavigationService) providesNavigationServiceProvider.get());
      return instance;
    }
  }

  // Creates one DeeplinkActivitySubcomponentImpl per activity instance. Nothing is cached between
  // calls.
  private static final class DeeplinkActivitySubcomponentFactory implements ActivityBindingModule_BindDeeplinkActivity.DeeplinkActivitySubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private DeeplinkActivitySubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public ActivityBindingModule_BindDeeplinkActivity.DeeplinkActivitySubcomponent create(
        DeeplinkActivity activity) {
      // A null activity fails here, before any provider is built.
      Preconditions.checkNotNull(activity);
      return new DeeplinkActivitySubcomponentImpl(appComponentImpl, activity);
    }
  }

  // Scope for DebugPanelFragment, nested inside the main activity's scope. It holds no providers
  // of its own, so all its objects come from the app or the host activity.
  private static final class DebugPanelFragmentSubcomponentImpl implements MainActivityFragmentsBindingModule_BindDebugFragment.DebugPanelFragmentSubcomponent {
    private final DebugPanelFragmentSubcomponentImpl debugPanelFragmentSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private final FlavorMainActivitySubcomponentImpl flavorMainActivitySubcomponentImpl;

    private DebugPanelFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        FlavorMainActivitySubcomponentImpl flavorMainActivitySubcomponentImpl, DebugPanelFragment fragment) {
      this.appComponentImpl = appComponentImpl;
      this.flavorMainActivitySubcomponentImpl = flavorMainActivitySubcomponentImpl;


    }

    @Override
    public void inject(DebugPanelFragment fragment) {
      injectDebugPanelFragment(fragment);
    }

    private DebugPanelFragment injectDebugPanelFragment(DebugPanelFragment instance) {
      // Child injection goes through the host main activity's injector, not the app-level one.
      DaggerAppCompatDialogFragment_MembersInjector.injectAndroidInjector(instance, flavorMainActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject());
      BaseFragment_MembersInjector.injectMNavigationService(instance, (FlavorNavigationService) flavorMainActivitySubcomponentImpl.providesNavigationServiceProvider.get());
      BaseFragment_MembersInjector.injectMSchedulerProvider(instance, (SchedulerProvider) appComponentImpl.providesSchedulerProvider.get());
      BaseFragment_MembersInjector.injectMBrandConfigUtil(instance, (BrandConfigUtil) appComponentImpl.providesBrandConfigUtilProvider.get());
      BaseFragment_MembersInjector.injectMDeviceInfoProvider(instance, (DeviceInfoProvider) appComponentImpl.providesDeviceInfoProvider.get());
      BaseFragment_MembersInjector.injectMImageProvider(instance, (ImageProvider) flavorMainActivitySubcomponentImpl.providesImageProvider.get());
      BaseFragment_MembersInjector.injectMAnalyticsService(instance, (AnalyticsService) appComponentImpl.providesAnalyticsServiceProvider.get());
      BaseFragment_MembersInjector.injectMAdService(instance, (AdService) appComponentImpl.providesAdServiceProvider.get());
      BaseFragment_MembersInjector.injectMLog(instance, (LogUtils) appComponentImpl.providesLogUtilsProvider.get());
      DebugPanelFragment_MembersInjector.injectBreakingNewsLocalStorage(instance, (BreakingNewsLocalStorage) appComponentImpl.providesBreakingNewsLocalStorageProvider.get());
      DebugPanelFragment_MembersInjector.injectNavigationService(instance, (FlavorNavigationService) flavorMainActivitySubcomponentImpl.providesNavigationServiceProvider.get());
      return instance;
    }
  }

  // Captures the app and main-activity graphs so that every fragment it creates shares them.
  private static final class DebugPanelFragmentSubcomponentFactory implements MainActivityFragmentsBindingModule_BindDebugFragment.DebugPanelFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final FlavorMainActivitySubcomponentImpl flavorMainActivitySubcomponentImpl;

    private DebugPanelFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        FlavorMainActivitySubcomponentImpl flavorMainActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.flavorMainActivitySubcomponentImpl = flavorMainActivitySubcomponentImpl;
    }

    @Override
    public MainActivityFragmentsBindingModule_BindDebugFragment.DebugPanelFragmentSubcomponent create(
        DebugPanelFragment fragment) {
      // A null fragment fails here, before the subcomponent is built.
      Preconditions.checkNotNull(fragment);
      return new DebugPanelFragmentSubcomponentImpl(appComponentImpl, flavorMainActivitySubcomponentImpl, fragment);
    }
  }

  // Scope for CustomizeMyFeedFavoritesDialogFragment under the main activity. Like the debug
  // panel, it has no scoped providers of its own.
  private static final class CustomizeMyFeedFavoritesDialogFragmentSubcomponentImpl implements MainActivityFragmentsBindingModule_BindCustomizeMyFeedFavoritesDialogFragment.CustomizeMyFeedFavoritesDialogFragmentSubcomponent {
    private final CustomizeMyFeedFavoritesDialogFragmentSubcomponentImpl customizeMyFeedFavoritesDialogFragmentSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private final FlavorMainActivitySubcomponentImpl flavorMainActivitySubcomponentImpl;

    private CustomizeMyFeedFavoritesDialogFragmentSubcomponentImpl(
        AppComponentImpl appComponentImpl,
        FlavorMainActivitySubcomponentImpl flavorMainActivitySubcomponentImpl,
        CustomizeMyFeedFavoritesDialogFragment fragment) {
      this.appComponentImpl = appComponentImpl;
      this.flavorMainActivitySubcomponentImpl = flavorMainActivitySubcomponentImpl;


    }

    /**
     * Builds a new view model on every call; it is not cached in this scope. Its dependencies are
     * whatever the app-level providers return, which may be shared instances.
     */
    private CustomizeMyFeedFavoritesViewModel customizeMyFeedFavoritesViewModel(
        ) {
      return CustomizeMyFeedFavoritesViewModel_Factory.newInstance((SchedulerProvider) appComponentImpl.providesSchedulerProvider.get(), (MessageProvider) appComponentImpl.providesMessageProvider.get(), (ConnectivityService) appComponentImpl.providesConnectivityServiceProvider.get(), (FlavorPresentationEntityMapper) appComponentImpl.providesPresentationEntityMapperProvider.get(), (LogUtils) appComponentImpl.providesLogUtilsProvider.get(), (CategoryService) appComponentImpl.providesCategoryServiceProvider.get(), (GetLocalSectionsUseCase) appComponentImpl.providesGetLocalSectionsUseCaseProvider.get(), (MyFeedFavoritesUseCase) appComponentImpl.providesMyFeedFavoritesUseCaseProvider.get(), (AnalyticsService) appComponentImpl.providesAnalyticsServiceProvider.get());
    }

    @Override
    public void inject(CustomizeMyFeedFavoritesDialogFragment fragment) {
      injectCustomizeMyFeedFavoritesDialogFragment(fragment);
    }

    private CustomizeMyFeedFavoritesDialogFragment injectCustomizeMyFeedFavoritesDialogFragment(
        CustomizeMyFeedFavoritesDialogFragment instance) {
      // Child injection goes through the host main activity's injector. The navigation service and
      // image provider below are the activity's scoped instances.
      DaggerAppCompatDialogFragment_MembersInjector.injectAndroidInjector(instance, flavorMainActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject());
      BaseFragment_MembersInjector.injectMNavigationService(instance, (FlavorNavigationService) flavorMainActivitySubcomponentImpl.providesNavigationServiceProvider.get());
      BaseFragment_MembersInjector.injectMSchedulerProvider(instance, (SchedulerProvider) appComponentImpl.providesSchedulerProvider.get());
      BaseFragment_MembersInjector.injectMBrandConfigUtil(instance, (BrandConfigUtil) appComponentImpl.providesBrandConfigUtilProvider.get());
      BaseFragment_MembersInjector.injectMDeviceInfoProvider(instance, (DeviceInfoProvider) appComponentImpl.providesDeviceInfoProvider.get());
      BaseFragment_MembersInjector.injectMImageProvider(instance, (ImageProvider) flavorMainActivitySubcomponentImpl.providesImageProvider.get());
      BaseFragment_MembersInjector.injectMAnalyticsService(instance, (AnalyticsService) appComponentImpl.providesAnalyticsServiceProvider.get());
      BaseFragment_MembersInjector.injectMAdService(instance, (AdService) appComponentImpl.providesAdServiceProvider.get());
      BaseFragment_MembersInjector.injectMLog(instance, (LogUtils) appComponentImpl.providesLogUtilsProvider.get());
      CustomizeMyFeedFavoritesDialogFragment_MembersInjector.injectMViewModel(instance, customizeMyFeedFavoritesViewModel());
      return instance;
    }
  }

  // Captures the app and main-activity graphs. Each create() call returns a new subcomponent for
  // the given dialog fragment.
  private static final class CustomizeMyFeedFavoritesDialogFragmentSubcomponentFactory implements MainActivityFragmentsBindingModule_BindCustomizeMyFeedFavoritesDialogFragment.CustomizeMyFeedFavoritesDialogFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final FlavorMainActivitySubcomponentImpl flavorMainActivitySubcomponentImpl;

    private CustomizeMyFeedFavoritesDialogFragmentSubcomponentFactory(
        AppComponentImpl appComponentImpl,
        FlavorMainActivitySubcomponentImpl flavorMainActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.flavorMainActivitySubcomponentImpl = flavorMainActivitySubcomponentImpl;
    }

    @Override
    public MainActivityFragmentsBindingModule_BindCustomizeMyFeedFavoritesDialogFragment.CustomizeMyFeedFavoritesDialogFragmentSubcomponent create(
        CustomizeMyFeedFavoritesDialogFragment fragment) {
      // A null fragment fails here, before the subcomponent is built.
      Preconditions.checkNotNull(fragment);
      return new CustomizeMyFeedFavoritesDialogFragmentSubcomponentImpl(appComponentImpl, flavorMainActivitySubcomponentImpl, fragment);
    }
  }

  // Scope for CategoryFeedFragment under the main activity. It reads only app-level providers and
  // keeps no state of its own.
  private static final class CategoryFeedFragmentSubcomponentImpl implements MainActivityFragmentsBindingModule_BindCategoryFeedFragment.CategoryFeedFragmentSubcomponent {
    private final CategoryFeedFragmentSubcomponentImpl categoryFeedFragmentSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private final FlavorMainActivitySubcomponentImpl flavorMainActivitySubcomponentImpl;

    private CategoryFeedFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        FlavorMainActivitySubcomponentImpl flavorMainActivitySubcomponentImpl,
        CategoryFeedFragment fragment) {
      this.appComponentImpl = appComponentImpl;
      this.flavorMainActivitySubcomponentImpl = flavorMainActivitySubcomponentImpl;


    }

    @Override
    public void inject(CategoryFeedFragment fragment) {
    }

    private NewsFeedViewModel newsFeedViewModel() {
      return new NewsFeedViewModel((SchedulerProvider) appComponentImpl.providesSchedulerProvider.get(), (MessageProvider) appComponentImpl.providesMessageProvider.get(), (ConnectivityService) appComponentImpl.providesConnectivityServiceProvider.get(), (FlavorPresentationEntityMapper) appComponentImpl.providesPresentationEntityMapperProvider.get(), (LogUtils) appComponentImpl.providesLogUtilsProvider.get(), (NewsFeedService) appComponentImpl.providesNewsFeedServiceProvider.get(), (HasSelectedFavoriteCategoryUpdatedUseCase) appComponentImpl.providesHasSelectedNewsFavoriteUpdatedUseCaseProvider.get(), (GetSelectedFavoriteCategoryUseCase) appComponentImpl.providesGetSelectedNewsFavoriteUseCaseProvider.get(), (OpenedContentUseCase) appComponentImpl.providesOpenedContentUseCaseProvider.get());
    }

    private VideoFeedViewModel videoFeedViewModel() {
      return new VideoFeedViewModel((SchedulerProvider) appComponentImpl.providesSchedulerProvider.get(), (MessageProvider) appComponentImpl.providesMessageProvider.get(), (FlavorPresentationEntityMapper) appComponentImpl.providesPresentationEntityMapperProvider.get(), (LogUtils) appComponentImpl.providesLogUtilsProvider.get(), (ConnectivityService) appComponentImpl.providesConnectivityServiceProvider.get(), (CategoryService) appComponentImpl.providesCategoryServiceProvider.get(), (OpenedContentUseCase) appComponentImpl.providesOpenedContentUseCaseProvider.get(), (NewsFeedService) appComponentImpl.providesNewsFeedServiceProvider.get());
    }
  }

}
