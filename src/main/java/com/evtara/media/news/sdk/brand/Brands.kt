/*
 * Holds the three fixed Brand values that Brand.from returns and that toUmBrand and toJasperBrand
 * match against. @JvmField makes each one a static field for Java callers.
 */
package com.evtara.media.news.sdk.brand

import com.evtara.media.news.sdk.model.category.CategoryFriendlyName
import com.evtara.media.news.sdk.model.category.CategoryModel
import com.evtara.media.news.sdk.model.trending.TrendingVersion

object Brands {
    @JvmField
    val CTV_NEWS = Brand(
        brandName = "CTVNews",
        _defaultCategories = listOf("Top Local Story", "Top National Story"),
        defaultVideoCategory = CategoryModel("Latest Videos", contentId = 1, CategoryFriendlyName("Latest Videos")),
        trendingConfig = TrendingConfig(TrendingVersion.V2, TrendingVersion.V1, "ctvnews"),
        isLocal = true,
    )

    /**
     * CP24 and BNNB pass enabled = false, so their defaultCategories hold only the listed
     * defaults.
     */
    @JvmField
    val CP24 = Brand(
        brandName = "CP24",
        _defaultCategories = listOf("Top Story", "Toronto & Canada"),
        defaultVideoCategory = CategoryModel("Latest", contentId = 1, CategoryFriendlyName("Latest")),
        trendingConfig = TrendingConfig(TrendingVersion.V2, TrendingVersion.V1, "cp24", false),
    )

    @JvmField
    val BNNB = Brand(
        brandName = "BNN",
        _defaultCategories = listOf("Stock Market Data", "Top Stories", "Investing"),
        defaultVideoCategory = CategoryModel("Canada", contentId = 34, CategoryFriendlyName("34")),
        trendingConfig = TrendingConfig(TrendingVersion.V2, TrendingVersion.V1, "bnnbloomberg", false),
    )
}
