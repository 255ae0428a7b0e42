/*
 * Converts story settings to cluster layout settings, carrying over only the showBottomBorder
 * flag.
 */
package com.evtara.media.feed.factories

import com.evtara.media.feed.usecase.model.StorySettings
import com.evtara.media.feed.viewmodel.content.ClusterLayoutSettings

internal fun StorySettings.toClusterLayoutSettings(): ClusterLayoutSettings {
    return ClusterLayoutSettings(
        showBottomBorder = showBottomBorder,
    )
}
