/*
 * Builds show data from a section's feed by splitting its items into episodes, clips and articles.
 * Videos are grouped by tag values, and articles are kept apart by their item type. The newest
 * episode anchors the result: clips and an article count as "latest" only when they fall on the
 * same UTC day as that episode. refreshShowData asks the shared feed use case to reload the
 * section, and showData maps each value it emits into a ShowViewData.
 */
package com.evtara.media.news.usecase.impl

import com.evtara.media.news.usecase.GetShowDataFromSectionUseCase
import com.evtara.media.news.usecase.NewsFeedCollectionItem
import com.evtara.media.news.usecase.NewsFetchFeedUseCase
import com.evtara.media.news.usecase.ShowViewData
import com.evtara.media.utils.extensions.multiLet
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.flow.extensions.mapValue
import kotlinx.coroutines.flow.Flow
import kotlinx.datetime.TimeZone
import kotlinx.datetime.daysUntil
import org.koin.core.annotation.Factory

@Factory
class GetShowDataFromSectionUseCaseImpl(
    private val fetchFeedUseCase: NewsFetchFeedUseCase
) : GetShowDataFromSectionUseCase {
    private companion object {
        /**
         * Matched against the values of each video's tag maps, not against the keys.
         */
        @Deprecated("Episodes should be identified by menuSection in the future and not be identified by tag")
        const val EPISODE = "episode"
        @Deprecated("Clips should probably be identified by menuSection in the future and not be identified by tag")
        const val CLIP = "clip"
    }

    override suspend fun refreshShowData(sectionId: String) {
        fetchFeedUseCase.refreshSectionItems(sectionId)
    }

    override fun showData(sectionId: String): Flow<DataState<ShowViewData, Throwable>> = fetchFeedUseCase.fetchSectionItems(
        sectionId
    ).mapValue { items ->
        val video =
            (items.filterIsInstance<NewsFeedCollectionItem.Video>().sortedByDescending { it.item.displayDate })
        val article =
            (items.filterIsInstance<NewsFeedCollectionItem.Article>().sortedByDescending { it.item.displayDate })
        // A video tagged with both values lands in both lists, so it can appear as an episode and
        // as a clip.
        val episodes = (video.filter { it.item.tags.any { tag -> tag.containsValue(EPISODE) } }).toMutableList()
        val clips = (video.filter { it.item.tags.any { tag -> tag.containsValue(CLIP) } }).toMutableList()
        // Taking the first element out here keeps the newest episode out of moreEpisodes; with no
        // episodes it is null.
        val latestEpisode = episodes.removeFirstOrNull()
        // Same-day comparison is done in UTC
        val latestClips = clips.filter { multiLet(it.item.displayDate, latestEpisode?.item?.displayDate) { dateLeft, dateRight -> dateLeft.daysUntil(dateRight, TimeZone.UTC) == 0 } == true }
        // The articles are sorted newest first, so this picks the newest article within a day of
        // the latest episode; a null date on either side never yields true, so that article is
        // skipped.
        val latestArticle = article.firstOrNull {
            multiLet(it.item.displayDate, latestEpisode?.item?.displayDate) { dateLeft, dateRight -> dateLeft.daysUntil(dateRight, TimeZone.UTC) == 0 } == true
        }
        // Clips not matched to the latest episode go to moreClips. With no latest episode,
        // latestClips is empty and every clip ends up there.
        ShowViewData(
            latestEpisode = latestEpisode,
            latestClips = latestClips,
            moreEpisodes = episodes,
            moreClips = clips - latestClips.toSet(),
            latestStory = latestArticle
        )
    }
}
