package com.evtara.media.news.sdk.deeplink

import com.evtara.media.news.sdk.deeplink.DeeplinkType.Category
import com.evtara.media.news.sdk.deeplink.DeeplinkType.LocalCategory
import com.evtara.media.news.sdk.extension.filterNotPending
import com.evtara.media.news.sdk.model.category.CategoryModel
import com.evtara.media.news.sdk.usecase.CategoryUseCase
import com.dralanor.trikot.datasources.extensions.data
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.switchMap
import kotlinx.coroutines.reactive.asPublisher
import org.reactivestreams.Publisher

class DeeplinkCategoryFetcher(private val categoryUseCase: CategoryUseCase) {

    companion object {
        private const val LIVE = "Live"
    }

    fun fetch(deeplinkCategoryType: DeeplinkType.Category, deeplinkContentId: String): Publisher<CategoryModel?> {
        // The when is exhaustive over Category, so a new value needs a branch here.
        return when (deeplinkCategoryType) {
            // We need to search in the articles category list to find the categories with the given name or id.
            // Since different category list could have the same name, we look in the article category list first
            // and then in the MyFeed category list (it would be explain in more details below).
            Category.ARTICLE,
            Category.PHOTO_GALLERY -> categoryUseCase.fetchNewsCategories().asPublisher()
                .filterNotPending()
                .map { state -> state.data()?.findCategoryOrNull(deeplinkContentId) }
                .switchMap { category ->
                    if (category != null) {
                        // If a category is found, return it
                        just(category)
                    } else {
                        // If no category is found in the news category list, return one from the MyFeed category list
                        // Note: The MyFeed category listed is only search if no category is found in the  article category list since different category
                        // could have the same name (ex: "News" exists in both article category list and MyFeed category list).
                        //
                        // For photo-gallery, the category list to search is the same as the article category list but we
                        // still need to check if it's in the MyFeed list in case its name collides with another list
                        categoryUseCase.fetchMyFeedCategories().asPublisher()
                            .filterNotPending()
                            .map { state -> state.data()?.findCategoryOrNull(deeplinkContentId) }
                    }
                }
            Category.VIDEO -> {
                // "Live" category is not in the video list. Return it on its own
                if (DeeplinkUtils.cleanName(deeplinkContentId) == LIVE.lowercase()) {
                    just(CategoryModel(title = LIVE))
                } else {
                    categoryUseCase.fetchVideoCategories().asPublisher()
                        .filterNotPending()
                        .map { state -> (state.data() ?: emptyList()).findCategoryOrNull(deeplinkContentId) }
                }
            }
        }
    }

    fun fetch(deeplinkLocalCategoryType: LocalCategory, city: String, deeplinkContentId: String): Publisher<CategoryModel?> {
        // The list is per city. Missing data emits null instead of searching.
        return categoryUseCase.fetchLocalCategories(city).asPublisher()
            .filterNotPending()
            .map { state ->
                state.data()?.let { categories ->
                    val categoriesToSearch = when(deeplinkLocalCategoryType) {
                        LocalCategory.VIDEO -> categories.videos
                        LocalCategory.ARTICLE -> categories.news
                    }
                    categoriesToSearch.findCategoryOrNull(deeplinkContentId)
                }
            }
    }

    // Matches on the content id when the deeplink id is numeric, otherwise on the category title
    private fun List<CategoryModel>.findCategoryOrNull(deeplinkContentId: String): CategoryModel? {
        find {
            // A numeric id matches only contentId, never a title. For example "42" matches
            // contentId 42, while "world" is compared against titles after cleaning.
            val contentIdInt = deeplinkContentId.toIntOrNull()
            if (contentIdInt != null) {
                it.contentId == contentIdInt
            } else {
                isExactSame(it.title, deeplinkContentId)
            }
        }
            ?.let { return@findCategoryOrNull it }

        return null
    }
}
