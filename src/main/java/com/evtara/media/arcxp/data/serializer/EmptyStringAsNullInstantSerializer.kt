/*
 * Decodes an Instant, where an empty JSON string yields null instead.
 */
package com.evtara.media.arcxp.data.serializer

import kotlin.time.Instant
import com.evtara.media.utils.serialization.serializer

class EmptyStringAsNullInstantSerializer : EmptyStringAsNullSerializer<Instant>(Instant.serializer())
