/*
 * Declares category lookups for the news, video, local-news, onboarding and my-feed screens as
 * RxJava Observables, along with tracking of selections and favorites. Local-news favorites are
 * keyed by city, and saving one signals completion through a Completable.
 */
package ca.zenvazo.news.service

import ca.zenvazo.news.domain.categories.model.CategoryEntity
import ca.zenvazo.news.domain.categories.model.CategoryTypeEntity
import io.reactivex.Completable
import io.reactivex.Observable

interface CategoryService {
    fun getNewsCategories(): Observable<CategoryEntity>
    fun getVideoCategories(): Observable<CategoryEntity>
    fun getLocalNewsCategories(city: String): Observable<CategoryEntity>
    fun getOnboardingCategories(): Observable<CategoryEntity>
    fun getMyFeedNewsCategories(): Observable<CategoryEntity>

    fun getSelectedVideoCategory(type: CategoryTypeEntity): Observable<CategoryEntity>
    /**
     * Emits Boolean flags keyed by category type rather than the categories themselves.
     */
    fun hasSelectedCategoryFavoriteUpdated(type: CategoryTypeEntity): Observable<Boolean>

    fun getSelectedLocalNewsFavorite(city: String): Observable<CategoryEntity>
    fun hasSelectedLocalNewsFavoriteUpdated(city: String): Observable<Boolean>
    fun saveSelectedLocalNewsFavorite(city: String, favorite: CategoryEntity): Completable
}
