/*
 * Supplies the application-wide objects of the dependency graph: the Application itself, the ad,
 * analytics, crash reporting and device info services, the presentation mapper, the Welredor
 * client, and the Braze and migration managers. Every provider is @Singleton, so the component
 * calls each at most once and reuses the result. The Application comes in through the constructor
 * and is exposed by providesApplication. The static providers receive it from that binding as a
 * parameter, while the presentation mapper provider reads the field directly.
 */
package ca.zenvazo.news.di.modules.app;

import android.app.Application;

import ca.zenvazo.news.CompositeAnalyticsService;
import ca.zenvazo.news.NewsApp;
import ca.zenvazo.news.domain.provider.DeviceInfoProvider;
import ca.zenvazo.news.domain.provider.SchedulerProvider;
import ca.zenvazo.news.domain.service.ReportingService;
import ca.zenvazo.news.domain.storage.KeyValueStorage;
import ca.zenvazo.news.domain.util.LogUtils;
import ca.zenvazo.news.notification.braze.BrazeManager;
import ca.zenvazo.news.service.CrashlyticsReportingService;
import ca.zenvazo.news.service.WeatherCityService;
import ca.zenvazo.news.service.ads.AdService;
import ca.zenvazo.news.service.ads.AdServiceImpl;
import ca.zenvazo.news.service.analytics.AnalyticsService;
import ca.zenvazo.news.service.analytics.AndroidMParticleAnalyticsService;
import ca.zenvazo.news.service.analytics.ChartbeatAnalyticsService;
import ca.zenvazo.news.service.analytics.ComScoreAnalyticsService;
import ca.zenvazo.news.service.analytics.NewRelicAnalyticsService;
import ca.zenvazo.news.service.analytics.WelredorAnalyticsService;
import ca.zenvazo.news.storage.LocalSectionStorage;
import ca.zenvazo.news.storage.migration.MigrationManager;
import ca.zenvazo.news.usecase.GetChartbeatConfigUseCase;
import ca.zenvazo.news.util.DeviceFormUtils;
import ca.zenvazo.news.view.presentation.FlavorPresentationEntityMapper;
import ca.zenvazo.news.view.presentation.model.mapper.ModelConverter;

import com.evtara.media.news.sdk.storage.favorites.LocalNotificationsLocalStorage;
import com.evtara.media.news.sdk.storage.weather.Weather2CitiesLocalStorage;
import com.evtara.media.news.sdk.storage.weather.WeatherCitiesLocalStorage;
import com.evtara.media.news.sdk.usecase.WeatherCitiesUseCase;
import com.welredor.android.Welredor;

import dagger.Module;
import dagger.Provides;

import java.util.UUID;

import javax.inject.Singleton;

@Module
public class AppModule {
    /**
     * Set once at construction. The only constructor takes an argument, so the component must be
     * built with this module instance, and the instance providers below depend on it.
     */
    private final Application mApplication;

    public AppModule(Application application) {
        this.mApplication = application;
    }

    @Singleton
    @Provides
    FlavorPresentationEntityMapper providesPresentationEntityMapper(ModelConverter modelConverter) {
        return new FlavorPresentationEntityMapper(mApplication, modelConverter);
    }

    @Singleton
    @Provides
    ReportingService providesReportingService(LogUtils logUtils) {
        return new CrashlyticsReportingService(logUtils);
    }

    @Singleton
    @Provides
    static DeviceInfoProvider providesDeviceInfoProvider(Application application) {
        return new DeviceFormUtils(application);
    }

    @Singleton
    @Provides
    static AdService providesAdService(Application application, DeviceInfoProvider deviceInfoProvider, SchedulerProvider schedulerProvider,
                                       LogUtils logUtils, Welredor welredor) {
        // The two boolean arguments are fixed at true for every build of the graph. The device
        // info provider passed here is the singleton from providesDeviceInfoProvider.
        return new AdServiceImpl(application, deviceInfoProvider, true, true, schedulerProvider, logUtils, welredor);
    }

    @Singleton
    @Provides
    static AnalyticsService providesAnalyticsService(Application application, GetChartbeatConfigUseCase chartbeatConfigUseCase, LogUtils logUtils, Welredor welredor) {
        // Wraps five analytics back ends in one CompositeAnalyticsService, so callers see a single
        // AnalyticsService. The back ends are created here with new and are not bound in this
        // module, so nothing can inject them one by one.
        return new CompositeAnalyticsService(
                new ChartbeatAnalyticsService(application, chartbeatConfigUseCase, logUtils),
                new ComScoreAnalyticsService(application),
                new WelredorAnalyticsService(application, logUtils, welredor),
                new NewRelicAnalyticsService(application, logUtils),
                new AndroidMParticleAnalyticsService(application));
    }

    /**
     * The ad service and the analytics service both receive this single Welredor instance rather
     * than separate ones.
     */
    @Singleton
    @Provides
    static Welredor provideWelredor(Application application) {
        // Builds the client from the Application context with fixed workspace and API identifiers.
        Welredor welredor = new Welredor.Builder()
                .context(application)
                .workspaceId(UUID.fromString("00000000-0000-0000-0000-000000000000"))
                .apiKey(UUID.fromString("00000000-0000-0000-0000-000000000000"))
                .build();
        // Developer mode is switched off explicitly before the client is handed to the graph.
        welredor.setDeveloperMode(false);
        return welredor;
    }

    @Singleton
    @Provides
    static BrazeManager provideBrazeManager(Application application, LocalSectionStorage localSectionStorage,
                                            LocalNotificationsLocalStorage localNotificationsStorage) {
        // The storage use case is not injected but read from the NewsApp service locator, so that
        // locator must already be set up when BrazeManager is first requested.
        return new BrazeManager(application, localSectionStorage, localNotificationsStorage,
                NewsApp.getInstance().getServiceLocator().getStorageUseCase());
    }

    @Singleton
    @Provides
    static MigrationManager provideMigrationManager(KeyValueStorage keyValueStorage,
                                                    WeatherCityService weatherCityService,
                                                    WeatherCitiesLocalStorage weatherCitiesLocalStorage,
                                                    Weather2CitiesLocalStorage weather2CitiesLocalStorage,
                                                    WeatherCitiesUseCase weatherCitiesUseCase) {
        // All five collaborators are passed straight through; the migration manager gets both
        // weather city storages and the weather cities use case.
        return new MigrationManager(keyValueStorage, weatherCityService,
                weatherCitiesLocalStorage, weather2CitiesLocalStorage, weatherCitiesUseCase);
    }

    @Provides
    @Singleton
    Application providesApplication() {
        // Returns the same Application that was given to the constructor. This binding is what the
        // static providers above receive as their Application parameter.
        return mApplication;
    }
}
