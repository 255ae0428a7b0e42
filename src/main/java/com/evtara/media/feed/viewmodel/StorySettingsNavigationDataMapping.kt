/*
 * Converts the serializable story toggles into StorySettings, copying every flag unchanged.
 */
package com.evtara.media.feed.viewmodel

import com.evtara.media.feed.usecase.model.FeedImageAspectRatio
import com.evtara.media.feed.usecase.model.StorySettings

fun StorySettingsNavigationData.toStorySettings(): StorySettings {
    // The image ratio is always fixed at 16 by 9, since the navigation data carries no ratio.
    return StorySettings(
        imageRatio = FeedImageAspectRatio.Ratio(
            width = 16,
            height = 9,
        ),
        showOverline = showOverline,
        showDescription = showDescription,
        showHeadline = showHeadline,
        showDate = showDate,
        showByline = showByline,
        showImage = showImage,
        showBottomBorder = showBottomBorder,
    )
}
