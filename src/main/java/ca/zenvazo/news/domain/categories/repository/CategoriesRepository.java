/*
 * Declares the category streams the domain layer reads: news categories selected by three flags
 * and a cache key, plus video and gallery categories.
 */
package ca.zenvazo.news.domain.categories.repository;

import ca.zenvazo.news.domain.categories.model.CategoryEntity;

import io.reactivex.Observable;

public interface CategoriesRepository {
    Observable<CategoryEntity> getNewsCategories(boolean shouldIncludeDefaults, boolean topStories,
                                                 boolean shouldIncludeFeatured, String cacheKey);

    Observable<CategoryEntity> getVideoCategories();

    Observable<CategoryEntity> getGalleryCategories();
}
