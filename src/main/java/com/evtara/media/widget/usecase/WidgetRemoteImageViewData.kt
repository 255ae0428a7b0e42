/*
 * Optional image bytes plus a size-aware URL resolver for widget images.
 */
package com.evtara.media.widget.usecase

class WidgetRemoteImageViewData(
    val urlResolver: (width: Int?, height: Int?) -> String?,
    val imageData: ByteArray?
)
