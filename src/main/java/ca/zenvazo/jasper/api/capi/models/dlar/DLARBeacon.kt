package ca.zenvazo.jasper.api.capi.models.dlar

import ca.zenvazo.jasper.api.dlar.DLAREventType
import kotlinx.serialization.Serializable

/** One playback event of a live stream with replaced ads, posted to the beaconing service. */
@Serializable
data class DLARBeacon(
    val event: DLAREventType,
    val timestamp: Long,
    val parameters: JasperDLARManifestQueryParameters,
)
