package ca.zenvazo.jasper.api.capi.models

import ca.zenvazo.jasper.utils.LocationEncryptionUtils
import kotlin.time.Clock

/** The person's location, which the manifest request carries encrypted for geo-restricted content. */
@kotlinx.serialization.Serializable
data class JasperLocation(
    val latitude: Double,
    val longitude: Double,
) {
    val encryptedLocation: String
        get() = LocationEncryptionUtils.getEncryptedLocation(this, Clock.System.now())
}
