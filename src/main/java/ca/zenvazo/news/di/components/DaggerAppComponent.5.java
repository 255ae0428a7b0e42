package ca.zenvazo.news.di.components;
import ca.zenvazo.news.di.modules.activity.fragment.bindings.MainActivityFragmentsBindingModule_BindNewsFavoritesDialogFragment;
import ca.zenvazo.news.di.modules.activity.fragment.bindings.MainActivityFragmentsBindingModule_BindPreferenceFragment;
import ca.zenvazo.news.di.modules.activity.fragment.bindings.MainActivityFragmentsBindingModule_BindSelectWeather2CityFragment;
import ca.zenvazo.news.di.modules.activity.fragment.bindings.MainActivityFragmentsBindingModule_BindSelectWeatherCityFragment;
import ca.zenvazo.news.di.modules.activity.fragment.bindings.MainActivityFragmentsBindingModule_BindVideosFavoritesDialogFragment;
import ca.zenvazo.news.domain.provider.DeviceInfoProvider;
import ca.zenvazo.news.domain.provider.MessageProvider;
import ca.zenvazo.news.domain.provider.SchedulerProvider;
import ca.zenvazo.news.domain.util.BrandConfigUtil;
import ca.zenvazo.news.domain.util.LogUtils;
import ca.zenvazo.news.provider.image.ImageProvider;
import ca.zenvazo.news.service.CategoryService;
import ca.zenvazo.news.service.FlavorNavigationService;
import ca.zenvazo.news.service.ads.AdService;
import ca.zenvazo.news.service.analytics.AnalyticsService;
import ca.zenvazo.news.usecase.GetSelectedFavoriteCategoryUseCase;
import ca.zenvazo.news.usecase.SaveSelectedFavoriteCategoryUseCase;
import ca.zenvazo.news.view.base.BaseFragment_MembersInjector;
import ca.zenvazo.news.view.main.home.news.selectfavorite.SelectNewsFavoriteDialogFragment;
import ca.zenvazo.news.view.main.home.news.selectfavorite.SelectNewsFavoriteDialogFragment_MembersInjector;
import ca.zenvazo.news.view.main.home.news.selectfavorite.SelectNewsFavoriteViewModel;
import ca.zenvazo.news.view.main.home.news.selectfavorite.SelectNewsFavoriteViewModel_Factory;
import ca.zenvazo.news.view.main.home.videos.selectfavorite.SelectVideosFavoriteDialogFragment;
import ca.zenvazo.news.view.main.home.videos.selectfavorite.SelectVideosFavoriteDialogFragment_MembersInjector;
import ca.zenvazo.news.view.main.home.videos.selectfavorite.SelectVideosFavoriteViewModel;
import ca.zenvazo.news.view.main.home.videos.selectfavorite.SelectVideosFavoriteViewModel_Factory;
import ca.zenvazo.news.view.main.more.preferences.PreferenceFragment;
import ca.zenvazo.news.view.main.weather.SelectWeatherCityDialogFragment;
import ca.zenvazo.news.view.main.weather2.SelectWeather2CityDialogFragment;
import ca.zenvazo.news.view.main.weather2.SelectWeather2CityDialogFragment_MembersInjector;
import ca.zenvazo.news.view.main.weather2.SelectWeather2CityViewModel;
import ca.zenvazo.news.view.presentation.FlavorPresentationEntityMapper;

import com.evtara.media.news.sdk.service.ConnectivityService;
import com.evtara.media.news.sdk.usecase.Weather2CitiesUseCase;
import com.evtara.media.news.sdk.usecase.Weather2CityUseCase;
import dagger.android.support.DaggerAppCompatDialogFragment_MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

/**
 * Holds one factory and one implementation per dialog fragment type bound in the main activity.
 * Each implementation keeps both the app component and the activity subcomponent, because a
 * fragment's bindings come from both levels.
 */
@DaggerGenerated
public final class DaggerAppComponent {

    /**
     * Builds one subcomponent per call to create, so each fragment instance gets its own
     * subcomponent that shares the parent app and activity components.
     */
    private static final class SelectWeatherCityDialogFragmentSubcomponentFactory implements MainActivityFragmentsBindingModule_BindSelectWeatherCityFragment.SelectWeatherCityDialogFragmentSubcomponent.Factory {
        private final AppComponentImpl appComponentImpl;

        private final FlavorMainActivitySubcomponentImpl flavorMainActivitySubcomponentImpl;

        private SelectWeatherCityDialogFragmentSubcomponentFactory(AppComponentImpl appComponentImpl, FlavorMainActivitySubcomponentImpl flavorMainActivitySubcomponentImpl) {
            this.appComponentImpl = appComponentImpl;
            this.flavorMainActivitySubcomponentImpl = flavorMainActivitySubcomponentImpl;
        }

        @Override
        public MainActivityFragmentsBindingModule_BindSelectWeatherCityFragment.SelectWeatherCityDialogFragmentSubcomponent create(SelectWeatherCityDialogFragment fragment) {
            // A null fragment fails here with a NullPointerException, before any subcomponent is
            // built or any dependency is resolved.
            Preconditions.checkNotNull(fragment);
            return new SelectWeatherCityDialogFragmentSubcomponentImpl(appComponentImpl, flavorMainActivitySubcomponentImpl, fragment);
        }
    }

    /**
     * Same contract as the weather city factory: one new subcomponent per create call, and a null
     * fragment is rejected.
     */
    private static final class SelectWeather2CityDialogFragmentSubcomponentFactory implements MainActivityFragmentsBindingModule_BindSelectWeather2CityFragment.SelectWeather2CityDialogFragmentSubcomponent.Factory {
        private final AppComponentImpl appComponentImpl;

        private final FlavorMainActivitySubcomponentImpl flavorMainActivitySubcomponentImpl;

        private SelectWeather2CityDialogFragmentSubcomponentFactory(AppComponentImpl appComponentImpl, FlavorMainActivitySubcomponentImpl flavorMainActivitySubcomponentImpl) {
            this.appComponentImpl = appComponentImpl;
            this.flavorMainActivitySubcomponentImpl = flavorMainActivitySubcomponentImpl;
        }

        @Override
        public MainActivityFragmentsBindingModule_BindSelectWeather2CityFragment.SelectWeather2CityDialogFragmentSubcomponent create(SelectWeather2CityDialogFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new SelectWeather2CityDialogFragmentSubcomponentImpl(appComponentImpl, flavorMainActivitySubcomponentImpl, fragment);
        }
    }

    /**
     * Fills the members of a SelectWeather2CityDialogFragment using bindings from the app
     * component and the main activity subcomponent.
     */
    private static final class SelectWeather2CityDialogFragmentSubcomponentImpl implements MainActivityFragmentsBindingModule_BindSelectWeather2CityFragment.SelectWeather2CityDialogFragmentSubcomponent {
        private final SelectWeather2CityDialogFragmentSubcomponentImpl selectWeather2CityDialogFragmentSubcomponentImpl;

        private final AppComponentImpl appComponentImpl;

        private final FlavorMainActivitySubcomponentImpl flavorMainActivitySubcomponentImpl;

        /**
         * The fragment argument is not stored. Its members are set later through inject, which
         * receives the instance again.
         */
        private SelectWeather2CityDialogFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, FlavorMainActivitySubcomponentImpl flavorMainActivitySubcomponentImpl, SelectWeather2CityDialogFragment fragment) {
            this.selectWeather2CityDialogFragmentSubcomponentImpl = this;
            this.appComponentImpl = appComponentImpl;
            this.flavorMainActivitySubcomponentImpl = flavorMainActivitySubcomponentImpl;
        }

        /**
         * Builds a new view model on every call, and each injection calls this once, so no two
         * fragment injections share a view model. The arguments are positional and must follow the
         * view model constructor. Here the mapper comes before the connectivity service, which is
         * the reverse of the favorite dialogs.
         */
        private SelectWeather2CityViewModel selectWeather2CityViewModel() {
            return new SelectWeather2CityViewModel((SchedulerProvider) appComponentImpl.providesSchedulerProvider.get(), (MessageProvider) appComponentImpl.providesMessageProvider.get(), (FlavorPresentationEntityMapper) appComponentImpl.providesPresentationEntityMapperProvider.get(), (LogUtils) appComponentImpl.providesLogUtilsProvider.get(), (ConnectivityService) appComponentImpl.providesConnectivityServiceProvider.get(), (Weather2CitiesUseCase) appComponentImpl.providesWeather2CitiesUseCaseProvider.get(), (Weather2CityUseCase) appComponentImpl.providesWeather2CityUseCaseProvider.get(), (AnalyticsService) appComponentImpl.providesAnalyticsServiceProvider.get());
        }

        @Override
        public void inject(SelectWeather2CityDialogFragment fragment) {
            injectSelectWeather2CityDialogFragment(fragment);
        }

        /**
         * Fields are set superclass first: the dialog fragment's Android injector, then the
         * BaseFragment fields, then the view model declared by this fragment. The same instance is
         * returned once every field is set.
         */
        private SelectWeather2CityDialogFragment injectSelectWeather2CityDialogFragment(SelectWeather2CityDialogFragment instance) {
            // The dispatching injector comes from the activity subcomponent, so child fragments of
            // this dialog resolve against the activity's bindings.
            DaggerAppCompatDialogFragment_MembersInjector.injectAndroidInjector(instance, flavorMainActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject());
            // Navigation service and image provider (below) are resolved through the activity
            // subcomponent. All other BaseFragment fields come from the app component.
            BaseFragment_MembersInjector.injectMNavigationService(instance, (FlavorNavigationService) flavorMainActivitySubcomponentImpl.providesNavigationServiceProvider.get());
            BaseFragment_MembersInjector.injectMSchedulerProvider(instance, (SchedulerProvider) appComponentImpl.providesSchedulerProvider.get());
            BaseFragment_MembersInjector.injectMBrandConfigUtil(instance, (BrandConfigUtil) appComponentImpl.providesBrandConfigUtilProvider.get());
            BaseFragment_MembersInjector.injectMDeviceInfoProvider(instance, (DeviceInfoProvider) appComponentImpl.providesDeviceInfoProvider.get());
            BaseFragment_MembersInjector.injectMImageProvider(instance, (ImageProvider) flavorMainActivitySubcomponentImpl.providesImageProvider.get());
            BaseFragment_MembersInjector.injectMAnalyticsService(instance, (AnalyticsService) appComponentImpl.providesAnalyticsServiceProvider.get());
            BaseFragment_MembersInjector.injectMAdService(instance, (AdService) appComponentImpl.providesAdServiceProvider.get());
            BaseFragment_MembersInjector.injectMLog(instance, (LogUtils) appComponentImpl.providesLogUtilsProvider.get());
            // Runs last, so the view model is only built after every BaseFragment field on the
            // instance is in place.
            SelectWeather2CityDialogFragment_MembersInjector.injectMViewModel(instance, selectWeather2CityViewModel());
            return instance;
        }
    }

    /**
     * Same contract as the other factories: one new subcomponent per create call, and a null
     * fragment throws before construction.
     */
    private static final class SelectVideosFavoriteDialogFragmentSubcomponentFactory implements MainActivityFragmentsBindingModule_BindVideosFavoritesDialogFragment.SelectVideosFavoriteDialogFragmentSubcomponent.Factory {
        private final AppComponentImpl appComponentImpl;

        private final FlavorMainActivitySubcomponentImpl flavorMainActivitySubcomponentImpl;

        private SelectVideosFavoriteDialogFragmentSubcomponentFactory(AppComponentImpl appComponentImpl, FlavorMainActivitySubcomponentImpl flavorMainActivitySubcomponentImpl) {
            this.appComponentImpl = appComponentImpl;
            this.flavorMainActivitySubcomponentImpl = flavorMainActivitySubcomponentImpl;
        }

        @Override
        public MainActivityFragmentsBindingModule_BindVideosFavoritesDialogFragment.SelectVideosFavoriteDialogFragmentSubcomponent create(SelectVideosFavoriteDialogFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new SelectVideosFavoriteDialogFragmentSubcomponentImpl(appComponentImpl, flavorMainActivitySubcomponentImpl, fragment);
        }
    }

    /**
     * Fills the members of a SelectVideosFavoriteDialogFragment. Its injection sequence matches
     * the weather city dialog, and only the view model differs.
     */
    private static final class SelectVideosFavoriteDialogFragmentSubcomponentImpl implements MainActivityFragmentsBindingModule_BindVideosFavoritesDialogFragment.SelectVideosFavoriteDialogFragmentSubcomponent {
        private final SelectVideosFavoriteDialogFragmentSubcomponentImpl selectVideosFavoriteDialogFragmentSubcomponentImpl;

        private final AppComponentImpl appComponentImpl;

        private final FlavorMainActivitySubcomponentImpl flavorMainActivitySubcomponentImpl;

        /**
         * The fragment argument is not stored. inject receives the instance again.
         */
        private SelectVideosFavoriteDialogFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, FlavorMainActivitySubcomponentImpl flavorMainActivitySubcomponentImpl, SelectVideosFavoriteDialogFragment fragment) {
            this.selectVideosFavoriteDialogFragmentSubcomponentImpl = this;
            this.appComponentImpl = appComponentImpl;
            this.flavorMainActivitySubcomponentImpl = flavorMainActivitySubcomponentImpl;
        }

        /**
         * Creates a fresh view model through its generated factory on each call. The arguments
         * must stay in the factory's parameter order: scheduler, message, connectivity, mapper,
         * log, category service, then the get and save favorite use cases.
         */
        private SelectVideosFavoriteViewModel selectVideosFavoriteViewModel() {
            return SelectVideosFavoriteViewModel_Factory.newInstance((SchedulerProvider) appComponentImpl.providesSchedulerProvider.get(), (MessageProvider) appComponentImpl.providesMessageProvider.get(), (ConnectivityService) appComponentImpl.providesConnectivityServiceProvider.get(), (FlavorPresentationEntityMapper) appComponentImpl.providesPresentationEntityMapperProvider.get(), (LogUtils) appComponentImpl.providesLogUtilsProvider.get(), (CategoryService) appComponentImpl.providesCategoryServiceProvider.get(), (GetSelectedFavoriteCategoryUseCase) appComponentImpl.providesGetSelectedNewsFavoriteUseCaseProvider.get(), (SaveSelectedFavoriteCategoryUseCase) appComponentImpl.providesSaveSelectedNewsFavoriteUseCaseProvider.get());
        }

        @Override
        public void inject(SelectVideosFavoriteDialogFragment fragment) {
            injectSelectVideosFavoriteDialogFragment(fragment);
        }

        /**
         * Same superclass-first order as the other dialogs: Android injector, BaseFragment fields,
         * then the view model.
         */
        private SelectVideosFavoriteDialogFragment injectSelectVideosFavoriteDialogFragment(SelectVideosFavoriteDialogFragment instance) {
            DaggerAppCompatDialogFragment_MembersInjector.injectAndroidInjector(instance, flavorMainActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject());
            BaseFragment_MembersInjector.injectMNavigationService(instance, (FlavorNavigationService) flavorMainActivitySubcomponentImpl.providesNavigationServiceProvider.get());
            BaseFragment_MembersInjector.injectMSchedulerProvider(instance, (SchedulerProvider) appComponentImpl.providesSchedulerProvider.get());
            BaseFragment_MembersInjector.injectMBrandConfigUtil(instance, (BrandConfigUtil) appComponentImpl.providesBrandConfigUtilProvider.get());
            BaseFragment_MembersInjector.injectMDeviceInfoProvider(instance, (DeviceInfoProvider) appComponentImpl.providesDeviceInfoProvider.get());
            BaseFragment_MembersInjector.injectMImageProvider(instance, (ImageProvider) flavorMainActivitySubcomponentImpl.providesImageProvider.get());
            BaseFragment_MembersInjector.injectMAnalyticsService(instance, (AnalyticsService) appComponentImpl.providesAnalyticsServiceProvider.get());
            BaseFragment_MembersInjector.injectMAdService(instance, (AdService) appComponentImpl.providesAdServiceProvider.get());
            BaseFragment_MembersInjector.injectMLog(instance, (LogUtils) appComponentImpl.providesLogUtilsProvider.get());
            // Set last, after all BaseFragment fields have been written to the instance.
            SelectVideosFavoriteDialogFragment_MembersInjector.injectMViewModel(instance, selectVideosFavoriteViewModel());
            return instance;
        }
    }

    /**
     * Creates one subcomponent per SelectNewsFavoriteDialogFragment. A null fragment throws before
     * construction.
     */
    private static final class SelectNewsFavoriteDialogFragmentSubcomponentFactory implements MainActivityFragmentsBindingModule_BindNewsFavoritesDialogFragment.SelectNewsFavoriteDialogFragmentSubcomponent.Factory {
        private final AppComponentImpl appComponentImpl;

        private final FlavorMainActivitySubcomponentImpl flavorMainActivitySubcomponentImpl;

        private SelectNewsFavoriteDialogFragmentSubcomponentFactory(AppComponentImpl appComponentImpl, FlavorMainActivitySubcomponentImpl flavorMainActivitySubcomponentImpl) {
            this.appComponentImpl = appComponentImpl;
            this.flavorMainActivitySubcomponentImpl = flavorMainActivitySubcomponentImpl;
        }

        @Override
        public MainActivityFragmentsBindingModule_BindNewsFavoritesDialogFragment.SelectNewsFavoriteDialogFragmentSubcomponent create(SelectNewsFavoriteDialogFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new SelectNewsFavoriteDialogFragmentSubcomponentImpl(appComponentImpl, flavorMainActivitySubcomponentImpl, fragment);
        }
    }

    /**
     * Fills the members of a SelectNewsFavoriteDialogFragment from app-level and activity-level
     * bindings.
     */
    private static final class SelectNewsFavoriteDialogFragmentSubcomponentImpl implements MainActivityFragmentsBindingModule_BindNewsFavoritesDialogFragment.SelectNewsFavoriteDialogFragmentSubcomponent {
        private final SelectNewsFavoriteDialogFragmentSubcomponentImpl selectNewsFavoriteDialogFragmentSubcomponentImpl;

        private final AppComponentImpl appComponentImpl;

        private final FlavorMainActivitySubcomponentImpl flavorMainActivitySubcomponentImpl;

        /**
         * The fragment argument is not stored. The instance is passed again to inject.
         */
        private SelectNewsFavoriteDialogFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, FlavorMainActivitySubcomponentImpl flavorMainActivitySubcomponentImpl, SelectNewsFavoriteDialogFragment fragment) {
            this.selectNewsFavoriteDialogFragmentSubcomponentImpl = this;
            this.appComponentImpl = appComponentImpl;
            this.flavorMainActivitySubcomponentImpl = flavorMainActivitySubcomponentImpl;
        }

        /**
         * Built with the same dependency list and the same order as the videos favorite view
         * model. A new instance is created per call and therefore per injection.
         */
        private SelectNewsFavoriteViewModel selectNewsFavoriteViewModel() {
            return SelectNewsFavoriteViewModel_Factory.newInstance((SchedulerProvider) appComponentImpl.providesSchedulerProvider.get(), (MessageProvider) appComponentImpl.providesMessageProvider.get(), (ConnectivityService) appComponentImpl.providesConnectivityServiceProvider.get(), (FlavorPresentationEntityMapper) appComponentImpl.providesPresentationEntityMapperProvider.get(), (LogUtils) appComponentImpl.providesLogUtilsProvider.get(), (CategoryService) appComponentImpl.providesCategoryServiceProvider.get(), (GetSelectedFavoriteCategoryUseCase) appComponentImpl.providesGetSelectedNewsFavoriteUseCaseProvider.get(), (SaveSelectedFavoriteCategoryUseCase) appComponentImpl.providesSaveSelectedNewsFavoriteUseCaseProvider.get());
        }

        @Override
        public void inject(SelectNewsFavoriteDialogFragment fragment) {
            injectSelectNewsFavoriteDialogFragment(fragment);
        }

        /**
         * Writes the Android injector first, then the BaseFragment fields, then this dialog's view
         * model, and returns the same instance.
         */
        private SelectNewsFavoriteDialogFragment injectSelectNewsFavoriteDialogFragment(SelectNewsFavoriteDialogFragment instance) {
            DaggerAppCompatDialogFragment_MembersInjector.injectAndroidInjector(instance, flavorMainActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject());
            BaseFragment_MembersInjector.injectMNavigationService(instance, (FlavorNavigationService) flavorMainActivitySubcomponentImpl.providesNavigationServiceProvider.get());
            BaseFragment_MembersInjector.injectMSchedulerProvider(instance, (SchedulerProvider) appComponentImpl.providesSchedulerProvider.get());
            BaseFragment_MembersInjector.injectMBrandConfigUtil(instance, (BrandConfigUtil) appComponentImpl.providesBrandConfigUtilProvider.get());
            BaseFragment_MembersInjector.injectMDeviceInfoProvider(instance, (DeviceInfoProvider) appComponentImpl.providesDeviceInfoProvider.get());
            BaseFragment_MembersInjector.injectMImageProvider(instance, (ImageProvider) flavorMainActivitySubcomponentImpl.providesImageProvider.get());
            BaseFragment_MembersInjector.injectMAnalyticsService(instance, (AnalyticsService) appComponentImpl.providesAnalyticsServiceProvider.get());
            BaseFragment_MembersInjector.injectMAdService(instance, (AdService) appComponentImpl.providesAdServiceProvider.get());
            BaseFragment_MembersInjector.injectMLog(instance, (LogUtils) appComponentImpl.providesLogUtilsProvider.get());
            // The view model comes from selectNewsFavoriteViewModel, so each injected fragment
            // receives its own instance.
            SelectNewsFavoriteDialogFragment_MembersInjector.injectMViewModel(instance, selectNewsFavoriteViewModel());
            return instance;
        }
    }

    /**
     * Subcomponent for PreferenceFragment. Like the dialogs, it keeps references to the app
     * component and the main activity subcomponent.
     */
    private static final class PreferenceFragmentSubcomponentImpl implements MainActivityFragmentsBindingModule_BindPreferenceFragment.PreferenceFragmentSubcomponent {
        private final PreferenceFragmentSubcomponentImpl preferenceFragmentSubcomponentImpl;

        private final AppComponentImpl appComponentImpl;

        private final FlavorMainActivitySubcomponentImpl flavorMainActivitySubcomponentImpl;

        /**
         * The fragment argument is not kept. Only the parent components are stored.
         */
        private PreferenceFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, FlavorMainActivitySubcomponentImpl flavorMainActivitySubcomponentImpl, PreferenceFragment fragment) {
            this.preferenceFragmentSubcomponentImpl = this;
            this.appComponentImpl = appComponentImpl;
            this.flavorMainActivitySubcomponentImpl = flavorMainActivitySubcomponentImpl;
        }

        /**
         * Delegates to injectPreferenceFragment, which sets the members on the given fragment.
         */
        @Override
        public void inject(PreferenceFragment fragment) {
            injectPreferenceFragment(fragment);
        }
    }
}
