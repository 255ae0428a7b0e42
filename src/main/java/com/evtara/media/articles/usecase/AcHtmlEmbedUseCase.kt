package com.evtara.media.articles.usecase

/**
 * An embed's HTML made into a page, in the app's colours and with its style sheet.
 */
interface AcHtmlEmbedUseCase {
    fun html(htmlContent: String, isDark: Boolean, addCss: Boolean): String
}
