/*
 * Builds the Android side of the shared news SDK bootstrap: build-config identity, onboarding
 * brand settings, connectivity, settings storage, translations, image resources and HTTP clients.
 * Construction runs the property initializers and the init block in source order, and the init
 * block sets process-wide singletons (KWord, HttpConfiguration, ImageViewModelResourceManager,
 * TrikotViewModelDeclarative). Both HTTP factories come from buildHttpRequestFactory, an
 * OkHttp-backed Ktor client wrapped for the SDK; the cellular one adds a socket factory that also
 * serves as the DNS resolver.
 */
package ca.zenvazo.news.bootstrap

import android.content.Context
import android.content.ContextWrapper

import ca.zenvazo.news.AndroidFirebaseRemoteConfig
import ca.zenvazo.news.AndroidImageResourceProvider
import ca.zenvazo.news.BuildConfig
import ca.zenvazo.news.CompositeAnalyticsService
import ca.zenvazo.news.CompoundImageResourceProvider
import ca.zenvazo.news.common.compose.VMDImageResourceProvider
import ca.zenvazo.news.provider.AndroidMParticleProvider
import ca.zenvazo.news.repository.impl.AndroidAppRatingRepository

import com.evtara.media.news.sdk.bootstrap.Bootstrap
import com.evtara.media.news.sdk.bootstrap.DeviceInfo
import com.evtara.media.news.sdk.brand.Brand
import com.evtara.media.news.sdk.brand.BrandConfig
import com.evtara.media.news.sdk.brand.WeatherVersion
import com.evtara.media.news.sdk.environment.EnvironmentId
import com.evtara.media.news.sdk.platform.Platform
import com.evtara.media.news.sdk.provider.MParticleProvider
import com.evtara.media.news.sdk.repository.EnvironmentRepository
import com.evtara.media.news.sdk.repository.impl.EnvironmentRepositoryImpl
import com.evtara.media.news.sdk.resource.ZenvaZoImageResources
import com.evtara.media.news.sdk.service.FirebaseRemoteConfig
import com.evtara.media.um.common.UmAndroidImageResourceProvider
import com.evtara.media.um.nsi.CellularRequestFactoryAdapter
import com.evtara.media.um.nsi.CellularSocketFactory
import com.evtara.media.um.resource.UmZenvaZoImageResources
import com.braze.Braze
import com.dralanor.trikot.foundation.timers.DefaultTimerFactory
import com.dralanor.trikot.http.HttpConfiguration
import com.dralanor.trikot.http.HttpRequestFactory
import com.dralanor.trikot.http.android.AndroidConnectivityPublisher
import com.dralanor.trikot.http.android.requestFactory.KtorHttpRequestFactory
import com.dralanor.trikot.http.connectivity.ConnectivityState
import com.dralanor.trikot.kword.DefaultI18N
import com.dralanor.trikot.kword.KWord
import com.dralanor.trikot.kword.KwordLoader
import com.dralanor.trikot.kword.streams.MultiLanguageI18N
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.viewmodels.declarative.configuration.TrikotViewModelDeclarative
import com.dralanor.trikot.viewmodels.resources.ImageViewModelResourceManager
import com.russhwolf.settings.ObservableSettings
import com.russhwolf.settings.SharedPreferencesSettings

import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.logging.LogLevel

import java.io.File

import javax.net.SocketFactory

import okhttp3.Cache
import okhttp3.Dns

import okio.FileSystem

import org.reactivestreams.Publisher

/**
 * Silences the deprecation warning raised where createSettings reads SHARED_PREFERENCES_FILE_NAME.
 */
@Suppress("DEPRECATION")
class AndroidBootStrapper(
    private val context: Context,
    private val analyticsService: CompositeAnalyticsService
) : Bootstrap {
    override val environmentId: EnvironmentId = BuildConfig.ENVIRONMENT_ID
    /**
     * Not part of Bootstrap, but it must be declared before environmentRepository, whose
     * initializer reads it during construction.
     */
    val brand: Brand = BuildConfig.BRAND
    // The same onboarding steps as the brand settings of the app's graph (UtilsModule).
    override val brandConfig: BrandConfig = BrandConfig(
        hasOnboardingSelectLocalCities = false,
        hasOnboardingSelectMyFeedFavorites = true,
        weatherVersion = WeatherVersion.V1
    )
    /**
     * distinctUntilChanged keeps subscribers from seeing the same connectivity state twice in a
     * row.
     */
    override val connectivityStatePublisher: Publisher<ConnectivityState> =
        AndroidConnectivityPublisher(ContextWrapper(context)).distinctUntilChanged()
    override val mParticleProvider: MParticleProvider = AndroidMParticleProvider(context)

    /**
     * Runs after the properties above and before observableSettings, so the global HTTP and image
     * setup exists before the rest of the SDK objects are built.
     */
    init {
        with(KwordLoader) {
            // Loads English for the global KWord from both translation paths; the brand-specific
            // variant is only added in createMultiLanguageI18N.
            KWord.setCurrentLanguageCodes(TRANSLATION_BASE_PATHS, "en")
        }
        HttpConfiguration.apply {
            // Default socket factory and DNS, with OkHttp retrying on connection failures.
            httpRequestFactory = buildHttpRequestFactory(retryOnConnectionFailure = true)
            connectivityPublisher = AndroidConnectivityPublisher(ContextWrapper(context)).distinctUntilChanged()
        }
        // Each image-resource class is paired with its own Android provider, so resources of both
        // kinds resolve through this one provider.
        val imageResourceProvider = CompoundImageResourceProvider(
            ZenvaZoImageResources::class to AndroidImageResourceProvider(),
            UmZenvaZoImageResources::class to UmAndroidImageResourceProvider()
        )

        ImageViewModelResourceManager.provider = imageResourceProvider
        // The declarative view models get the same compound provider through a wrapper.
        TrikotViewModelDeclarative.initialize(VMDImageResourceProvider(imageResourceProvider))

    }

    /**
     * createSettings is called during construction, so it may only use context and the companion
     * constant, not fields declared below it.
     */
    private val observableSettings = createSettings()
    override val environmentRepository: EnvironmentRepository = EnvironmentRepositoryImpl(
        environmentId,
        brand,
        Platform.ANDROID,
        observableSettings
    )
    override val fileSystem = FileSystem.SYSTEM
    override val multiLanguageI18N = createMultiLanguageI18N()
    override val firebaseRemoteConfig: FirebaseRemoteConfig = AndroidFirebaseRemoteConfig()
    override val appRatingRepository = AndroidAppRatingRepository(context)

    /**
     * Stored values live in the SharedPreferences file with this name.
     */
    override fun createSettings(): ObservableSettings =
        SharedPreferencesSettings.Factory(context).create(SHARED_PREFERENCES_FILE_NAME)

    /**
     * The one CellularSocketFactory supplies sockets and DNS to the client and is also handed to
     * the adapter itself.
     */
    override fun createCellularRequestFactoryAdapter(): HttpRequestFactory {
        val cellularSocketFactory = CellularSocketFactory(DefaultTimerFactory(), context)
        return CellularRequestFactoryAdapter(
            buildHttpRequestFactory(
                socketFactory = cellularSocketFactory,
                dns = cellularSocketFactory,
                retryOnConnectionFailure = true
            ),
            cellularSocketFactory
        )
    }

    /**
     * A null argument leaves that OkHttp default untouched; each call builds a new HttpClient, and
     * the clients share the cache directory.
     */
    private fun buildHttpRequestFactory(
        socketFactory: SocketFactory? = null,
        dns: Dns? = null,
        retryOnConnectionFailure: Boolean? = null
    ): HttpRequestFactory {

        val client = HttpClient(OkHttp) {
            engine {
                config {
                    socketFactory?.let {
                        socketFactory(it)
                    }
                    dns?.let { dns(it) }
                    retryOnConnectionFailure?.let { retryOnConnectionFailure(it) }
                    followRedirects(true)
                    // 50 MiB on-disk HTTP cache
                    cache(Cache(File(context.cacheDir, "http_cache"), 52428800L))
                }
            }
        }

        // Debug builds log every request and response through HttpLogger; other builds log
        // nothing.
        return KtorHttpRequestFactory(
            if (BuildConfig.DEBUG) LogLevel.ALL else LogLevel.NONE,
            HttpLogger(),
            client
        )
    }

    /**
     * The push token is read from Braze once, when this is called, and wrapped in a single-value
     * publisher.
     */
    override fun createDeviceInfo(): DeviceInfo = DeviceInfo(
        just(Braze.getInstance(context).registeredPushToken ?: ""),
        "8.4.0",
        6074100
    )

    /**
     * Hands out the same composite analytics service that was given to the constructor.
     */
    override fun provideAnalyticsProvider() = analyticsService

    /**
     * Loads English from both translation paths, plus a variant named by the lowercased brand
     * name.
     */
    private fun createMultiLanguageI18N(): MultiLanguageI18N {
        val defaultKWord = DefaultI18N().also {
            with(KwordLoader) {
                it.setCurrentLanguageCodes(
                    TRANSLATION_BASE_PATHS,
                    "en",
                    BuildConfig.BRAND.brandName.lowercase()
                )
            }
        }

        // English is the default and the only language in the map.
        return MultiLanguageI18N("en", mapOf("en" to defaultKWord))
    }

    private companion object {
        @Deprecated("Should only use the name 'preferences', we're keeping it like that for back-compatibility for the existing users")
        const val SHARED_PREFERENCES_FILE_NAME = "sharedPreferences"
        /**
         * Both the global KWord and the DefaultI18N load from these paths in this order.
         */
        val TRANSLATION_BASE_PATHS = listOf("/translations_um/um_translation", "/translations/translation")
    }
}
