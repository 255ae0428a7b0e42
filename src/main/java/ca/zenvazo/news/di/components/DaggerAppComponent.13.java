package ca.zenvazo.news.di.components;

import ca.zenvazo.news.di.modules.activity.fragment.bindings.BaseFragmentBindingModule_BindBaseFragment;
import ca.zenvazo.news.di.modules.activity.fragment.bindings.MainActivityFragmentsBindingModule_BindBreakingNewsFragment;
import ca.zenvazo.news.di.modules.activity.fragment.bindings.MainActivityFragmentsBindingModule_BindBreakingNewsHostFragment;
import ca.zenvazo.news.di.modules.activity.fragment.bindings.MainActivityFragmentsBindingModule_BindCategoryFeedFragment;
import ca.zenvazo.news.di.modules.app.AppModule;
import ca.zenvazo.news.di.modules.app.FlavorRepositoryModule;
import ca.zenvazo.news.di.modules.app.FlavorStorageModule;
import ca.zenvazo.news.di.modules.app.FlavorUseCaseModule;
import ca.zenvazo.news.di.modules.app.MapperModule;
import ca.zenvazo.news.di.modules.app.ProviderModule;
import ca.zenvazo.news.di.modules.app.ServiceModule;
import ca.zenvazo.news.di.modules.app.UtilsModule;
import ca.zenvazo.news.view.base.BaseFragment;
import ca.zenvazo.news.view.base.BaseFragment_MembersInjector;
import ca.zenvazo.news.view.main.breakingnews.BreakingNewsFragment;
import ca.zenvazo.news.view.main.breakingnews.BreakingNewsFragment_MembersInjector;
import ca.zenvazo.news.view.main.breakingnews.BreakingNewsHostFragment;
import ca.zenvazo.news.view.main.breakingnews.BreakingNewsHostFragment_MembersInjector;
import ca.zenvazo.news.view.main.breakingnews.BreakingNewsHostViewModel;
import ca.zenvazo.news.view.main.breakingnews.BreakingNewsHostViewModel_Factory;
import ca.zenvazo.news.view.main.breakingnews.BreakingNewsViewModel;
import ca.zenvazo.news.view.main.breakingnews.BreakingNewsViewModel_Factory;
import ca.zenvazo.news.view.main.categoryfeed.CategoryFeedFragment;
import ca.zenvazo.news.view.main.categoryfeed.CategoryFeedFragment_MembersInjector;
import ca.zenvazo.news.view.main.local.content.LocalNewsFeedViewModel;

import dagger.android.support.DaggerAppCompatDialogFragment_MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class DaggerAppComponent {
  /**
   * Creates one category-feed subcomponent per fragment instance. It passes down the shared app
   * component and the owning main-activity subcomponent, so both are reused rather than rebuilt.
   */
  private static final class CategoryFeedFragmentSubcomponentFactory implements MainActivityFragmentsBindingModule_BindCategoryFeedFragment.CategoryFeedFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final FlavorMainActivitySubcomponentImpl flavorMainActivitySubcomponentImpl;

    private CategoryFeedFragmentSubcomponentFactory(AppComponentImpl appComponentImpl, FlavorMainActivitySubcomponentImpl flavorMainActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.flavorMainActivitySubcomponentImpl = flavorMainActivitySubcomponentImpl;
    }

    @Override
    public MainActivityFragmentsBindingModule_BindCategoryFeedFragment.CategoryFeedFragmentSubcomponent create(
        CategoryFeedFragment categoryFeedFragment) {
      // The fragment is null-checked here even though the subcomponent constructor never stores
      // it. A null fragment fails at creation instead of later at inject().
      Preconditions.checkNotNull(categoryFeedFragment);
      return new CategoryFeedFragmentSubcomponentImpl(appComponentImpl, flavorMainActivitySubcomponentImpl, categoryFeedFragment);
    }
  }

  private static final class CategoryFeedFragmentSubcomponentImpl implements MainActivityFragmentsBindingModule_BindCategoryFeedFragment.CategoryFeedFragmentSubcomponent {
    private final AppComponentImpl appComponentImpl;

    private final FlavorMainActivitySubcomponentImpl flavorMainActivitySubcomponentImpl;

    /**
     * The fragment argument is accepted but not kept. Injection always receives the instance
     * through inject() instead.
     */
    private CategoryFeedFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, FlavorMainActivitySubcomponentImpl flavorMainActivitySubcomponentImpl, CategoryFeedFragment fragment) {
      this.appComponentImpl = appComponentImpl;
      this.flavorMainActivitySubcomponentImpl = flavorMainActivitySubcomponentImpl;
    }

    /**
     * A new view model is built on every call and is not cached here. Each injected fragment gets
     * its own instance, while the collaborators come from app-wide providers.
     */
    private LocalNewsFeedViewModel localNewsFeedViewModel() {
      return new LocalNewsFeedViewModel(appComponentImpl.providesSchedulerProvider.get(), appComponentImpl.providesMessageProvider.get(), appComponentImpl.providesConnectivityServiceProvider.get(), appComponentImpl.providesPresentationEntityMapperProvider.get(), appComponentImpl.providesLogUtilsProvider.get(), appComponentImpl.providesCategoryServiceProvider.get(), appComponentImpl.providesOpenedContentUseCaseProvider.get(), appComponentImpl.providesNewsFeedServiceProvider.get());
    }

    /**
     * Delegates to the private injector. The returned instance is discarded because the fragment
     * is modified in place.
     */
    @Override
    public void inject(CategoryFeedFragment categoryFeedFragment) {
      injectCategoryFeedFragment(categoryFeedFragment);
    }

    /**
     * Fields are set from the top of the class hierarchy down: first the dialog-fragment Android
     * injector, then the BaseFragment members, then CategoryFeedFragment's own members.
     * Navigation, image and playback providers come from the main-activity subcomponent. The rest
     * come from the app component.
     */
    private CategoryFeedFragment injectCategoryFeedFragment(CategoryFeedFragment instance) {
      DaggerAppCompatDialogFragment_MembersInjector.injectAndroidInjector(instance, flavorMainActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject());
      BaseFragment_MembersInjector.injectMNavigationService(instance, flavorMainActivitySubcomponentImpl.providesNavigationServiceProvider.get());
      BaseFragment_MembersInjector.injectMSchedulerProvider(instance, appComponentImpl.providesSchedulerProvider.get());
      BaseFragment_MembersInjector.injectMBrandConfigUtil(instance, appComponentImpl.providesBrandConfigUtilProvider.get());
      BaseFragment_MembersInjector.injectMDeviceInfoProvider(instance, appComponentImpl.providesDeviceInfoProvider.get());
      BaseFragment_MembersInjector.injectMImageProvider(instance, flavorMainActivitySubcomponentImpl.providesImageProvider.get());
      BaseFragment_MembersInjector.injectMAnalyticsService(instance, appComponentImpl.providesAnalyticsServiceProvider.get());
      BaseFragment_MembersInjector.injectMAdService(instance, appComponentImpl.providesAdServiceProvider.get());
      BaseFragment_MembersInjector.injectMLog(instance, appComponentImpl.providesLogUtilsProvider.get());
      CategoryFeedFragment_MembersInjector.injectPlaybackRequestProvider(instance, flavorMainActivitySubcomponentImpl.providesPlaybackRequestProvider.get());
      // Each view model helper call builds a fresh view model for this fragment.
      CategoryFeedFragment_MembersInjector.injectNewsFeedViewModel(instance, newsFeedViewModel());
      CategoryFeedFragment_MembersInjector.injectVideoFeedViewModel(instance, videoFeedViewModel());
      CategoryFeedFragment_MembersInjector.injectLocalNewsFeedViewModel(instance, localNewsFeedViewModel());
      CategoryFeedFragment_MembersInjector.injectSetGalleryContentUseCase(instance, appComponentImpl.providesSetGalleryContentUseCaseProvider.get());
      return instance;
    }
  }

  /**
   * Collects the app-level modules and produces the root component. Each module is held here until
   * build() fills in defaults and hands them on.
   */
  private static final class Builder implements AppComponent.Builder {
    private AppModule appModule;

    private UtilsModule utilsModule;

    private ProviderModule providerModule;

    private FlavorRepositoryModule flavorRepositoryModule;

    private FlavorUseCaseModule flavorUseCaseModule;

    private ServiceModule serviceModule;

    private FlavorStorageModule flavorStorageModule;

    private MapperModule mapperModule;

    /**
     * Each setter rejects null at once instead of waiting for build(). Calling a setter twice
     * keeps the last module passed.
     */
    @Override
    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    @Override
    public Builder utilsModule(UtilsModule utilsModule) {
      this.utilsModule = Preconditions.checkNotNull(utilsModule);
      return this;
    }

    @Override
    public Builder providerModule(ProviderModule providerModule) {
      this.providerModule = Preconditions.checkNotNull(providerModule);
      return this;
    }

    @Override
    public Builder repositoryModule(FlavorRepositoryModule repositoryModule) {
      this.flavorRepositoryModule = Preconditions.checkNotNull(repositoryModule);
      return this;
    }

    @Override
    public Builder useCaseModule(FlavorUseCaseModule useCaseModule) {
      this.flavorUseCaseModule = Preconditions.checkNotNull(useCaseModule);
      return this;
    }

    @Override
    public Builder serviceModule(ServiceModule serviceModule) {
      this.serviceModule = Preconditions.checkNotNull(serviceModule);
      return this;
    }

    @Override
    public Builder storageModule(FlavorStorageModule storageModule) {
      this.flavorStorageModule = Preconditions.checkNotNull(storageModule);
      return this;
    }

    @Override
    public Builder mapperModule(MapperModule mapperModule) {
      this.mapperModule = Preconditions.checkNotNull(mapperModule);
      return this;
    }

    @Override
    public AppComponent build() {
      // Only AppModule is required: this throws if appModule() was never called. Every other
      // module below falls back to a new default instance, so omitting one is never an error.
      Preconditions.checkBuilderRequirement(appModule, AppModule.class);
      if (utilsModule == null) {
        this.utilsModule = new UtilsModule();
      }
      if (providerModule == null) {
        this.providerModule = new ProviderModule();
      }
      if (flavorRepositoryModule == null) {
        this.flavorRepositoryModule = new FlavorRepositoryModule();
      }
      if (flavorUseCaseModule == null) {
        this.flavorUseCaseModule = new FlavorUseCaseModule();
      }
      if (serviceModule == null) {
        this.serviceModule = new ServiceModule();
      }
      if (flavorStorageModule == null) {
        this.flavorStorageModule = new FlavorStorageModule();
      }
      if (mapperModule == null) {
        this.mapperModule = new MapperModule();
      }
      // The arguments are positional and do not follow the setter order (providerModule comes
      // before utilsModule, and flavorStorageModule before serviceModule). Any reorder must match
      // the AppComponentImpl constructor exactly.
      return new AppComponentImpl(appModule, providerModule, utilsModule, flavorRepositoryModule, flavorUseCaseModule, flavorStorageModule, mapperModule, serviceModule);
    }
  }

  /**
   * Same role as the category-feed factory, but for the breaking-news host fragment. It shares the
   * app component and main-activity subcomponent it was created with.
   */
  private static final class BreakingNewsHostFragmentSubcomponentFactory implements MainActivityFragmentsBindingModule_BindBreakingNewsHostFragment.BreakingNewsHostFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final FlavorMainActivitySubcomponentImpl flavorMainActivitySubcomponentImpl;

    private BreakingNewsHostFragmentSubcomponentFactory(AppComponentImpl appComponentImpl, FlavorMainActivitySubcomponentImpl flavorMainActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.flavorMainActivitySubcomponentImpl = flavorMainActivitySubcomponentImpl;
    }

    @Override
    public MainActivityFragmentsBindingModule_BindBreakingNewsHostFragment.BreakingNewsHostFragmentSubcomponent create(
        BreakingNewsHostFragment breakingNewsHostFragment) {
      // Rejects a null fragment before the subcomponent is built. The fragment itself is not
      // stored.
      Preconditions.checkNotNull(breakingNewsHostFragment);
      return new BreakingNewsHostFragmentSubcomponentImpl(appComponentImpl, flavorMainActivitySubcomponentImpl, breakingNewsHostFragment);
    }
  }

  private static final class BreakingNewsHostFragmentSubcomponentImpl implements MainActivityFragmentsBindingModule_BindBreakingNewsHostFragment.BreakingNewsHostFragmentSubcomponent {
    private final AppComponentImpl appComponentImpl;

    private final FlavorMainActivitySubcomponentImpl flavorMainActivitySubcomponentImpl;

    private final BreakingNewsHostFragmentSubcomponentImpl breakingNewsHostFragmentSubcomponentImpl = this;

    private BreakingNewsHostFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, FlavorMainActivitySubcomponentImpl flavorMainActivitySubcomponentImpl, BreakingNewsHostFragment fragment) {
      this.appComponentImpl = appComponentImpl;
      this.flavorMainActivitySubcomponentImpl = flavorMainActivitySubcomponentImpl;
    }

    /**
     * Builds a new host view model on every call. The arguments are positional and must follow
     * BreakingNewsHostViewModel_Factory.newInstance's parameter order.
     */
    private BreakingNewsHostViewModel breakingNewsHostViewModel() {
      return BreakingNewsHostViewModel_Factory.newInstance(appComponentImpl.providesSchedulerProvider.get(), appComponentImpl.providesMessageProvider.get(), appComponentImpl.providesConnectivityServiceProvider.get(), appComponentImpl.providesPresentationEntityMapperProvider.get(), appComponentImpl.providesLogUtilsProvider.get(), appComponentImpl.providesGetBreakingNewsUseCaseProvider.get(), appComponentImpl.providesBreakingNewsUseCaseProvider.get(), appComponentImpl.providesGetAmpUrlUseCaseProvider.get());
    }

    @Override
    public void inject(BreakingNewsHostFragment breakingNewsHostFragment) {
      injectBreakingNewsHostFragment(breakingNewsHostFragment);
    }

    /**
     * BaseFragment members are injected before the host fragment's own view model. The order
     * matches the one used for the other fragments in the main activity.
     */
    private BreakingNewsHostFragment injectBreakingNewsHostFragment(BreakingNewsHostFragment instance) {
      DaggerAppCompatDialogFragment_MembersInjector.injectAndroidInjector(instance, flavorMainActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject());
      BaseFragment_MembersInjector.injectMNavigationService(instance, flavorMainActivitySubcomponentImpl.providesNavigationServiceProvider.get());
      BaseFragment_MembersInjector.injectMSchedulerProvider(instance, appComponentImpl.providesSchedulerProvider.get());
      BaseFragment_MembersInjector.injectMBrandConfigUtil(instance, appComponentImpl.providesBrandConfigUtilProvider.get());
      BaseFragment_MembersInjector.injectMDeviceInfoProvider(instance, appComponentImpl.providesDeviceInfoProvider.get());
      BaseFragment_MembersInjector.injectMImageProvider(instance, flavorMainActivitySubcomponentImpl.providesImageProvider.get());
      BaseFragment_MembersInjector.injectMAnalyticsService(instance, appComponentImpl.providesAnalyticsServiceProvider.get());
      BaseFragment_MembersInjector.injectMAdService(instance, appComponentImpl.providesAdServiceProvider.get());
      BaseFragment_MembersInjector.injectMLog(instance, appComponentImpl.providesLogUtilsProvider.get());
      BreakingNewsHostFragment_MembersInjector.injectMViewModel(instance, breakingNewsHostViewModel());
      return instance;
    }
  }

  /**
   * Creates one breaking-news subcomponent per fragment. The activity-scoped providers are taken
   * from the main-activity subcomponent passed in here.
   */
  private static final class BreakingNewsFragmentSubcomponentFactory implements MainActivityFragmentsBindingModule_BindBreakingNewsFragment.BreakingNewsFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final FlavorMainActivitySubcomponentImpl flavorMainActivitySubcomponentImpl;

    private BreakingNewsFragmentSubcomponentFactory(AppComponentImpl appComponentImpl, FlavorMainActivitySubcomponentImpl flavorMainActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.flavorMainActivitySubcomponentImpl = flavorMainActivitySubcomponentImpl;
    }

    @Override
    public MainActivityFragmentsBindingModule_BindBreakingNewsFragment.BreakingNewsFragmentSubcomponent create(
        BreakingNewsFragment breakingNewsFragment) {
      Preconditions.checkNotNull(breakingNewsFragment);
      return new BreakingNewsFragmentSubcomponentImpl(appComponentImpl, flavorMainActivitySubcomponentImpl, breakingNewsFragment);
    }
  }

  private static final class BreakingNewsFragmentSubcomponentImpl implements MainActivityFragmentsBindingModule_BindBreakingNewsFragment.BreakingNewsFragmentSubcomponent {
    private final AppComponentImpl appComponentImpl;

    private final FlavorMainActivitySubcomponentImpl flavorMainActivitySubcomponentImpl;

    private final BreakingNewsFragmentSubcomponentImpl breakingNewsFragmentSubcomponentImpl = this;

    private BreakingNewsFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, FlavorMainActivitySubcomponentImpl flavorMainActivitySubcomponentImpl, BreakingNewsFragment fragment) {
      this.appComponentImpl = appComponentImpl;
      this.flavorMainActivitySubcomponentImpl = flavorMainActivitySubcomponentImpl;
    }

    /**
     * The argument order differs from the host view model: the mapper and log utilities come
     * before the connectivity service. Keep it aligned with
     * BreakingNewsViewModel_Factory.newInstance rather than with the sibling call.
     */
    private BreakingNewsViewModel breakingNewsViewModel() {
      return BreakingNewsViewModel_Factory.newInstance(appComponentImpl.providesSchedulerProvider.get(), appComponentImpl.providesMessageProvider.get(), appComponentImpl.providesPresentationEntityMapperProvider.get(), appComponentImpl.providesLogUtilsProvider.get(), appComponentImpl.providesConnectivityServiceProvider.get(), appComponentImpl.providesBreakingNewsUseCaseProvider.get());
    }

    @Override
    public void inject(BreakingNewsFragment breakingNewsFragment) {
      injectBreakingNewsFragment(breakingNewsFragment);
    }

    /**
     * Same hierarchy order as the other fragments, but this one also takes the playback request
     * provider from the main-activity subcomponent. Its view model is new per injection.
     */
    private BreakingNewsFragment injectBreakingNewsFragment(BreakingNewsFragment instance) {
      DaggerAppCompatDialogFragment_MembersInjector.injectAndroidInjector(instance, flavorMainActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject());
      BaseFragment_MembersInjector.injectMNavigationService(instance, flavorMainActivitySubcomponentImpl.providesNavigationServiceProvider.get());
      BaseFragment_MembersInjector.injectMSchedulerProvider(instance, appComponentImpl.providesSchedulerProvider.get());
      BaseFragment_MembersInjector.injectMBrandConfigUtil(instance, appComponentImpl.providesBrandConfigUtilProvider.get());
      BaseFragment_MembersInjector.injectMDeviceInfoProvider(instance, appComponentImpl.providesDeviceInfoProvider.get());
      BaseFragment_MembersInjector.injectMImageProvider(instance, flavorMainActivitySubcomponentImpl.providesImageProvider.get());
      BaseFragment_MembersInjector.injectMAnalyticsService(instance, appComponentImpl.providesAnalyticsServiceProvider.get());
      BaseFragment_MembersInjector.injectMAdService(instance, appComponentImpl.providesAdServiceProvider.get());
      BaseFragment_MembersInjector.injectMLog(instance, appComponentImpl.providesLogUtilsProvider.get());
      BreakingNewsFragment_MembersInjector.injectMPlaybackRequestProvider(instance, flavorMainActivitySubcomponentImpl.providesPlaybackRequestProvider.get());
      BreakingNewsFragment_MembersInjector.injectMViewModel(instance, breakingNewsViewModel());
      return instance;
    }
  }

  /**
   * This BaseFragment subcomponent hangs off the splash activity subcomponent rather than the main
   * activity one. Fragments injected through it get their activity-level bindings from the splash
   * activity.
   */
  private static final class BFBM_BBF_BaseFragmentSubcomponentImpl implements BaseFragmentBindingModule_BindBaseFragment.BaseFragmentSubcomponent {
    private final AppComponentImpl appComponentImpl;

    private final SplashActivitySubcomponentImpl splashActivitySubcomponentImpl;

    private final BFBM_BBF_BaseFragmentSubcomponentImpl bFBM_BBF_BaseFragmentSubcomponentImpl = this;

    /**
     * As with the other subcomponents, the fragment argument is not retained.
     */
    private BFBM_BBF_BaseFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, SplashActivitySubcomponentImpl splashActivitySubcomponentImpl, BaseFragment fragment) {
      this.appComponentImpl = appComponentImpl;
      this.splashActivitySubcomponentImpl = splashActivitySubcomponentImpl;
    }

    @Override
    public void inject(BaseFragment baseFragment) {
      injectBaseFragment(baseFragment);
    }
  }
}
