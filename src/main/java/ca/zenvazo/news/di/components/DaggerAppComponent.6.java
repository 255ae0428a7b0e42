package ca.zenvazo.news.di.components;
import ca.zenvazo.news.di.modules.activity.ActivityModule_ProvideDeviceOrientationManagerFactory;
import ca.zenvazo.news.di.modules.activity.ActivityModule_ProvidesActivityFactory;
import ca.zenvazo.news.di.modules.activity.ActivityModule_ProvidesAppRatingServiceFactory;
import ca.zenvazo.news.di.modules.activity.ActivityModule_ProvidesImageProviderFactory;
import ca.zenvazo.news.di.modules.activity.ActivityModule_ProvidesNavigationServiceFactory;
import ca.zenvazo.news.di.modules.activity.ActivityModule_ProvidesVideoPlayerFactory;
import ca.zenvazo.news.di.modules.activity.ActivityModule_ProvidesVideoPlayerServiceFactory;
import ca.zenvazo.news.di.modules.activity.bindings.ActivityBindingModule_BindOnboardingActivity;
import ca.zenvazo.news.di.modules.activity.fragment.bindings.BaseFragmentBindingModule_BindBaseFragment;
import ca.zenvazo.news.di.modules.activity.fragment.bindings.MainActivityFragmentsBindingModule_BindPreferenceFragment;
import ca.zenvazo.news.di.modules.activity.fragment.bindings.OnboardingActivityFragmentsBindingModule_BindOnboardingSelectLocalCitiesFragment;
import ca.zenvazo.news.di.modules.activity.fragment.bindings.OnboardingActivityFragmentsBindingModule_BindOnboardingSelectMyFeedFavoritesFragment;
import ca.zenvazo.news.domain.provider.DeviceInfoProvider;
import ca.zenvazo.news.domain.provider.SchedulerProvider;
import ca.zenvazo.news.domain.util.BrandConfigUtil;
import ca.zenvazo.news.domain.util.LogUtils;
import ca.zenvazo.news.provider.image.ImageProvider;
import ca.zenvazo.news.service.AppRatingService;
import ca.zenvazo.news.service.FlavorNavigationService;
import ca.zenvazo.news.service.ads.AdService;
import ca.zenvazo.news.service.analytics.AnalyticsService;
import ca.zenvazo.news.util.PermissionManager;
import ca.zenvazo.news.view.base.BaseFragment;
import ca.zenvazo.news.view.base.BaseFragment_MembersInjector;
import ca.zenvazo.news.view.deeplink.DeeplinkActivity;
import ca.zenvazo.news.view.main.flavor.FlavorMainActivity;
import ca.zenvazo.news.view.main.more.preferences.PreferenceFragment;
import ca.zenvazo.news.view.main.more.preferences.PreferenceFragment_MembersInjector;
import ca.zenvazo.news.view.main.webview.simple.SimpleWebViewActivity;
import ca.zenvazo.news.view.onboarding.OnboardingActivity;
import ca.zenvazo.news.view.onboarding.OnboardingSelectLocalCitiesFragment;
import ca.zenvazo.news.view.onboarding.OnboardingSelectLocalCitiesFragment_MembersInjector;
import ca.zenvazo.news.view.onboarding.OnboardingSelectMyFeedFavoritesFragment;
import ca.zenvazo.news.view.onboarding.OnboardingSelectMyFeedFavoritesFragment_MembersInjector;
import ca.zenvazo.news.view.splash.SplashActivity;
import com.google.common.collect.ImmutableMap;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.android.support.DaggerAppCompatDialogFragment_MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

/**
 * Nested classes come in pairs, a Factory and an Impl. The Factory holds the parent components,
 * and the Impl resolves a fragment's fields from the app-wide component and its host activity's
 * subcomponent.
 */
@DaggerGenerated
public final class DaggerAppComponent {

    /**
     * Injects a PreferenceFragment hosted by FlavorMainActivity. Activity-scoped bindings
     * (navigation, image provider, app rating, permission manager) come from
     * flavorMainActivitySubcomponentImpl, and the rest come from appComponentImpl.
     */
    private static final class PreferenceFragmentSubcomponentImpl
            implements MainActivityFragmentsBindingModule_BindPreferenceFragment.PreferenceFragmentSubcomponent {
        private final AppComponentImpl appComponentImpl;
        private final FlavorMainActivitySubcomponentImpl flavorMainActivitySubcomponentImpl;

        private PreferenceFragmentSubcomponentImpl(
                AppComponentImpl appComponentImpl,
                FlavorMainActivitySubcomponentImpl flavorMainActivitySubcomponentImpl,
                PreferenceFragment fragment) {
            this.appComponentImpl = appComponentImpl;
            this.flavorMainActivitySubcomponentImpl = flavorMainActivitySubcomponentImpl;
        }

        @Override
        public void inject(PreferenceFragment fragment) {
            injectPreferenceFragment(fragment);
        }

        /**
         * Fields are set in a fixed order: first the AndroidInjector, then the BaseFragment
         * fields, then the PreferenceFragment-only fields. Each get() is resolved at call time, so
         * these values reflect the providers when injection runs.
         */
        private PreferenceFragment injectPreferenceFragment(PreferenceFragment instance) {
            // The injector comes from the host activity subcomponent, so child injections dispatch
            // through that activity's map.
            DaggerAppCompatDialogFragment_MembersInjector.injectAndroidInjector(instance,
                    flavorMainActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject());
            BaseFragment_MembersInjector.injectMNavigationService(
                    instance,
                    (FlavorNavigationService)
                            flavorMainActivitySubcomponentImpl.providesNavigationServiceProvider.get());
            BaseFragment_MembersInjector.injectMSchedulerProvider(
                    instance, (SchedulerProvider) appComponentImpl.providesSchedulerProvider.get());
            BaseFragment_MembersInjector.injectMBrandConfigUtil(
                    instance, (BrandConfigUtil) appComponentImpl.providesBrandConfigUtilProvider.get());
            BaseFragment_MembersInjector.injectMDeviceInfoProvider(
                    instance,
                    (DeviceInfoProvider) appComponentImpl.providesDeviceInfoProvider.get());
            BaseFragment_MembersInjector.injectMImageProvider(
                    instance,
                    (ImageProvider) flavorMainActivitySubcomponentImpl.providesImageProvider.get());
            BaseFragment_MembersInjector.injectMAnalyticsService(
                    instance, (AnalyticsService) appComponentImpl.providesAnalyticsServiceProvider.get());
            BaseFragment_MembersInjector.injectMAdService(
                    instance, (AdService) appComponentImpl.providesAdServiceProvider.get());
            BaseFragment_MembersInjector.injectMLog(instance, (LogUtils) appComponentImpl.providesLogUtilsProvider.get());
            // These two are the only fields specific to PreferenceFragment. Both are scoped to the
            // host activity, so the fragment shares them with FlavorMainActivity.
            PreferenceFragment_MembersInjector.injectAppRatingService(
                    instance,
                    (AppRatingService)
                            flavorMainActivitySubcomponentImpl.providesAppRatingServiceProvider.get());
            PreferenceFragment_MembersInjector.injectPermissionManager(
                    instance,
                    (PermissionManager) flavorMainActivitySubcomponentImpl.providePermissionManagerProvider.get());
            return instance;
        }
    }

    private static final class PreferenceFragmentSubcomponentFactory
            implements MainActivityFragmentsBindingModule_BindPreferenceFragment.PreferenceFragmentSubcomponent
                    .Factory {
        private final AppComponentImpl appComponentImpl;
        private final FlavorMainActivitySubcomponentImpl flavorMainActivitySubcomponentImpl;

        private PreferenceFragmentSubcomponentFactory(
                AppComponentImpl appComponentImpl,
                FlavorMainActivitySubcomponentImpl flavorMainActivitySubcomponentImpl) {
            this.appComponentImpl = appComponentImpl;
            this.flavorMainActivitySubcomponentImpl = flavorMainActivitySubcomponentImpl;
        }

        /**
         * Rejects a null fragment with NullPointerException before any subcomponent is built. The
         * fragment is then passed to the Impl constructor, which does not keep it.
         */
        @Override
        public MainActivityFragmentsBindingModule_BindPreferenceFragment.PreferenceFragmentSubcomponent
                create(PreferenceFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new PreferenceFragmentSubcomponentImpl(appComponentImpl, flavorMainActivitySubcomponentImpl, fragment);
        }
    }

    /**
     * Same shape as the other fragment subcomponents, but its activity-scoped bindings come from
     * onboardingActivitySubcomponentImpl, not from the main activity's subcomponent.
     */
    private static final class OnboardingSelectMyFeedFavoritesFragmentSubcomponentImpl
            implements OnboardingActivityFragmentsBindingModule_BindOnboardingSelectMyFeedFavoritesFragment
                    .OnboardingSelectMyFeedFavoritesFragmentSubcomponent {
        private final OnboardingSelectMyFeedFavoritesFragmentSubcomponentImpl
                onboardingSelectMyFeedFavoritesFragmentSubcomponentImpl = this;

        private final AppComponentImpl appComponentImpl;
        private final OnboardingActivitySubcomponentImpl onboardingActivitySubcomponentImpl;

        private OnboardingSelectMyFeedFavoritesFragmentSubcomponentImpl(
                AppComponentImpl appComponentImpl,
                OnboardingActivitySubcomponentImpl onboardingActivitySubcomponentImpl,
                OnboardingSelectMyFeedFavoritesFragment fragment) {
            this.appComponentImpl = appComponentImpl;
            this.onboardingActivitySubcomponentImpl = onboardingActivitySubcomponentImpl;
        }

        @Override
        public void inject(OnboardingSelectMyFeedFavoritesFragment fragment) {
            injectOnboardingSelectMyFeedFavoritesFragment(fragment);
        }

        /**
         * Same BaseFragment field sequence as the other fragments, then the view-model factory.
         * That factory comes from appComponentImpl and is fetched on every injection, not cached
         * here.
         */
        private OnboardingSelectMyFeedFavoritesFragment injectOnboardingSelectMyFeedFavoritesFragment(
                OnboardingSelectMyFeedFavoritesFragment instance) {
            DaggerAppCompatDialogFragment_MembersInjector.injectAndroidInjector(instance,
                    onboardingActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject());
            BaseFragment_MembersInjector.injectMNavigationService(
                    instance,
                    (FlavorNavigationService)
                            onboardingActivitySubcomponentImpl.providesNavigationServiceProvider.get());
            BaseFragment_MembersInjector.injectMSchedulerProvider(
                    instance, (SchedulerProvider) appComponentImpl.providesSchedulerProvider.get());
            BaseFragment_MembersInjector.injectMBrandConfigUtil(
                    instance, (BrandConfigUtil) appComponentImpl.providesBrandConfigUtilProvider.get());
            BaseFragment_MembersInjector.injectMDeviceInfoProvider(
                    instance,
                    (DeviceInfoProvider) appComponentImpl.providesDeviceInfoProvider.get());
            BaseFragment_MembersInjector.injectMImageProvider(
                    instance,
                    (ImageProvider) onboardingActivitySubcomponentImpl.providesImageProvider.get());
            BaseFragment_MembersInjector.injectMAnalyticsService(
                    instance, (AnalyticsService) appComponentImpl.providesAnalyticsServiceProvider.get());
            BaseFragment_MembersInjector.injectMAdService(
                    instance, (AdService) appComponentImpl.providesAdServiceProvider.get());
            BaseFragment_MembersInjector.injectMLog(instance, (LogUtils) appComponentImpl.providesLogUtilsProvider.get());
            // Fetched by a method call rather than a provider field, so each injected fragment
            // receives whatever viewModelFactory() returns at that moment.
            OnboardingSelectMyFeedFavoritesFragment_MembersInjector
                    .injectViewModelFactory(
                            instance, appComponentImpl.viewModelFactory());
            return instance;
        }
    }

    private static final class OnboardingSelectMyFeedFavoritesFragmentSubcomponentFactory
            implements OnboardingActivityFragmentsBindingModule_BindOnboardingSelectMyFeedFavoritesFragment
                    .OnboardingSelectMyFeedFavoritesFragmentSubcomponent.Factory {
        private final AppComponentImpl appComponentImpl;
        private final OnboardingActivitySubcomponentImpl onboardingActivitySubcomponentImpl;

        private OnboardingSelectMyFeedFavoritesFragmentSubcomponentFactory(
                AppComponentImpl appComponentImpl,
                OnboardingActivitySubcomponentImpl onboardingActivitySubcomponentImpl) {
            this.appComponentImpl = appComponentImpl;
            this.onboardingActivitySubcomponentImpl = onboardingActivitySubcomponentImpl;
        }

        /**
         * Null check first, so a null fragment fails with NullPointerException before any fields
         * are touched.
         */
        @Override
        public OnboardingActivityFragmentsBindingModule_BindOnboardingSelectMyFeedFavoritesFragment
                        .OnboardingSelectMyFeedFavoritesFragmentSubcomponent
                create(OnboardingSelectMyFeedFavoritesFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new OnboardingSelectMyFeedFavoritesFragmentSubcomponentImpl(
                    appComponentImpl, onboardingActivitySubcomponentImpl, fragment);
        }
    }

    /**
     * Same shape as the my-feed favorites subcomponent. The two differ only in the fragment type
     * and its members injector.
     */
    private static final class OnboardingSelectLocalCitiesFragmentSubcomponentImpl
            implements OnboardingActivityFragmentsBindingModule_BindOnboardingSelectLocalCitiesFragment
                    .OnboardingSelectLocalCitiesFragmentSubcomponent {
        private final OnboardingSelectLocalCitiesFragmentSubcomponentImpl
                onboardingSelectLocalCitiesFragmentSubcomponentImpl = this;

        private final AppComponentImpl appComponentImpl;
        private final OnboardingActivitySubcomponentImpl onboardingActivitySubcomponentImpl;

        private OnboardingSelectLocalCitiesFragmentSubcomponentImpl(
                AppComponentImpl appComponentImpl,
                OnboardingActivitySubcomponentImpl onboardingActivitySubcomponentImpl,
                OnboardingSelectLocalCitiesFragment fragment) {
            this.appComponentImpl = appComponentImpl;
            this.onboardingActivitySubcomponentImpl = onboardingActivitySubcomponentImpl;
        }

        @Override
        public void inject(OnboardingSelectLocalCitiesFragment fragment) {
            injectOnboardingSelectLocalCitiesFragment(fragment);
        }

        /**
         * BaseFragment fields are set first, then the fragment's own view-model factory.
         * Navigation and image provider are this onboarding activity's scoped instances.
         */
        private OnboardingSelectLocalCitiesFragment injectOnboardingSelectLocalCitiesFragment(
                OnboardingSelectLocalCitiesFragment instance) {
            DaggerAppCompatDialogFragment_MembersInjector.injectAndroidInjector(instance,
                    onboardingActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject());
            BaseFragment_MembersInjector.injectMNavigationService(
                    instance,
                    (FlavorNavigationService)
                            onboardingActivitySubcomponentImpl.providesNavigationServiceProvider.get());
            BaseFragment_MembersInjector.injectMSchedulerProvider(
                    instance, (SchedulerProvider) appComponentImpl.providesSchedulerProvider.get());
            BaseFragment_MembersInjector.injectMBrandConfigUtil(
                    instance, (BrandConfigUtil) appComponentImpl.providesBrandConfigUtilProvider.get());
            BaseFragment_MembersInjector.injectMDeviceInfoProvider(
                    instance,
                    (DeviceInfoProvider) appComponentImpl.providesDeviceInfoProvider.get());
            BaseFragment_MembersInjector.injectMImageProvider(
                    instance,
                    (ImageProvider) onboardingActivitySubcomponentImpl.providesImageProvider.get());
            BaseFragment_MembersInjector.injectMAnalyticsService(
                    instance, (AnalyticsService) appComponentImpl.providesAnalyticsServiceProvider.get());
            BaseFragment_MembersInjector.injectMAdService(
                    instance, (AdService) appComponentImpl.providesAdServiceProvider.get());
            BaseFragment_MembersInjector.injectMLog(instance, (LogUtils) appComponentImpl.providesLogUtilsProvider.get());
            OnboardingSelectLocalCitiesFragment_MembersInjector
                    .injectViewModelFactory(
                            instance, appComponentImpl.viewModelFactory());
            return instance;
        }
    }

    private static final class OnboardingSelectLocalCitiesFragmentSubcomponentFactory
            implements OnboardingActivityFragmentsBindingModule_BindOnboardingSelectLocalCitiesFragment
                    .OnboardingSelectLocalCitiesFragmentSubcomponent.Factory {
        private final AppComponentImpl appComponentImpl;
        private final OnboardingActivitySubcomponentImpl onboardingActivitySubcomponentImpl;

        private OnboardingSelectLocalCitiesFragmentSubcomponentFactory(
                AppComponentImpl appComponentImpl,
                OnboardingActivitySubcomponentImpl onboardingActivitySubcomponentImpl) {
            this.appComponentImpl = appComponentImpl;
            this.onboardingActivitySubcomponentImpl = onboardingActivitySubcomponentImpl;
        }

        /**
         * A null fragment throws NullPointerException here.
         */
        @Override
        public OnboardingActivityFragmentsBindingModule_BindOnboardingSelectLocalCitiesFragment
                        .OnboardingSelectLocalCitiesFragmentSubcomponent
                create(OnboardingSelectLocalCitiesFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new OnboardingSelectLocalCitiesFragmentSubcomponentImpl(
                    appComponentImpl, onboardingActivitySubcomponentImpl, fragment);
        }
    }

    /**
     * Per-activity subcomponent for OnboardingActivity. It owns the activity-scoped bindings and
     * the factories for the three fragment types it can inject.
     */
    private static final class OnboardingActivitySubcomponentImpl
            implements ActivityBindingModule_BindOnboardingActivity.OnboardingActivitySubcomponent {
        /**
         * Self reference used by the anonymous providers in initialize(), so they can pass this
         * subcomponent to the fragment factories they create.
         */
        private final OnboardingActivitySubcomponentImpl onboardingActivitySubcomponentImpl = this;

        /**
         * The fields are raw Provider types, so each get() result is cast at the call site. A
         * binding of the wrong type shows up as a ClassCastException during injection, not when
         * the object is built.
         */
        private Provider arg0Provider;

        private Provider providesActivityProvider;

        private Provider provideDeviceOrientationManagerProvider;

        private Provider providesImageProvider;

        private Provider providesAppRatingServiceProvider;

        private Provider providesVideoPlayerServiceProvider;

        private Provider providesVideoPlayerProvider;

        private Provider providesNavigationServiceProvider;

        private Provider baseFragmentSubcomponentFactoryProvider;

        private Provider onboardingSelectLocalCitiesFragmentSubcomponentFactoryProvider;

        private Provider onboardingSelectMyFeedFavoritesFragmentSubcomponentFactoryProvider;

        private final AppComponentImpl appComponentImpl;

        /**
         * initialize() runs in the constructor, so every provider field is set before any inject
         * or factory call can reach it.
         */
        private OnboardingActivitySubcomponentImpl(
                AppComponentImpl appComponentImpl, OnboardingActivity activity) {
            this.appComponentImpl = appComponentImpl;

            initialize(activity);
        }

        /**
         * Builds a new map on every call. The size hint of 8 matches the eight entries. Activity
         * keys point at the app-level factory providers and fragment keys at this activity's own.
         * Putting the same class twice would make build() throw IllegalArgumentException.
         */
        private Map mapOfClassOfAndProviderOfAndroidInjectorFactoryOf() {
            return ImmutableMap.builderWithExpectedSize(8)
                    .put(DeeplinkActivity.class, appComponentImpl.deeplinkActivitySubcomponentFactoryProvider)
                    .put(SplashActivity.class, appComponentImpl.splashActivitySubcomponentFactoryProvider)
                    .put(OnboardingActivity.class, appComponentImpl.onboardingActivitySubcomponentFactoryProvider)
                    .put(SimpleWebViewActivity.class, appComponentImpl.simpleWebViewActivitySubcomponentFactoryProvider)
                    .put(FlavorMainActivity.class, appComponentImpl.flavorMainActivitySubcomponentFactoryProvider)
                    .put(BaseFragment.class, baseFragmentSubcomponentFactoryProvider)
                    .put(OnboardingSelectLocalCitiesFragment.class, onboardingSelectLocalCitiesFragmentSubcomponentFactoryProvider)
                    .put(OnboardingSelectMyFeedFavoritesFragment.class, onboardingSelectMyFeedFavoritesFragmentSubcomponentFactoryProvider)
                    .build();
        }

        /**
         * Each call builds a new injector over a freshly built class map, with an empty
         * string-keyed map. Fragments injected under this activity therefore get their own
         * injector rather than a shared one.
         */
        private DispatchingAndroidInjector dispatchingAndroidInjectorOfObject() {
            return DispatchingAndroidInjector_Factory.newInstance(
                    mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), ImmutableMap.of());
        }

        /**
         * Order matters: each provider is passed by value to the factories below it, so it must be
         * assigned first. Moving a line up would hand a still-null field to create(). The chain
         * runs activity, then orientation manager, app rating and video player service, then video
         * player, then navigation service.
         */
        @SuppressWarnings("unchecked")
        private void initialize(OnboardingActivity activity) {
            // These fragment factory providers are not memoized: each get() returns a fresh
            // factory. They capture onboardingActivitySubcomponentImpl, so fragments built through
            // them read this activity's scoped bindings.
            this.baseFragmentSubcomponentFactoryProvider =
                    new Provider<BaseFragmentBindingModule_BindBaseFragment.BaseFragmentSubcomponent.Factory>() {
                        @Override
                        public BaseFragmentBindingModule_BindBaseFragment.BaseFragmentSubcomponent.Factory get() {
                            return new BFBM_BBF2_BaseFragmentSubcomponentFactory(appComponentImpl, onboardingActivitySubcomponentImpl);
                        }
                    };

            // Calls onboardingActivitySubcomponentImpl lazily at get(), so the fragment factory
            // always links to this activity instance.
            this.onboardingSelectLocalCitiesFragmentSubcomponentFactoryProvider =
                    new Provider<
                            OnboardingActivityFragmentsBindingModule_BindOnboardingSelectLocalCitiesFragment
                                    .OnboardingSelectLocalCitiesFragmentSubcomponent.Factory>() {
                        @Override
                        public OnboardingActivityFragmentsBindingModule_BindOnboardingSelectLocalCitiesFragment
                                        .OnboardingSelectLocalCitiesFragmentSubcomponent.Factory
                                get() {
                            return new OnboardingSelectLocalCitiesFragmentSubcomponentFactory(
                                    appComponentImpl, onboardingActivitySubcomponentImpl);
                        }
                    };

            this.onboardingSelectMyFeedFavoritesFragmentSubcomponentFactoryProvider =
                    new Provider<
                            OnboardingActivityFragmentsBindingModule_BindOnboardingSelectMyFeedFavoritesFragment
                                    .OnboardingSelectMyFeedFavoritesFragmentSubcomponent.Factory>() {
                        @Override
                        public OnboardingActivityFragmentsBindingModule_BindOnboardingSelectMyFeedFavoritesFragment
                                        .OnboardingSelectMyFeedFavoritesFragmentSubcomponent.Factory
                                get() {
                            return new OnboardingSelectMyFeedFavoritesFragmentSubcomponentFactory(
                                    appComponentImpl, onboardingActivitySubcomponentImpl);
                        }
                    };

            // Wraps the activity passed to the constructor. InstanceFactory rejects a null
            // instance, so a null activity fails here, while the subcomponent is being built.
            this.arg0Provider = InstanceFactory.create(activity);
            // DoubleCheck memoizes the first get(), so each binding wrapped this way yields one
            // instance per OnboardingActivitySubcomponentImpl. Every fragment injected under this
            // activity then shares that instance.
            this.providesActivityProvider =
                    DoubleCheck.provider(
                            ActivityModule_ProvidesActivityFactory.create(arg0Provider));

            this.provideDeviceOrientationManagerProvider =
                    DoubleCheck.provider(
                            ActivityModule_ProvideDeviceOrientationManagerFactory.create(
                                    providesActivityProvider, appComponentImpl.providesDeviceInfoProvider));

            this.providesImageProvider =
                    DoubleCheck.provider(
                            ActivityModule_ProvidesImageProviderFactory.create(
                                    providesActivityProvider,
                                    appComponentImpl.providesSchedulerProvider,
                                    appComponentImpl.providesLogUtilsProvider));

            // Depends on providesActivityProvider and the app-wide log provider. The video player
            // below takes this same memoized instance.
            this.providesAppRatingServiceProvider =
                    DoubleCheck.provider(
                            ActivityModule_ProvidesAppRatingServiceFactory.create(
                                    providesActivityProvider, appComponentImpl.providesLogUtilsProvider));

            this.providesVideoPlayerServiceProvider =
                    DoubleCheck.provider(
                            ActivityModule_ProvidesVideoPlayerServiceFactory.create(providesActivityProvider));

            // Needs provideDeviceOrientationManagerProvider, providesAppRatingServiceProvider and
            // providesVideoPlayerServiceProvider to be assigned already.
            this.providesVideoPlayerProvider =
                    DoubleCheck.provider(
                            ActivityModule_ProvidesVideoPlayerFactory.create(
                                    providesActivityProvider,
                                    appComponentImpl.providesLogUtilsProvider,
                                    appComponentImpl.providesSchedulerProvider,
                                    provideDeviceOrientationManagerProvider,
                                    providesAppRatingServiceProvider,
                                    providesVideoPlayerServiceProvider));

            // Takes arg0Provider, the activity as handed to this subcomponent, while the other
            // activity-level bindings take it through providesActivityProvider. All its app-wide
            // inputs come from appComponentImpl, so they are the same objects every activity sees.
            this.providesNavigationServiceProvider =
                    DoubleCheck.provider(
                            ActivityModule_ProvidesNavigationServiceFactory.create(
                                    arg0Provider,
                                    appComponentImpl.providesSchedulerProvider,
                                    appComponentImpl.providesAnalyticsServiceProvider,
                                    appComponentImpl.providesDeviceInfoProvider,
                                    provideDeviceOrientationManagerProvider,
                                    appComponentImpl.providesBrandConfigUtilProvider,
                                    providesVideoPlayerProvider,
                                    appComponentImpl.providesLogUtilsProvider));
        }

        @Override
        public void inject(OnboardingActivity activity) {
            injectOnboardingActivity(activity);
        }
    }
}
