package com.evtara.media.um.loginportal

import com.evtara.media.um.viewmodel.common.UmBaseNavigationDelegate

interface UmLoginPortalNavigationDelegate : UmBaseNavigationDelegate {
    fun navigateToDtcLogin()

    fun navigateToBduLogin()

    fun navigateToSubscribe()
}
