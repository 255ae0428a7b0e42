/*
 * Models an article action as one of two kinds, each carrying its button view model and an
 * identifier. Standard takes its identifier from the caller, while Bookmark always reports the
 * fixed "ac-action-bookmark".
 */
package com.evtara.media.articles.viewmodel.main

import com.evtara.media.articles.viewmodel.shared.AcSelectableImageContent
import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.content.VMDIdentifiableContent
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextImagePairContent

public sealed interface AcArticleAction : VMDIdentifiableContent {
    public data class Standard(
        override val identifier: String,
        val button: VMDButtonViewModel<VMDTextImagePairContent>
    ) : AcArticleAction
    public data class Bookmark(val button: VMDButtonViewModel<AcSelectableImageContent>) : AcArticleAction {
        override val identifier: String = "ac-action-bookmark"
    }
}
