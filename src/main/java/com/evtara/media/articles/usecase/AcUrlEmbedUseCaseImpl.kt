/*
 * Turns an embed type and URL into a flow of ready-to-render HTML documents. The type picks which
 * repository fetch runs, unsupported types yield a single error state, and each data value is
 * wrapped in a full HTML page that carries CSS for the light or dark theme along with its parsed
 * width.
 */
package com.evtara.media.articles.usecase

import com.evtara.media.articles.logger.AcLogger
import com.evtara.media.articles.model.OEmbedType
import com.evtara.media.articles.repository.AcOEmbedRepository
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.flow.extensions.mapValue
import kotlinx.coroutines.flow.flowOf
import org.koin.core.annotation.Single

@Single
internal class AcUrlEmbedUseCaseImpl(
    private val cssEmbedUseCase: AcCssEmbedUseCase,
    private val oEmbedRepository: AcOEmbedRepository
) : AcUrlEmbedUseCase {
    override fun getEmbedContent(
        embedType: OEmbedType,
        url: String,
        isDark: Boolean,
        maxWidth: Int
    ) = when (embedType) {
        OEmbedType.TWITTER -> oEmbedRepository.fetchTwitterEmbed(embedType, url, isDark, maxWidth)
        OEmbedType.TIKTOK -> oEmbedRepository.fetchTiktokEmbed(embedType, url)

        OEmbedType.FACEBOOK_POST,
        OEmbedType.FACEBOOK_VIDEO,
        OEmbedType.INSTAGRAM -> oEmbedRepository.fetchMetaEmbed(embedType, url, maxWidth)

        else -> {
            AcLogger.e("AcUrlEmbedUseCase", "Unsupported embed type: $embedType")
            // Returned instead of thrown, so callers get the failure through the same flow shape
            // as a fetch.
            flowOf(DataState.error(IllegalArgumentException("Embed $embedType not supported.")))
        }
    }.mapValue {
        // A missing or non-numeric width leaves the HTML unwrapped; for example "350" wraps it in
        // a 350px div.
        val width = it.width?.toIntOrNull()
        val htmlContent =
            if (width != null) "<div style=\"width: ${width}px\"> ${it.html} </div>" else it.html
        AcEmbedContentViewData(
            content = buildHtmlDocument(
                htmlContent,
                cssEmbedUseCase.getCss(isDark)
            ),
            width = width
        )
    }

    /**
     * A null CSS gives an empty style block.
     */
    private fun buildHtmlDocument(html: String, css: String?) = """
        <!DOCTYPE html>
        <html>
            <head>
                <style>${css ?: ""}</style>
            </head>
            <body style="margin:0;padding:0">
                $html
            </body>
        </html>
    """.trimIndent()

    companion object
}
