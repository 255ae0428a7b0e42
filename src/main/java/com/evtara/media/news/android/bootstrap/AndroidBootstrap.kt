/*
 * Supplies the Android side of the shared Bootstrap contract. Brand and environment come from
 * build config, form factor from a resource flag, and settings from a Preferences DataStore.
 * Platform services and analytics providers are built from the given context. The connectivity
 * service, analytics providers, app settings and Koin module are created at construction, while
 * most services are lazy and built on first read. observableSettings wraps flowSettings, which
 * reads the private dataStore extension, so both settings views share one "news_settings" store.
 * Koin serves the bootstrap's own permissionService next to two singletons of its own.
 */
package com.evtara.media.news.android.bootstrap

import android.content.Context

import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.SharedPreferencesMigration
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.preferencesDataStore

import com.evtara.media.news.analytics.provider.ChartbeatAnalyticsProvider
import com.evtara.media.news.analytics.provider.ComscoreAnalyticsProvider
import com.evtara.media.news.analytics.provider.FirebaseCrashlyticsProvider
import com.evtara.media.news.analytics.provider.MParticleAnalyticsProvider
import com.evtara.media.news.android.BuildConfig
import com.evtara.media.news.android.R
import com.evtara.media.news.android.common.AndroidAssetDataSource
import com.evtara.media.news.android.common.analytics.AndroidChartbeatAnalyticsProvider
import com.evtara.media.news.android.common.analytics.AndroidComscoreAnalyticsProvider
import com.evtara.media.news.android.common.analytics.AndroidFirebaseCrashlyticsProvider
import com.evtara.media.news.android.common.analytics.AndroidMParticleAnalyticsProvider
import com.evtara.media.news.android.common.analytics.AndroidWelredorAnalyticsProvider
import com.evtara.media.news.android.service.AndroidCastService
import com.evtara.media.news.android.service.AndroidConnectivityService
import com.evtara.media.news.android.service.AndroidConsentManagementService
import com.evtara.media.news.android.service.AndroidFavoriteStocksImportService
import com.evtara.media.news.android.service.AndroidImportFavoritesLocalSectionsService
import com.evtara.media.news.android.service.AndroidLocalNotificationsSelectionImportService
import com.evtara.media.news.android.service.AndroidPermissionService
import com.evtara.media.news.android.service.PelneVelService
import com.evtara.media.news.android.widget.AndroidNativeWidgetService
import com.evtara.media.news.base.bootstrap.NewsBrand
import com.evtara.media.news.base.bootstrap.code
import com.evtara.media.news.bootstrap.AppSettings
import com.evtara.media.news.bootstrap.Bootstrap
import com.evtara.media.news.bootstrap.FormFactor
import com.evtara.media.news.environment.EnvironmentId
import com.evtara.media.news.service.CastService
import com.evtara.media.news.service.ConnectivityService
import com.evtara.media.news.service.ImportFavoritesLocalSectionsService
import com.evtara.media.news.service.LocalNotificationsSelectionImportService
import com.evtara.media.news.service.NativeWidgetService
import com.braze.Braze
import com.google.firebase.Firebase
import com.google.firebase.crashlytics.CustomKeysAndValues
import com.google.firebase.crashlytics.crashlytics
import com.dralanor.trikot.kword.KWord
import com.dralanor.trikot.kword.KwordLoader
import com.russhwolf.settings.ObservableSettings
import com.russhwolf.settings.coroutines.FlowSettings
import com.russhwolf.settings.coroutines.toBlockingObservableSettings
import com.russhwolf.settings.datastore.DataStoreSettings

import org.koin.core.module.Module
import org.koin.dsl.module

class AndroidBootstrap(context: Context) : Bootstrap {
    /**
     * A checked cast: construction throws if BuildConfig holds a value of another type.
     */
    override val brand: NewsBrand = BuildConfig.BRAND as NewsBrand
    override val buildEnvironmentId: EnvironmentId = BuildConfig.ENVIRONMENT_ID as EnvironmentId

    /**
     * Runs after brand is assigned, because initializers run in declaration order; moving this
     * block above brand would read it before it is set.
     */
    init {
        // Each base path is loaded for "en" and for the brand's code.
        KwordLoader.setCurrentLanguageCodes(KWord, TRANSLATION_BASE_PATHS, arrayOf("en", brand.code))
    }

    /**
     * The is_tablet resource is read once and cached for this instance.
     */
    override val formFactor: FormFactor by lazy {
        if (context.resources.getBoolean(R.bool.is_tablet)) {
            FormFactor.TABLET
        } else {
            FormFactor.PHONE
        }
    }

    /**
     * Must stay lazy: the dataStore delegate is declared further down and is only initialized
     * after this line, so reading it during construction would fail.
     */
    override val flowSettings: FlowSettings by lazy {
        DataStoreSettings(context.dataStore)
    }

    /**
     * Its reads and writes block the calling thread until the underlying DataStore call completes.
     */
    override val observableSettings: ObservableSettings by lazy {
        flowSettings.toBlockingObservableSettings()
    }

    override val assetDataSource: AndroidAssetDataSource by lazy {
        AndroidAssetDataSource(context)
    }

    override val permissionService: AndroidPermissionService by lazy {
        AndroidPermissionService(context)
    }

    override val castService: CastService by lazy {
        AndroidCastService(context)
    }

    /**
     * The third argument is a function, so the push token is fetched from Braze each time it is
     * called rather than captured here; with no registered token it yields an empty string.
     */
    override val appSettings = AppSettings(
        "12738016",
        "11.1.0",
        { Braze.getInstance(context).registeredPushToken ?: "" }
    )

    override val favoriteStocksImportService: AndroidFavoriteStocksImportService by lazy {
        AndroidFavoriteStocksImportService(context)
    }

    override val localNotificationsSelectionImportService: LocalNotificationsSelectionImportService by lazy {
        // Receives the same lazy permissionService instance that the Koin module hands out.
        AndroidLocalNotificationsSelectionImportService(context, permissionService)
    }

    override val importFavoritesLocalSectionsService: ImportFavoritesLocalSectionsService by lazy {
        AndroidImportFavoritesLocalSectionsService(context)
    }

    override val connectivityService: ConnectivityService = AndroidConnectivityService(context)

    override val mParticleAnalyticsProvider: MParticleAnalyticsProvider = AndroidMParticleAnalyticsProvider(context)

    override val comscoreAnalyticsProvider: ComscoreAnalyticsProvider = AndroidComscoreAnalyticsProvider(context)

    override val chartbeatAnalyticsProvider: ChartbeatAnalyticsProvider = AndroidChartbeatAnalyticsProvider(context)

    override val welredorAnalyticsProvider = AndroidWelredorAnalyticsProvider(context)

    override val firebaseCrashlyticsProvider: FirebaseCrashlyticsProvider = AndroidFirebaseCrashlyticsProvider()

    override val nativeWidgetService: NativeWidgetService by lazy {
        AndroidNativeWidgetService(context)
    }

    /**
     * The path is captured once, at construction.
     */
    override val systemPermanentDirectory: String = context.filesDir.toString()

    /**
     * The delegate lives on this instance, and DataStore rejects two active stores for one file,
     * so one bootstrap per process is assumed. If the file is corrupt, the error goes to
     * Crashlytics tagged with the store name, and the contents are replaced with empty
     * preferences, dropping all saved settings. On first access, the migration carries the three
     * listed keys over from the "sharedPreferences" file.
     */
    private val Context.dataStore: DataStore<Preferences> by preferencesDataStore(
        name = "news_settings",
        corruptionHandler = ReplaceFileCorruptionHandler(
            produceNewData = { ex ->
                Firebase.crashlytics.run {
                    // The installed SDK takes the keys separately from the exception.
                    setCustomKeys(CustomKeysAndValues.Builder().putString("DataStore", "news_settings").build())
                    // The custom key is set first so that it is attached to this recorded
                    // exception.
                    recordException(ex)
                }
                emptyPreferences()
            }
        ),
        produceMigrations = { _ ->
            listOf(SharedPreferencesMigration(context, "sharedPreferences", setOf("WIFI_VIDEO_SETTING", "settings_appearance_key", "NOTIFICATION_SETTING")))
        }
    )

    /**
     * The lambdas run only when Koin first resolves each type. The permission entry returns the
     * bootstrap's existing instance, while the other two are constructed by Koin itself.
     */
    private val koinModule = module {
        single<AndroidPermissionService> { permissionService }
        single<AndroidConsentManagementService> { AndroidConsentManagementService() }
        single<PelneVelService> { PelneVelService() }
    }
    /**
     * Returns the same module object on every read.
     */
    internal val module: Module get() = koinModule

    companion object {
        /**
         * Companion values are initialized before any instance, so the init block can use this
         * list.
         */
        val TRANSLATION_BASE_PATHS = listOf("/translations/utils_translation", "/translations_um/um_translation", "/translations_feed/feed_translation", "/translations/articles_translation", "/translations/translation")
    }
}
