/*
 * Serializable blackout window whose optional start and end map to the "StartTime" and "EndTime"
 * keys through a custom date serializer.
 */
package ca.zenvazo.jasper.api.capi.models

import ca.zenvazo.jasper.utils.JasperDateSerializer
import com.dralanor.trikot.foundation.date.Date
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class JasperBlackoutsTimeRanges(
    @SerialName("StartTime")
    @Serializable(with = JasperDateSerializer::class) val startTime: Date? = null,
    @SerialName("EndTime")
    @Serializable(with = JasperDateSerializer::class) val endTime: Date? = null
) {
    companion object {
        /**
         * Parses both ISO 8601 strings with that serializer and passes the results to the Date
         * overload, so the null rule is kept in one place.
         */
        fun from(
            startISO8601: String?,
            endISO8601: String?
        ) = from(
            startTime = JasperDateSerializer.deserialize(startISO8601),
            endTime = JasperDateSerializer.deserialize(endISO8601),
        )

        fun from(
            startTime: Date?,
            endTime: Date?,
        ) = if (startTime == null && endTime == null) {
            // Both ends absent gives null instead of an empty window; one missing end still gives
            // an object with that side null.
            null
        } else {
            JasperBlackoutsTimeRanges(
                startTime = startTime,
                endTime = endTime
            )
        }
    }
}
