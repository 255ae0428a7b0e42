package com.evtara.media.um.bdu

import com.evtara.media.um.viewmodel.common.UmBaseNavigationDelegate

/**
 * Where the TV providers screen leads: the chosen provider's sign-in page, or the web sign-in.
 * Both take their navigation data as JSON.
 */
interface BduLoginProvidersNavigationDelegate : UmBaseNavigationDelegate {
    fun navigateToBduLogin(serializedData: String)

    fun navigateToWebAuth(serializedData: String)
}
