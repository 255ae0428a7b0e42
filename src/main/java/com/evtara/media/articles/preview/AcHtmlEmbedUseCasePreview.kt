/*
 * Echoes its three arguments as labelled plain-text lines instead of building HTML, so a preview
 * shows what was requested.
 */
package com.evtara.media.articles.preview

import com.evtara.media.articles.usecase.AcHtmlEmbedUseCase

internal class AcHtmlEmbedUseCasePreview: AcHtmlEmbedUseCase {

    override fun html(
        htmlContent: String,
        isDark: Boolean,
        addCss: Boolean
    ): String {
        return """
        htmlContent: $htmlContent
        isDark: $isDark
        addCss: $addCss
        """.trimIndent()
    }
}
