/*
 * Callbacks that open either web authentication or BDU login with serialized data.
 */
package com.evtara.media.um.bdu

interface BduLoginProvidersListener {
    fun navigateToWebAuth(serializedData: String)
    fun navigateToBduLogin(serializedData: String)
}
