/*
 * Declares how a widget image is resolved from a size-aware URL builder.
 */
package com.evtara.media.widget.usecase

interface GetRemoteImageUseCase {
    suspend fun getRemoteImage(urlResolver: (Int?, Int?) -> String?, imageSize: WidgetImageSize = WidgetImageSize.SMALL): WidgetRemoteImageViewData
}
