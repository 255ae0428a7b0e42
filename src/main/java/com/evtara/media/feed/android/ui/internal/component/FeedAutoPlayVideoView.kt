package com.evtara.media.feed.android.ui.internal.component

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import com.evtara.media.feed.viewmodel.content.FeedVideo
import com.evtara.media.player.android.AutoPlayInViewJasperComposeView
import com.evtara.media.player.android.rememberJasperPlayerState

/**
 * A feed block's video, played in place by the player while the block is in view and the feed lets
 * it play by itself ([FeedVideo.shouldAutoPlay]); without a request it shows nothing.
 */
@Composable
internal fun FeedAutoPlayVideoView(
    video: FeedVideo,
    modifier: Modifier = Modifier,
) {
    val shouldAutoPlay by video.shouldAutoPlay.collectAsState()
    AutoPlayInViewJasperComposeView(
        modifier = modifier,
        request = video.playbackRequest,
        state = rememberJasperPlayerState(),
        configuration = video.backendConfiguration,
        brandConfiguration = video.brandConfiguration,
        enabled = shouldAutoPlay,
    )
}
