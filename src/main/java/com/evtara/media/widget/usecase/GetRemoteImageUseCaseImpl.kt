/*
 * Produces remote-image view data by asking the resolver for a URL at the requested size, and
 * fetches image data only when a URL exists and fetching is enabled.
 */
package com.evtara.media.widget.usecase

import com.evtara.media.news.base.repository.WidgetConfigurationRepository
import com.evtara.media.widget.repository.WidgetImageRepository
import org.koin.core.annotation.Factory

@Factory
internal class GetRemoteImageUseCaseImpl(
    private val widgetImageRepository: WidgetImageRepository,
    private val configurationRepository: WidgetConfigurationRepository
) : GetRemoteImageUseCase {

    override suspend fun getRemoteImage(urlResolver: (Int?, Int?) -> String?, imageSize: WidgetImageSize): WidgetRemoteImageViewData {
        val imageUrl = urlResolver(imageSize.width, imageSize.height)
        // Image data stays null when the resolver returns no URL or the configuration turns
        // fetchImages off.
        val imageData = if (imageUrl != null && configurationRepository.fetchImages) {
            widgetImageRepository.fetchImageData(imageUrl)
        } else {
            null
        }
        // The resolver itself is passed on with the fetched data, not only the URL it produced.
        return WidgetRemoteImageViewData(urlResolver, imageData)
    }
}
