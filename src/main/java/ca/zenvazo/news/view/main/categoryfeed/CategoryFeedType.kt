package ca.zenvazo.news.view.main.categoryfeed

import ca.zenvazo.news.domain.categories.model.CategoryTypeEntity

/**
 * Defines the CategoryFeed feed type.
 * @param categoryType : The [CategoryTypeEntity] enum representation
 */
internal enum class CategoryFeedType(val categoryType: CategoryTypeEntity) {
    /**
     * Local and non-local feeds share a category type, so categoryType alone can't tell them
     * apart.
     */
    ARTICLE(CategoryTypeEntity.NEWS),
    VIDEO(CategoryTypeEntity.VIDEO),
    LOCAL_ARTICLE(CategoryTypeEntity.NEWS),
    LOCAL_VIDEO(CategoryTypeEntity.VIDEO)
}
