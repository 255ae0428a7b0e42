/*
 * Precomputes the display strings for one list item from its data.
 */
package com.evtara.media.articles.viewmodel.content

import com.evtara.media.articles.usecase.ArticleViewData
import com.evtara.media.articles.utils.buildIndent
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import kotlinx.coroutines.CoroutineScope

class AcListEmbedItemViewModelImpl(
    coroutineScope: CoroutineScope,
    listItem: ArticleViewData.BodyContent.ListContent.ListItem
) : VMDViewModelImpl(coroutineScope), AcListEmbedItemViewModel {
    override val indent: Int = listItem.indent

    /**
     * Indent padding comes first, then the marker, then four spaces before the content. An ordered
     * item at index 0 and indent 0 gets marker "1.".
     */
    override val indicator: String =
        "${buildIndent(listItem.indent)}${buildIndicator(listItem.listType, listItem.index, listItem.indent)}    "

    override val content: String = listItem.content
}
