package com.evtara.media.feed.android.ui.internal.modifier

import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.runtime.Stable
import androidx.compose.ui.Modifier
import com.evtara.media.feed.viewmodel.content.FeedAspectRatio

// applies the given feed aspect ratio; Auto leaves the modifier unchanged
@Stable
internal fun Modifier.aspectRatio(aspectRatio: FeedAspectRatio): Modifier {
    // Used as a return value, this when must cover every FeedAspectRatio case, so a new case needs
    // its own branch.
    return when (aspectRatio) {
        is FeedAspectRatio.Ratio -> this.aspectRatio(ratio = aspectRatio.ratio)
        FeedAspectRatio.Auto -> this
    }
}
