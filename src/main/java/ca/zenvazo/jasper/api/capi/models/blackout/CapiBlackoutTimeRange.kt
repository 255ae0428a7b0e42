package ca.zenvazo.jasper.api.capi.models.blackout

import ca.zenvazo.jasper.utils.JasperInstantSerializer
import kotlin.time.Instant
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A period during which a channel is (or was) blacked out. */
@Serializable
data class CapiBlackoutTimeRange(
    @SerialName("StartTime")
    @Serializable(with = JasperInstantSerializer::class)
    val startTime: Instant? = null,
    @SerialName("EndTime")
    @Serializable(with = JasperInstantSerializer::class)
    val endTime: Instant? = null,
) {
    companion object {
        /** Null only when both bounds are null; a range with one bound is kept. */
        fun from(startTime: Instant?, endTime: Instant?): CapiBlackoutTimeRange? =
            if (startTime == null && endTime == null) null else CapiBlackoutTimeRange(startTime, endTime)
    }
}
