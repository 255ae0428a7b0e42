/*
 * Builds a nested property map for an ad impression, with an "ad" section and a "slot" section,
 * and sends it through the contextual event tracker as a server-side "AppNexusAdImpression" event
 * tagged with the current client info and view id. The creative and tag IDs arrive as strings and
 * are parsed to integers first. If parsing fails, the failure is reported and that field is sent
 * as null, so the event is still tracked.
 */
package com.welredor.android.internal.appnexusadimpression

import com.welredor.android.ContextualEventTracker
import com.welredor.android.EventProperties
import com.welredor.android.EventType
import com.welredor.android.context.ClientContextProvider
import com.welredor.android.errorreporting.ErrorReporter

internal class AppNexusAdImpressionTracker(
    private val contextualEventTracker: ContextualEventTracker,
    private val clientContextProvider: ClientContextProvider,
    private val errorReporter: ErrorReporter
) {
    internal fun trackAppNexusAdImpression(
        auctionId: String?,
        buyerMemberId: Int?,
        creativeId: String?,
        source: String?,
        type: String?,
        height: Int?,
        tagId: String?,
        targeting: List<Pair<String, String>>
    ) {
        val trackedCreativeId = try {
            // A null creativeId stays null without a report, while a non-numeric value such as
            // "12a" throws NumberFormatException and ends up as null after reporting.
            creativeId?.toInt()
        } catch (e: NumberFormatException) {
            errorReporter.report("AppNexusAdImpression creative ID string to Int conversion failed", e)
            null
        }

        val trackedTagId = try {
            // Same parsing rule as the creative ID: null passes through silently, and non-numeric
            // text is reported and becomes null.
            tagId?.toInt()
        } catch (e: NumberFormatException) {
            errorReporter.report("AppNexusAdImpression tag ID string to Int conversion failed", e)
            null
        }

        val properties =
            EventProperties.from(
                "ad" to
                        EventProperties.from(
                            "auction_id" to auctionId,
                            "buyer_member_id" to buyerMemberId,
                            "creative_id" to trackedCreativeId,
                            "source" to source,
                            "type" to type
                        ),
                "slot" to
                        EventProperties.from(
                            "height" to height,
                            "tag_id" to trackedTagId,
                            "targeting" to targeting.map {
                                // Each targeting pair becomes its own key/value map in the
                                // original order, so an empty targeting list is sent as an empty
                                // list.
                                EventProperties.from(
                                    "key" to it.first,
                                    "value" to it.second
                                )
                            }
                        )
            )
        // Client info and view id are read at the moment of tracking, not when the tracker is
        // constructed.
        contextualEventTracker.track(
            "AppNexusAdImpression",
            properties,
            clientContextProvider.clientInfo(),
            clientContextProvider.viewId(),
            EventType.SERVER_SIDE
        )
    }
}
