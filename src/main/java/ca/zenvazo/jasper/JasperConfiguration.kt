/*
 * A process-wide registry where the host application puts platform services, identifiers,
 * translations and feature flags for the library to read. Most settings live in atomicfu atomic
 * references, each wrapped by a var whose getter and setter only read and write that reference, so
 * a single read or write is atomic but two properties are never updated together. Values that
 * change over time and need observing are BehaviorSubject publishers instead; each holds a current
 * value and subscribers follow updates. The auth token and its observer are not stored here; both
 * properties forward to JasperBootstrap.authTokenHandler.
 */
package ca.zenvazo.jasper

import ca.zenvazo.jasper.accessibility.JasperAccessibilityService
import ca.zenvazo.jasper.analytics.welredor.JasperWelredorService
import ca.zenvazo.jasper.api.config.models.JasperBrandConfiguration
import ca.zenvazo.jasper.api.dataprivacy.JasperDataPrivacyConfiguration
import ca.zenvazo.jasper.authentication.JasperAuthTokenObserver
import ca.zenvazo.jasper.backgroundservice.JasperBackgroundHttpRequestService
import ca.zenvazo.jasper.browser.JasperBrowserService
import ca.zenvazo.jasper.cast.JasperCastPlayerConfiguration
import ca.zenvazo.jasper.cast.JasperCastService
import ca.zenvazo.jasper.clipboard.JasperClipboardService
import ca.zenvazo.jasper.connectivity.JasperConnectivityService
import ca.zenvazo.jasper.player.JasperCustomBlackoutOverride
import ca.zenvazo.jasper.player.JasperCustomContentOverride
import ca.zenvazo.jasper.player.JasperCustomWatchPreferencesOverride
import ca.zenvazo.jasper.player.JasperManifestType
import ca.zenvazo.jasper.player.JasperPlatformInformation
import ca.zenvazo.jasper.player.models.JasperAuthToken
import ca.zenvazo.jasper.player.models.JasperDeviceScreenSize
import ca.zenvazo.jasper.player.models.JasperUILanguage
import ca.zenvazo.jasper.resource.ImageFlowProviderImpl
import ca.zenvazo.jasper.resource.JasperImageFlowProvider
import ca.zenvazo.jasper.security.JasperRootedDeviceDetectionService
import ca.zenvazo.jasper.services.DefaultCapabilityService
import ca.zenvazo.jasper.services.JasperCustomInterruptionsService
import ca.zenvazo.jasper.services.JasperDeviceCapabilityService
import ca.zenvazo.jasper.settings.JasperInternalUserSettings
import ca.zenvazo.jasper.settings.UserSettingsRepositoryImpl
import ca.zenvazo.jasper.storage.JasperFileStorage
import ca.zenvazo.jasper.url.JasperUrlProvider
import ca.zenvazo.jasper.utils.JasperMemoryTracker

import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.http.connectivity.ConnectivityState
import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.streams.reactive.Publishers
import com.russhwolf.settings.Settings

import kotlinx.atomicfu.atomic

import org.reactivestreams.Publisher

/**
 * The object is a singleton created on first access, and its fields initialize top to bottom, so
 * declaration order matters where one field uses another.
 */
@JasperInternalAPI
object JasperConfiguration {
    /**
     * Service slots start at a none object rather than null, so their getters never return null
     * and callers need no null check before the host registers a real service.
     */
    private val castServiceRef = atomic(JasperCastService.none)
    private val fileStorageRef = atomic(JasperFileStorage.none)
    /**
     * Created without a starting value and typed nullable, so readers must handle a missing
     * language.
     */
    val uiLanguage: BehaviorSubject<JasperUILanguage?> = Publishers.behaviorSubject()
    /**
     * Starts at the none configuration; currentDataPrivacy reads this subject's current value, and
     * subscribers follow later updates.
     */
    val dataPrivacy = Publishers.behaviorSubject(JasperDataPrivacyConfiguration.none)
    private val backgroundHttpRequestServiceRef = atomic(JasperBackgroundHttpRequestService.none)
    /**
     * Like uiLanguage, this starts with no value and allows null.
     */
    val castPlayerConfiguration =
        Publishers.behaviorSubject<JasperCastPlayerConfiguration?>()
    /**
     * This and the five identifier references below start null and stay null until the host
     * assigns them.
     */
    private val platformInformationRef = atomic<JasperPlatformInformation?>(null)
    private val deviceIdRef = atomic<String?>(null)
    private val clientIdRef = atomic<String?>(null)
    private val accountIdRef = atomic<String?>(null)
    private val profileIdRef = atomic<String?>(null)
    private val subscriptionsRef = atomic<String?>(null)
    /**
     * The overlay and debug flags are subjects starting at false, so code can subscribe to toggles
     * rather than poll.
     */
    val debugOverlayVisible = Publishers.behaviorSubject(false)
    val performanceOverlayVisible = Publishers.behaviorSubject(false)
    val debugModeEnabled = Publishers.behaviorSubject(false)
    /**
     * Exposed as the atomic itself, without a wrapping property, so callers assign Settings
     * through its value. It must stay declared above userSettingsRef: object fields initialize in
     * order, and declaring it later would hand the repository an uninitialized field.
     */
    val multiplatformSettings = atomic<Settings?>(null)
    /**
     * The default repository receives the multiplatformSettings holder, not its value, which is
     * still null at this point; a Settings assigned later goes into that same holder.
     */
    private val userSettingsRef = atomic<JasperInternalUserSettings>(
        UserSettingsRepositoryImpl(multiplatformSettings)
    )
    /**
     * Holds the publisher from Publishers.never until the host supplies one through
     * connectivityPublisher.
     */
    private val connectivityPublisherRef =
        atomic<Publisher<ConnectivityState>>(Publishers.never<ConnectivityState>())
    /**
     * Starts at notConfigured until a brand configuration is pushed.
     */
    val defaultOfflineRemoteConfiguration =
        Publishers.behaviorSubject(JasperBrandConfiguration.notConfigured)
    private val clipboardServiceRef = atomic(JasperClipboardService.none)
    private val browserServiceRef = atomic(JasperBrowserService.none)
    private val urlProviderRef = atomic(JasperUrlProvider.none)
    private val welredorServiceRef = atomic(JasperWelredorService.none)
    /**
     * Starts at notSpecified until the host reports a screen size.
     */
    val deviceScreenSize = Publishers.behaviorSubject(JasperDeviceScreenSize.notSpecified)
    private val platformConfigurationRef = atomic(JasperPlatformConfiguration.none)
    private val manifestTypeRef = atomic<JasperManifestType?>(null)
    private val connectivityServiceRef = atomic<JasperConnectivityService>(JasperConnectivityService.none)
    private val accessibilityServiceRef = atomic<JasperAccessibilityService>(JasperAccessibilityService.none)
    private val customInterruptionsServiceRef = atomic(JasperCustomInterruptionsService.none)
    /**
     * Both translation maps start empty and are replaced whole by their setters; nothing merges
     * old and new entries.
     */
    private val englishTranslationsRef = atomic<Map<String, String>>(emptyMap())
    private val frenchTranslationsRef = atomic<Map<String, String>>(emptyMap())
    private val rootedDeviceDetectionServiceRef =
        atomic(JasperRootedDeviceDetectionService.none)
    /**
     * Unlike the none defaults, these two start with working implementations, each a fresh
     * instance made when the object initializes.
     */
    private val deviceCapabilityServiceRef =
        atomic<JasperDeviceCapabilityService>(DefaultCapabilityService())
    private val brandImageFlowResourceProviderRef = atomic<JasperImageFlowProvider>(
        ImageFlowProviderImpl()
    )
    /**
     * Each override starts as a default-constructed instance, so its getter never returns null.
     */
    private val customContentOverrideRef = atomic(JasperCustomContentOverride())
    private val customBlackoutOverrideRef = atomic(JasperCustomBlackoutOverride())
    private val customWatchPreferencesOverrideRef = atomic(JasperCustomWatchPreferencesOverride())
    private val memoryTrackerRef = atomic(JasperMemoryTracker.none)
    /**
     * False unless the host turns it on.
     */
    private val bypassLicenseServerAuthenticationRef = atomic(false)
    /**
     * This and the two references below start null until set.
     */
    private val ssaiTimelineUrlOverrideRef = atomic<String?>(null)
    private val newRelicVideoTrackerInfoRef = atomic<JasperNewRelicVideoTrackerInfo?>(null)
    private val newRelicTestAttributeRef = atomic<String?>(null)
    /**
     * Starts empty; holds Int positions exactly as passed in.
     */
    private val replaceSSAIAdBreaksWithBumpersAtIndicesRef = atomic<List<Int>>(emptyList())

    /**
     * Internal, so only code in this module can swap out the repository built at initialization.
     */
    internal var userSettings: JasperInternalUserSettings
        get() = userSettingsRef.value
        set(userSettings) {
            userSettingsRef.value = userSettings
        }

    /**
     * Replacing the publisher changes what later readers get; anyone already subscribed to the
     * previous publisher stays on it.
     */
    var connectivityPublisher: Publisher<ConnectivityState>
        get() = connectivityPublisherRef.value
        set(connectivityPublisher) {
            connectivityPublisherRef.value = connectivityPublisher
        }

    /**
     * Here and in every property of this shape, getter and setter map straight onto the atomic
     * reference, with no validation and no change notification, so setting a value never informs
     * code that read the old one.
     */
    var fileStorage: JasperFileStorage
        get() = fileStorageRef.value
        set(fileStorage) {
            fileStorageRef.value = fileStorage
        }

    var backgroundHttpRequestService: JasperBackgroundHttpRequestService
        get() = backgroundHttpRequestServiceRef.value
        set(backgroundHttpRequestService) {
            backgroundHttpRequestServiceRef.value = backgroundHttpRequestService
        }

    var castService: JasperCastService
        get() = castServiceRef.value
        set(castService) {
            castServiceRef.value = castService
        }

    /**
     * Snapshot of the latest value; use dataPrivacy to follow changes.
     */
    val currentDataPrivacy: JasperDataPrivacyConfiguration?
        get() = dataPrivacy.value

    /**
     * Null until the host assigns it; readers must handle that case.
     */
    var platformInformation: JasperPlatformInformation?
        get() = platformInformationRef.value
        set(platformInformation) {
            platformInformationRef.value = platformInformation
        }

    /**
     * The identifier properties here hold strings exactly as given, with no format checks, and
     * assigning null clears them.
     */
    var deviceId: String?
        get() = deviceIdRef.value
        set(deviceId) {
            deviceIdRef.value = deviceId
        }

    var clientId: String?
        get() = clientIdRef.value
        set(clientId) {
            clientIdRef.value = clientId
        }

    var accountId: String?
        get() = accountIdRef.value
        set(accountId) {
            accountIdRef.value = accountId
        }

    var profileId: String?
        get() = profileIdRef.value
        set(profileId) {
            profileIdRef.value = profileId
        }

    var subscriptions: String?
        get() = subscriptionsRef.value
        set(subscriptions) {
            subscriptionsRef.value = subscriptions
        }

    /**
     * The token is not kept in this object. It goes straight to JasperBootstrap.authTokenHandler,
     * which the getter reads back.
     */
    var authToken: JasperAuthToken
        get() = when (val state = JasperBootstrap.authTokenHandler.authTokenDataState.value) {
            is DataState.Data -> state.data
            is DataState.Pending -> state.value
            is DataState.Error -> state.value
            else -> null
        } ?: JasperAuthToken.NotSet
        set(authToken) {
            // The getter maps the handler state back: Data gives its data, Pending and Error give
            // the value they carry, and any other state or a null value falls back to
            // JasperAuthToken.NotSet, so authToken never reads as null.
            JasperBootstrap.authTokenHandler.setAuthToken(authToken)
        }

    /**
     * Also delegated to the handler; the parameter type allows null. The handler keeps the
     * observer, so there is nothing to read back.
     */
    var authTokenObserver: JasperAuthTokenObserver?
        get() = null
        set(jasperAuthTokenObserver) {
            // Null is forwarded as is; since the getter always answers null, callers cannot read
            // back whether an observer is registered.
            JasperBootstrap.authTokenHandler.setAuthTokenObserver(jasperAuthTokenObserver)
        }

    var clipboardService: JasperClipboardService
        get() = clipboardServiceRef.value
        set(clipboardService) {
            clipboardServiceRef.value = clipboardService
        }

    var browserService: JasperBrowserService
        get() = browserServiceRef.value
        set(browserService) {
            browserServiceRef.value = browserService
        }

    var urlProvider: JasperUrlProvider
        get() = urlProviderRef.value
        set(urlProvider) {
            urlProviderRef.value = urlProvider
        }

    var welredorService: JasperWelredorService
        get() = welredorServiceRef.value
        set(jasperWelredorService) {
            welredorServiceRef.value = jasperWelredorService
        }

    var platformConfiguration: JasperPlatformConfiguration
        get() = platformConfigurationRef.value
        set(platformConfiguration) {
            platformConfigurationRef.value = platformConfiguration
        }

    /**
     * Null until set; no default manifest type is chosen here.
     */
    var manifestType: JasperManifestType?
        get() = manifestTypeRef.value
        set(manifestType) {
            manifestTypeRef.value = manifestType
        }

    var connectivityService: JasperConnectivityService
        get() = connectivityServiceRef.value
        set(connectivityService) {
            connectivityServiceRef.value = connectivityService
        }

    var accessibilityService: JasperAccessibilityService
        get() = accessibilityServiceRef.value
        set(jasperAccessibilityService) {
            accessibilityServiceRef.value = jasperAccessibilityService
        }

    var customInterruptionsService: JasperCustomInterruptionsService
        get() = customInterruptionsServiceRef.value
        set(customInterruptionsService) {
            customInterruptionsServiceRef.value = customInterruptionsService
        }

    /**
     * EnglishTranslations corresponds to a Map containing the extra English translations from your application.
     * A **sample implementation** is:
     * ```
     *  mapOf(
     *      "browse_button" to "Browse",
     *      "close_cell" to "Close",
     *      "favorites_feature_live" to "Live",
     *      "favorites_feature_replay" to "Replay"
     *  )```
     *
     */
    var englishTranslations: Map<String, String>
        get() = englishTranslationsRef.value
        set(englishTranslations) {
            // The map reference is stored without copying, so if the caller later changes a
            // mutable map passed in, every reader sees the change.
            englishTranslationsRef.value = englishTranslations
        }

    /**
     * EnglishTranslations corresponds to a Map containing the extra English translations from your application.
     *
     * See [setEnglishTranslations] for custom translations format.
     */

    /**
     * FrenchTranslations corresponds to a Map containing the extra French translations from your application.
     * See [setEnglishTranslations] for custom translations format.
     *
     */
    var frenchTranslations: Map<String, String>
        get() = frenchTranslationsRef.value
        set(frenchTranslations) {
            // Stored the same way as englishTranslations: replaced whole and not copied.
            frenchTranslationsRef.value = frenchTranslations
        }

    /**
     * FrenchTranslations corresponds to a Map containing the extra French translations from your application.
     *
     * See [setEnglishTranslations] for custom translations format.
     */

    var rootedDeviceDetectionService: JasperRootedDeviceDetectionService
        get() = rootedDeviceDetectionServiceRef.value
        set(service) {
            rootedDeviceDetectionServiceRef.value = service
        }

    var deviceCapabilityService: JasperDeviceCapabilityService
        get() = deviceCapabilityServiceRef.value
        set(service) {
            // Assigning drops the DefaultCapabilityService instance created at initialization.
            deviceCapabilityServiceRef.value = service
        }

    var brandImageFlowResourceProvider: JasperImageFlowProvider
        get() = brandImageFlowResourceProviderRef.value
        set(provider) {
            // Assigning drops the ImageFlowProviderImpl instance created at initialization.
            brandImageFlowResourceProviderRef.value = provider
        }

    var customContentOverride: JasperCustomContentOverride
        get() = customContentOverrideRef.value
        set(jasperCustomContentOverride) {
            // Assigning replaces the default-constructed override; the only way back to a default
            // is to assign a new default instance.
            customContentOverrideRef.value = jasperCustomContentOverride
        }

    var customBlackoutOverride: JasperCustomBlackoutOverride
        get() = customBlackoutOverrideRef.value
        set(jasperCustomBlackoutOverride) {
            customBlackoutOverrideRef.value = jasperCustomBlackoutOverride
        }

    var customWatchPreferencesOverride: JasperCustomWatchPreferencesOverride
        get() = customWatchPreferencesOverrideRef.value
        set(jasperCustomWatchPreferencesOverride) {
            customWatchPreferencesOverrideRef.value = jasperCustomWatchPreferencesOverride
        }

    var memoryTracker: JasperMemoryTracker
        get() = memoryTrackerRef.value
        set(memoryTracker) {
            // Defaults to the none tracker until the host sets one.
            memoryTrackerRef.value = memoryTracker
        }

    var bypassLicenseServerAuthentication: Boolean
        get() = bypassLicenseServerAuthenticationRef.value
        set(bypassLicenseServerAuthentication) {
            // A plain flag read on each access, so a change applies to whatever reads it
            // afterwards.
            bypassLicenseServerAuthenticationRef.value = bypassLicenseServerAuthentication
        }

    var ssaiTimelineUrlOverride: String?
        get() = ssaiTimelineUrlOverrideRef.value
        set(value) {
            // Null means no value was set; the setter stores any string unchecked.
            ssaiTimelineUrlOverrideRef.value = value
        }

    var newRelicVideoTrackerInfo: JasperNewRelicVideoTrackerInfo?
        get() = newRelicVideoTrackerInfoRef.value
        set(newRelicVideoTrackerInfo) {
            // Null until set.
            newRelicVideoTrackerInfoRef.value = newRelicVideoTrackerInfo
        }

    var newRelicTestAttribute: String?
        get() = newRelicTestAttributeRef.value
        set(value) {
            // Stored as given; assigning null clears it.
            newRelicTestAttributeRef.value = value
        }

    var replaceSSAIAdBreaksWithBumpersAtIndices: List<Int>
        get() = replaceSSAIAdBreaksWithBumpersAtIndicesRef.value
        set(list) {
            // The list reference is kept as passed, not copied, and its indices are not checked
            // for range or duplicates here.
            replaceSSAIAdBreaksWithBumpersAtIndicesRef.value = list
        }

}
