/*
 * Passes a native table embed's header and rows through unchanged for native rendering.
 */
package com.evtara.media.articles.viewmodel.content

import com.evtara.media.articles.usecase.ArticleViewData
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import kotlinx.coroutines.CoroutineScope

class AcNativeTableContentViewModelImpl(
    tableEmbed: ArticleViewData.BodyContent.NativeTableEmbed,
    coroutineScope: CoroutineScope,
) : VMDViewModelImpl(coroutineScope), AcBodyContentViewModel.NativeTableEmbed {

    override val header: List<String> = tableEmbed.header
    override val rows: List<List<String>> = tableEmbed.rows
    /**
     * The identifier is the embed's string form, not a dedicated id field as in the other content
     * models.
     */
    override val identifier: String = tableEmbed.toString()
}
