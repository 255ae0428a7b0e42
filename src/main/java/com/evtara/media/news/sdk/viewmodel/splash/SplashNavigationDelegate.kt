/*
 * Lets the splash screen's host decide, from a computed startup model, whether to show an update
 * dialog.
 */
package com.evtara.media.news.sdk.viewmodel.splash

import com.evtara.media.news.sdk.model.splash.StartupModel
import com.evtara.media.news.sdk.viewmodel.common.BaseNavigationDelegate

interface SplashNavigationDelegate : BaseNavigationDelegate {
    fun showUpdateDialogIfNeeded(startupModel: StartupModel)
}
