/*
 * Boots the application process: it starts the New Relic agents, starts Koin with this app's
 * bootstrap modules, and then initializes the UM, Jasper video, Trikot article, OneTrust, Braze,
 * ads and Firebase SDKs. Most settings are not applied once but watched: each observer launches a
 * coroutine on one main-thread scope that collects a flow for the process lifetime and pushes
 * every emission into an SDK configurator. The injected fields are lazy Koin lookups, so the order
 * of steps in onCreate matters. The companion exposes the running instance and the sharing
 * providers the article module must hide.
 */
package com.evtara.media.news.android

import android.annotation.SuppressLint
import android.app.Application
import android.app.UiModeManager
import android.os.Build
import android.util.Log
import android.webkit.WebView
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import ca.zenvazo.jasper.common.JasperConfigurator
import ca.zenvazo.jasper.player.models.JasperUILanguage
import com.evtara.media.ads.BMAdConfigurator
import com.evtara.media.ads.configuration.BMAdAmazonAPSConfiguration
import com.evtara.media.ads.configuration.BMAdPrebidConfiguration
import com.evtara.media.ads.configuration.BMAdSize
import com.evtara.media.articles.bootstrap.AcSharingProvider
import com.evtara.media.articles.common.AcAndroidBootstrap
import com.evtara.media.articles.resource.AcTextStyleResourceProvider
import com.evtara.media.articles.service.AcDefaultLocationService
import com.evtara.media.news.android.articles.NewsArticleImageResourceProvider
import com.evtara.media.news.android.articles.NewsBodyWidgetViewFactory
import com.evtara.media.news.android.bootstrap.AndroidBootstrap
import com.evtara.media.news.android.bootstrap.AndroidColorResourceProvider
import com.evtara.media.news.android.common.analytics.AndroidWelredorAnalyticsProvider
import com.evtara.media.news.android.extensions.openRawResourceProperties
import com.evtara.media.news.articles.NewsBodyWidgetViewModelFactory
import com.evtara.media.news.base.bootstrap.code
import com.evtara.media.news.base.logger.NewsLogger
import com.evtara.media.news.configuration.advertisement.AdvertisementConfiguration
import com.evtara.media.news.di.loadArticleModule
import com.evtara.media.news.di.startKoin
import com.evtara.media.news.extensions.toAcBrand
import com.evtara.media.news.extensions.toUmBrand
import com.evtara.media.news.extensions.toUmEnvironment
import com.evtara.media.news.model.AppearanceSetting
import com.evtara.media.news.repository.ArticleStorageRepository
import com.evtara.media.news.repository.EnvironmentRepository
import com.evtara.media.news.usecase.AnalyticsUseCase
import com.evtara.media.news.usecase.GetAdvertisementConfigurationUseCase
import com.evtara.media.news.usecase.GetAnalyticsConfigurationUseCase
import com.evtara.media.news.usecase.GetAppearanceUseCase
import com.evtara.media.news.usecase.GetBrazeNotificationTagUseCase
import com.evtara.media.news.usecase.GetNotificationEnabledUseCase
import com.evtara.media.news.usecase.GetShowAdsUseCase
import com.evtara.media.news.usecase.GetUseTestAdsUseCase
import com.evtara.media.news.usecase.GetVideoOnWifiOnlyUseCase
import com.evtara.media.news.usecase.OneTrustEnabledUseCase
import com.evtara.media.news.usecase.TapadUseCase
import com.evtara.media.onetrust.ConsentService
import com.evtara.media.onetrust.OneTrust
import com.evtara.media.smartid.SmartIdCache
import com.evtara.media.um.bootstrap.UmApp
import com.evtara.media.um.bootstrap.UmBootstrapper
import com.evtara.media.um.common.UmAndroidBootStrap
import com.evtara.media.um.common.UmAndroidImageResourceProvider
import com.evtara.media.um.di.UmKoinBootstrap
import com.evtara.media.um.model.Token
import com.evtara.media.um.repository.impl.NoopInAppPurchaseRepositoryImpl
import com.evtara.media.um.usecase.TokenUseCase
import com.evtara.media.widget.di.widgetsModule
import com.braze.Braze
import com.braze.BrazeActivityLifecycleCallbackListener
import com.braze.enums.BrazePushEventType
import com.braze.enums.NotificationSubscriptionType
import com.braze.events.BrazePushEvent
import com.braze.support.BrazeLogger
import com.google.firebase.Firebase
import com.google.firebase.appdistribution.FirebaseAppDistribution
import com.google.firebase.crashlytics.crashlytics
import com.jakewharton.processphoenix.ProcessPhoenix
import com.dralanor.trikot.kword.KWord
import com.dralanor.trikot.kword.streams.MultiLanguageI18N
import com.dralanor.trikot.viewmodels.declarative.configuration.TrikotViewModelDeclarative
import com.dralanor.trikot.viewmodels.declarative.configuration.VMDImageProviderConfiguration
import com.dralanor.trikot.viewmodels.resources.ImageViewModelResourceManager
import com.pelnevel.appanalyzer.PelnevelSDK
import com.newrelic.agent.android.NewRelic
import com.newrelic.videoagent.core.NRVideo
import com.newrelic.videoagent.core.NRVideoConfiguration
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.reactive.asFlow
import org.koin.android.ext.android.inject
import org.koin.core.context.loadKoinModules

/**
 * Application entry point; its fields and observers live as long as the process.
 */
class App : Application() {

    /**
     * Each `by inject()` delegate resolves from Koin on first read, not at construction, so none
     * of these fields may be touched before startKoin runs in onCreate.
     */
    private val environmentRepository: EnvironmentRepository by inject()
    private val advertisementConfigurationUseCase: GetAdvertisementConfigurationUseCase by inject()
    private val analyticsConfigurationUseCase: GetAnalyticsConfigurationUseCase by inject()
    private val videoOnWifiOnlyUseCase: GetVideoOnWifiOnlyUseCase by inject()
    private val bodyWidgetViewModelFactory: NewsBodyWidgetViewModelFactory by inject()
    private val analyticsUseCase: AnalyticsUseCase by inject()
    private val notificationEnabledUseCase: GetNotificationEnabledUseCase by inject()
    private val brazeNotificationTagUseCase: GetBrazeNotificationTagUseCase by inject()
    private val oneTrustEnabledUseCase: OneTrustEnabledUseCase by inject()
    private val appearanceUseCase: GetAppearanceUseCase by inject()
    private val showAdsUseCase: GetShowAdsUseCase by inject()
    private val useTestAdsUseCase: GetUseTestAdsUseCase by inject()
    private val articleStorageRepository: ArticleStorageRepository by inject()
    private val smartIdCache: SmartIdCache by inject()
    private val tapadUseCase: TapadUseCase by inject()
    private val tokenUseCase: TokenUseCase by inject()
    private val consentService: ConsentService by inject()
    /**
     * MainScope combines a SupervisorJob with Dispatchers.Main, so every collector below runs on
     * the main thread and one failing collector does not cancel the others. Nothing in this class
     * cancels it.
     */
    private val scope = MainScope()

    /**
     * Set to true by handlePushEvent when a Braze push is opened; nothing in this class sets it
     * back to false.
     */
    internal var fromPushNotification = false

    @SuppressLint("MParticleInitialization")
    override fun onCreate() {
        super.onCreate()

        // ProcessPhoenix and Pelnevel run helper processes of this app; skip app initialization there
        if (ProcessPhoenix.isPhoenixProcess(this) || PelnevelSDK.isPelnevelProcess(this)) {
            // In these helper processes onCreate stops here, so `instance` stays uninitialized and
            // reading it there would throw.
            return
        }

        // Process-wide switch that turns off remote debugging of web content for every WebView in
        // this app.
        WebView.setWebContentsDebuggingEnabled(false)

        instance = this

        // Runs before Koin and the other SDKs, so the New Relic agent has already started when the
        // later steps execute.
        configureNewRelic()
        MultiplatformSettingsWorkaround.apply(this)

        val androidBootstrap = AndroidBootstrap(this)
        // Must precede initUmSdk, whose read of environmentRepository is the first lazy injection.
        startKoin(androidBootstrap)
        loadKoinModules(widgetsModule)
        loadKoinModules(androidBootstrap.module)

        // None of these steps blocks: each observer only launches a coroutine. Because
        // Dispatchers.Main is not immediate, the collectors start after onCreate returns.
        initUmSdk()
        configureJasper()
        initTrikot()
        initOneTrust()
        startBrazeObservers()
        startAdsObservers()
        observeAppearance()
        observeSmartId()
        startWelredorSetup(androidBootstrap.welredorAnalyticsProvider)

        checkForAppUpdate()
    }

    /**
     * Brand comes from the build config, so the image provider and the article module always use
     * the same brand.
     */
    private fun initTrikot() {
        val brand = BuildConfig.BRAND
        // Sets up the shared view-model providers before loadArticleModule registers article
        // screens that depend on them.
        TrikotViewModelDeclarative.initialize(
            imageProvider = NewsArticleImageResourceProvider(brand),
            textStyleProvider = AcTextStyleResourceProvider()
        )
        VMDImageProviderConfiguration.setPainterResourceLegacyDrawableSupport(true)

        // Registers the article feature in English with the shared analytics, storage and
        // body-widget factories, and hides the providers listed in BLOCKED_SHARING_PROVIDERS from
        // sharing.
        loadArticleModule(
            AcAndroidBootstrap(
                brandCode = brand.code,
                languageCode = "en",
                longDateFormat = "MMM dd, YYYY 'at' h:mm a",
                blockedSharingProviders = BLOCKED_SHARING_PROVIDERS,
                analyticsReceiver = analyticsUseCase,
                bodyWidgetViewModelFactory = bodyWidgetViewModelFactory,
                locationService = AcDefaultLocationService(),
                storageRepository = articleStorageRepository,
                bodyWidgetViewFactory = NewsBodyWidgetViewFactory(),
                brand = brand.toAcBrand()
            )
        )
    }

    private fun initOneTrust() {
        // The enabled flag is read only once, at startup; unlike the observed settings, a later
        // change to it is not re-applied here.
        OneTrust.instance.initialize(
            context = this,
            enabled = oneTrustEnabledUseCase.isOneTrustEnabled(),
            domainId = getString(R.string.onetrust_domain_id),
            domainUrl = getString(R.string.onetrust_domain_url),
            language = getString(R.string.onetrust_language),
        )
    }

    private fun startWelredorSetup(welredorAnalyticsProvider: AndroidWelredorAnalyticsProvider) {
        // The outer coroutine suspends until the Welredor ID is ready, so Tapad receives the
        // hashed ID exactly once per process.
        scope.launch {
            welredorAnalyticsProvider.waitForWelredorId()
            tapadUseCase.sendUserIdToTapad(welredorAnalyticsProvider.hashedWelredorId)

            // With no Welredor instance, neither Jasper nor the ad configurator is given one, but
            // Tapad has already been called.
            welredorAnalyticsProvider.welredor?.let { welredor ->
                JasperConfigurator.setWelredorInstance(welredor)

                // A child launch lets this collection run indefinitely without holding up the
                // outer coroutine.
                launch {
                    // Every analytics configuration emission reapplies the Welredor setup. A null
                    // configuration or missing welredor section disables it. hashedEmail reads
                    // the ID each time it is called.
                    analyticsConfigurationUseCase.getAnalyticsConfiguration().collect { analyticsConfiguration ->
                        BMAdConfigurator.welredor(
                            welredorSdk = welredor,
                            hashedWelredorId = { welredorAnalyticsProvider.hashedWelredorId },
                            block = {
                                it.enabled = analyticsConfiguration.welredor.enabled
                            }
                        )
                    }
                }
            }
        }
    }

    private fun startBrazeObservers() {
        // Registered once at startup, so Braze is attached to every activity created afterwards.
        registerActivityLifecycleCallbacks(BrazeActivityLifecycleCallbackListener())
        BrazeLogger.logLevel = Log.ERROR

        scope.launch {
            // Each emission maps to a Braze subscription type: true becomes OPTED_IN and false
            // becomes UNSUBSCRIBED. If Braze has no current user at that moment, the emission is
            // dropped and not retried.
            notificationEnabledUseCase.notificationEnabled().collect { enabled ->
                val status = if (enabled) {
                    NotificationSubscriptionType.OPTED_IN
                } else {
                    NotificationSubscriptionType.UNSUBSCRIBED
                }
                Braze.getInstance(this@App).currentUser?.setPushNotificationSubscriptionType(status)
            }
        }

        scope.launch {
            // A null emission is skipped. A non-null one writes its tag list as a custom attribute
            // array under its key, for example key "topics" with two tags becomes a two-element
            // array.
            brazeNotificationTagUseCase.getBrazeNotificationTag().collect { tags ->
                tags?.let {
                    Braze.getInstance(this@App).currentUser
                        ?.setCustomAttributeArray(it.key, it.tags.toTypedArray())
                }
            }
        }

        // Only opened notifications change state, through handlePushEvent.
        Braze.getInstance(this)
            .subscribeToPushNotificationEvents { event -> handlePushEvent(event) }
    }

    private fun startAdsObservers() {
        // Configure Advertisement Configuration
        scope.launch {
            // Null configurations are ignored. Every non-null emission runs the full configureAds
            // pass again, including adding the ad sizes.
            advertisementConfigurationUseCase.getAdvertisementConfiguration().collect { configuration ->
                configuration?.let {
                    // Inside this block the receiver is BMAdConfigurator itself, which is why
                    // `this` is passed on as the configurator.
                    BMAdConfigurator.configure {
                        configureAds(
                            app = this@App,
                            advertisementConfiguration = configuration,
                            configurator = this
                        )
                    }
                }
            }
        }

        // Set Show Ads setting
        scope.launch {
            showAdsUseCase.showAds.collect { enabled ->
                BMAdConfigurator.showAds = enabled
            }
        }

        // Set Test Ads setting
        scope.launch {
            // One setting drives two flags, so test ads and test ad inventory are always switched
            // on or off together.
            useTestAdsUseCase.useTestAds.collect { enabled ->
                BMAdConfigurator.testAds = enabled
                BMAdConfigurator.testAdInventory = enabled
            }
        }
    }

    private fun observeAppearance() {
        scope.launch {
            // A null appearance is treated as SYSTEM. For example, DARK on API 33 becomes
            // UiModeManager.MODE_NIGHT_YES, while on API 30 it becomes
            // AppCompatDelegate.MODE_NIGHT_YES.
            appearanceUseCase.getAppearance().collect { appearance ->
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    // From Android 12 (API 31), the night mode is handed to the system
                    // UiModeManager for this application instead of being held only in AppCompat.
                    val nightMode = when (appearance ?: AppearanceSetting.SYSTEM) {
                        AppearanceSetting.SYSTEM -> UiModeManager.MODE_NIGHT_AUTO
                        AppearanceSetting.LIGHT -> UiModeManager.MODE_NIGHT_NO
                        AppearanceSetting.DARK -> UiModeManager.MODE_NIGHT_YES
                    }
                    val uiManager = ContextCompat.getSystemService(
                        this@App.applicationContext,
                        UiModeManager::class.java
                    )
                    // getSystemService can return null; in that case the emission changes nothing.
                    uiManager?.setApplicationNightMode(nightMode)
                } else {
                    val nightMode = when (appearance ?: AppearanceSetting.SYSTEM) {
                        AppearanceSetting.SYSTEM -> AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
                        AppearanceSetting.LIGHT -> AppCompatDelegate.MODE_NIGHT_NO
                        AppearanceSetting.DARK -> AppCompatDelegate.MODE_NIGHT_YES
                    }
                    // Below API 31, AppCompat's process-wide default applies, and AppCompat
                    // activities pick it up.
                    AppCompatDelegate.setDefaultNightMode(nightMode)
                }
            }
        }
    }

    private fun configureAds(
        app: App,
        advertisementConfiguration: AdvertisementConfiguration,
        configurator: BMAdConfigurator
    ) {
        // Runs with the configurator as receiver so that its member extensions amazonAPS and
        // magnitePrebid can be called on the app.
        with(configurator) {
            app.amazonAPS(advertisementConfiguration.amazonWrapper.appId) {
                configureAmazonAps(advertisementConfiguration, it)
            }
            app.magnitePrebid(
                advertisementConfiguration.magnite.accountId,
                advertisementConfiguration.magnite.prebidServerURL
            ) {
                configurePrebid(advertisementConfiguration, it)
            }
        }
        // Map keys are kept and only the values are converted; for example, an entry whose size is
        // width 320 and height 50 becomes BMAdSize(320, 50).
        configurator.addAdSizes(
            advertisementConfiguration.adSizes.mapValues { (_, size) -> BMAdSize(size.width, size.height) }
        )
    }

    private fun configureAmazonAps(
        advertisementConfiguration: AdvertisementConfiguration,
        configuration: BMAdAmazonAPSConfiguration
    ) {
        // The enabled flag and the slots are copied straight from the remote configuration;
        // configurePrebid does the same with the Magnite section.
        configuration.enabled = advertisementConfiguration.amazonWrapper.enabled
        configuration.addSlots(advertisementConfiguration.amazonWrapper.slots)
    }

    private fun configurePrebid(
        advertisementConfiguration: AdvertisementConfiguration,
        configuration: BMAdPrebidConfiguration
    ) {
        configuration.enabled = advertisementConfiguration.magnite.enabled
        configuration.addSlots(advertisementConfiguration.magnite.slots)
    }

    // region Braze Utils

    private fun handlePushEvent(event: BrazePushEvent) {
        // Every event type other than NOTIFICATION_OPENED is ignored.
        when (event.eventType) {
            BrazePushEventType.NOTIFICATION_OPENED -> {
                fromPushNotification = true
            }

            else -> {}
        }
    }
    //endregion

    private fun configureJasper() {
        // A configuration failure is recorded in Crashlytics and logged, but the method continues,
        // so the wifi and token observers below are still launched.
        try {
            JasperConfigurator.configure(context = this)
                .setUILanguage(JasperUILanguage.EN)
                .initializeMobileAds(this)
        } catch (e: Exception) {
            Firebase.crashlytics.recordException(e)
            NewsLogger.e("Jasper", "Failed to configure jasper")
        }

        // Separate child launches let both flows be collected at once; collecting them one after
        // another in a single coroutine would never reach the second.
        scope.launch {
            launch {
                videoOnWifiOnlyUseCase.videoOnWifiOnlySetting.collect { wifiOnly ->
                    JasperConfigurator.setWifiOnlySetting(wifiOnly)
                }
            }

            launch {
                // The token source is a reactive Publisher, converted to a Flow so it can be
                // collected here.
                tokenUseCase.token().asFlow().collect { token ->
                    if (token is Token.Value) {
                        JasperConfigurator.setAuthToken(
                            accessToken = token.accessToken,
                            refreshToken = token.refreshToken
                        )
                        val oneTrustEnabled = oneTrustEnabledUseCase.isOneTrustEnabled()
                        // Consent is read only when a token emits, so a later change in consent
                        // reaches Jasper only with the next token emission.
                        val analyticsConsented = consentService.analyticsConsent.value

                        // Only pass the account ID when OneTrust is disabled or analytics consent was given
                        val accountId = token.accessTokenInfo.accountId.takeIf { (oneTrustEnabled && analyticsConsented) || !oneTrustEnabled }

                        JasperConfigurator.setAccountId(
                            accountId = accountId
                        )
                    } else {
                        // Any token other than a Value clears both the auth tokens and the account
                        // ID in Jasper.
                        JasperConfigurator.setAuthToken(accessToken = null, null)
                        JasperConfigurator.setAccountId(accountId = null)
                    }
                }
            }
        }
    }

    private fun configureNewRelic() {
        // If the raw properties cannot be read, the token is null and that null is passed on to
        // both agents.
        val newRelicProperties = openRawResourceProperties(R.raw.newrelic)
        val newRelicToken = newRelicProperties?.getProperty("com.newrelic.application_token")

        NewRelic.withApplicationToken(newRelicToken)
            .withCrashReportingEnabled(true)
            .withLoggingEnabled(false)
            .start(this)

        // New Relic Video configuration
        val nrvConfiguration = NRVideoConfiguration.Builder(newRelicToken)
            .build()

        // The video agent is built with the same application token as the main New Relic agent.
        NRVideo.newBuilder(this)
            .withConfiguration(nrvConfiguration)
            .build()
    }

    private fun checkForAppUpdate() {
        val firebaseAppDistribution = FirebaseAppDistribution.getInstance()
        // Asks Firebase App Distribution to check for a newer release and, if one exists, to start
        // updating to it.
        firebaseAppDistribution.updateIfNewReleaseAvailable()
    }

    private fun initUmSdk() {
        // Both the UM brand and the UM environment derive from the build brand and the currently
        // selected environment.
        val brand = BuildConfig.BRAND.toUmBrand()
        val environment = environmentRepository.currentEnvironment.toUmEnvironment(brand)
        val i18n = createI18n()
        val bootstrap = UmAndroidBootStrap(
            context = this,
            brand = brand,
            environment = environment,
            analyticsTracker = analyticsUseCase,
            inAppPurchaseRepository = NoopInAppPurchaseRepositoryImpl(),
            dynamicI18N = i18n
        )
        // The UM Koin graph is initialized before UmApp builds its service locator from it.
        UmKoinBootstrap.initialize(bootstrap, AndroidColorResourceProvider(this))
        UmApp.initialize(UmBootstrapper.createUmServiceLocator())

        ImageViewModelResourceManager.setProvider(UmAndroidImageResourceProvider())
    }

    private fun createI18n(): MultiLanguageI18N {
        // Only English is registered; it is the default and maps to the KWord singleton.
        return MultiLanguageI18N(
            defaultLanguageCode = "en",
            languages = mapOf(
                Pair("en", KWord)
            )
        )
    }

    private fun observeSmartId() {
        scope.launch {
            // Each smart ID emission replaces the ad targeting parameter, so ads use the latest
            // cached value.
            smartIdCache.smartIdFlow.collect { smartId ->
                BMAdConfigurator.targetingParameters.setSmartId(smartId)
            }
        }
    }

    //region Companion

    companion object {
        /**
         * Assigned in onCreate only in the main app process, never in the Phoenix or Pelnevel
         * helper processes.
         */
        lateinit var instance: App

        /**
         * Passed to the article bootstrap in initTrikot.
         */
        val BLOCKED_SHARING_PROVIDERS = listOf(
            AcSharingProvider.FACEBOOK,
            AcSharingProvider.INSTAGRAM,
            AcSharingProvider.WHATSAPP
        )
    }

    //endregion
}
