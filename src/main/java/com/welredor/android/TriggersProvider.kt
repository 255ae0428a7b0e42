package com.welredor.android

/** The triggers the user's segments have fired, by name, with their payloads. */
fun interface TriggersProvider {
    fun triggers(): Map<String, EventProperties>
}
