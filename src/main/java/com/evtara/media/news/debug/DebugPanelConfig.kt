/*
 * Gathers the debug panel's controls into one value, with one widget type from the debug panel
 * library per entry: a picker, a text field, labels, buttons and toggles.
 */
package com.evtara.media.news.debug

import com.dralanor.debugpanel.config.DebugPanelButton
import com.dralanor.debugpanel.config.DebugPanelLabel
import com.dralanor.debugpanel.config.DebugPanelPicker
import com.dralanor.debugpanel.config.DebugPanelTextField
import com.dralanor.debugpanel.config.DebugPanelToggle

/**
 * As a data class with only val properties and no defaults, every control must be passed in when
 * it is built, and equality and copy() work property by property.
 */
data class DebugPanelConfig(
    val environment: DebugPanelPicker,
    val overrideConfigNumber: DebugPanelTextField,
    val autoPlayEnabled: DebugPanelLabel,
    val optin: DebugPanelButton,
    val testCrash: DebugPanelButton,
    val fullscreenPlayerVod: DebugPanelButton,
    val fullscreenPlayerLive: DebugPanelButton,
    val launchPelnevelPermissions: DebugPanelButton,
    val smartId: DebugPanelLabel,
    val pushToken: DebugPanelLabel,
    val inAppRatingStatus: DebugPanelLabel,
    val showNativeInAppRating: DebugPanelToggle,
    val interstitialAdsState: DebugPanelLabel,
    val showAds: DebugPanelToggle,
    val useTestAds: DebugPanelToggle,
    val resetOnboarding: DebugPanelButton,
    val reset: DebugPanelButton,
    val restartApp: DebugPanelButton,
)
