package com.evtara.media.arcxp.data.resolver

import com.evtara.media.arcxp.data.model.ArcxpCollectionItem
import com.evtara.media.arcxp.data.model.ArcxpContent
import com.evtara.media.arcxp.data.model.ArcxpItem
import com.evtara.media.arcxp.data.model.ArcxpShowImage
import com.evtara.media.arcxp.data.repository.ArcxpConfigurationRepository
import org.koin.core.annotation.Single

@Single
internal class ArcxpUrlResolverImpl(
    private val configurationRepository: ArcxpConfigurationRepository
) : ArcxpUrlResolver {

    override fun resolveItemWebsiteUrl(item: ArcxpItem): String? {
        return item.websiteUrl.resolveRelativeUrl()
    }

    override fun resolveItemWebsiteUrl(collectionItem: ArcxpCollectionItem): String? {
        return collectionItem.websiteUrl.resolveRelativeUrl()
    }

    override fun resolveItemWebsiteUrl(content: ArcxpContent): String? {
        return content.websiteUrl.resolveRelativeUrl()
    }

    override fun resolveAuthorUrl(authorPath: String): String? {
        return authorPath.resolveRelativeUrl()
    }

    override fun resolveShowImageCanonicalUrl(image: ArcxpShowImage): String? {
        return image.thumbnailImageUrl.resolveRelativeUrl()
    }

    private fun resolveBaseUrl(): String? {
        // The configuration is read on every call rather than cached, so one loaded after
        // construction is picked up.
        val configuration = configurationRepository.configuration.value ?: return null
        with(configuration) { return baseUrl }
    }

    /**
     * Resolve a relative item url against the configured base url; absolute http(s) urls are returned as is.
     */
    private fun String?.resolveRelativeUrl(): String? {
        if (this.isNullOrBlank()) return null
        if (startsWith("http://", true) || startsWith("https://", true)) {
            return this
        }

        val baseUrl = resolveBaseUrl() ?: return null
        // This is plain concatenation with no slash handling: base "B" and path "/news/x" give
        // "B/news/x".
        return "$baseUrl$this"
    }
}
