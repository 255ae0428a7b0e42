/*
 * Declares a heartbeat call that returns nothing to the caller, and a session-end call whose
 * result arrives later as a Promise of String.
 */
package ca.zenvazo.jasper.api.adapter

import com.dralanor.trikot.streams.reactive.promise.Promise

interface ConcurrencyDataAdapter {
    fun heartbeat(contentId: String, contentPackageId: String, destination: String)
    fun sendSessionEnd(
        contentId: String,
        contentPackageId: String,
        platformId: Int,
        destinationId: Int?,
        encryptedLocation: String?
    ): Promise<String>
}
