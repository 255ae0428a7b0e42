package ca.zenvazo.jasper.api.config.models

import kotlinx.serialization.Serializable

/**
 * Errors configuration for a brand.
 * @property airplayUnavailable Generic message regarding AirPlay being unavailable
 * @property airplayUnavailableForThisContent The following error is shown when attempting to project content that is not allowed.
 * @property connectionLost Generic message regarding the connection being lost
 * @property downloadedContentOnAirplay The following error is shown when attempting to project downloaded content.
 * @property drmMobile When mobile streams are not allowed.
 * @property drmWeb When web streams are not allowed.
 * @property drmExpired When DRM expires the play time of a media.
 * @property drmOutputRestricted When DRM is not allowed while external displays are connected.
 * @property drmUsableInFuture When DRM playability has not started yet.
 * @property drmDegraded When DRM is degraded.
 * @property jailbrokenOrRootedDevice When device is jailbroken or rooted.
 * @property manifestBlackoutConstraints When content should not be presented because of a blackout.
 * @property manifestConcurrency When there are too many playbacks active in the same time.
 * @property manifestGeolocationConstraints When a manifest is not allowed in the user's region.
 * @property manifestInternalServer When there is a general server error regarding the manifest.
 * @property manifestMaliciousBehavior When there are general malicious behavior of the user.
 * @property manifestMinimumSecurity When the device needs to be updated in terms of security.
 * @property manifestNotFound When the manifest file wasn't found.
 * @property manifestParentalControl When a manifest is age restricted.
 * @property manifestRestrictedProxy When there are strategies of providing content through a proxy which is not allowed.
 * @property pictureInPictureUnavailableForThisContent The following error is showed when picture in picture is not allowed for the content.
 * @property platformPlayerSetup The following error is showed when the platform's player can't be setup
 * @property wifiOnly The following error is shown when requesting mobile data for a Wifi Only Brand.
 */
@Serializable
public data class JasperBrandErrorsConfiguration(
    val airplayUnavailable: JasperBrandErrorConfiguration? = null,
    val airplayUnavailableForThisContent: JasperBrandErrorConfiguration? = null,
    val capiMediaError: JasperBrandErrorConfiguration? = null,
    val connectionLost: JasperBrandErrorConfiguration? = null,
    val downloadedContentOnAirplay: JasperBrandErrorConfiguration? = null,
    val drmMobile: JasperBrandErrorConfiguration? = null,
    val drmWeb: JasperBrandErrorConfiguration? = null,
    val drmExpired: JasperBrandErrorConfiguration? = null,
    val drmOutputRestricted: JasperBrandErrorConfiguration? = null,
    val drmUsableInFuture: JasperBrandErrorConfiguration? = null,
    val drmDegraded: JasperBrandErrorConfiguration? = null,
    val jailbrokenOrRootedDevice: JasperBrandErrorConfiguration? = null,
    val liveStreamTimeout: JasperBrandErrorConfiguration? = null,
    val manifestAuthentication: JasperBrandErrorConfiguration? = null,
    val manifestAuthorization: JasperBrandErrorConfiguration? = null,
    val manifestBlackoutConstraints: JasperBrandErrorConfiguration? = null,
    val manifestConcurrency: JasperBrandErrorConfiguration? = null,
    val manifestGeolocationConstraints: JasperBrandErrorConfiguration? = null,
    val manifestInternalServer: JasperBrandErrorConfiguration? = null,
    val manifestMaliciousBehavior: JasperBrandErrorConfiguration? = null,
    val manifestMinimumSecurity: JasperBrandErrorConfiguration? = null,
    val manifestNotFound: JasperBrandErrorConfiguration? = null,
    val manifestParentalControl: JasperBrandErrorConfiguration? = null,
    val manifestRestrictedProxy: JasperBrandErrorConfiguration? = null,
    val manifestUnauthorizedChannel: JasperBrandErrorConfiguration? = null,
    val mediaSource: JasperBrandErrorConfiguration? = null,
    val mediaCodec: JasperBrandErrorConfiguration? = null,
    val pictureInPictureUnavailableForThisContent: JasperBrandErrorConfiguration? = null,
    val platformPlayerSetup: JasperBrandErrorConfiguration? = null,
    val networkTimeout: JasperBrandErrorConfiguration? = null,
    val timeout: JasperBrandErrorConfiguration? = null,
    val wifiOnly: JasperBrandErrorConfiguration? = null,
    val wifiOnlyAtStart: JasperBrandErrorConfiguration? = null,
    val unknown: JasperBrandErrorConfiguration? = null,
    val platformErrorFallback: Array<JasperPlatformErrorFallback>? = null,
) {
    // The fallback array is compared by content, not by reference.
    override fun equals(other: Any?): Boolean {
        // Identity shortcut that skips the many property comparisons when both references are the
        // same object, such as DEFAULT compared with itself.
        if (this === other) return true
        // Since a data class is final, comparing javaClass accepts exactly the same objects as an
        // is-check would. Null is rejected before javaClass is read on it.
        if (other == null || javaClass != other.javaClass) return false

        // The cast cannot fail after the class check above; it only smart-casts other so its
        // properties can be read.
        other as JasperBrandErrorsConfiguration

        // != on nullable properties is null-aware: two nulls are equal, and a null against a
        // non-null value is not. The checks follow constructor order, and the first mismatch
        // returns.
        if (airplayUnavailable != other.airplayUnavailable) return false
        if (airplayUnavailableForThisContent != other.airplayUnavailableForThisContent) return false
        if (capiMediaError != other.capiMediaError) return false
        if (connectionLost != other.connectionLost) return false
        if (downloadedContentOnAirplay != other.downloadedContentOnAirplay) return false
        if (drmMobile != other.drmMobile) return false
        if (drmWeb != other.drmWeb) return false
        if (drmExpired != other.drmExpired) return false
        if (drmOutputRestricted != other.drmOutputRestricted) return false
        if (drmUsableInFuture != other.drmUsableInFuture) return false
        if (drmDegraded != other.drmDegraded) return false
        if (jailbrokenOrRootedDevice != other.jailbrokenOrRootedDevice) return false
        if (liveStreamTimeout != other.liveStreamTimeout) return false
        if (manifestAuthentication != other.manifestAuthentication) return false
        if (manifestAuthorization != other.manifestAuthorization) return false
        if (manifestBlackoutConstraints != other.manifestBlackoutConstraints) return false
        if (manifestConcurrency != other.manifestConcurrency) return false
        if (manifestGeolocationConstraints != other.manifestGeolocationConstraints) return false
        if (manifestInternalServer != other.manifestInternalServer) return false
        if (manifestMaliciousBehavior != other.manifestMaliciousBehavior) return false
        if (manifestMinimumSecurity != other.manifestMinimumSecurity) return false
        if (manifestNotFound != other.manifestNotFound) return false
        if (manifestParentalControl != other.manifestParentalControl) return false
        if (manifestRestrictedProxy != other.manifestRestrictedProxy) return false
        if (manifestUnauthorizedChannel != other.manifestUnauthorizedChannel) return false
        if (mediaSource != other.mediaSource) return false
        if (mediaCodec != other.mediaCodec) return false
        if (pictureInPictureUnavailableForThisContent != other.pictureInPictureUnavailableForThisContent) return false
        if (platformPlayerSetup != other.platformPlayerSetup) return false
        if (networkTimeout != other.networkTimeout) return false
        if (timeout != other.timeout) return false
        if (wifiOnly != other.wifiOnly) return false
        if (wifiOnlyAtStart != other.wifiOnlyAtStart) return false
        if (unknown != other.unknown) return false
        // Null and an empty array are not equal here: only two nulls, or two arrays with equal
        // elements in the same order, pass this check. Elements are compared with their own
        // equals, so JasperPlatformErrorFallback's equality decides the outcome.
        if (platformErrorFallback != null) {
            if (other.platformErrorFallback == null) return false
            if (!platformErrorFallback.contentEquals(other.platformErrorFallback)) return false
        } else if (other.platformErrorFallback != null) return false

        // Reached only when every property, including the fallback array, matched.
        return true
    }

    // Both overrides replace the data-class versions, so a new constructor property is not picked
    // up automatically. It has to be added to equals and hashCode, or instances that differ only
    // in that property would compare equal.
    override fun hashCode(): Int {
        // Each step multiplies by 31 and adds the next field's hash, with null counting as 0, so
        // field order affects the result. For example, hashes 0 then 5 give 31 * 0 + 5 = 5, while
        // 5 then 0 give 31 * 5 + 0 = 155. Int overflow wraps around, which only changes the value,
        // not the equals/hashCode contract.
        var result = airplayUnavailable?.hashCode() ?: 0
        result = 31 * result + (airplayUnavailableForThisContent?.hashCode() ?: 0)
        result = 31 * result + (capiMediaError?.hashCode() ?: 0)
        result = 31 * result + (connectionLost?.hashCode() ?: 0)
        result = 31 * result + (downloadedContentOnAirplay?.hashCode() ?: 0)
        result = 31 * result + (drmMobile?.hashCode() ?: 0)
        result = 31 * result + (drmWeb?.hashCode() ?: 0)
        result = 31 * result + (drmExpired?.hashCode() ?: 0)
        result = 31 * result + (drmOutputRestricted?.hashCode() ?: 0)
        result = 31 * result + (drmUsableInFuture?.hashCode() ?: 0)
        result = 31 * result + (drmDegraded?.hashCode() ?: 0)
        result = 31 * result + (jailbrokenOrRootedDevice?.hashCode() ?: 0)
        result = 31 * result + (liveStreamTimeout?.hashCode() ?: 0)
        result = 31 * result + (manifestAuthentication?.hashCode() ?: 0)
        result = 31 * result + (manifestAuthorization?.hashCode() ?: 0)
        result = 31 * result + (manifestBlackoutConstraints?.hashCode() ?: 0)
        result = 31 * result + (manifestConcurrency?.hashCode() ?: 0)
        result = 31 * result + (manifestGeolocationConstraints?.hashCode() ?: 0)
        result = 31 * result + (manifestInternalServer?.hashCode() ?: 0)
        result = 31 * result + (manifestMaliciousBehavior?.hashCode() ?: 0)
        result = 31 * result + (manifestMinimumSecurity?.hashCode() ?: 0)
        result = 31 * result + (manifestNotFound?.hashCode() ?: 0)
        result = 31 * result + (manifestParentalControl?.hashCode() ?: 0)
        result = 31 * result + (manifestRestrictedProxy?.hashCode() ?: 0)
        result = 31 * result + (manifestUnauthorizedChannel?.hashCode() ?: 0)
        result = 31 * result + (mediaSource?.hashCode() ?: 0)
        result = 31 * result + (mediaCodec?.hashCode() ?: 0)
        result = 31 * result + (pictureInPictureUnavailableForThisContent?.hashCode() ?: 0)
        result = 31 * result + (platformPlayerSetup?.hashCode() ?: 0)
        result = 31 * result + (networkTimeout?.hashCode() ?: 0)
        result = 31 * result + (timeout?.hashCode() ?: 0)
        result = 31 * result + (wifiOnly?.hashCode() ?: 0)
        result = 31 * result + (wifiOnlyAtStart?.hashCode() ?: 0)
        result = 31 * result + (unknown?.hashCode() ?: 0)
        // contentHashCode keeps the hash consistent with the content-based array check in equals.
        // Two arrays with equal elements in the same order give the same value, and null
        // contributes 0.
        result = 31 * result + (platformErrorFallback?.contentHashCode() ?: 0)
        return result
    }

    public companion object {
        /**
         * Built once with every property null. DEFAULT hands back this same instance on every read
         * rather than a new one per call.
         */
        private val defaultInstance = JasperBrandErrorsConfiguration()

        /**
         * Default config that is always available as a fallback.
         */
        public val DEFAULT: JasperBrandErrorsConfiguration
            get() = defaultInstance
    }
}
