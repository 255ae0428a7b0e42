/*
 * Exposes a list embed as one item view model per list item, in source order and sharing this
 * model's coroutine scope. The URL callback is fixed at construction.
 */
package com.evtara.media.articles.viewmodel.content

import com.evtara.media.articles.usecase.ArticleViewData
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import kotlinx.coroutines.CoroutineScope

class AcListEmbedContentViewModelmpl(
    listContent: ArticleViewData.BodyContent.ListContent,
    coroutineScope: CoroutineScope,
    override val urlActionBlock: ((String) -> Unit)?
) : VMDViewModelImpl(coroutineScope), AcBodyContentViewModel.ListEmbed {
    override val identifier: String = listContent.id

    override val items: List<AcListEmbedItemViewModelImpl> = listContent.items.map {
        AcListEmbedItemViewModelImpl(coroutineScope, it)
    }
}
