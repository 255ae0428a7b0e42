/*
 * Converts category data between the SDK's favorite and category models and the app's
 * CategoryEntity. Fields are copied one to one, and the category type enum is mapped by constant
 * name.
 */
package ca.zenvazo.news.usecase

import ca.zenvazo.news.domain.categories.model.CategoryEntity
import ca.zenvazo.news.domain.categories.model.CategoryTypeEntity

import com.evtara.media.news.sdk.model.category.CategoryModel
import com.evtara.media.news.sdk.model.category.LocalCategoryModel
import com.evtara.media.news.sdk.model.favorites.CategoryFavorite
import com.evtara.media.news.sdk.model.favorites.CategoryType

fun CategoryEntity.toCategoryFavorite() = CategoryFavorite(
    categoryType = CategoryType.valueOf(type.name),
    title = title,
    isDefault = isDefault,
    inMyFeed = isInMyFeed,
    inNews = isInNews,
    isWebview = isIsWebView,
    url = url,
)

fun CategoryFavorite.toCategoryEntity() = CategoryEntity.newBuilder()
    .withCategoryType(CategoryTypeEntity.valueOf(categoryType.name))
    .withTitle(title)
    .withIsDefault(isDefault)
    .withInMyFeed(inMyFeed)
    .withInNews(inNews)
    .withIsWebView(isWebview)
    .withURL(url)
    .build()

/**
 * CategoryModel has no type of its own, so the caller supplies it. The URL is null when
 * friendlyName is null.
 */
fun CategoryModel.toCategoryEntity(type: CategoryTypeEntity) = CategoryEntity.newBuilder()
    .withCategoryType(type)
    .withTitle(title)
    .withIsDefault(isDefault)
    .withInMyFeed(inMyFeed)
    .withInNews(inNews)
    .withIsWebView(isWebView)
    .withURL(friendlyName?.url)
    .build()

/**
 * News entries come before video entries in the combined list, so two news and one video give
 * three entities in that order.
 */
fun LocalCategoryModel.toCategoryEntities() = news
    .toCategoryEntities(CategoryTypeEntity.NEWS) +
    videos.toCategoryEntities(CategoryTypeEntity.VIDEO)

fun List<CategoryModel>.toCategoryEntities(type: CategoryTypeEntity) = map {
    it.toCategoryEntity(type)
}
