package ca.zenvazo.jasper.api.licenseserver.model

import kotlinx.serialization.Serializable

/**
 * API object used to provide information about an ad
 * @param url Click-through url of this event
 * @param type Will indicate to the video client how to use the click-through url.
 * @param showBrowser true if the click-through url should be shown in a browser
 * @param use When this callback applies
 * @param trackingUrls Collection of tracking urls associated with this event
 * @param name Optional name of this callback
 *
 * ```json
 * {
 *     "name": "click_through",
 *     "use": "pause",
 *     "type": "click_through",
 *     "url": "https://ads.example/your/advert",
 *     "showBrowser": true,
 *     "trackingUrls": [
 *       {
 *         "event": "click",
 *         "url": "https://tracking.example/click?a=string",
 *       }
 *     ]
 *   }
 * ```
 */
@Serializable
data class LicenseServerTimelineAdEventCallback(
    val url: String,
    val type: String,
    val showBrowser: Boolean,
    val use: String,
    val trackingUrls: List<LicenseServerTimelineAdTrackingUrl>,
    val name: String? = null,
)
