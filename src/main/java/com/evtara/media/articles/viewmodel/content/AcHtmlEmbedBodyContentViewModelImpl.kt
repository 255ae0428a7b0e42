/*
 * Builds the view model for an article body embed whose HTML is shown in a web view. Two public
 * constructors turn a social embed or an iframe embed into a flow of load states, a base URL and
 * an optional external URL, and both hand these to the internal constructor. That constructor
 * binds every visible part to the one state flow: the whole embed hides on error, the web view
 * hides until data arrives, and the progress indicator shows only while loading is pending.
 */
package com.evtara.media.articles.viewmodel.content

import com.evtara.media.articles.localization.AcKWordTranslation
import com.evtara.media.articles.model.baseUrl
import com.evtara.media.articles.usecase.AcEmbedContentViewData
import com.evtara.media.articles.usecase.AcHtmlEmbedUseCase
import com.evtara.media.articles.usecase.AcUrlEmbedUseCase
import com.evtara.media.articles.usecase.ArticleViewData
import com.evtara.media.articles.viewmodel.main.AcMainNavigationListener
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.flow.extensions.filterValue
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.viewmodels.declarative.components.VMDProgressViewModel
import com.dralanor.trikot.viewmodels.declarative.components.factory.VMDComponents
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDProgressViewModelImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

internal class AcHtmlEmbedBodyContentViewModelImpl : BaseHtmlEmbedImpl {
    /**
     * For a social embed, the base URL comes from the embed type and the embed's own URL becomes
     * the external link.
     */
    constructor(
        coroutineScope: CoroutineScope,
        embedBody: ArticleViewData.BodyContent.SocialEmbed,
        isDark: Flow<Boolean>,
        urlEmbedUseCase: AcUrlEmbedUseCase,
        htmlEmbedUseCase: AcHtmlEmbedUseCase,
        i18N: I18N,
        navigationListener: AcMainNavigationListener,
        accessibilityText: String?,
    ) : this(
        coroutineScope = coroutineScope,
        embedContent = embedContentFlowFromSocialEmbed(
            coroutineScope = coroutineScope,
            socialEmbed = embedBody,
            urlEmbedUseCase = urlEmbedUseCase,
            htmlEmbedUseCase = htmlEmbedUseCase,
            isDark = isDark,
        ),
        contentBaseUrl = embedBody.type.baseUrl,
        contentExternalUrl = embedBody.url,
        i18N = i18N,
        navigationListener = navigationListener,
        accessibilityText = accessibilityText,
    )

    /**
     * For an iframe, no external link is passed, so externalContentUrl ends up as an empty string.
     */
    constructor(
        coroutineScope: CoroutineScope,
        embedBody: ArticleViewData.BodyContent.IFrameEmbed,
        isDark: Flow<Boolean>,
        htmlEmbedUseCase: AcHtmlEmbedUseCase,
        i18N: I18N,
        navigationListener: AcMainNavigationListener,
        accessibilityText: String?,
    ) : this(
        coroutineScope = coroutineScope,
        embedContent = embedContentFlowFromIFrame(
            coroutineScope = coroutineScope,
            iFrameEmbed = embedBody,
            htmlEmbedUseCase = htmlEmbedUseCase,
            isDark = isDark,
        ),
        contentBaseUrl = embedBody.baseUrl,
        contentExternalUrl = null,
        i18N = i18N,
        navigationListener = navigationListener,
        accessibilityText = accessibilityText,
    )

    /**
     * Every other constructor ends here, taking the state flow ready-made.
     */
    internal constructor(
        coroutineScope: CoroutineScope,
        embedContent: Flow<DataState<AcEmbedContentViewData, Throwable>>,
        contentBaseUrl: String?,
        contentExternalUrl: String?,
        i18N: I18N,
        navigationListener: AcMainNavigationListener,
        accessibilityText: String?,
    ) : super(coroutineScope = coroutineScope) {
        // embedContent must be assigned before loading is built below, because configureLoading
        // reads it inside the progress factory callback.
        this.embedContent = embedContent
        this.navigationListener = navigationListener
        this.accessibilityText = accessibilityText
        // The whole embed is hidden when its content failed to load
        bindHidden(embedContent.map { it.isError(false) })
        // Only states that carry a value update the width; a missing width maps to null.
        bindWidth(embedContent.filterValue().map { it.width?.toFloat() })
        // The web view starts with an empty HTML string; the real HTML arrives through the binding
        // below. Location permission requests are forwarded to the navigation listener.
        webView = DefaultAcWebViewModelImpl(
            "",
            onLocationPermissionRequestInitialValue = navigationListener::requestLocationPermission,
            coroutineScope = coroutineScope,
        ).apply {
            bindHidden(embedContent.map { !it.hasData() })
            bindHtml(embedContent.filterValue().map() { it.content })
            // The base URL lets relative links and resources in the embed HTML resolve; it is null
            // when the source provides none.
            this.baseUrl = contentBaseUrl
            this.mimeType = "text/html"
        }
        loading = VMDComponents.Progress
            .indeterminate(coroutineScope) {
                configureLoading(it)
            }
        // A null external URL is stored as an empty string, e.g. for every iframe embed.
        this.externalContentUrl = contentExternalUrl ?: ""
        this.accessibilityActionText = i18N.get(AcKWordTranslation.AC_OPEN)
    }

    /**
     * Shows the indeterminate progress only while the state is pending and hides it for data or
     * error states.
     */
    private fun configureLoading(it: VMDProgressViewModelImpl) {
        it.bindHidden(embedContent.map { !it.isPending(false) })
    }

    val embedContent: Flow<DataState<AcEmbedContentViewData, Throwable>>

    /**
     * Built from this instance's hash code, not from the embed's URL or content.
     */
    override val identifier: String = hashCode().toString()

    val navigationListener: AcMainNavigationListener

    override val webView: AcWebViewModel

    override val loading: VMDProgressViewModel
    override val externalContentUrl: String
    override val accessibilityActionText: String
    override val accessibilityText: String?
}
