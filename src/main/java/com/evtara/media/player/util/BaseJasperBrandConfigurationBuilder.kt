/*
 * Builds the ad configuration passed to the Jasper player for GAM targeting. It turns a Page
 * variant plus an optional ad unit, page prefix and media title into a slugged page path, a media
 * title and section and page-title key-values. buildBrandConfiguration is the only method that
 * assembles output, and the private helpers each branch on the Page variant. slugify reduces free
 * text to lowercase hyphenated tokens. When applyNewAdHierarchy is false, an empty configuration
 * is returned and none of the arguments are read.
 */
package com.evtara.media.player.util

import ca.zenvazo.jasper.api.config.models.JasperBrandAdvertisingAdUnitConfiguration
import ca.zenvazo.jasper.api.config.models.JasperBrandAdvertisingAdUnitHierarchyConfiguration
import ca.zenvazo.jasper.api.config.models.JasperBrandAdvertisingConfiguration
import ca.zenvazo.jasper.api.config.models.JasperBrandConfiguration
import com.evtara.media.news.extensions.filterValuesNotNull
import com.dralanor.trikot.foundation.strings.normalize

class BaseJasperBrandConfigurationBuilder(
    private val gamBrandCode: String,
    private val applyNewAdHierarchy: Boolean = false,
    private val usePagePrefixAsMediaTitle: Boolean = false
) {
    /**
     * The variant chooses the base path segment and the default media title, and decides whether a
     * section slug and a title slug can be sent.
     */
    sealed interface Page {
        data class Vod(val sectionId: String? = null) : Page
        data object Live : Page
        data class Article(val sectionId: String? = null, val title: String? = null) : Page
    }

    /**
     * Returns a new instance of [JasperBrandConfiguration] with optional parameters defined for:
     * - Advertising
     *   - GAM
     *     - Ad unit configuration
     *       - Hierarchy iu value
     *       - Hierarchy attributes
     *         - Media title
     *         - Page path
     *         - Page level targeting
     */
    fun buildBrandConfiguration(
        page: Page,
        iu: String? = null,
        pagePrefix: String? = null,
        mediaTitle: String? = null
    ): JasperBrandConfiguration {
        return if (applyNewAdHierarchy) {
            JasperBrandConfiguration(
                advertisingConfiguration = JasperBrandAdvertisingConfiguration(
                    adUnit = JasperBrandAdvertisingAdUnitConfiguration(
                        hierarchy = JasperBrandAdvertisingAdUnitHierarchyConfiguration(
                            iu = iu,
                            attributes = JasperBrandAdvertisingAdUnitHierarchyConfiguration.Attributes(
                                pageType = buildPagePath(page, pagePrefix?.trimSlashes()
                                    ?.split(AD_UNIT_SEPARATOR)?.joinToString(AD_UNIT_SEPARATOR) { slugify(it) }
                                    ?.takeIf(String::isNotBlank)),
                                mediaTitle = if (usePagePrefixAsMediaTitle) slugify(pagePrefix?.trimSlashes())
                                    .takeIf(String::isNotBlank)
                                    else mediaTitle?.trimSlashes() ?: defaultMediaTitle(page),
                                additionalKeyValues = mapOf(
                                    "section" to formatSection(page),
                                    "pageTitle" to pageTitleSlug(page)
                                ).filterValuesNotNull().let {
                                    @Suppress("UNCHECKED_CAST")
                                    it as Map<String, String>
                                }.takeIf { it.isNotEmpty() }
                            )
                        )
                    )
                )
            )
        } else {
            JasperBrandConfiguration()
        }
    }

    /**
     * Disallowed characters are removed before whitespace is collapsed, so "Top Stories!" becomes
     * "top-stories". Null input gives an empty string, never null.
     */
    internal fun slugify(title: String?): String {
        return title
            ?.normalize()
            ?.lowercase()
            ?.replace(Regex("[^a-z0-9\\s]+"), "")
            ?.replace(Regex("\\s+"), "-")
            .orEmpty()
    }

    private fun pageTitleSlug(page: Page): String? {
        return when (page) {
            is Page.Vod -> null
            is Page.Live -> null
            is Page.Article -> slugify(page.title)
        }
    }

    private fun (String).trimSlashes(): String = removePrefix("/").removeSuffix("/")

    /**
     * A Vod page with section "/sports/hockey" gets "sports hockey". A Live page always uses the
     * brand code followed by " live".
     */
    private fun defaultMediaTitle(page: Page): String =
        when (page) {
            is Page.Vod -> formatSection(page, " ") ?: "video"
            is Page.Live -> "${gamBrandCode} live"
            is Page.Article -> formatSection(page, " ") ?: "article"
        }

    /**
     * Formats page path for GAM
     *
     * Example:
     * - Input: prefix `"brand/section"` on a [Page.Vod]
     * - Output: `"brand/section/playerpage"`
     */
    private fun buildPagePath(page: Page, prefix: String? = null): String {
        val basePath = when (page) {
            is Page.Vod -> "playerpage"
            is Page.Live -> "livepage"
            is Page.Article -> "articlepage"
        }

        // A blank prefix is treated as absent.
        return prefix?.takeIf(String::isNotBlank)?.let { "$it/$basePath" } ?: basePath
    }

    /**
     * Formats section path for GAM
     *
     * Example:
     * - Input: `"brand/integration/section"`
     * - Output: `"brand-integration-section"`
     */
    private fun formatSection(page: Page, separator: String = "-"): String? {
        val section = when (page) {
            is Page.Vod -> page.sectionId
            is Page.Live -> null
            is Page.Article -> page.sectionId
        }
        // Only one leading slash is removed and trailing slashes are kept, so "brand/x/" gives
        // "brand-x-".
        return section?.removePrefix("/")?.replace(AD_UNIT_SEPARATOR, separator)
    }

    private companion object {
        @Deprecated(message = "/ is acceptable again")
        const val AD_UNIT_SEPARATOR = "/"
    }
}
