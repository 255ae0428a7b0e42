/*
 * Turns player ad events into calls on the New Relic video tracker it extends, so ad requests,
 * starts, ends, quartiles, clicks, pauses, resumes, break boundaries and errors are each reported
 * to New Relic. Each event passed to onAdEvent is stored first, and the getter overrides answer
 * from that stored event and from the quartile counter. Through an optional callback, the tracker
 * stops content tracking when an ad break starts. It restarts content tracking when the break ends
 * or an ad error arrives. The callback has to be set before events arrive, or that hand-off does
 * not happen.
 */
package ca.zenvazo.jasper.common.analytics.newrelic

import ca.zenvazo.jasper.player.models.ad.JasperAdInsertionType
import ca.zenvazo.jasper.telemetry.dispatchers.JasperLogger
import com.newrelic.videoagent.core.tracker.NRVideoTracker
import java.util.Locale

class AndroidJasperNewRelicAdTracker() : NRVideoTracker() {

    // region Properties

    private var currentAdEvent: AndroidNewRelicAdEvent? = null
    /**
     * Quartile progress of the current ad: 0 after STARTED, 1 to 3 after each quartile event, and
     * null after COMPLETED or before any ad starts.
     */
    private var adQuartile: Int? = null

    /**
     * When no callback is set, ad breaks and ad errors leave content tracking untouched.
     */
    private var contentTrackerCallback: ContentTrackerCallback? = null

    // endregion

    // region Public Methods

    fun onAdErrorEvent(adErrorEvent: AndroidNewRelicAdErrorEvent?) {
        JasperLogger.getInstance().d(TAG, "onAdErrorEvent: $adErrorEvent")
        // A null error is only logged. A missing code is sent as 0 and a missing message as a
        // fixed text. Content tracking restarts after every non-null error, whether or not
        // AD_BREAK_ENDED follows.
        adErrorEvent?.let { errorEvent ->
            val errorCode = errorEvent.code ?: 0
            val message = errorEvent.message ?: "Unknown ad error"
            sendError(
                errorCode,
                message
            )

            contentTrackerCallback?.startContentTracker()
        }
    }

    fun onAdEvent(adEvent: AndroidNewRelicAdEvent?) {
        JasperLogger.getInstance().d(TAG, "onAdEvent: $adEvent")

        // The event is stored before the null check, so a null event clears the title, duration
        // and other values the getters return.
        currentAdEvent = adEvent

        adEvent?.let {
            when (adEvent.type) {
                AndroidNewRelicAdEventType.STARTED -> {
                    // The quartile is reset to 0 before the request and start are sent, so a new
                    // ad never carries the previous ad's quartile.
                    adQuartile = 0
                    sendRequest()
                    sendStart()
                }
                AndroidNewRelicAdEventType.COMPLETED -> {
                    adQuartile = null
                    sendEnd()
                }
                AndroidNewRelicAdEventType.FIRST_QUARTILE -> {
                    adQuartile = 1
                    sendAdQuartile()
                }
                AndroidNewRelicAdEventType.MIDPOINT -> {
                    adQuartile = 2
                    sendAdQuartile()
                }
                AndroidNewRelicAdEventType.THIRD_QUARTILE -> {
                    adQuartile = 3
                    sendAdQuartile()
                }
                AndroidNewRelicAdEventType.CLICKED -> {
                    sendAdClick()
                }
                AndroidNewRelicAdEventType.PAUSED -> {
                    sendPause()
                }
                AndroidNewRelicAdEventType.RESUMED -> {
                    sendResume()
                }
                AndroidNewRelicAdEventType.AD_BREAK_STARTED -> {
                    // The insertion type is lowercased with Locale.ROOT so the result does not
                    // depend on the device locale; for example, SSAI becomes "ssai". It is set
                    // before the break start is sent and cleared only after the break end is sent.
                    setAdInsertionType(it.insertionType?.name?.lowercase(Locale.ROOT))
                    sendAdBreakStart()
                    contentTrackerCallback?.stopContentTracker()
                }
                AndroidNewRelicAdEventType.AD_BREAK_ENDED -> {
                    sendAdBreakEnd()
                    setAdInsertionType(null)
                    contentTrackerCallback?.startContentTracker()
                }
                // An event with no type is still stored for the getters, but nothing is sent.
                null -> Unit
            }
        }
    }

    fun setContentTrackerCallback(callback: ContentTrackerCallback) {
        this.contentTrackerCallback = callback
    }

    fun setAdInsertionType(insertionType: String?) {
        // The attribute is set on the inherited tracker under the key adInsertionType; passing
        // null clears the value, as on AD_BREAK_ENDED.
        setAttribute("adInsertionType", insertionType)
    }

    // endregion

    // region Overridden Methods

    override fun getTrackerName(): String {
        return AD_TRACKER_NAME
    }

    override fun getTrackerVersion(): String {
        return "4.0.4"
    }

    override fun getPlayerName(): String {
        return AD_PLAYER_NAME
    }

    override fun getTitle(): String? {
        return currentAdEvent?.title
    }

    override fun getDuration(): Long? {
        // The Double duration is truncated toward zero, so 15000.9 becomes 15000.
        return currentAdEvent?.duration?.toLong()
    }

    override fun getBitrate(): Long? {
        return currentAdEvent?.bitrate?.toLong()
    }

    override fun getRenditionHeight(): Long? {
        return currentAdEvent?.renditionHeight?.toLong()
    }

    override fun getRenditionWidth(): Long? {
        return currentAdEvent?.renditionWidth?.toLong()
    }

    override fun getAdCreativeId(): String? {
        return currentAdEvent?.creativeId
    }

    override fun getAdPosition(): String? {
        return currentAdEvent?.adPosition
    }

    override fun getAdQuartile(): Long? {
        return adQuartile?.toLong()
    }

    // endregion

    // region Companion Object

    companion object {
        private const val TAG = "AndroidJasperNewRelicAdTracker"

        private const val AD_TRACKER_NAME = "AdTracker"
        private const val AD_PLAYER_NAME = "Ad"
    }

    // endregion

    // region Interfaces

    interface ContentTrackerCallback {
        /**
         * Called when ad error reporting or a break end should resume content tracking, and,
         * through stopContentTracker, when a break starts.
         */
        fun startContentTracker()
        fun stopContentTracker()
    }

    // endregion
}
