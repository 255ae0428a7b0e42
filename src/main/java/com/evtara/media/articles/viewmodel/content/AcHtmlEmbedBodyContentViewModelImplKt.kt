/*
 * Builds state flows of embed view data for article body iframes and social embeds, and redoes the
 * work each time the dark-mode flow emits. flatMapLatest drops the work for an older theme value
 * once a new one arrives. Each result starts as pending and is shared in the given scope only
 * while it has collectors. Social embeds load through the URL use case, and on an error state they
 * switch to HTML rendered from the iframe fallback when the embed has one.
 */
package com.evtara.media.articles.viewmodel.content

import com.evtara.media.articles.usecase.AcEmbedContentViewData
import com.evtara.media.articles.usecase.AcHtmlEmbedUseCase
import com.evtara.media.articles.usecase.AcUrlEmbedUseCase
import com.evtara.media.articles.usecase.ArticleViewData
import com.evtara.media.utils.extensions.toFlow
import com.dralanor.trikot.datasources.DataState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

fun embedContentFlowFromIFrame(
    coroutineScope: CoroutineScope,
    iFrameEmbed: ArticleViewData.BodyContent.IFrameEmbed,
    htmlEmbedUseCase: AcHtmlEmbedUseCase,
    isDark: Flow<Boolean>,
): Flow<DataState<AcEmbedContentViewData, Throwable>> =
    isDark.flatMapLatest {
        // For each theme value, the HTML use case renders the iframe markup with that flag, and
        // toInt converts the width. The result is wrapped as a data state and turned into a flow.
        DataState.data<AcEmbedContentViewData, Throwable>(
            AcEmbedContentViewData(
                htmlEmbedUseCase.html(iFrameEmbed.html, it, iFrameEmbed.isHtmlEmbedContent()),
                iFrameEmbed.width.toInt()
            )
        ).toFlow()
    }
        .stateIn(
            coroutineScope,
            SharingStarted.WhileSubscribed(),
            DataState.pending()
        )

fun embedContentFlowFromSocialEmbed(
    coroutineScope: CoroutineScope,
    socialEmbed: ArticleViewData.BodyContent.SocialEmbed,
    urlEmbedUseCase: AcUrlEmbedUseCase,
    htmlEmbedUseCase: AcHtmlEmbedUseCase,
    isDark: Flow<Boolean>,
): Flow<DataState<AcEmbedContentViewData, Throwable>> =
    isDark.flatMapLatest { isDark ->
        urlEmbedUseCase
            .getEmbedContent(
                socialEmbed.type,
                socialEmbed.url,
                isDark,
                socialEmbed.maxWidth
            )
            .map {
                // On error, fall back to the iframe embed when one is provided
                val iFrameFallback = socialEmbed.iFrameFallback
                // Only error states are replaced, and only when a fallback exists. Pending states,
                // data states and errors without a fallback pass through unchanged.
                when {
                    it.isError() &&
                        iFrameFallback != null -> htmlEmbedUseCase.fallbackEmbedState(iFrameFallback, isDark)
                    else -> it
                }
            }
    }.stateIn(
        coroutineScope,
        SharingStarted.WhileSubscribed(),
        DataState.pending()
    )

/**
 * Renders the fallback the same way the iframe flow does for one theme value. It returns a data
 * state rather than a flow, so it can stand in for an error state inside map.
 */
fun AcHtmlEmbedUseCase.fallbackEmbedState(
    iFrameFallback: ArticleViewData.BodyContent.IFrameEmbed,
    isDark: Boolean,
) = DataState.data<AcEmbedContentViewData, Throwable>(
    AcEmbedContentViewData(
        html(iFrameFallback.html, isDark, iFrameFallback.isHtmlEmbedContent()),
        iFrameFallback.width.toInt()
    )
)
