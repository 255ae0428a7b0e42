package ca.zenvazo.news;

import ca.zenvazo.news.domain.common.storage.AppKeyValueStorage;
import ca.zenvazo.news.domain.provider.DeviceInfoProvider;
import ca.zenvazo.news.domain.util.BrandConfigUtil;
import ca.zenvazo.news.notification.braze.BrazeManager;
import ca.zenvazo.news.service.analytics.AnalyticsService;
import ca.zenvazo.news.storage.migration.MigrationManager;

import com.welredor.android.Welredor;

import dagger.Lazy;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

/**
 * Sets the injectable fields of NewsApp; the component sets the dispatching injector of
 * DaggerApplication first.
 */
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NewsApp_MembersInjector {
  private NewsApp_MembersInjector() {}

  @InjectedFieldSignature("ca.zenvazo.news.NewsApp.appKeyValueStorage")
  public static void injectAppKeyValueStorage(NewsApp instance,
      AppKeyValueStorage appKeyValueStorage) {
    instance.appKeyValueStorage = appKeyValueStorage;
  }

  @InjectedFieldSignature("ca.zenvazo.news.NewsApp.migrationManager")
  public static void injectMigrationManager(NewsApp instance, MigrationManager migrationManager) {
    instance.migrationManager = migrationManager;
  }

  @InjectedFieldSignature("ca.zenvazo.news.NewsApp.brand")
  public static void injectBrand(NewsApp instance, BrandConfigUtil brand) {
    instance.brand = brand;
  }

  @InjectedFieldSignature("ca.zenvazo.news.NewsApp.welredor")
  public static void injectWelredor(NewsApp instance, Welredor welredor) {
    instance.welredor = welredor;
  }

  @InjectedFieldSignature("ca.zenvazo.news.NewsApp.brazeManager")
  public static void injectBrazeManager(NewsApp instance, Lazy<BrazeManager> brazeManager) {
    instance.brazeManager = brazeManager;
  }

  @InjectedFieldSignature("ca.zenvazo.news.NewsApp.analyticsService")
  public static void injectAnalyticsService(NewsApp instance, AnalyticsService analyticsService) {
    instance.analyticsService = analyticsService;
  }

  @InjectedFieldSignature("ca.zenvazo.news.NewsApp.deviceInfoProvider")
  public static void injectDeviceInfoProvider(NewsApp instance,
      DeviceInfoProvider deviceInfoProvider) {
    instance.deviceInfoProvider = deviceInfoProvider;
  }
}
