@file:JvmName("JasperBrandAdvertisingAdUnitDefaultConfigurationKt")

package ca.zenvazo.jasper.api.config.models

/**
 * Merges two configurations.
 * The operator "?:" verifies if a value is null and then attributes non-null values.
 * Thus, non-null values of [other] take precedence over those of the receiver.
 */
fun JasperBrandAdvertisingAdUnitDefaultConfiguration?.mergeWith(
    other: JasperBrandAdvertisingAdUnitDefaultConfiguration
) = if (this == null) {
    other
} else {
    val first = this
    // Each flat field takes [other]'s value unless it is null: a receiver with adUnitForVOD "a"
    // merged with an other holding only adUnitForLive "b" keeps "a" and gains "b". adZone and
    // attributes are merged recursively.
    JasperBrandAdvertisingAdUnitDefaultConfiguration(
        adUnitForVOD = other.adUnitForVOD ?: first.adUnitForVOD,
        adUnitPhoneForVOD = other.adUnitPhoneForVOD ?: first.adUnitPhoneForVOD,
        adUnitTabletForVOD = other.adUnitTabletForVOD ?: first.adUnitTabletForVOD,
        adUnitForLive = other.adUnitForLive ?: first.adUnitForLive,
        adUnitPhoneForLive = other.adUnitPhoneForLive ?: first.adUnitPhoneForLive,
        adUnitTabletForLive = other.adUnitTabletForLive ?: first.adUnitTabletForLive,
        adZone = other.adZone?.let { inner ->
            first.adZone?.mergeWith(inner) ?: inner
        } ?: first.adZone,
        useCustomParameters = other.useCustomParameters ?: first.useCustomParameters,
        adTarget = other.adTarget ?: first.adTarget,
        attributes = other.attributes?.let { inner ->
            first.attributes?.mergeWith(inner) ?: inner
        } ?: first.attributes
    )
}
