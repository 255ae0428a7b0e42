/*
 * Renders a stats-table embed as a themed HTML page inside a web view model. Each isDark value is
 * turned into CSS by the use case. Each resulting stylesheet rebuilds the page around the header
 * and table HTML taken from the embed at construction. The URL callback can be swapped later
 * through an atomic reference.
 */
package com.evtara.media.articles.viewmodel.content

import com.evtara.media.articles.usecase.AcCssEmbedUseCase
import com.evtara.media.articles.usecase.ArticleViewData
import com.evtara.media.articles.viewmodel.main.AcMainNavigationListener
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import kotlinx.atomicfu.AtomicRef
import kotlinx.atomicfu.atomic
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class AcHtmlStatsTableContentViewModelImpl(
    coroutineScope: CoroutineScope,
    statsTable: ArticleViewData.BodyContent.StatsTableEmbed,
    isDark: Flow<Boolean>,
    cssEmbedUseCase: AcCssEmbedUseCase,
    navigationListener: AcMainNavigationListener
) : VMDViewModelImpl(coroutineScope), AcBodyContentViewModel.StatsTableEmbed {

    override val identifier: String = hashCode().toString()

    /**
     * Reads and writes of the callback go through an atomic reference, so a callback set on one
     * thread is seen by readers on another.
     */
    private val urlActionBlockRef: AtomicRef<((String) -> Unit)?> = atomic(null)
    override var urlActionBlock: ((String) -> Unit)?
        get() = urlActionBlockRef.value
        set(value) {
            urlActionBlockRef.value = value
        }
    private val cssFlow: Flow<String?> = isDark.map { cssEmbedUseCase.getCss(it) }
    override val webView: AcWebViewModel = DefaultAcWebViewModelImpl(
        "",
        coroutineScope = coroutineScope,
        onLocationPermissionRequestInitialValue = navigationListener::requestLocationPermission
    ).apply {
        // Bound as a flow, so the whole page is produced again whenever the theme flow emits.
        bindHtml(cssFlow.map { css -> buildPage(headerHtml(statsTable.tableHeader), statsTable.html, css) })
        mimeType = "text/html"
    }

    fun setUrlAction(urlAction: ((String) -> Unit)) {
        urlActionBlock = { url -> urlAction.invoke(url) }
    }

    fun headerHtml(header: String) = """<div class="stats-table-header"><h4><b>$header</b></h4></div>"""

    /**
     * Every inserted value gets a 16-space prefix on each of its lines, so no continuation line
     * sits shallower than the template's 8-space margin. trimIndent then strips exactly that
     * margin from the whole page.
     */
    fun buildPage(header: String, tableHtml: String, style: String?): String {
        return """
        <!DOCTYPE html>
        <html>
            <head>
                <meta name="viewport" content="width=device-width, initial-scale=1.0 user-scalable=no"/>
                <style>${style?.prependIndent("    ".repeat(4))}</style>
            </head>
            <body>
                ${header.prependIndent("    ".repeat(4))}
                ${tableHtml.prependIndent("    ".repeat(4))}
            </body>
        </html>
    """.trimIndent()
    }

    companion object
}
