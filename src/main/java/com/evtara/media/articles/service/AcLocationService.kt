package com.evtara.media.articles.service

/**
 * The reader's location, for the local content of the articles (and the player's geo checks).
 */
interface AcLocationService {
    fun isForegroundUserLocationPermissionGranted(): Boolean

    /**
     * Gives the current location to [onCompletion], or null when it is unknown.
     */
    fun getUserCurrentLocation(onCompletion: (AcLocation?) -> Unit)

    /**
     * The location known now, without waiting; null when there is none.
     */
    fun getUserCurrentLocationValue(): AcLocation?
}

/**
 * A location service on Android: it also names the permissions to ask the reader for.
 */
interface AcAndroidLocationService : AcLocationService {
    fun permissionsToRequest(): Array<String>
}
