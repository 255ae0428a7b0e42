/*
 * Contract for firing a beacon at a URL, resolving with the response text.
 */
package ca.zenvazo.jasper.api.ssai

import com.dralanor.trikot.streams.reactive.promise.Promise

public interface SSAIBeaconingRepository {
    public fun sendBeacon(beaconingUrl: String): Promise<String>
}
