/*
 * Wraps an HTML fragment in a complete document. The style block holds the theme CSS only when
 * addCss is true and otherwise stays empty, and the body's data-platform attribute names the
 * platform.
 */
package com.evtara.media.articles.usecase

import com.evtara.media.articles.bootstrap.AcPlatform
import org.koin.core.annotation.Single

@Single
internal class AcHtmlEmbedUseCaseImpl(
    platform: AcPlatform,
    private val cssEmbedUseCase: AcCssEmbedUseCase,
) : AcHtmlEmbedUseCase {
    private val platformName =
        when (platform) {
            AcPlatform.ANDROID -> "android"
            AcPlatform.IOS -> "ios"
        }

    override fun html(
        htmlContent: String,
        isDark: Boolean,
        addCss: Boolean,
    ): String {
        val css = addCss.cssIfRequested(isDark)
        // language=html
        return """
        <!DOCTYPE html>
        <html>
            <head>
                <style>
                    ${css.orEmpty().indentBlock(5)}
                </style>
            </head>
            <body style="margin:0;padding:0" data-platform="$platformName">
                ${htmlContent.indentBlock(5)}
            </body>
        </html>
    """.trimIndent()
    }

    /**
     * Indents each line by indents times INDENT, then drops that indent from the first line, which
     * the template already places; with 5, later lines gain 20 spaces and stay aligned.
     */
    private fun String.indentBlock(indents: Int) = prependIndent(INDENT.repeat(indents)).removePrefix(INDENT.repeat(indents))

    private fun Boolean.cssIfRequested(isDark: Boolean) = if (this) cssEmbedUseCase.getCss(isDark) else null

    companion object {
        const val INDENT = "    "
    }
}
