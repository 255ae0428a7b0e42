/*
 * Debug record of a tracked event, built from a stored event entity and carrying no server
 * response.
 */
package com.welredor.android.debug

import androidx.annotation.RestrictTo
import com.welredor.android.event.db.model.EventEntity
import java.util.Date

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
internal data class EventTracked(
    override val name: String,
    override val time: Date,
    override val viewId: String?,
    override val properties: Map<String, Any>,
) : Event {
    companion object {
        /**
         * The entity's visitId becomes viewId; the other fields keep their names.
         */
        internal fun from(event: EventEntity) = EventTracked(
            event.name,
            event.time,
            event.visitId,
            event.properties,
        )
    }
}
