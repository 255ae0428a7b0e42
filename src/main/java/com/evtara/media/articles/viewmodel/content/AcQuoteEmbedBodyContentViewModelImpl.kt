/*
 * Builds a quote embed's text by joining each quote with a blank line and ending with a dash and
 * the source.
 */
package com.evtara.media.articles.viewmodel.content

import com.evtara.media.articles.usecase.ArticleViewData
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import kotlinx.coroutines.CoroutineScope

internal class AcQuoteEmbedBodyContentViewModelImpl(
    private val quoteEmbed: ArticleViewData.BodyContent.QuoteEmbed,
    coroutineScope: CoroutineScope,
) : VMDViewModelImpl(coroutineScope),
    AcBodyContentViewModel.QuoteEmbed {
    /**
     * Example: quotes "A" and "B" with source "X" give A, blank line, B, blank line, "- X". With
     * no quotes the result is just "- X".
     */
    override val content = buildString {
        quoteEmbed.quotes.forEach { quote ->
            append(quote)
            append("\n\n")
        }
        append("- ${quoteEmbed.source}")
    }

    /**
     * Embeds with the same quotes and source get the same identifier.
     */
    override val identifier = content
}
