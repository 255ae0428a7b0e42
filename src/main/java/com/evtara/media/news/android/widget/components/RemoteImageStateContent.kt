/*
 * Holds the three states RemoteImage switches between: loading, failed, or loaded with a bitmap.
 */
package com.evtara.media.news.android.widget.components

import android.graphics.Bitmap

internal sealed interface RemoteImageStateContent {
    data object Loading : RemoteImageStateContent

    data object Error : RemoteImageStateContent

    data class Data(
        val bitmap: Bitmap,
    ) : RemoteImageStateContent
}
