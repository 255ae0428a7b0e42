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

import com.dralanor.trikot.http.connectivity.ConnectivityState
import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.streams.reactive.Publishers
import com.russhwolf.settings.Settings

import kotlinx.atomicfu.atomic

import org.reactivestreams.Publisher

/**
 * Process-wide holder of host-supplied services and values. Plain values sit in atomicfu atomics,
 * read and replaced whole, with the last write winning. Observable values sit in BehaviorSubjects
 * that callers subscribe to or push into.
 */
@JasperInternalAPI
object JasperConfiguration {
    /**
     * Services start at their none values, so getters return an object even before the host sets
     * one. A getter returns the current instance, and a caller that keeps it does not see a later
     * set.
     */
    private val castService = atomic(JasperCastService.none)
    private val fileStorage = atomic(JasperFileStorage.none)
    /**
     * This public subject has no setter; the host pushes a language, or null, into it directly.
     */
    val uiLanguage: BehaviorSubject<JasperUILanguage?> = Publishers.behaviorSubject()
    /**
     * Starts at none. There is no setter; updates go through the subject returned by
     * getDataPrivacy.
     */
    private val dataPrivacy = Publishers.behaviorSubject(JasperDataPrivacyConfiguration.none)
    private val backgroundHttpRequestService = atomic(JasperBackgroundHttpRequestService.none)
    /**
     * Created without an initial value. There is no setter; callers push into the subject returned
     * by getCastPlayerConfiguration.
     */
    private val castPlayerConfiguration =
        Publishers.behaviorSubject<JasperCastPlayerConfiguration?>()
    /**
     * Identity values stay null until the host sets them, and can be set back to null.
     */
    private val platformInformation = atomic<JasperPlatformInformation?>(null)
    private val deviceId = atomic<String?>(null)
    private val clientId = atomic<String?>(null)
    private val accountId = atomic<String?>(null)
    private val profileId = atomic<String?>(null)
    private val subscriptions = atomic<String?>(null)
    /**
     * The overlay and debug flags start false, and callers toggle them by pushing into these
     * public subjects.
     */
    val debugOverlayVisible = Publishers.behaviorSubject(false)
    val performanceOverlayVisible = Publishers.behaviorSubject(false)
    val debugModeEnabled = Publishers.behaviorSubject(false)
    val multiplatformSettings = atomic<Settings?>(null)
    /**
     * Must stay declared after multiplatformSettings, because object properties initialise in
     * order. The repository is handed that atomic holder itself, not its value, which is still
     * null at this point.
     */
    private val userSettings = atomic<JasperInternalUserSettings>(
        UserSettingsRepositoryImpl(multiplatformSettings)
    )
    /**
     * Starts as Publishers.never(). A replacement only reaches callers that fetch the publisher
     * again after the set.
     */
    private val connectivityPublisher =
        atomic<Publisher<ConnectivityState>>(Publishers.never<ConnectivityState>())
    /**
     * Starts at notConfigured. The getter hands out the subject itself, so any holder can replace
     * the value.
     */
    private val defaultOfflineRemoteConfiguration =
        Publishers.behaviorSubject(JasperBrandConfiguration.notConfigured)
    private val clipboardService = atomic(JasperClipboardService.none)
    private val browserService = atomic(JasperBrowserService.none)
    private val urlProvider = atomic(JasperUrlProvider.none)
    private val welredorService = atomic(JasperWelredorService.none)
    /**
     * Starts at notSpecified and only changes when a value is pushed into the subject returned by
     * the getter.
     */
    private val deviceScreenSize = Publishers.behaviorSubject(JasperDeviceScreenSize.notSpecified)
    private val platformConfiguration = atomic(JasperPlatformConfiguration.none)
    private val manifestType = atomic<JasperManifestType?>(null)
    private val connectivityService = atomic(JasperConnectivityService.none)
    private val accessibilityService = atomic(JasperAccessibilityService.none)
    private val customInterruptionsService = atomic(JasperCustomInterruptionsService.none)
    /**
     * Empty until the host supplies extra translations; each set replaces the whole map.
     */
    private val englishTranslations = atomic<Map<String, String>>(emptyMap())
    private val frenchTranslations = atomic<Map<String, String>>(emptyMap())
    private val rootedDeviceDetectionService =
        atomic(JasperRootedDeviceDetectionService.none)
    /**
     * Unlike most services here, this one and the image provider start with working
     * implementations rather than none.
     */
    private val deviceCapabilityService =
        atomic<JasperDeviceCapabilityService>(DefaultCapabilityService())
    private val brandImageFlowResourceProvider = atomic<JasperImageFlowProvider>(
        ImageFlowProviderImpl()
    )
    /**
     * Each override starts from a no-argument instance and is replaced whole, never merged.
     */
    private val customContentOverride = atomic(JasperCustomContentOverride())
    private val customBlackoutOverride = atomic(JasperCustomBlackoutOverride())
    private val customWatchPreferencesOverride = atomic(JasperCustomWatchPreferencesOverride())
    private val memoryTracker = atomic(JasperMemoryTracker.none)
    /**
     * Off unless the host turns it on.
     */
    private val bypassLicenseServerAuthentication = atomic(false)
    /**
     * Null means no override.
     */
    private val ssaiTimelineUrlOverride = atomic<String?>(null)
    private val newRelicVideoTrackerInfo = atomic<JasperNewRelicVideoTrackerInfo?>(null)
    private val newRelicTestAttribute = atomic<String?>(null)
    /**
     * An empty list means no ad break is replaced. The setter stores the list as passed, with no
     * sorting or duplicate removal.
     */
    private val replaceSSAIAdBreaksWithBumpersAtIndices = atomic<List<Int>>(emptyList())

    /**
     * Replaces the repository built from multiplatformSettings. Nothing here ties the new instance
     * to that holder.
     */
    fun setUserSettings(userSettings: JasperInternalUserSettings) {
        this.userSettings.value = userSettings
    }

    fun getUserSettings(): JasperInternalUserSettings = this.userSettings.value

    fun setConnectivityPublisher(connectivityPublisher: Publisher<ConnectivityState>) {
        this.connectivityPublisher.value = connectivityPublisher
    }

    fun getConnectivityPublisher(): Publisher<ConnectivityState> = this.connectivityPublisher.value

    fun setFileStorage(fileStorage: JasperFileStorage) {
        this.fileStorage.value = fileStorage
    }

    fun getFileStorage(): JasperFileStorage = fileStorage.value

    fun setBackgroundHttpRequestService(backgroundHttpRequestService: JasperBackgroundHttpRequestService) {
        this.backgroundHttpRequestService.value = backgroundHttpRequestService
    }

    fun getBackgroundHttpRequestService(): JasperBackgroundHttpRequestService =
        backgroundHttpRequestService.value

    fun setCastService(castService: JasperCastService) {
        this.castService.value = castService
    }

    fun getCastService(): JasperCastService = castService.value

    fun getCastPlayerConfiguration(): BehaviorSubject<JasperCastPlayerConfiguration?> =
        castPlayerConfiguration

    fun getDataPrivacy(): BehaviorSubject<JasperDataPrivacyConfiguration> = dataPrivacy

    /**
     * Snapshot of the latest value; use getDataPrivacy to follow changes.
     */
    fun getCurrentDataPrivacy(): JasperDataPrivacyConfiguration? = dataPrivacy.value

    fun setPlatformInformation(platformInformation: JasperPlatformInformation?) {
        this.platformInformation.value = platformInformation
    }

    fun getPlatformInformation(): JasperPlatformInformation? = platformInformation.value

    fun setDeviceId(deviceId: String?) {
        this.deviceId.value = deviceId
    }

    fun getDeviceId(): String? = deviceId.value

    fun setClientId(clientId: String?) {
        this.clientId.value = clientId
    }

    fun getClientId(): String? = clientId.value

    fun setAccountId(accountId: String?) {
        this.accountId.value = accountId
    }

    fun getAccountId(): String? = accountId.value

    fun setProfileId(profileId: String?) {
        this.profileId.value = profileId
    }

    fun getProfileId(): String? = profileId.value

    fun setSubscriptions(subscriptions: String?) {
        this.subscriptions.value = subscriptions
    }

    fun getSubscriptions(): String? = subscriptions.value

    /**
     * The token is not kept in this object. It goes straight to JasperBootstrap.authTokenHandler,
     * so there is no matching getter here.
     */
    fun setAuthToken(authToken: JasperAuthToken) {
        JasperBootstrap.authTokenHandler.setAuthToken(authToken)
    }

    /**
     * Also delegated to the handler; the parameter type allows null.
     */
    fun setAuthTokenObserver(jasperAuthTokenObserver: JasperAuthTokenObserver?) {
        JasperBootstrap.authTokenHandler.setAuthTokenObserver(jasperAuthTokenObserver)
    }

    fun getDefaultOfflineRemoteConfiguration(): BehaviorSubject<JasperBrandConfiguration> =
        defaultOfflineRemoteConfiguration

    fun setClipboardService(clipboardService: JasperClipboardService) {
        this.clipboardService.value = clipboardService
    }

    fun getClipboardService(): JasperClipboardService = clipboardService.value

    fun setBrowserService(browserService: JasperBrowserService) {
        this.browserService.value = browserService
    }

    fun getBrowserService(): JasperBrowserService = browserService.value

    fun setUrlProvider(urlProvider: JasperUrlProvider) {
        this.urlProvider.value = urlProvider
    }

    fun getUrlProvider(): JasperUrlProvider = urlProvider.value

    fun setWelredorService(jasperWelredorService: JasperWelredorService) {
        welredorService.value = jasperWelredorService
    }

    fun getWelredorService(): JasperWelredorService = welredorService.value

    fun getDeviceScreenSize(): BehaviorSubject<JasperDeviceScreenSize> = deviceScreenSize

    fun getPlatformConfiguration(): JasperPlatformConfiguration = platformConfiguration.value

    fun setPlatformConfiguration(platformConfiguration: JasperPlatformConfiguration) {
        this.platformConfiguration.value = platformConfiguration
    }

    fun setManifestType(manifestType: JasperManifestType?) {
        this.manifestType.value = manifestType
    }

    fun getManifestType(): JasperManifestType? = manifestType.value

    fun setConnectivityService(connectivityService: JasperConnectivityService) {
        this.connectivityService.value = connectivityService
    }

    fun getConnectivityService(): JasperConnectivityService = connectivityService.value

    fun setAccessibilityService(jasperAccessibilityService: JasperAccessibilityService) {
        accessibilityService.value = jasperAccessibilityService
    }

    fun getAccessibilityService(): JasperAccessibilityService = accessibilityService.value

    fun setCustomInterruptionsService(customInterruptionsService: JasperCustomInterruptionsService) {
        this.customInterruptionsService.value = customInterruptionsService
    }

    fun getCustomInterruptionsService(): JasperCustomInterruptionsService =
        customInterruptionsService.value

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
    fun setEnglishTranslations(englishTranslations: Map<String, String>) {
        // Keys missing from the new map are dropped rather than kept from the previous one.
        this.englishTranslations.value = englishTranslations
    }

    /**
     * EnglishTranslations corresponds to a Map containing the extra English translations from your application.
     *
     * See [setEnglishTranslations] for custom translations format.
     */
    fun getEnglishTranslations(): Map<String, String> {
        return englishTranslations.value
    }

    /**
     * FrenchTranslations corresponds to a Map containing the extra French translations from your application.
     * See [setEnglishTranslations] for custom translations format.
     *
     */
    fun setFrenchTranslations(frenchTranslations: Map<String, String>) {
        // Follows the same rule as the English map: the whole map is replaced, with no merge.
        this.frenchTranslations.value = frenchTranslations
    }

    /**
     * FrenchTranslations corresponds to a Map containing the extra French translations from your application.
     *
     * See [setEnglishTranslations] for custom translations format.
     */
    fun getFrenchTranslations(): Map<String, String> {
        return frenchTranslations.value
    }

    fun setRootedDeviceDetectionService(service: JasperRootedDeviceDetectionService) {
        rootedDeviceDetectionService.value = service
    }

    fun getRootedDeviceDetectionService(): JasperRootedDeviceDetectionService =
        rootedDeviceDetectionService.value

    fun setDeviceCapabilityService(service: JasperDeviceCapabilityService) {
        deviceCapabilityService.value = service
    }

    fun getDeviceCapabilityService(): JasperDeviceCapabilityService = deviceCapabilityService.value

    fun setBrandImageFlowResourceProvider(provider: JasperImageFlowProvider) {
        brandImageFlowResourceProvider.value = provider
    }

    fun getBrandImageFlowResourceProvider(): JasperImageFlowProvider =
        brandImageFlowResourceProvider.value

    fun setCustomContentOverride(jasperCustomContentOverride: JasperCustomContentOverride) {
        customContentOverride.value = jasperCustomContentOverride
    }

    fun getCustomContentOverride(): JasperCustomContentOverride = customContentOverride.value

    fun setCustomBlackoutOverride(jasperCustomBlackoutOverride: JasperCustomBlackoutOverride) {
        customBlackoutOverride.value = jasperCustomBlackoutOverride
    }

    fun getCustomBlackoutOverride(): JasperCustomBlackoutOverride = customBlackoutOverride.value

    fun setCustomWatchPreferencesOverride(jasperCustomWatchPreferencesOverride: JasperCustomWatchPreferencesOverride) {
        customWatchPreferencesOverride.value = jasperCustomWatchPreferencesOverride
    }

    fun getCustomWatchPreferencesOverride(): JasperCustomWatchPreferencesOverride =
        customWatchPreferencesOverride.value

    fun setMemoryTracker(memoryTracker: JasperMemoryTracker) {
        this.memoryTracker.value = memoryTracker
    }
    fun getMemoryTracker(): JasperMemoryTracker = memoryTracker.value

    fun setBypassLicenseServerAuthentication(bypassLicenseServerAuthentication: Boolean) {
        this.bypassLicenseServerAuthentication.value = bypassLicenseServerAuthentication
    }

    fun getBypassLicenseServerAuthentication(): Boolean = bypassLicenseServerAuthentication.value

    fun setSsaiTimelineUrlOverride(value: String?) {
        this.ssaiTimelineUrlOverride.value = value
    }

    fun getSsaiTimelineUrlOverride(): String? = this.ssaiTimelineUrlOverride.value

    fun setNewRelicVideoTrackerInfo(newRelicVideoTrackerInfo: JasperNewRelicVideoTrackerInfo?) {
        this.newRelicVideoTrackerInfo.value = newRelicVideoTrackerInfo
    }

    fun getNewRelicVideoTrackerInfo(): JasperNewRelicVideoTrackerInfo? =
        this.newRelicVideoTrackerInfo.value

    fun setNewRelicTestAttribute(value: String?) {
        this.newRelicTestAttribute.value = value
    }

    fun getNewRelicTestAttribute(): String? = this.newRelicTestAttribute.value

    fun setReplaceSSAIAdBreaksWithBumpersAtIndices(list: List<Int>) {
        this.replaceSSAIAdBreaksWithBumpersAtIndices.value = list
    }

    fun getReplaceSSAIAdBreaksWithBumpersAtIndices(): List<Int> =
        this.replaceSSAIAdBreaksWithBumpersAtIndices.value
}
