package ca.zenvazo.jasper.common

import android.content.Context
import android.content.ContextWrapper
import android.os.Build

import androidx.annotation.DrawableRes

import ca.zenvazo.jasper.JasperConfiguration
import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.R
import ca.zenvazo.jasper.api.config.models.JasperBrandConfiguration
import ca.zenvazo.jasper.api.dataprivacy.JasperDataPrivacyConfiguration
import ca.zenvazo.jasper.authentication.JasperAuthTokenObserver
import ca.zenvazo.jasper.cast.JasperCastPlayerConfiguration
import ca.zenvazo.jasper.common.accessibility.AndroidJasperAccessibilityService
import ca.zenvazo.jasper.common.analytics.welredor.AndroidWelredorService
import ca.zenvazo.jasper.common.cast.AndroidCastService
import ca.zenvazo.jasper.common.cast.JasperCaster
import ca.zenvazo.jasper.common.connectivity.AndroidConnectivityService
import ca.zenvazo.jasper.common.openmeasurement.OpenMeasurementLoader
import ca.zenvazo.jasper.common.resource.JasperImageResourceProvider
import ca.zenvazo.jasper.common.services.AndroidBrowserService
import ca.zenvazo.jasper.common.services.AndroidClipboardService
import ca.zenvazo.jasper.common.services.AndroidJasperCustomInterruptionsService
import ca.zenvazo.jasper.common.services.AndroidRootedDeviceDetectionService
import ca.zenvazo.jasper.common.utils.isAndroidTv
import ca.zenvazo.jasper.common.utils.isBellStreamer
import ca.zenvazo.jasper.common.utils.isFibeTvBox
import ca.zenvazo.jasper.common.utils.isFireTv
import ca.zenvazo.jasper.common.utils.isGoogleTv
import ca.zenvazo.jasper.common.utils.isShieldTv
import ca.zenvazo.jasper.player.JasperManifestType
import ca.zenvazo.jasper.player.JasperPlatform
import ca.zenvazo.jasper.player.JasperPlatformAndroidTvOS
import ca.zenvazo.jasper.player.JasperPlatformInformation
import ca.zenvazo.jasper.player.JasperPlatformType
import ca.zenvazo.jasper.player.models.JasperAuthToken
import ca.zenvazo.jasper.player.models.JasperUILanguage
import ca.zenvazo.jasper.player.models.JasperUserSettings
import ca.zenvazo.jasper.telemetry.dispatchers.JasperLogger
import ca.zenvazo.jasper.utils.JasperAndroidMemoryTracker

import com.google.android.gms.ads.MobileAds
import com.iab.omid.library.mirego.Omid
import com.dralanor.trikot.http.HttpConfiguration
import com.dralanor.trikot.http.android.requestFactory.KtorHttpRequestFactory
import com.dralanor.trikot.http.connectivity.ConnectivityState
import com.dralanor.trikot.viewmodels.resources.ImageViewModelResourceManager
import com.welredor.android.Welredor
import com.russhwolf.settings.SharedPreferencesSettings

import io.ktor.client.HttpClient
import io.ktor.client.HttpClientConfig
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.engine.okhttp.OkHttpConfig
import io.ktor.client.plugins.UserAgent
import io.ktor.client.plugins.UserAgentConfig

import java.io.File

import okhttp3.Cache
import okhttp3.OkHttpClient

import org.reactivestreams.Publisher

/**
 * The main interface to configure Jasper SDK. To configure the SDK, begin by
 * calling the [configure] method, and then further customize the configuration by
 * calling any of the methods available on the returned instance.
 *
 * Calls made before [configure] are queued and executed once the SDK is configured.
 */
object JasperConfigurator {
    /**
     * Holds every call made before configure as one chained lambda, replayed in call order; null
     * when nothing is queued.
     */
    private var pendingExecution: (() -> JasperConfigurator)? = null
    /**
     * Set to true once by configure and never reset here, so after the first configure every
     * setter applies at once.
     */
    private var configured = false

    /**
     * Only assigned by setWelredorInstance, so it stays null until configure has run and any
     * queued call has replayed.
     */
    internal var welredorInstance: Welredor? = null

    /**
     * Returns true when the call was queued; callers must then return without applying, since the
     * replay will call the same setter again once configured is true.
     */
    private fun queueUntilConfigured(execution: () -> JasperConfigurator): Boolean {
        if (configured) {
            return false
        }

        // Logged once per queued call.
        JasperLogger.instance.w("JasperConfigurator", "JasperConfigurator not yet configured. Queuing execution")

        // The current chain is copied into a local so the new lambda calls the old chain.
        // Referring to pendingExecution inside the lambda would make it call itself after
        // reassignment and never end.
        val previousExecution = pendingExecution
        // Later calls run after earlier ones. For the plain setters the last value queued wins, so
        // duplicate calls are harmless.
        pendingExecution = if (previousExecution == null) {
            execution
        } else {
            {
                previousExecution()
                execution()
            }
        }

        return true
    }

    /**
     * Configure Jasper SDK, initializing required services and, optionally,
     * configuring resources for the [context] provided.
     *
     * @param connectivityPublisher [Publisher] that allows to publish connectivity change to Jasper SDK
     * @param brandContentImagePlaceholder [Int] that allows to add a custom resource to be shown when the content could not be displayed
     *
     * @return the instance itself, to allow chaining
     */
    fun configure(
        context: ContextWrapper,
        connectivityPublisher: Publisher<ConnectivityState> = JasperAndroidConnectivityPublisher(context),
        @DrawableRes brandContentImagePlaceholder: Int? = null
    ): JasperConfigurator {
        // Assigned directly rather than through a setter, so these apply even though configured is
        // still false.
        JasperConfiguration.platformConfiguration = AndroidJasperPlatformConfiguration()
        JasperConfiguration.manifestType = JasperManifestType.DASH_WIDEVINE
        // configured is still false here, so this call and the next are queued behind any calls
        // made before configure. They apply only when the chain runs below. A
        // setConnectivityPublisher called before configure is therefore overwritten by the
        // publisher passed here.
        setContext(context)
        setConnectivityPublisher(connectivityPublisher)
        ImageViewModelResourceManager.provider = JasperImageResourceProvider
        // A setContentPlaceholder call made before configure replays after this line and replaces
        // this value.
        JasperImageResourceProvider.brandContentImagePlaceholder = brandContentImagePlaceholder
        // Each configure call builds a new HTTP client and replaces the previous factory.
        HttpConfiguration.httpRequestFactory = createHttpRequestFactory(context)

        val platform = if (context.isAndroidTv()) JasperPlatform.ANDROID_TV else JasperPlatform.ANDROID
        // The first matching check wins, so a device reporting both Fire TV and Google TV is
        // tagged FIRE. This also runs on phones and tablets, which fall through to ANDROID unless
        // a device check matches.
        val androidTvOs = when {
            context.isFireTv() -> JasperPlatformAndroidTvOS.FIRE
            context.isGoogleTv() -> JasperPlatformAndroidTvOS.GOOGLE
            isBellStreamer() -> JasperPlatformAndroidTvOS.BELL_STREAMER
            isFibeTvBox() -> JasperPlatformAndroidTvOS.FIBE_TV_BOX
            isShieldTv() -> JasperPlatformAndroidTvOS.SHIELD
            else -> JasperPlatformAndroidTvOS.ANDROID
        }
        // Read from a boolean resource, so the result follows the resource qualifiers of the
        // current configuration.
        val type = if (context.resources.getBoolean(R.bool.isTablet)) JasperPlatformType.TABLET else JasperPlatformType.PHONE

        JasperConfiguration.platformInformation = JasperPlatformInformation(
            platform = platform,
            type = type,
            androidTvOS = androidTvOs,
            model = Build.MODEL
        )

        // On Android TV no cast service is assigned here, so castService keeps whatever value it
        // already had.
        if (!context.isAndroidTv()) {
            JasperConfiguration.castService = AndroidCastService(context)
        }
        JasperConfiguration.welredorService = AndroidWelredorService()
        JasperConfiguration.connectivityService = AndroidConnectivityService(context)
        JasperConfiguration.accessibilityService = AndroidJasperAccessibilityService(context)
        JasperConfiguration.customInterruptionsService = AndroidJasperCustomInterruptionsService(context)
        JasperConfiguration.clipboardService = AndroidClipboardService(context)
        JasperConfiguration.browserService = AndroidBrowserService(context)
        JasperConfiguration.rootedDeviceDetectionService = AndroidRootedDeviceDetectionService(context)
        // compareAndSet keeps an existing settings instance, so a second configure does not
        // replace the stored settings.
        JasperConfiguration.multiplatformSettings.compareAndSet(null, SharedPreferencesSettings.Factory(context).create())
        JasperConfiguration.memoryTracker = JasperAndroidMemoryTracker()

        activateOpenMeasurement(context)

        // Must run after platformInformation is assigned above, because it reads the device model
        // from it.
        configureAudioTrackRelease()

        // Must be set before the queued chain runs. Otherwise each replayed setter would see
        // configured as false and queue itself again instead of applying.
        configured = true

        // Execute any pending execution waiting until we have properly configured JasperConfiguration.
        pendingExecution?.invoke()
        // Cleared only after the chain returns. If a queued call throws, the exception leaves
        // configure and the chain stays in place.
        pendingExecution = null
        return this
    }

    private fun configureAudioTrackRelease() {
        // The served media3 (1.8.0) has no switch to block new audio tracks while a release is
        // pending on one device model; its audio sink tracks pending releases itself, so nothing is set.
    }

    private fun activateOpenMeasurement(context: ContextWrapper) {
        Omid.activate(context)
        Omid.updateLastActivity()

        OpenMeasurementLoader.loadOmidJavaScript(context)
    }

    private fun createHttpRequestFactory(context: Context) =
        KtorHttpRequestFactory(
            httpClient = HttpClient(OkHttp) {
                configureHttpClient(context, this)
            }
        )

    private fun configureHttpClient(context: Context, config: HttpClientConfig<OkHttpConfig>) = config.apply {
        install(UserAgent) {
            applyUserAgent()
        }

        engine {
            configureOkHttp(context)
        }
    }

    private fun UserAgentConfig.applyUserAgent() {
        // Uses the JVM http.agent property when it is defined, and falls back to "Android" when it
        // is null.
        agent = System.getProperty("http.agent") ?: "Android"
    }

    private fun OkHttpConfig.configureOkHttp(context: Context) = config {
        configureHttpCache(context)
    }

    private fun OkHttpClient.Builder.configureHttpCache(context: Context) {
        // The cache lives under the app cache directory, which Android may clear when storage runs
        // low.
        val httpCacheDirectory = File(context.cacheDir, "jasper_http_cache")
        // 50 * 1024 * 1024 = 52,428,800 bytes. The L suffix makes the product a Long.
        val httpCacheSize = 50 * 1024 * 1024L // 50 MBs
        cache(Cache(httpCacheDirectory, httpCacheSize))
    }

    // All configuration methods below this point

    /**
     * Provide subscriptions to configure the SDK with.
     *
     * @param subscriptions to configure the SDK with
     *
     * @return the instance itself, to allow chaining
     */
    fun setSubscriptions(subscriptions: String?): JasperConfigurator = apply {
        // The lambda captures the argument, so the replay applies the value passed now, not a
        // later one.
        if (queueUntilConfigured { setSubscriptions(subscriptions) }) return this

        JasperConfiguration.subscriptions = subscriptions
    }

    /**
     * Provide an [accountId] for the current user account.
     *
     * @param accountId to associate with the current user account
     *
     * @return the instance itself, to allow chaining
     */
    fun setAccountId(accountId: String?): JasperConfigurator = apply {
        if (queueUntilConfigured { setAccountId(accountId) }) return this

        JasperConfiguration.accountId = accountId
    }

    /**
     * Provide the user's tokens. A null [accessToken] unsets the auth token.
     *
     * @param accessToken to authenticate the user with
     * @param refreshToken to use when refreshing the user's tokens
     *
     * @return the instance itself, to allow chaining
     */
    fun setAuthToken(accessToken: String?, refreshToken: String?): JasperConfigurator = apply {
        if (queueUntilConfigured { setAuthToken(accessToken, refreshToken) }) return this

        // A null accessToken always gives NotSet, even when a refreshToken is passed. A null
        // refreshToken with a valid accessToken is stored as an empty string.
        JasperConfiguration.authToken = if (accessToken != null) {
            JasperAuthToken.Value(accessToken, refreshToken ?: "")
        } else {
            JasperAuthToken.NotSet
        }
    }

    /**
     * Provide an auth token [observer] to Jasper SDK.
     *
     * @param observer auth token observer to be used by Jasper SDK
     *
     * @return the instance itself, to allow chaining
     */
    fun setAuthTokenObserver(observer: JasperAuthTokenObserver?): JasperConfigurator = apply {
        if (queueUntilConfigured { setAuthTokenObserver(observer) }) return this

        JasperConfiguration.authTokenObserver = observer
    }

    /**
     * Determines whether Jasper SDK should attempt to pass user authentication to license servers for playback.
     *
     * @param enabled Whether requests for license validation should be authenticated or not.
     */
    @JasperInternalAPI
    fun setBypassLicenseServerAuthentication(enabled: Boolean) {
        // This setter returns Unit, so the queued lambda returns this to match the queue's type.
        if (queueUntilConfigured {
                setBypassLicenseServerAuthentication(enabled)
                this
            }) return

        JasperLogger.instance.d("JasperConfigurator", "setBypassLicenseServerAuthentication called with a enabled: $enabled")
        JasperConfiguration.bypassLicenseServerAuthentication = enabled
    }

    /**
     * Provide a client ID.
     *
     * @param clientId to configure the SDK with
     *
     * @return the instance itself, to allow chaining
     */
    fun setClientId(clientId: String?): JasperConfigurator = apply {
        if (queueUntilConfigured { setClientId(clientId) }) return this

        JasperConfiguration.clientId = clientId
    }

    /**
     * Provide a profile ID for the current user profile.
     *
     * @param profileId to associate with the current user profile
     *
     * @return the instance itself, to allow chaining
     */
    fun setProfileId(profileId: String?): JasperConfigurator = apply {
        if (queueUntilConfigured { setProfileId(profileId) }) return this

        JasperConfiguration.profileId = profileId
    }

    /**
     * Provide a publisher for Jasper SDK to determine connectivity state
     *
     * @param connectivityPublisher allows Jasper SDK to determine network connectivity
     *
     * @return the instance itself, to allow chaining
     */
    fun setConnectivityPublisher(connectivityPublisher: Publisher<ConnectivityState>): JasperConfigurator = apply {
        if (queueUntilConfigured { setConnectivityPublisher(connectivityPublisher) }) return this

        JasperConfiguration.connectivityPublisher = connectivityPublisher
        // The same publisher drives both Jasper and the HTTP layer's connectivity state.
        HttpConfiguration.connectivityPublisher = connectivityPublisher
    }

    /**
     * Provide a device ID for the current device
     *
     * @param deviceId to associate with the current device
     *
     * @return the instance itself, to allow chaining
     */
    fun setDeviceId(deviceId: String?): JasperConfigurator = apply {
        if (queueUntilConfigured { setDeviceId(deviceId) }) return this

        JasperConfiguration.deviceId = deviceId
    }

    /**
     * Provide the Welredor SDK instance to be used by Jasper SDK.
     *
     * @param welredor Welredor SDK instance
     *
     * @return the instance itself, to allow chaining
     */
    fun setWelredorInstance(welredor: Welredor?): JasperConfigurator = apply {
        if (queueUntilConfigured { setWelredorInstance(welredor) }) return this

        welredorInstance = welredor
    }

    /**
     * Specify English and French localization overrides for key,value pairs.
     *
     * For example, here's how to provide new English and French translations for the
     * `breadcrumb_home` key:
     *
     * ```
     * JasperConfigurator.setTranslationOverrides(
     *     english = mapOf("breadcrumb_home" to "Home"),
     *     french = mapOf("breadcrumb_home" to "Maison")
     * )
     * ```
     *
     * @param english dictionary to provide overrides for English translations (if any)
     * @param french dictionary to provide overrides for French translations (if any)
     *
     * @return the instance itself, to allow chaining
     */
    fun setTranslationOverrides(
        english: Map<String, String> = mapOf(),
        french: Map<String, String> = mapOf()
    ): JasperConfigurator = apply {
        if (queueUntilConfigured { setTranslationOverrides(english, french) }) return this

        JasperConfiguration.apply {
            englishTranslations = english
            frenchTranslations = french
        }
    }

    /**
     * Sets whether the player should display a permanent debug overlay,
     * intended to be used during development or for internal testing purpose.
     * By default, the debug overlay should not be made visible to end-users.
     *
     * @param enabled Whether the debug overlay should be displayed.
     *
     * @return the instance itself, to allow chaining
     */
    fun setDebugOverlayVisible(enabled: Boolean): JasperConfigurator = apply {
        if (queueUntilConfigured { setDebugOverlayVisible(enabled) }) return this

        JasperConfiguration.debugOverlayVisible.value = enabled
    }

    /**
     * Sets an image resource to be used as a placeholder for all images
     * that could not be fetched for whatever reason.
     *
     * @param brandContentImagePlaceholder drawable resource identifier for placeholder
     *
     * @return the instance itself, to allow chaining
     */
    fun setContentPlaceholder(@DrawableRes brandContentImagePlaceholder: Int? = null): JasperConfigurator = apply {
        if (queueUntilConfigured { setContentPlaceholder(brandContentImagePlaceholder) }) return this

        JasperImageResourceProvider.brandContentImagePlaceholder = brandContentImagePlaceholder
    }

    /**
     * Sets whether to enable debug mode or not.
     *
     * @param enabled Whether to enable debug mode or not
     *
     * @return the instance itself, to allow chaining
     */
    fun setDebugModeEnabled(enabled: Boolean): JasperConfigurator = apply {
        if (queueUntilConfigured { setDebugModeEnabled(enabled) }) return this

        JasperConfiguration.debugModeEnabled.value = enabled
    }

    /**
     * Sets whether the player should display a permanent performance overlay,
     * intended to be used during development or for internal testing purpose.
     * By default, the performance overlay should not be made visible to end-users.
     *
     * @param enabled Whether the performance overlay should be displayed.
     *
     * @return the instance itself, to allow chaining
     */
    fun setPerformanceOverlayVisible(enabled: Boolean): JasperConfigurator = apply {
        if (queueUntilConfigured { setPerformanceOverlayVisible(enabled) }) return this

        JasperConfiguration.performanceOverlayVisible.value = enabled
    }

    /**
     * Initializes the Google Mobile Ads SDK with the given [context].
     *
     * @return the instance itself, to allow chaining
     */
    fun initializeMobileAds(context: Context): JasperConfigurator = apply {
        // The context passed here is held by the queue until configure runs.
        if (queueUntilConfigured { initializeMobileAds(context) }) return this

        MobileAds.initialize(context)
    }

    /**
     * Configures the Cast Receiver Application ID and the cast player configuration.
     *
     * @param applicationId your Cast Receiver's application id
     * @param castPlayerConfiguration configuration of the cast player
     *
     * @return the instance itself, to allow chaining
     */
    fun configureChromecast(context: Context, applicationId: String, castPlayerConfiguration: JasperCastPlayerConfiguration): JasperConfigurator = apply {
        if (queueUntilConfigured { configureChromecast(context, applicationId, castPlayerConfiguration) }) return this

        JasperCaster.getInstance(context).configureReceiverApplicationId(applicationId)
        JasperConfiguration.castPlayerConfiguration.value = castPlayerConfiguration
    }

    @Deprecated(
        message = "User settings are read-only from now on. Values that are dynamic are available through the playback requests."
    )
    fun setUserSettings(userSettings: JasperUserSettings): JasperConfigurator = apply {
        // Even when queued, the replay does nothing except log the error below.
        if (queueUntilConfigured { setUserSettings(userSettings) }) return this

        JasperLogger.instance.e("JasperConfigurator", "setUserSettings() is deprecated and user settings are read-only from now on. Calling setUserSettings has no effects.")
    }

    /**
     * Sets the user preference for streaming video content only when connected to Wifi.
     * See [userSettings] for the user settings configured during startup.
     *
     * @param enabled whether video streaming will only be available when connected to Wifi
     *
     * @return the instance itself, to allow chaining
     */
    fun setWifiOnlySetting(enabled: Boolean): JasperConfigurator = apply {
        if (queueUntilConfigured { setWifiOnlySetting(enabled) }) return this

        // Mutates the shared settings object in place, and does not replace it.
        JasperConfiguration.userSettings.wifiOnly = enabled
    }

    /**
     * Sets the language of the SDK's user interface.
     *
     * @param language language to be used for SDK
     *
     * @return the instance itself, to allow chaining
     */
    fun setUILanguage(language: JasperUILanguage): JasperConfigurator = apply {
        if (queueUntilConfigured { setUILanguage(language) }) return this

        JasperConfiguration.uiLanguage.value = language
    }

    /**
     * Sets configuration for data privacy.
     * @param dataPrivacyConfiguration data privacy configuration, or null for none
     *
     * @return the instance itself, to allow chaining
     */
    fun setDataPrivacy(dataPrivacyConfiguration: JasperDataPrivacyConfiguration?): JasperConfigurator = apply {
        if (queueUntilConfigured { setDataPrivacy(dataPrivacyConfiguration) }) return this

        JasperLogger.instance.d("JasperConfigurator", "setDataPrivacy called with: $dataPrivacyConfiguration")
        // Null is stored as JasperDataPrivacyConfiguration.none, so the value is never null after
        // this call.
        JasperConfiguration.dataPrivacy.value = dataPrivacyConfiguration ?: JasperDataPrivacyConfiguration.none
    }

    /**
     * Override Jasper SDK default configuration for casting
     *
     * @param configurationOverride allowing custom configuration to be set for the app
     *
     * @return the instance itself, to allow chaining
     */
    fun updateCastPlayerConfigurationOverride(configurationOverride: JasperBrandConfiguration): JasperConfigurator = apply {
        if (queueUntilConfigured { updateCastPlayerConfigurationOverride(configurationOverride) }) return this

        // Depends on configureChromecast having set a configuration first. Queued calls replay in
        // call order, so configureChromecast must also be called before this one while
        // unconfigured.
        val previousJasperCastPlayerConfiguration = JasperConfiguration.castPlayerConfiguration.value

        // Without a prior cast configuration the override is dropped after logging; it is not kept
        // for later.
        if (previousJasperCastPlayerConfiguration == null) {
            JasperLogger.instance.e("JasperConfigurator", "Chromecast initial configuration missing, please call JasperConfigurator::configureChromecast first")
            return this
        }

        JasperConfiguration.castPlayerConfiguration.value = previousJasperCastPlayerConfiguration.copyWithNewConfigurationOverride(configurationOverride)
    }

    /**
     * Override Jasper SDK default configuration
     *
     * @param defaultOfflineConfiguration configuration to be used when Jasper SDK cannot be reached
     *
     * @return the instance itself, to allow chaining
     */
    fun setDefaultOfflineBrandConfiguration(defaultOfflineConfiguration: JasperBrandConfiguration): JasperConfigurator = apply {
        if (queueUntilConfigured { setDefaultOfflineBrandConfiguration(defaultOfflineConfiguration) }) return this

        JasperConfiguration.defaultOfflineRemoteConfiguration.value = defaultOfflineConfiguration
    }

    fun setContext(context: Context): JasperConfigurator = apply {
        if (queueUntilConfigured { setContext(context) }) return this

        // Storage goes in a "jasper" subfolder of the app files directory; the trailing slash is
        // part of the path passed on.
        JasperConfiguration.fileStorage = AndroidFileStorage("${context.filesDir}/jasper/")
    }

    fun clearImageCache(context: Context): JasperConfigurator = apply {
        if (queueUntilConfigured { clearImageCache(context) }) return this

        val loader = JasperCoilImageLoader.get(context)
        // Either cache may be null, and a null cache is skipped.
        loader.memoryCache?.clear()
        loader.diskCache?.clear()
    }

    /**
     * @return User settings configured with Jasper SDK
     */
    val userSettings: JasperUserSettings = JasperUserSettings.fromInternalUserSettings(JasperConfiguration.userSettings)
}
