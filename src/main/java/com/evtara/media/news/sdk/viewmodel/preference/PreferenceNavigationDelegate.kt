/*
 * Declares the callbacks the preferences screen hands to its host: the two toggle changes, each
 * carrying the new checked state, and one navigation call per destination.
 */
package com.evtara.media.news.sdk.viewmodel.preference

import com.evtara.media.news.sdk.viewmodel.common.BaseNavigationDelegate

interface PreferenceNavigationDelegate : BaseNavigationDelegate {
    fun didToggleNotification(isChecked: Boolean)
    fun didToggleVideoWifiOnly(isChecked: Boolean)
    fun navigateToLocalNotifications()
    fun navigateToSignIn()
    fun navigateToSignOut()
    fun navigateToDebug()
    fun navigateToFaq()
    fun navigateToRateApp()
    fun navigateToShareApp()
}
