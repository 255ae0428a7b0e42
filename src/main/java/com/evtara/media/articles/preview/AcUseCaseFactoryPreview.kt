/*
 * Creates one shared instance of each preview use case, plus a no-op analytics receiver and a
 * no-op body widget factory, for preview code to read. All of them are built together when the
 * object is first accessed and reused after that, so every caller gets the same instances.
 */
package com.evtara.media.articles.preview

import com.evtara.media.articles.analytics.AcNoopAnalyticsReceiver
import com.evtara.media.articles.factories.AcNoopAcBodyWidgetViewModelFactory
import com.evtara.media.um.usecase.preview.TokenUseCasePreview

object AcUseCaseFactoryPreview {
    internal val articleUseCasePreview = AcArticleUseCasePreview()
    internal val htmlEmbedUseCasePreview = AcHtmlEmbedUseCasePreview()
    internal val urlEmbedUseCasePreview = AcUrlEmbedUseCasePreview()
    internal val articleErrorUseCasePreview = AcArticleErrorUseCasePreview()
    internal val fontSizeUseCasePreview = AcFontSizeUseCasePreview()
    internal val cssEmbedUseCasePreview = AcCssEmbedUseCasePreview()
    internal val tokenUseCasePreview = TokenUseCasePreview()
    internal val analyticsReceiver = AcNoopAnalyticsReceiver()
    internal val bodyWidgetViewModelFactory = AcNoopAcBodyWidgetViewModelFactory()
    internal val bookmarksUseCasePreview = AcBookmarksUseCasePreview()
}
