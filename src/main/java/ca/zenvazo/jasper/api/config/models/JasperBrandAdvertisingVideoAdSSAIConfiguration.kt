/*
 * Holds optional video ad settings. Every field is nullable and defaults to null, so a serialized
 * configuration can set any subset of them. mergeWith layers two such configurations: each field
 * the argument sets overrides the receiver's, and each field it leaves unset falls back to the
 * receiver's value.
 */
package ca.zenvazo.jasper.api.config.models
import kotlinx.serialization.Serializable

@Serializable
data class JasperBrandAdvertisingVideoAdSSAIConfiguration(
    val enabledForVOD: Boolean? = null,
    val playerProfile: String? = null,
    val csid: String? = null,
    val csidBrand: String? = null,
    val csidDestination: String? = null,
    val csidAdCallStreamType: String? = null,
    val persistentUserID: String? = null,
    val limitAdTrackingEnabled: Boolean? = null,
    val appTrackingAuthorizationStatus: String? = null,
    val continuousPlayEnabled: Boolean? = null,
    val deviceId: String? = null,
    val skipBumperEnabled: Boolean? = null,
    val restrictUHDWhenAdsRequested: Boolean? = null,
) {
    companion object {
        /**
         * Every field is null here, so passing this as the argument to mergeWith leaves the
         * receiver's values unchanged.
         */
        val DEFAULT = JasperBrandAdvertisingVideoAdSSAIConfiguration()
    }
}

public fun JasperBrandAdvertisingVideoAdSSAIConfiguration?.mergeWith(other: JasperBrandAdvertisingVideoAdSSAIConfiguration): JasperBrandAdvertisingVideoAdSSAIConfiguration {
    // With no receiver, the argument itself is returned as the same instance, not a new one.
    if (this == null) {
        return other
    }
    // Only null falls through to the receiver. Other.skipBumperEnabled = false beats
    // this.skipBumperEnabled = true, while other.csid = null keeps this.csid = "a".
    return JasperBrandAdvertisingVideoAdSSAIConfiguration(
        enabledForVOD = other.enabledForVOD ?: this.enabledForVOD,
        playerProfile = other.playerProfile ?: this.playerProfile,
        csid = other.csid ?: this.csid,
        csidBrand = other.csidBrand ?: this.csidBrand,
        csidDestination = other.csidDestination ?: this.csidDestination,
        csidAdCallStreamType = other.csidAdCallStreamType ?: this.csidAdCallStreamType,
        persistentUserID = other.persistentUserID ?: this.persistentUserID,
        limitAdTrackingEnabled = other.limitAdTrackingEnabled ?: this.limitAdTrackingEnabled,
        appTrackingAuthorizationStatus = other.appTrackingAuthorizationStatus ?: this.appTrackingAuthorizationStatus,
        continuousPlayEnabled = other.continuousPlayEnabled ?: this.continuousPlayEnabled,
        deviceId = other.deviceId ?: this.deviceId,
        skipBumperEnabled = other.skipBumperEnabled ?: this.skipBumperEnabled,
        restrictUHDWhenAdsRequested = other.restrictUHDWhenAdsRequested ?: this.restrictUHDWhenAdsRequested,
    )
}
