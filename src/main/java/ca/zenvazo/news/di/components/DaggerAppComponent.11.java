package ca.zenvazo.news.di.components;

import ca.zenvazo.news.di.modules.activity.bindings.ActivityBindingModule_BindDeeplinkActivity;
import ca.zenvazo.news.di.modules.activity.bindings.FlavorActivityBindingModule_BindMainActivity;
import ca.zenvazo.news.di.modules.activity.fragment.bindings.MainActivityFragmentsBindingModule_BindFaqDialogFragment;
import ca.zenvazo.news.di.modules.activity.fragment.bindings.MainActivityFragmentsBindingModule_BindFaqFragment;
import ca.zenvazo.news.di.modules.activity.fragment.bindings.MainActivityFragmentsBindingModule_BindFeedbackFragment;
import ca.zenvazo.news.domain.provider.DeviceInfoProvider;
import ca.zenvazo.news.domain.provider.DeviceOrientationManager;
import ca.zenvazo.news.domain.provider.MessageProvider;
import ca.zenvazo.news.domain.provider.SchedulerProvider;
import ca.zenvazo.news.domain.service.DeeplinkService;
import ca.zenvazo.news.domain.util.BrandConfigUtil;
import ca.zenvazo.news.domain.util.LogUtils;
import ca.zenvazo.news.provider.image.ImageProvider;
import ca.zenvazo.news.service.AppRatingService;
import ca.zenvazo.news.service.FlavorNavigationService;
import ca.zenvazo.news.service.ads.AdService;
import ca.zenvazo.news.service.analytics.AnalyticsService;
import ca.zenvazo.news.util.PermissionManager;
import ca.zenvazo.news.util.delegate.CastDelegate;
import ca.zenvazo.news.view.base.BaseActivity_MembersInjector;
import ca.zenvazo.news.view.base.BaseFragment_MembersInjector;
import ca.zenvazo.news.view.deeplink.DeeplinkActivity;
import ca.zenvazo.news.view.main.MainActivity_MembersInjector;
import ca.zenvazo.news.view.main.flavor.FlavorMainActivity;
import ca.zenvazo.news.view.main.more.faq.FaqDialogFragment;
import ca.zenvazo.news.view.main.more.faq.FaqDialogFragment_MembersInjector;
import ca.zenvazo.news.view.main.more.faq.FaqDialogViewModel;
import ca.zenvazo.news.view.main.more.faq.FaqDialogViewModel_Factory;
import ca.zenvazo.news.view.main.more.faq.FaqFragment;
import ca.zenvazo.news.view.main.more.faq.FaqFragment_MembersInjector;
import ca.zenvazo.news.view.main.more.faq.FaqViewModel;
import ca.zenvazo.news.view.main.more.faq.FaqViewModel_Factory;
import ca.zenvazo.news.view.main.more.feedback.FeedbackFragment;
import ca.zenvazo.news.view.main.more.feedback.FeedbackFragment_MembersInjector;
import ca.zenvazo.news.view.main.more.feedback.FeedbackViewModel;
import ca.zenvazo.news.view.main.more.feedback.FeedbackViewModel_Factory;
import ca.zenvazo.news.view.presentation.FlavorPresentationEntityMapper;

import com.evtara.media.news.sdk.service.ConnectivityService;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.android.support.DaggerAppCompatDialogFragment_MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class DaggerAppComponent {
  /**
   * Component for one FlavorMainActivity. It holds its own providers for activity-level services
   * (image, navigation, deeplink, permissions, orientation, cast, app rating) and reads app-wide
   * ones from appComponentImpl, which it never replaces.
   */
  private static final class FlavorMainActivitySubcomponentImpl
      implements FlavorActivityBindingModule_BindMainActivity.FlavorMainActivitySubcomponent {
    private final AppComponentImpl appComponentImpl;

    private Provider providesImageProvider;

    private Provider providesNavigationServiceProvider;

    private Provider providesDeeplinkServiceProvider;

    private Provider providePermissionManagerProvider;

    private Provider provideDeviceOrientationManagerProvider;

    private Provider providesCastDelegateProvider;

    private Provider providesAppRatingServiceProvider;

    @Override
    public void inject(FlavorMainActivity activity) {
      injectFlavorMainActivity(activity);
    }

    /**
     * Returns the same instance it was given, after filling the DaggerAppCompatActivity,
     * BaseActivity and MainActivity fields.
     */
    private FlavorMainActivity injectFlavorMainActivity(FlavorMainActivity instance) {
      // The providers are untyped, so every get() returns Object and is cast. A binding of the
      // wrong type fails here with a ClassCastException at injection time, not earlier.
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
      // The base field named for a device info provider is filled here from the activity's
      // orientation manager provider. The fragment components fill their field of that name from
      // the app component's providesDeviceInfoProvider instead.
      BaseActivity_MembersInjector.injectMDeviceInfoProvider(instance, (DeviceOrientationManager) provideDeviceOrientationManagerProvider.get());
      BaseActivity_MembersInjector.injectMSchedulerProvider(instance, (SchedulerProvider) appComponentImpl.providesSchedulerProvider.get());
      BaseActivity_MembersInjector.injectMAnalyticsService(instance, (AnalyticsService) appComponentImpl.providesAnalyticsServiceProvider.get());
      BaseActivity_MembersInjector.injectMBrandConfigUtil(instance, (BrandConfigUtil) appComponentImpl.providesBrandConfigUtilProvider.get());
      BaseActivity_MembersInjector.injectMImageProvider(instance, (ImageProvider) providesImageProvider.get());
      BaseActivity_MembersInjector.injectMLog(instance, (LogUtils) appComponentImpl.providesLogUtilsProvider.get());
      BaseActivity_MembersInjector.injectNavigationService(instance, (FlavorNavigationService) providesNavigationServiceProvider.get());
      MainActivity_MembersInjector.injectAppRatingService(instance, (AppRatingService) providesAppRatingServiceProvider.get());
      MainActivity_MembersInjector.injectMCastDelegate(instance, (CastDelegate) providesCastDelegateProvider.get());
      // The same scheduler provider feeds both the base and the main-activity field. Whether the
      // two fields get one shared instance depends on how that binding is scoped, not on this
      // method.
      MainActivity_MembersInjector.injectMSchedulerProvider(instance, (SchedulerProvider) appComponentImpl.providesSchedulerProvider.get());
      MainActivity_MembersInjector.injectMDeeplinkService(instance, (DeeplinkService) providesDeeplinkServiceProvider.get());
      MainActivity_MembersInjector.injectPermissionManager(instance, (PermissionManager) providePermissionManagerProvider.get());
      return instance;
    }
  }

  /**
   * Holds only the app component. Each create call builds a new main-activity subcomponent tied to
   * the given activity.
   */
  private static final class FlavorMainActivitySubcomponentFactory
      implements FlavorActivityBindingModule_BindMainActivity.FlavorMainActivitySubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private FlavorMainActivitySubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public FlavorActivityBindingModule_BindMainActivity.FlavorMainActivitySubcomponent create(FlavorMainActivity activity) {
      // A null activity throws NullPointerException here, before any subcomponent is built.
      Preconditions.checkNotNull(activity);
      return new FlavorMainActivitySubcomponentImpl(appComponentImpl, activity);
    }
  }

  /**
   * Component for one DeeplinkActivity. Besides services shared with the main activity, it holds
   * its own video player service and video player providers.
   */
  private static final class DeeplinkActivitySubcomponentImpl
      implements ActivityBindingModule_BindDeeplinkActivity.DeeplinkActivitySubcomponent {
    private final AppComponentImpl appComponentImpl;

    private Provider providesActivityProvider;

    private Provider arg0Provider;

    private Provider provideDeviceOrientationManagerProvider;

    private Provider providesNavigationServiceProvider;

    private Provider providesVideoPlayerServiceProvider;

    private Provider providesImageProvider;

    private Provider providesAppRatingServiceProvider;

    private final DeeplinkActivitySubcomponentImpl deeplinkActivitySubcomponentImpl = this;

    private Provider providesVideoPlayerProvider;

    private DeeplinkActivitySubcomponentImpl(AppComponentImpl appComponentImpl,
        DeeplinkActivity activity) {
      this.appComponentImpl = appComponentImpl;

      // appComponentImpl is assigned first, so initialize can already read app-level providers
      // while it sets up this component's own ones.
      initialize(activity);
    }
  }

  /**
   * Component for one FaqFragment, nested under a main activity subcomponent. It owns no
   * providers: activity-level services are borrowed from flavorMainActivitySubcomponentImpl and
   * the rest from appComponentImpl.
   */
  private static final class FaqFragmentSubcomponentImpl
      implements MainActivityFragmentsBindingModule_BindFaqFragment.FaqFragmentSubcomponent {
    private final AppComponentImpl appComponentImpl;

    private final FaqFragmentSubcomponentImpl faqFragmentSubcomponentImpl = this;

    private final FlavorMainActivitySubcomponentImpl flavorMainActivitySubcomponentImpl;

    private FaqFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        FlavorMainActivitySubcomponentImpl flavorMainActivitySubcomponentImpl,
        FaqFragment fragment) {
      this.appComponentImpl = appComponentImpl;
      this.flavorMainActivitySubcomponentImpl = flavorMainActivitySubcomponentImpl;
    }

    @Override
    public void inject(FaqFragment fragment) {
      injectFaqFragment(fragment);
    }

    /**
     * Returns the given fragment after filling its base fields and its view model.
     */
    private FaqFragment injectFaqFragment(FaqFragment instance) {
      // The fragment's android injector comes from the main activity subcomponent, not from the
      // app component. Child fragments are therefore resolved against the activity's bindings, so
      // this fragment can only be injected under a FlavorMainActivity subcomponent.
      DaggerAppCompatDialogFragment_MembersInjector.injectAndroidInjector(instance, flavorMainActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject());
      // Navigation and image services come from the enclosing activity subcomponent, so a fragment
      // gets that activity's providers. Every other base field here comes from the app component.
      BaseFragment_MembersInjector.injectMNavigationService(instance, (FlavorNavigationService) flavorMainActivitySubcomponentImpl.providesNavigationServiceProvider.get());
      BaseFragment_MembersInjector.injectMSchedulerProvider(instance, (SchedulerProvider) appComponentImpl.providesSchedulerProvider.get());
      BaseFragment_MembersInjector.injectMBrandConfigUtil(instance, (BrandConfigUtil) appComponentImpl.providesBrandConfigUtilProvider.get());
      BaseFragment_MembersInjector.injectMDeviceInfoProvider(instance, (DeviceInfoProvider) appComponentImpl.providesDeviceInfoProvider.get());
      BaseFragment_MembersInjector.injectMImageProvider(instance, (ImageProvider) flavorMainActivitySubcomponentImpl.providesImageProvider.get());
      BaseFragment_MembersInjector.injectMAnalyticsService(instance, (AnalyticsService) appComponentImpl.providesAnalyticsServiceProvider.get());
      BaseFragment_MembersInjector.injectMAdService(instance, (AdService) appComponentImpl.providesAdServiceProvider.get());
      BaseFragment_MembersInjector.injectMLog(instance, (LogUtils) appComponentImpl.providesLogUtilsProvider.get());
      FaqFragment_MembersInjector.injectMViewModel(instance, faqViewModel());
      return instance;
    }

    /**
     * This runs on every injection, so each inject call fetches all five arguments again and
     * passes them to FaqViewModel_Factory.newInstance. Nothing here caches the view model between
     * calls.
     */
    private FaqViewModel faqViewModel() {
      return FaqViewModel_Factory.newInstance((SchedulerProvider) appComponentImpl.providesSchedulerProvider.get(), (MessageProvider) appComponentImpl.providesMessageProvider.get(), (ConnectivityService) appComponentImpl.providesConnectivityServiceProvider.get(), (FlavorPresentationEntityMapper) appComponentImpl.providesPresentationEntityMapperProvider.get(), (LogUtils) appComponentImpl.providesLogUtilsProvider.get());
    }
  }

  /**
   * Holds both parents so that every FaqFragment subcomponent it creates shares the same
   * activity-level providers.
   */
  private static final class FaqFragmentSubcomponentFactory
      implements MainActivityFragmentsBindingModule_BindFaqFragment.FaqFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final FlavorMainActivitySubcomponentImpl flavorMainActivitySubcomponentImpl;

    private FaqFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        FlavorMainActivitySubcomponentImpl flavorMainActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.flavorMainActivitySubcomponentImpl = flavorMainActivitySubcomponentImpl;
    }

    @Override
    public MainActivityFragmentsBindingModule_BindFaqFragment.FaqFragmentSubcomponent create(FaqFragment fragment) {
      // A null fragment fails here with NullPointerException instead of later during injection.
      Preconditions.checkNotNull(fragment);
      return new FaqFragmentSubcomponentImpl(appComponentImpl, flavorMainActivitySubcomponentImpl, fragment);
    }
  }

  /**
   * Component for one FaqDialogFragment. Its wiring matches FaqFragmentSubcomponentImpl, except
   * that the view model is a FaqDialogViewModel.
   */
  private static final class FaqDialogFragmentSubcomponentImpl
      implements MainActivityFragmentsBindingModule_BindFaqDialogFragment.FaqDialogFragmentSubcomponent {
    private final AppComponentImpl appComponentImpl;

    private final FaqDialogFragmentSubcomponentImpl faqDialogFragmentSubcomponentImpl = this;

    private final FlavorMainActivitySubcomponentImpl flavorMainActivitySubcomponentImpl;

    private FaqDialogFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        FlavorMainActivitySubcomponentImpl flavorMainActivitySubcomponentImpl,
        FaqDialogFragment fragment) {
      this.appComponentImpl = appComponentImpl;
      this.flavorMainActivitySubcomponentImpl = flavorMainActivitySubcomponentImpl;
    }

    @Override
    public void inject(FaqDialogFragment fragment) {
      injectFaqDialogFragment(fragment);
    }

    /**
     * Sets the base fragment fields first and the dialog's own view model last, in the same
     * sequence as the other two fragment injectors.
     */
    private FaqDialogFragment injectFaqDialogFragment(FaqDialogFragment instance) {
      DaggerAppCompatDialogFragment_MembersInjector.injectAndroidInjector(instance, flavorMainActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject());
      BaseFragment_MembersInjector.injectMNavigationService(instance, (FlavorNavigationService) flavorMainActivitySubcomponentImpl.providesNavigationServiceProvider.get());
      BaseFragment_MembersInjector.injectMSchedulerProvider(instance, (SchedulerProvider) appComponentImpl.providesSchedulerProvider.get());
      BaseFragment_MembersInjector.injectMBrandConfigUtil(instance, (BrandConfigUtil) appComponentImpl.providesBrandConfigUtilProvider.get());
      BaseFragment_MembersInjector.injectMDeviceInfoProvider(instance, (DeviceInfoProvider) appComponentImpl.providesDeviceInfoProvider.get());
      BaseFragment_MembersInjector.injectMImageProvider(instance, (ImageProvider) flavorMainActivitySubcomponentImpl.providesImageProvider.get());
      BaseFragment_MembersInjector.injectMAnalyticsService(instance, (AnalyticsService) appComponentImpl.providesAnalyticsServiceProvider.get());
      BaseFragment_MembersInjector.injectMAdService(instance, (AdService) appComponentImpl.providesAdServiceProvider.get());
      BaseFragment_MembersInjector.injectMLog(instance, (LogUtils) appComponentImpl.providesLogUtilsProvider.get());
      FaqDialogFragment_MembersInjector.injectMViewModel(instance, faqDialogViewModel());
      return instance;
    }

    /**
     * Built with the same five arguments, in the same order, as FaqViewModel. It is created again
     * on every injection.
     */
    private FaqDialogViewModel faqDialogViewModel() {
      return FaqDialogViewModel_Factory.newInstance((SchedulerProvider) appComponentImpl.providesSchedulerProvider.get(), (MessageProvider) appComponentImpl.providesMessageProvider.get(), (ConnectivityService) appComponentImpl.providesConnectivityServiceProvider.get(), (FlavorPresentationEntityMapper) appComponentImpl.providesPresentationEntityMapperProvider.get(), (LogUtils) appComponentImpl.providesLogUtilsProvider.get());
    }
  }

  /**
   * Each create call returns a new dialog subcomponent bound to the main activity subcomponent
   * this factory was given.
   */
  private static final class FaqDialogFragmentSubcomponentFactory
      implements MainActivityFragmentsBindingModule_BindFaqDialogFragment.FaqDialogFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final FlavorMainActivitySubcomponentImpl flavorMainActivitySubcomponentImpl;

    private FaqDialogFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        FlavorMainActivitySubcomponentImpl flavorMainActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.flavorMainActivitySubcomponentImpl = flavorMainActivitySubcomponentImpl;
    }

    @Override
    public MainActivityFragmentsBindingModule_BindFaqDialogFragment.FaqDialogFragmentSubcomponent create(FaqDialogFragment fragment) {
      // Rejects a null dialog fragment with NullPointerException.
      Preconditions.checkNotNull(fragment);
      return new FaqDialogFragmentSubcomponentImpl(appComponentImpl, flavorMainActivitySubcomponentImpl, fragment);
    }
  }

  /**
   * Component for one FeedbackFragment, wired like the FAQ fragments apart from its view model's
   * extra BrandConfigUtil argument.
   */
  private static final class FeedbackFragmentSubcomponentImpl
      implements MainActivityFragmentsBindingModule_BindFeedbackFragment.FeedbackFragmentSubcomponent {
    private final AppComponentImpl appComponentImpl;

    private final FeedbackFragmentSubcomponentImpl feedbackFragmentSubcomponentImpl = this;

    private final FlavorMainActivitySubcomponentImpl flavorMainActivitySubcomponentImpl;

    private FeedbackFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        FlavorMainActivitySubcomponentImpl flavorMainActivitySubcomponentImpl,
        FeedbackFragment fragment) {
      this.appComponentImpl = appComponentImpl;
      this.flavorMainActivitySubcomponentImpl = flavorMainActivitySubcomponentImpl;
    }

    @Override
    public void inject(FeedbackFragment fragment) {
      injectFeedbackFragment(fragment);
    }

    private FeedbackFragment injectFeedbackFragment(FeedbackFragment instance) {
      DaggerAppCompatDialogFragment_MembersInjector.injectAndroidInjector(instance, flavorMainActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject());
      BaseFragment_MembersInjector.injectMNavigationService(instance, (FlavorNavigationService) flavorMainActivitySubcomponentImpl.providesNavigationServiceProvider.get());
      BaseFragment_MembersInjector.injectMSchedulerProvider(instance, (SchedulerProvider) appComponentImpl.providesSchedulerProvider.get());
      BaseFragment_MembersInjector.injectMBrandConfigUtil(instance, (BrandConfigUtil) appComponentImpl.providesBrandConfigUtilProvider.get());
      BaseFragment_MembersInjector.injectMDeviceInfoProvider(instance, (DeviceInfoProvider) appComponentImpl.providesDeviceInfoProvider.get());
      BaseFragment_MembersInjector.injectMImageProvider(instance, (ImageProvider) flavorMainActivitySubcomponentImpl.providesImageProvider.get());
      BaseFragment_MembersInjector.injectMAnalyticsService(instance, (AnalyticsService) appComponentImpl.providesAnalyticsServiceProvider.get());
      BaseFragment_MembersInjector.injectMAdService(instance, (AdService) appComponentImpl.providesAdServiceProvider.get());
      BaseFragment_MembersInjector.injectMLog(instance, (LogUtils) appComponentImpl.providesLogUtilsProvider.get());
      FeedbackFragment_MembersInjector.injectMViewModel(instance, feedbackViewModel());
      return instance;
    }

    /**
     * Unlike the FAQ view models, this one also takes BrandConfigUtil. The arguments are
     * positional, so their order must match the FeedbackViewModel constructor.
     */
    private FeedbackViewModel feedbackViewModel() {
      return FeedbackViewModel_Factory.newInstance((SchedulerProvider) appComponentImpl.providesSchedulerProvider.get(), (MessageProvider) appComponentImpl.providesMessageProvider.get(), (ConnectivityService) appComponentImpl.providesConnectivityServiceProvider.get(), (FlavorPresentationEntityMapper) appComponentImpl.providesPresentationEntityMapperProvider.get(), (BrandConfigUtil) appComponentImpl.providesBrandConfigUtilProvider.get(), (LogUtils) appComponentImpl.providesLogUtilsProvider.get());
    }
  }

  /**
   * Shares the activity subcomponent across every feedback subcomponent it creates.
   */
  private static final class FeedbackFragmentSubcomponentFactory
      implements MainActivityFragmentsBindingModule_BindFeedbackFragment.FeedbackFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final FlavorMainActivitySubcomponentImpl flavorMainActivitySubcomponentImpl;

    private FeedbackFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        FlavorMainActivitySubcomponentImpl flavorMainActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.flavorMainActivitySubcomponentImpl = flavorMainActivitySubcomponentImpl;
    }

    @Override
    public MainActivityFragmentsBindingModule_BindFeedbackFragment.FeedbackFragmentSubcomponent create(FeedbackFragment fragment) {
      // Rejects a null fragment with NullPointerException.
      Preconditions.checkNotNull(fragment);
      return new FeedbackFragmentSubcomponentImpl(appComponentImpl, flavorMainActivitySubcomponentImpl, fragment);
    }
  }
}
