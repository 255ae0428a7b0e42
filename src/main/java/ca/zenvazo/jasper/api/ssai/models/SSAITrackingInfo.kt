/*
 * Holds deserialized ad tracking data and turns a playback window into the beacon URLs to ping.
 * Both beacon methods take the first ad availability whose range overlaps the queried window. They
 * keep the ads in it that also overlap, and expand each chosen tracking event into one SSAIBeacon
 * per beacon URL. Regular beacons need the event flagged for tracking with its ping time inside
 * the window, while error beacons take every error event and fill in the error code.
 */
package ca.zenvazo.jasper.api.ssai.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class SSAITrackingInfo(
    @SerialName("avails")
    val adAvailabilities: List<SSAIAdAvailability> = emptyList(),
    val nextToken: String? = null,
    @SerialName("nonLinearAvails")
    val nonLinearAvailabilities: List<String> = emptyList(),
) {
    /**
     * Computed once at construction from the avails list; nextToken and nonLinearAvails play no
     * part in it.
     */
    val hasTracking: Boolean = adAvailabilities.isNotEmpty()

    /**
     * Only the first overlapping availability is searched, so an ad in a later overlapping
     * availability yields no beacons; when nothing overlaps, the result is an empty list.
     */
    fun getBeaconsToCallFor(timeRange: TimeRange) = adAvailabilities
        .firstOrNull { timeRange.intersectWith(it.range) }
        .let { currentAdAvailability ->
            currentAdAvailability
                ?.ads
                ?.filter { timeRange.intersectWith(it.range) }
                ?.flatMap { ssaiAd ->
                    ssaiAd.trackingEvents
                        .filter { isForTrackingInRange(timeRange, it) }
                        .flatMap { event ->
                            event.beaconUrls.map {
                                SSAIBeacon(
                                    urlToCall = it,
                                    beaconTimeInSeconds = event.pingTimeInSeconds,
                                    type = event.eventType,
                                    eventId = event.eventId)
                            }
                        }
                }
                ?: emptyList()
        }

    fun getErrorBeaconsFor(
        playbackTime: Double,
        errorCode: String?,
    ): List<SSAIBeacon> {
        // A zero-length range at the playback time, so intersectWith matches ads whose range
        // includes that instant, ends included; e.g. 30.0 matches an ad starting at 20 with length
        // 10.
        val timeRange = TimeRange(playbackTime, 0.0)

        return adAvailabilities
            .firstOrNull { timeRange.intersectWith(it.range) }
            .let { currentAdAvailability ->
                currentAdAvailability
                    ?.ads
                    ?.filter { timeRange.intersectWith(it.range) }
                    ?.flatMap { ssaiAd ->
                        ssaiAd.trackingEvents
                            .filter(::isErrorEvent)
                            .flatMap { event ->
                                event.beaconUrls
                                    .map { replaceErrorCode(errorCode, it) }
                                    .map {
                                        SSAIBeacon(
                                            urlToCall = it,
                                            beaconTimeInSeconds = event.pingTimeInSeconds,
                                            type = event.eventType,
                                            eventId = event.eventId)
                                    }
                            }
                    }
                    ?: emptyList()
            }
    }

    /**
     * A null code still fills every [ERRORCODE] placeholder, using Unknown.
     */
    private fun replaceErrorCode(errorCode: String?, url: String): String {
        return if (errorCode != null) {
            url.replace("[ERRORCODE]", errorCode)
        } else {
            url.replace("[ERRORCODE]", "Unknown")
        }
    }

    private fun isForTrackingInRange(
        timeRange: TimeRange,
        event: SSAIAdTrackingEvent,
    ) = event.isForTracking &&
        event.pingTimeInSeconds in timeRange

    private fun isErrorEvent(event: SSAIAdTrackingEvent) = event.eventType == SSAIEventType.ERROR
}
