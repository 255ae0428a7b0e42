/*
 * Implements the settings by handing each property to a keyed accessor of the base
 * DebugPanelRepositoryImpl (picker, text field or toggle), using the property name as the key.
 * Every property has a custom getter and no backing field, so each read calls the base lookup
 * again.
 */
package com.evtara.media.news.debug.generated.repository

import com.dralanor.debugpanel.repository.DebugPanelRepositoryImpl

internal open class NewsDebugPanelRepositoryImpl : DebugPanelRepositoryImpl(), NewsDebugPanelRepository {
    override val environment get() = getPickerValue("environment")
    override val currentEnvironment get() = getCurrentPickerValue("environment")

    override val overrideConfigNumber get() = getTextFieldValue("overrideConfigNumber")
    override val currentOverrideConfigNumber get() = getCurrentTextFieldValue("overrideConfigNumber")

    override val showNativeInAppRating get() = getToggleValue("showNativeInAppRating")
    override val currentShowNativeInAppRating get() = getCurrentToggleValue("showNativeInAppRating")

    override val showAds get() = getToggleValue("showAds")
    override val currentShowAds get() = getCurrentToggleValue("showAds")

    override val useTestAds get() = getToggleValue("useTestAds")
    override val currentUseTestAds get() = getCurrentToggleValue("useTestAds")

    /**
     * Lists the same five keys the getters read, so a new setting's key must be added here too for
     * resetSettings to cover it.
     */
    override fun resetSettings() = removeKeys("environment","overrideConfigNumber","showNativeInAppRating","showAds","useTestAds")
}
