/*
 * Declares back navigation, which every delegate a base controller accepts must provide.
 */
package com.evtara.media.news.sdk.viewmodel.common

interface BaseNavigationDelegate {
    fun navigateBack()
}
