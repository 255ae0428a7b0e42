/*
 * Describes one news brand and maps it to the brand enums of the UM and Jasper libraries.
 * Brand.from parses a name case-insensitively into one of the Brands instances. The to* mappers
 * match by data-class equality, so only those exact instances or equal copies map, and anything
 * else throws.
 */
package com.evtara.media.news.sdk.brand

import ca.zenvazo.jasper.api.config.JasperBrand
import com.evtara.media.news.sdk.model.category.CategoryModel
import com.evtara.media.um.brand.UmBrand

private const val BNN_BRAND_NAME = "BNN"
private const val CP24_BRAND_NAME = "CP24"
/**
 * Compared with brandName so that CTV News never gets the trending-videos category.
 */
private const val CTV_NEWS_BRAND_NAME = "CTVNews"

data class Brand(
    val brandName: String,
    private val _defaultCategories: List<String>,
    val defaultVideoCategory: CategoryModel,
    val trendingConfig: TrendingConfig,
    val isLocal: Boolean = false,
) {
    // Trending categories are appended only when trending is enabled for the brand.
    val defaultCategories: List<String>
        get() = _defaultCategories +
            if (trendingConfig.enabled) {
                // For example, CTV_NEWS yields its two defaults plus "Trending Stories", and the
                // list is rebuilt on each read.
                listOfNotNull(
                    TRENDING_VIDEOS_CATEGORY.takeIf { brandName != CTV_NEWS_BRAND_NAME },
                    TRENDING_STORIES_CATEGORY,
                )
            } else {
                emptyList()
            }

    companion object {
        const val TRENDING_VIDEOS_CATEGORY = "Trending Videos"
        const val TRENDING_STORIES_CATEGORY = "Trending Stories"

        /**
         * Each Brands brandName, once lowercased, matches a case here, so from(brand.brandName)
         * returns that same brand.
         */
        fun from(rawValue: String): Brand {
            return when (rawValue.lowercase()) {
                "cp24" -> Brands.CP24

                "ctvnews" -> Brands.CTV_NEWS

                "bnn",
                "bnnb",
                -> Brands.BNNB

                else -> error("Brand $rawValue not found")
            }
        }
    }

    fun toUmBrand(): UmBrand {
        return when (this) {
            Brands.CTV_NEWS -> UmBrand.CTV_NEWS
            Brands.CP24 -> UmBrand.CP24
            Brands.BNNB -> UmBrand.BNNB
            else -> error("Brand not mapped")
        }
    }

    fun toJasperBrand(): JasperBrand {
        return when (this) {
            Brands.CTV_NEWS -> JasperBrand.CTV_NEWS
            Brands.CP24 -> JasperBrand.CP24
            Brands.BNNB -> JasperBrand.BNN
            else -> error("Brand not mapped")
        }
    }

    fun getDeeplinkHost(): String {
        return "${brandName.lowercase()}://"
    }
}
