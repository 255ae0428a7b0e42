/*
 * Debug record of an event that was sent, pairing the stored event's fields with the server's
 * response to it.
 */
package com.welredor.android.debug

import androidx.annotation.RestrictTo
import com.welredor.android.event.db.model.EventEntity
import java.util.Date

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
internal data class EventPublished(
    override val name: String,
    override val time: Date,
    override val viewId: String?,
    override val properties: Map<String, Any>,
    val serverResponse: ServerResponse,
) : Event {
    companion object {
        /**
         * The entity's visitId becomes viewId; name, time and properties go to the fields of the
         * same names.
         */
        internal fun from(event: EventEntity, serverResponse: ServerResponse) = EventPublished(
            event.name,
            event.time,
            event.visitId,
            event.properties,
            serverResponse,
        )
    }
}
