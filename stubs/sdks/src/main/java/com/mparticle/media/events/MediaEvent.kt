// Stand-in for the audience platform's media extension (not served by the registry): one media
// event, turned into a platform event with the session's and the event's attributes.
package com.mparticle.media.events

import com.mparticle.MPEvent
import com.mparticle.MParticle
import com.mparticle.media.MediaSession

class MediaEvent(
    val session: MediaSession,
    val eventName: String,
    val options: Options? = null,
) {
    val timestamp: Long = System.currentTimeMillis()

    fun toMPEvent(): MPEvent {
        val attributes = linkedMapOf<String, String>()
        attributes["media_session_id"] = session.sessionId.orEmpty()
        session.mediaContentId?.let { attributes["content_id"] = it }
        session.title?.let { attributes["content_title"] = it }
        session.streamType?.let { attributes["stream_type"] = it }
        session.contentType?.let { attributes["content_type"] = it }
        options?.currentPlayheadPosition?.let { attributes["playhead_position"] = it.toString() }
        attributes.putAll(session.mediaSessionAttributes)
        options?.customAttributes?.let { attributes.putAll(it) }
        return MPEvent.Builder(eventName, MParticle.EventType.Other).customAttributes(attributes).build()
    }
}
