/*
 * Turns the show data of one section into a feed block with a main video, optional recent clips
 * and an optional story. show maps each value from showDataFromSection into FeedShowViewData.
 * refresh passes the section id on to the same use case, so both methods work on the same section
 * data.
 */
package com.evtara.media.news.usecase.impl

import com.evtara.media.news.configuration.AutoPlayConfiguration
import com.evtara.media.news.localization.KWordTranslation
import com.evtara.media.news.usecase.FeedShowViewData
import com.evtara.media.news.usecase.GetFeedShowUseCase
import com.evtara.media.news.usecase.GetShowDataFromSectionUseCase
import com.evtara.media.news.usecase.toContentFeedItemViewData
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.flow.extensions.mapValue
import com.dralanor.trikot.kword.I18N
import kotlinx.coroutines.flow.Flow
import org.koin.core.annotation.Factory

@Factory
class GetFeedShowUseCaseImpl(
    private val i18n: I18N,
    private val showDataFromSection: GetShowDataFromSectionUseCase,
) : GetFeedShowUseCase {

    override suspend fun refresh(showSectionId: String) = showDataFromSection.refreshShowData(showSectionId)

    /**
     * The result is null when the show is null or has no latest episode, even if clips or a story
     * exist. Each section heading is translated only when its content is present, so an empty clip
     * list gives a null clip title and no story gives a null article title.
     */
    override fun show(showSectionId: String, showName: String, autoPlay: AutoPlayConfiguration): Flow<DataState<FeedShowViewData?, Throwable>> =
        showDataFromSection.showData(showSectionId).mapValue { show ->
            show?.latestEpisode?.toContentFeedItemViewData()?.let {
                FeedShowViewData(
                    showSectionId = showSectionId,
                    title = showName,
                    mainVideo = it,
                    secondaryVideosTopTitle = i18n[KWordTranslation.HOME_FEED_SHOW_LATEST_CLIP_TITLE].takeIf { show.latestClips.isNotEmpty() },
                    secondaryVideos = show.latestClips.map { clip -> clip.toContentFeedItemViewData() },
                    articleTopTitle = i18n[KWordTranslation.SHOW_LATEST_STORY_TITLE].takeIf { show.latestStory != null },
                    article = show.latestStory?.toContentFeedItemViewData(),
                    autoPlay = autoPlay,
                )
            }
        }
}
