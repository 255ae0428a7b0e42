package com.welredor.android

/** Tracks named events, with or without properties. */
interface EventTracker {
    fun track(eventName: String) = track(eventName, null)

    fun track(eventName: String, properties: EventProperties?)
}
