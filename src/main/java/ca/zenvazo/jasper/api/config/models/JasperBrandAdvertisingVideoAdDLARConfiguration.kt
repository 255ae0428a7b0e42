package ca.zenvazo.jasper.api.config.models
import kotlinx.serialization.Serializable

@Serializable
data class JasperBrandAdvertisingVideoAdDLARConfiguration(
    val enabledForLive: Boolean? = null,
    val playerProfile: String? = null,
    val csid: String? = null,
    val csidBrand: String? = null,
    val csidDestination: String? = null,
    val persistentUserID: String? = null,
    val limitAdTrackingEnabled: Boolean? = null,
    val appTrackingAuthorizationStatus: String? = null,
    val continuousPlayEnabled: Boolean? = null,
    val deviceId: String? = null,
) {
    companion object {
        val DEFAULT = JasperBrandAdvertisingVideoAdDLARConfiguration()
    }
}

/**
 * Merges this [JasperBrandAdvertisingVideoAdDLARConfiguration] object with an other object of the same type returning a
 * new object result of the merging of both objects.
 *
 * @param other the other object to merge with.
 * @return the object result of the merging.
 */
internal fun JasperBrandAdvertisingVideoAdDLARConfiguration?.mergeWith(
    other: JasperBrandAdvertisingVideoAdDLARConfiguration
): JasperBrandAdvertisingVideoAdDLARConfiguration {
    // A null receiver returns the same other instance, not a copy.
    return if (this == null) {
        other
    } else {
        // Field by field, a non-null value in other always wins and null falls back to this value,
        // so other can override a field but never clear it.
        JasperBrandAdvertisingVideoAdDLARConfiguration(
            enabledForLive = other.enabledForLive ?: this.enabledForLive,
            playerProfile = other.playerProfile ?: this.playerProfile,
            csid = other.csid ?: this.csid,
            csidBrand = other.csidBrand ?: this.csidBrand,
            csidDestination = other.csidDestination ?: this.csidDestination,
            persistentUserID = other.persistentUserID ?: this.persistentUserID,
            limitAdTrackingEnabled = other.limitAdTrackingEnabled ?: this.limitAdTrackingEnabled,
            appTrackingAuthorizationStatus = other.appTrackingAuthorizationStatus ?: this.appTrackingAuthorizationStatus,
            continuousPlayEnabled = other.continuousPlayEnabled ?: this.continuousPlayEnabled,
            deviceId = other.deviceId ?: this.deviceId,
        )
    }
}
