/*
 * Describes a remote image whose URL is computed for each requested size, along with optional raw
 * bytes, a placeholder and an optional description.
 */
package com.evtara.media.widget.viewmodel.components

import com.evtara.media.widget.viewmodel.NewsWidgetImageResource

class WidgetRemoteImage(
    private val urlResolver: (width: Int?, height: Int?) -> String?,
    val imageData: ByteArray?,
    val placeholder: NewsWidgetImageResource,
    val contentDescription: String? = null,
) {

    /**
     * Passes both sizes, null or not, straight to the resolver and returns its result as is.
     */
    fun imageUrl(width: Int?, height: Int?): String? = urlResolver(width, height)
}
