/*
 * Picks the view for a page-feed component by its concrete content type, so a feed can render any
 * component through one call. Arguments are passed on selectively: ad containers reach only the
 * chain and feed-ad views, content padding only the standard and simple lists, and the visible
 * flag only the standard list. Enabled goes to every view except the standalone widget.
 */
package com.evtara.media.feed.android.ui.internal.pagefeed

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.evtara.media.ads.BMAdContainer
import com.evtara.media.feed.viewmodel.content.ChainContent
import com.evtara.media.feed.viewmodel.content.ClusterContent
import com.evtara.media.feed.viewmodel.content.FeedAdContent
import com.evtara.media.feed.viewmodel.content.FeedHtmlBlockContent
import com.evtara.media.feed.viewmodel.content.LargePromoContent
import com.evtara.media.feed.viewmodel.content.MediumPromoContent
import com.evtara.media.feed.viewmodel.content.PageFeedComponentContent
import com.evtara.media.feed.viewmodel.content.SimpleListContent
import com.evtara.media.feed.viewmodel.content.StandaloneWidgetContent
import com.evtara.media.feed.viewmodel.content.StandardListContent
import com.evtara.media.feed.viewmodel.content.TopTableListContent
import com.evtara.media.feed.viewmodel.content.VideoBlockContent

/**
 * The adContainers map is not read here; it is only handed on by the chain and feed-ad branches.
 */
@Composable
fun PageFeedComponentContentView(
    content: PageFeedComponentContent,
    adContainers: Map<String, BMAdContainer>,
    modifier: Modifier = Modifier,
    enabled: Boolean = false,
    contentPadding: PaddingValues = PaddingValues(),
    visible: Boolean = false
) {
    // The feed-ad branch unpacks the content into its advertisement and id instead of passing it
    // whole, and only the video block adds fillMaxSize to the caller's modifier.
    when (content) {
        is ChainContent -> ChainContentView(content, adContainers, modifier, enabled)
        is ClusterContent -> ClusterContentView(content, modifier, enabled)
        is StandardListContent -> StandardListContentView(content, modifier, contentPadding, enabled, visible)
        is TopTableListContent -> TopTableListContentView(content, modifier, enabled)
        is SimpleListContent -> SimpleListContentView(content, modifier, contentPadding, enabled)
        is MediumPromoContent -> MediumPromoContentView(content, modifier, enabled)
        is LargePromoContent -> LargePromoContentView(content, modifier, enabled)
        is FeedAdContent -> FeedAdContentView(content.advertisement, content.id, adContainers, modifier, enabled)
        is FeedHtmlBlockContent -> FeedHtmlBlockContentView(content, modifier, enabled)
        is StandaloneWidgetContent -> StandaloneWidgetContentView(content, modifier)
        is VideoBlockContent -> VideoBlockContentView(content, modifier.fillMaxSize(), enabled)
    }
}
