/*
 * Turns a catalogue event, or three raw strings, into a Google Analytics event hit map and sends
 * it through the tracker.
 */
package ca.zenvazo.lib.vidi.analytics.ga

import com.google.android.gms.analytics.HitBuilders
import com.google.android.gms.analytics.Tracker

@Suppress("UNUSED")
fun Tracker.send(event: GoogleAnalyticsEvent) {

    this.send(event.category, event.action, event.label)
}

@Suppress("UNUSED")
fun Tracker.send(eventCategory: String, eventAction: String, eventLabel: String) {

    this.send(eventMap {

        this.setCategory(eventCategory)
        this.setAction(eventAction)
        this.setLabel(eventLabel)
    })
}

/**
 * Runs the caller's setters on a new EventBuilder and returns the built hit parameters.
 */
fun eventMap(op: HitBuilders.EventBuilder.() -> Unit): Map<String, String> {

    val builder = HitBuilders.EventBuilder()
    builder.op()

    return builder.build()
}
