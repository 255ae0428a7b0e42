package ca.zenvazo.news.di.components;

import ca.zenvazo.news.NewsApp;
import ca.zenvazo.news.NewsApp_MembersInjector;
import ca.zenvazo.news.di.modules.activity.fragment.bindings.MainActivityFragmentsBindingModule_BindAboutFragment;
import ca.zenvazo.news.domain.common.storage.AppKeyValueStorage;
import ca.zenvazo.news.domain.provider.DeviceInfoProvider;
import ca.zenvazo.news.domain.provider.MessageProvider;
import ca.zenvazo.news.domain.provider.SchedulerProvider;
import ca.zenvazo.news.domain.util.BrandConfigUtil;
import ca.zenvazo.news.domain.util.LogUtils;
import ca.zenvazo.news.provider.image.ImageProvider;
import ca.zenvazo.news.service.FlavorNavigationService;
import ca.zenvazo.news.service.ads.AdService;
import ca.zenvazo.news.service.analytics.AnalyticsService;
import ca.zenvazo.news.storage.migration.MigrationManager;
import ca.zenvazo.news.view.base.BaseFragment_MembersInjector;
import ca.zenvazo.news.view.main.more.about.AboutFragment;
import ca.zenvazo.news.view.main.more.about.AboutFragment_MembersInjector;
import ca.zenvazo.news.view.main.more.about.AboutViewModel;
import ca.zenvazo.news.view.main.more.about.AboutViewModel_Factory;
import ca.zenvazo.news.view.presentation.FlavorPresentationEntityMapper;

import com.evtara.media.news.sdk.service.ConnectivityService;
import com.welredor.android.Welredor;

import dagger.android.DaggerApplication_MembersInjector;
import dagger.android.support.DaggerAppCompatDialogFragment_MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerAppComponent {
  // Holds the application-wide providers. Subcomponents read these fields directly instead of
  // keeping their own copies.
  private static final class AppComponentImpl implements AppComponent {
    private Provider provideWelredorProvider;

    private Provider providesBrandConfigUtilProvider;

    private Provider providesAnalyticsServiceProvider;

    private Provider providesAppKeyValueStorageProvider;

    private Provider provideMigrationManagerProvider;

    private Provider provideBrazeManagerProvider;

    private Provider providesDeviceInfoProvider;

    @Override
    public void inject(NewsApp app) {
      injectNewsApp(app);
    }

    private NewsApp injectNewsApp(NewsApp instance) {
      // The dispatching injector is set first, so the application can hand out injectors for
      // activities and fragments.
      DaggerApplication_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
      // DoubleCheck.lazy defers creating the Braze manager until the app first calls get() on the
      // Lazy, and that Lazy then returns the same instance on every later get().
      NewsApp_MembersInjector.injectBrazeManager(instance, DoubleCheck.lazy(provideBrazeManagerProvider));
      // Providers are held as raw types, so each get() result is cast to the type the injector
      // method expects.
      NewsApp_MembersInjector.injectMigrationManager(instance, (MigrationManager) provideMigrationManagerProvider.get());
      NewsApp_MembersInjector.injectAnalyticsService(instance, (AnalyticsService) providesAnalyticsServiceProvider.get());
      NewsApp_MembersInjector.injectAppKeyValueStorage(instance, (AppKeyValueStorage) providesAppKeyValueStorageProvider.get());
      NewsApp_MembersInjector.injectBrand(instance, (BrandConfigUtil) providesBrandConfigUtilProvider.get());
      NewsApp_MembersInjector.injectWelredor(instance, (Welredor) provideWelredorProvider.get());
      NewsApp_MembersInjector.injectDeviceInfoProvider(instance, (DeviceInfoProvider) providesDeviceInfoProvider.get());
      return instance;
    }
  }

  // Keeps references to both parent components so every AboutFragment subcomponent it builds can
  // resolve both application and activity bindings.
  private static final class AboutFragmentSubcomponentFactory implements MainActivityFragmentsBindingModule_BindAboutFragment.AboutFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final FlavorMainActivitySubcomponentImpl flavorMainActivitySubcomponentImpl;

    private AboutFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        FlavorMainActivitySubcomponentImpl flavorMainActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.flavorMainActivitySubcomponentImpl = flavorMainActivitySubcomponentImpl;
    }

    @Override
    public MainActivityFragmentsBindingModule_BindAboutFragment.AboutFragmentSubcomponent create(
        AboutFragment instance) {
      // A null fragment fails here with NullPointerException before any subcomponent is built.
      Preconditions.checkNotNull(instance);
      return new AboutFragmentSubcomponentImpl(appComponentImpl, flavorMainActivitySubcomponentImpl, instance);
    }
  }

  private static final class AboutFragmentSubcomponentImpl implements MainActivityFragmentsBindingModule_BindAboutFragment.AboutFragmentSubcomponent {
    private final AppComponentImpl appComponentImpl;

    private final FlavorMainActivitySubcomponentImpl flavorMainActivitySubcomponentImpl;

    private final AboutFragmentSubcomponentImpl aboutFragmentSubcomponentImpl = this;

    private AboutFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        FlavorMainActivitySubcomponentImpl flavorMainActivitySubcomponentImpl, AboutFragment aboutFragment) {
      this.appComponentImpl = appComponentImpl;
      this.flavorMainActivitySubcomponentImpl = flavorMainActivitySubcomponentImpl;


    }

    /**
     * Builds a new AboutViewModel on each call, so every injection gives the fragment its own view
     * model. Its dependencies all come from application-level providers.
     */
    private AboutViewModel aboutViewModel() {
      return AboutViewModel_Factory.newInstance((SchedulerProvider) appComponentImpl.providesSchedulerProvider.get(), (MessageProvider) appComponentImpl.providesMessageProvider.get(), (ConnectivityService) appComponentImpl.providesConnectivityServiceProvider.get(), (FlavorPresentationEntityMapper) appComponentImpl.providesPresentationEntityMapperProvider.get(), (LogUtils) appComponentImpl.providesLogUtilsProvider.get());
    }

    @Override
    public void inject(AboutFragment aboutFragment) {
      injectAboutFragment(aboutFragment);
    }

    private AboutFragment injectAboutFragment(AboutFragment instance) {
      // The fragment's own injector comes from the activity subcomponent, so child fragments
      // resolve against the activity's bindings.
      DaggerAppCompatDialogFragment_MembersInjector.injectAndroidInjector(instance, flavorMainActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject());
      // Navigation service and image provider come from the activity subcomponent. All other
      // BaseFragment fields come from the application component.
      BaseFragment_MembersInjector.injectMNavigationService(instance, (FlavorNavigationService) flavorMainActivitySubcomponentImpl.providesNavigationServiceProvider.get());
      BaseFragment_MembersInjector.injectMSchedulerProvider(instance, (SchedulerProvider) appComponentImpl.providesSchedulerProvider.get());
      BaseFragment_MembersInjector.injectMBrandConfigUtil(instance, (BrandConfigUtil) appComponentImpl.providesBrandConfigUtilProvider.get());
      BaseFragment_MembersInjector.injectMDeviceInfoProvider(instance, (DeviceInfoProvider) appComponentImpl.providesDeviceInfoProvider.get());
      BaseFragment_MembersInjector.injectMImageProvider(instance, (ImageProvider) flavorMainActivitySubcomponentImpl.providesImageProvider.get());
      BaseFragment_MembersInjector.injectMAnalyticsService(instance, (AnalyticsService) appComponentImpl.providesAnalyticsServiceProvider.get());
      BaseFragment_MembersInjector.injectMAdService(instance, (AdService) appComponentImpl.providesAdServiceProvider.get());
      BaseFragment_MembersInjector.injectMLog(instance, (LogUtils) appComponentImpl.providesLogUtilsProvider.get());
      // The view model is injected last, after all BaseFragment fields are set.
      AboutFragment_MembersInjector.injectMViewModel(instance, aboutViewModel());
      return instance;
    }
  }
}
