/*
 * Builds the category lists for the news, onboarding and my-feed screens on top of
 * CategoryRepository. It forwards the remaining repository calls unchanged, so the class can also
 * stand in as a CategoryRepository. The onboarding and my-feed lists come from the same myfeed
 * fetch, and both put the brand's default categories in front. My-feed then appends configured
 * cities when the brand is local.
 */
package com.evtara.media.news.sdk.usecase.impl

import com.evtara.media.news.sdk.extension.filterNotPending
import com.evtara.media.news.sdk.model.category.CategoryModel
import com.evtara.media.news.sdk.model.category.LocalCategoryModel
import com.evtara.media.news.sdk.repository.CategoryRepository
import com.evtara.media.news.sdk.repository.EnvironmentRepository
import com.evtara.media.news.sdk.repository.impl.mapToDataState
import com.evtara.media.news.sdk.usecase.CategoryUseCase
import com.evtara.media.news.sdk.usecase.ConfigurationUseCase
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.data
import com.dralanor.trikot.viewmodels.declarative.extension.VMDFlow
import com.dralanor.trikot.viewmodels.declarative.extension.wrap
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class CategoryUseCaseImpl(
    private val categoryRepository: CategoryRepository,
    private val environmentRepository: EnvironmentRepository,
    private val configurationUseCase: ConfigurationUseCase
) : CategoryUseCase, CategoryRepository {

    /**
     * The news list asks for top stories and photo galleries on the news feed. It gets no brand
     * defaults and no cities.
     */
    override fun fetchNewsCategories(): VMDFlow<DataState<List<CategoryModel>, Throwable>> {
        return categoryRepository.fetchNewsCategories(true, true, NEWS_FEEDNAME).wrap()
    }

    override fun fetchOnboardingCategories(): VMDFlow<DataState<List<CategoryModel>, Throwable>> {
        return categoryRepository.fetchNewsCategories(false, false, MYFEED_FEEDNAME).prefixWithDefaultCategories().wrap()
    }

    /**
     * The resulting order is brand defaults, then fetched categories, then cities. For example,
     * defaults [Top], fetched [Top, Sports] and city [Springfield] give [Top (default), Sports,
     * Springfield].
     */
    override fun fetchMyFeedCategories(): VMDFlow<DataState<List<CategoryModel>, Throwable>> {
        return categoryRepository.fetchNewsCategories(false, false, MYFEED_FEEDNAME)
            .prefixWithDefaultCategories()
            .addCitiesIfRequiredByBrand()
            .wrap()
    }

    // Brand defaults come first; later entries with an already seen title are dropped.
    private fun Flow<DataState<List<CategoryModel>, Throwable>>.prefixWithDefaultCategories(): Flow<DataState<List<CategoryModel>, Throwable>> {
        return this
            .filterNotPending()
            .map {
                val defaultCategories = mapBrandDefaultCategories()
                // When the state carries no data, orEmpty leaves the defaults as the whole list.
                val data = defaultCategories + (it.data().orEmpty())
                data.distinctBy { category -> category.title }
            }
            .mapToDataState()
    }

    private fun mapBrandDefaultCategories(): List<CategoryModel> {
        // This is read on every emitted list, so each list uses the brand of the environment
        // current at that moment.
        return environmentRepository.currentEnvironment.brand.defaultCategories.map {
            CategoryModel(
                title = it,
                isDefault = true
            )
        }
    }

    private fun Flow<DataState<List<CategoryModel>, Throwable>>.addCitiesIfRequiredByBrand(): Flow<DataState<List<CategoryModel>, Throwable>> {
        // The local-brand check runs once, when the flow is assembled, so a later brand change
        // neither adds nor removes the city step.
        return if (environmentRepository.currentEnvironment.brand.isLocal) {
            this.filterNotPending()
                .map {
                    val cities = mapCities()
                    (it.data().orEmpty() + cities).distinctBy { category -> category.title }
                }
                .mapToDataState()
        } else {
            this
        }
    }

    private fun mapCities(): List<CategoryModel> {
        // Sections without a city are skipped, and each remaining city becomes a category that
        // carries only its title.
        return configurationUseCase.configurationValue.localSections.mapNotNull { it.city }.map { city ->
            CategoryModel(
                title = city
            )
        }
    }

    override fun fetchLocalCategories(city: String): VMDFlow<DataState<LocalCategoryModel, Throwable>> {
        return categoryRepository.fetchLocalCategories(city)
    }

    /**
     * The flags pass straight through, so callers of this overload get neither defaults nor
     * cities.
     */
    override fun fetchNewsCategories(includeTopStories: Boolean, includePhotoGalleries: Boolean, feedName: String): VMDFlow<DataState<List<CategoryModel>, Throwable>> {
        return categoryRepository.fetchNewsCategories(includeTopStories, includePhotoGalleries, feedName)
    }

    override fun fetchVideoCategories(): VMDFlow<DataState<List<CategoryModel>, Throwable>> {
        return categoryRepository.fetchVideoCategories()
    }

    companion object {
        private const val MYFEED_FEEDNAME = "myfeed"
        private const val NEWS_FEEDNAME = "news"
    }
}
