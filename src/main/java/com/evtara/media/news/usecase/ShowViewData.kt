/*
 * Groups a show's videos and one article into latest and more sections, where either single latest
 * entry may be absent.
 */
package com.evtara.media.news.usecase

data class ShowViewData(
    val latestEpisode: NewsFeedCollectionItem.Video?,
    val latestClips: List<NewsFeedCollectionItem.Video>,
    val moreEpisodes: List<NewsFeedCollectionItem.Video>,
    val moreClips: List<NewsFeedCollectionItem.Video>,
    val latestStory: NewsFeedCollectionItem.Article?
)
