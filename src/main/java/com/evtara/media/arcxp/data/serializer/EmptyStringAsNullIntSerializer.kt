/*
 * Decodes an Int, mapping an empty JSON string to null.
 */
package com.evtara.media.arcxp.data.serializer

import kotlinx.serialization.builtins.serializer

class EmptyStringAsNullIntSerializer : EmptyStringAsNullSerializer<Int>(Int.serializer())
