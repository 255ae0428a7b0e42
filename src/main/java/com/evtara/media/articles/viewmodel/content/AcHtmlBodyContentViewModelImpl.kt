/*
 * Wraps a text block of an article as an HTML text view model, carrying its paragraph padding flag
 * and optional heading level.
 */
package com.evtara.media.articles.viewmodel.content

import com.evtara.media.articles.usecase.ArticleViewData
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDHtmlTextViewModelImpl
import kotlinx.coroutines.CoroutineScope

class AcHtmlBodyContentViewModelImpl(
    coroutineScope: CoroutineScope,
    htmlBody: ArticleViewData.BodyContent.HtmlText,
) : VMDHtmlTextViewModelImpl(coroutineScope), AcBodyContentViewModel.HtmlText {
    /**
     * Computed once from hashCode(), so the identifier stays fixed for this instance even after
     * html is reassigned.
     */
    private val generatedIdentifier: String = hashCode().toString()
    override val identifier: String
        get() = generatedIdentifier

    override var html: String = htmlBody.html
    override val addParagraphPadding: Boolean = htmlBody.addParagraphPadding
    /**
     * Example: a Heading attribute with level 2 gives 2; any other attribute, or none, gives null.
     */
    override val headingLevel: Int? = (htmlBody.attribute as? ArticleViewData.BodyContent.HtmlText.Attribute.Heading)?.level
}
