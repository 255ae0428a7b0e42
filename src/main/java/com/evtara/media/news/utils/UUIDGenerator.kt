/*
 * Returns a new random version 4 UUID as its 36-character hyphenated string.
 */
package com.evtara.media.news.utils

import java.util.UUID

object UUIDGenerator {

    fun uuid(): String = UUID.randomUUID().toString()

}
