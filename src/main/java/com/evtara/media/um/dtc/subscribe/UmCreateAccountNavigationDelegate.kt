/*
 * Create-account navigation targets, password creation or DTC login, each given serialized data to
 * forward.
 */
package com.evtara.media.um.dtc.subscribe

import com.evtara.media.um.viewmodel.common.UmBaseNavigationDelegate

interface UmCreateAccountNavigationDelegate : UmBaseNavigationDelegate {
    fun navigateToCreatePassword(serializedData: String)
    fun navigateToDtcLogin(serializedData: String)
}
