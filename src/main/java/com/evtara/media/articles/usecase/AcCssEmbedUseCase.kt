package com.evtara.media.articles.usecase

/**
 * The style sheet of the articles' web content, for the light or dark theme.
 */
interface AcCssEmbedUseCase {
    fun getCss(isDark: Boolean): String?
}
