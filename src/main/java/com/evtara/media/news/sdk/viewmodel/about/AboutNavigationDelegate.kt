/*
 * Declares the About screen's four navigation targets, along with the back navigation it inherits
 * from the base delegate.
 */
package com.evtara.media.news.sdk.viewmodel.about

import com.evtara.media.news.sdk.viewmodel.common.BaseNavigationDelegate

interface AboutNavigationDelegate : BaseNavigationDelegate {
    fun navigateToAbout()
    fun navigateToTermsAndConditions()
    fun navigateToPrivacyPolicy()
    fun navigateToAccessibility()
}
