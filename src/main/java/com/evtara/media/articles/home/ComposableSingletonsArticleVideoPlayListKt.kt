/*
 * Provides a shared composable lambda that draws one AcVideoItemViewModel as an item in a lazy
 * list.
 */
package com.evtara.media.articles.home

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.evtara.media.articles.viewmodel.video.AcVideoItemViewModel

object ComposableSingletonsArticleVideoPlayListKt {
    /**
     * Each item is fixed at 250.dp by 60.dp, and tapping anywhere on it calls the model's
     * videoItemAction.
     */
    val videoPlayListLambda: @Composable LazyItemScope.(AcVideoItemViewModel) -> Unit = { model ->
        ArticleVideoItem(
            model = model,
            modifier = Modifier
                .width(250.dp)
                .height(60.dp)
                .clickable(onClick = model.videoItemAction)
        )
    }
}
