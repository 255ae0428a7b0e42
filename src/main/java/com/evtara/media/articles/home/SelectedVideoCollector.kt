/*
 * Flow collector that passes the id of each emitted content item to the article data's
 * setSelectedVideo.
 */
package com.evtara.media.articles.home

import androidx.compose.runtime.State
import ca.zenvazo.jasper.player.models.JasperContent
import com.evtara.media.articles.viewmodel.main.AcArticleStateViewModel
import kotlinx.coroutines.flow.FlowCollector

class SelectedVideoCollector(
    private val articleDataState: State<AcArticleStateViewModel.Data>,
) : FlowCollector<JasperContent?> {
    override suspend fun emit(content: JasperContent?) {
        // A null item or null contentId is skipped, which leaves the selection unchanged.
        content?.contentId?.let {
            articleDataState.value.setSelectedVideo(it)
        }
    }
}
