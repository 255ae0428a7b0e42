/*
 * Declares what a host must supply to the shared news code: the brand, build environment, a
 * permanent directory path, platform services, five providers from the analytics package, three
 * import services, two settings stores, asset access and app settings. Every member is a read-only
 * property, so implementers decide whether each is created once or on every read.
 */
package com.evtara.media.news.bootstrap

import com.evtara.media.news.analytics.provider.ChartbeatAnalyticsProvider
import com.evtara.media.news.analytics.provider.ComscoreAnalyticsProvider
import com.evtara.media.news.analytics.provider.FirebaseCrashlyticsProvider
import com.evtara.media.news.analytics.provider.MParticleAnalyticsProvider
import com.evtara.media.news.analytics.provider.WelredorAnalyticsProvider
import com.evtara.media.news.base.bootstrap.NewsBrand
import com.evtara.media.news.datasource.AssetDataSource
import com.evtara.media.news.environment.EnvironmentId
import com.evtara.media.news.service.CastService
import com.evtara.media.news.service.ConnectivityService
import com.evtara.media.news.service.FavoriteStocksImportService
import com.evtara.media.news.service.ImportFavoritesLocalSectionsService
import com.evtara.media.news.service.LocalNotificationsSelectionImportService
import com.evtara.media.news.service.NativeWidgetService
import com.evtara.media.news.service.PermissionService
import com.russhwolf.settings.ObservableSettings
import com.russhwolf.settings.coroutines.FlowSettings

interface Bootstrap {
    /**
     * The brand selects per-brand resources through the NewsBrand extensions, such as iconSettings
     * and moreAppImage.
     */
    val brand: NewsBrand
    val buildEnvironmentId: EnvironmentId
    val systemPermanentDirectory: String
    val connectivityService: ConnectivityService
    val permissionService: PermissionService
    val comscoreAnalyticsProvider: ComscoreAnalyticsProvider
    val firebaseCrashlyticsProvider: FirebaseCrashlyticsProvider
    val welredorAnalyticsProvider: WelredorAnalyticsProvider
    val mParticleAnalyticsProvider: MParticleAnalyticsProvider
    val chartbeatAnalyticsProvider: ChartbeatAnalyticsProvider
    val castService: CastService
    /**
     * Converted for the config-override library by toConfigOverrideFormFactor.
     */
    val formFactor: FormFactor
    val nativeWidgetService: NativeWidgetService
    val favoriteStocksImportService: FavoriteStocksImportService
    val importFavoritesLocalSectionsService: ImportFavoritesLocalSectionsService
    val localNotificationsSelectionImportService: LocalNotificationsSelectionImportService
    /**
     * Both settings stores come from the multiplatform-settings library: ObservableSettings
     * supports change listeners, while FlowSettings exposes values as coroutine Flows.
     */
    val observableSettings: ObservableSettings
    val flowSettings: FlowSettings
    val assetDataSource: AssetDataSource
    /**
     * Version strings and a push-token lambda; the lambda can return null.
     */
    val appSettings: AppSettings
}
