/*
 * Dagger factory that builds an AnalyticsService by resolving eight providers and passing the
 * values to ActivityModule.providesAnalyticsService. The static method wraps the module call in a
 * null check, so both get() and callers already holding the arguments go through the same check.
 * The factory caches nothing, so each get() calls the module method again.
 */
package ca.zenvazo.news.di.modules.activity;

import androidx.appcompat.app.AppCompatActivity;

import ca.zenvazo.news.domain.authentication.AuthenticationEntityService;
import ca.zenvazo.news.domain.configuration.usecase.GetChartbeatConfigUseCase;
import ca.zenvazo.news.domain.localsections.usecase.GetSelectedLocalSectionsUseCase;
import ca.zenvazo.news.domain.provider.DeviceInfoProvider;
import ca.zenvazo.news.domain.service.AnalyticsService;
import ca.zenvazo.news.domain.storage.SessionStorage;
import ca.zenvazo.news.domain.util.BrandConfigUtil;
import ca.zenvazo.news.domain.util.LogUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ActivityModule_ProvidesAnalyticsServiceFactory implements Factory<AnalyticsService> {
  /**
   * The activity this service is built for; it and the other seven providers are stored in the
   * module method's argument order.
   */
  private final Provider<AppCompatActivity> activityProvider;

  private final Provider<BrandConfigUtil> brandConfigUtilProvider;

  private final Provider<DeviceInfoProvider> deviceInfoProvider;

  private final Provider<SessionStorage> sessionStorageProvider;

  private final Provider<GetSelectedLocalSectionsUseCase> getSelectedLocalSectionsUseCaseProvider;

  /**
   * Chartbeat configuration use case, the sixth argument to the module method.
   */
  private final Provider<GetChartbeatConfigUseCase> getChartbeatConfigUseCaseProvider;

  private final Provider<LogUtils> logProvider;

  private final Provider<AuthenticationEntityService> authenticationEntityServiceProvider;

  /**
   * Keeps the eight providers unresolved, and nothing is fetched until get() runs.
   */
  public ActivityModule_ProvidesAnalyticsServiceFactory(
      Provider<AppCompatActivity> activityProvider,
      Provider<BrandConfigUtil> brandConfigUtilProvider,
      Provider<DeviceInfoProvider> deviceInfoProvider,
      Provider<SessionStorage> sessionStorageProvider,
      Provider<GetSelectedLocalSectionsUseCase> getSelectedLocalSectionsUseCaseProvider,
      Provider<GetChartbeatConfigUseCase> getChartbeatConfigUseCaseProvider,
      Provider<LogUtils> logProvider,
      Provider<AuthenticationEntityService> authenticationEntityServiceProvider) {
    this.activityProvider = activityProvider;
    this.brandConfigUtilProvider = brandConfigUtilProvider;
    this.deviceInfoProvider = deviceInfoProvider;
    this.sessionStorageProvider = sessionStorageProvider;
    this.getSelectedLocalSectionsUseCaseProvider = getSelectedLocalSectionsUseCaseProvider;
    this.getChartbeatConfigUseCaseProvider = getChartbeatConfigUseCaseProvider;
    this.logProvider = logProvider;
    this.authenticationEntityServiceProvider = authenticationEntityServiceProvider;
  }

  @Override
  public AnalyticsService get() {
    // Resolves every provider on each call, in the module method's parameter order: activity,
    // brand config, device info, session storage, the two use cases, logging, then the
    // authentication entity service.
    return providesAnalyticsService(activityProvider.get(), brandConfigUtilProvider.get(), deviceInfoProvider.get(), sessionStorageProvider.get(), getSelectedLocalSectionsUseCaseProvider.get(), getChartbeatConfigUseCaseProvider.get(), logProvider.get(), authenticationEntityServiceProvider.get());
  }

  /**
   * Static twin of the constructor, taking the same eight providers in the same order.
   */
  public static ActivityModule_ProvidesAnalyticsServiceFactory create(
      Provider<AppCompatActivity> activityProvider,
      Provider<BrandConfigUtil> brandConfigUtilProvider,
      Provider<DeviceInfoProvider> deviceInfoProvider,
      Provider<SessionStorage> sessionStorageProvider,
      Provider<GetSelectedLocalSectionsUseCase> getSelectedLocalSectionsUseCaseProvider,
      Provider<GetChartbeatConfigUseCase> getChartbeatConfigUseCaseProvider,
      Provider<LogUtils> logProvider,
      Provider<AuthenticationEntityService> authenticationEntityServiceProvider) {
    return new ActivityModule_ProvidesAnalyticsServiceFactory(activityProvider, brandConfigUtilProvider, deviceInfoProvider, sessionStorageProvider, getSelectedLocalSectionsUseCaseProvider, getChartbeatConfigUseCaseProvider, logProvider, authenticationEntityServiceProvider);
  }

  /**
   * Entry point for callers that already have the eight values; the null check here enforces the
   * module method's non-null contract at this boundary.
   */
  public static AnalyticsService providesAnalyticsService(AppCompatActivity activity,
      BrandConfigUtil brandConfigUtil, DeviceInfoProvider deviceInfoProvider,
      SessionStorage sessionStorage,
      GetSelectedLocalSectionsUseCase getSelectedLocalSectionsUseCase,
      GetChartbeatConfigUseCase getChartbeatConfigUseCase, LogUtils log,
      AuthenticationEntityService authenticationEntityService) {
    // A null from ActivityModule makes Preconditions.checkNotNull throw a NullPointerException
    // carrying this message, so null never reaches consumers.
    return Preconditions.checkNotNull(ActivityModule.providesAnalyticsService(activity, brandConfigUtil, deviceInfoProvider, sessionStorage, getSelectedLocalSectionsUseCase, getChartbeatConfigUseCase, log, authenticationEntityService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
