/*
 * Either no interstitial, or one to display for the given ad unit.
 */
package com.evtara.media.news.usecase

sealed interface InterstitialViewData {
    data object None : InterstitialViewData
    data class Display(val adUnit: String) : InterstitialViewData
}
