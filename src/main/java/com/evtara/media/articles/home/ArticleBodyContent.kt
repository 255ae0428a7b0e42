/*
 * Renders an article body as a vertical column by walking the observed list of body elements and
 * passing each element kind to its own composable. Text and quotes become Compose text. HTML
 * embeds and stats tables are hosted in AcWebView instances configured here. Ads go through a
 * hideable ad container looked up in a shared map, and widgets are delegated to a factory on
 * AcMainActivity. Nearly every element gets full width plus bottom paragraph spacing, while
 * horizontal margins vary by kind. Each HTML embed shares one WebViewHolder between its web view
 * client and the accessibility action that opens the external content URL.
 */
package com.evtara.media.articles.home

import android.content.ActivityNotFoundException
import android.content.Intent
import android.location.Location
import android.net.Uri
import android.util.Log
import android.view.View
import android.webkit.WebSettings
import android.widget.FrameLayout
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.evtara.media.ads.BMAdContainer
import com.evtara.media.ads.BMHideableAdContainer
import com.evtara.media.articles.extensions.clearAndSetAccessibility
import com.evtara.media.articles.factories.AcBodyWidgetViewModel
import com.evtara.media.articles.ui.components.AcQuoteBlock
import com.evtara.media.articles.ui.components.AcWebView
import com.evtara.media.articles.ui.theme.ArticleTheme
import com.evtara.media.articles.ui.vmd.HiddenAsGone
import com.evtara.media.articles.ui.web.AcWebChromeClient
import com.evtara.media.articles.viewmodel.content.AcBodyContentViewModel
import com.evtara.media.articles.viewmodel.content.AcWebViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDListViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDProgressViewModel
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.observeAsState
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDCircularProgressIndicator
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDHtmlText
import unnamed.UrlActionHandler
import unnamed.WebViewHolder

@Composable
internal fun ArticleBodyContent(
    model: VMDListViewModel<AcBodyContentViewModel>,
    location: Location?,
    map: Map<String, BMAdContainer>,
    sectionName: String?,
    autoPlay: Boolean,
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
) {
    // Because the list view model is observed, the column recomposes whenever the element list
    // changes, and the children are rebuilt in list order.
    val boundModel by model.observeAsState()
    // isTraversalGroup makes accessibility services read the body's children as one group, in
    // column order.
    Column(
        modifier = modifier.semantics { isTraversalGroup = true },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Branches differ mainly in how they apply the horizontal margin. Advertisements skip it
        // entirely. The widget receives it as a parameter, the native table gets it as content
        // padding, and the stats table gets only a start margin.
        boundModel.elements.forEach { elementViewModel ->
            when (elementViewModel) {
                is AcBodyContentViewModel.HtmlText -> {
                    // Only text flagged for paragraph padding gets bottom spacing; with the flag
                    // off, two consecutive text elements sit flush with 0.dp between them.
                    val verticalPadding = if (elementViewModel.addParagraphPadding) ArticleTheme.dimensions.paragraphSpacing else 0.dp
                    HtmlTextContent(
                        text = elementViewModel,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = ArticleTheme.dimensions.horizontalMargin)
                            .padding(bottom = verticalPadding),
                    )
                }

                is AcBodyContentViewModel.HtmlEmbed -> HtmlEmbedContent(
                    embed = elementViewModel,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = ArticleTheme.dimensions.horizontalMargin)
                        .padding(bottom = ArticleTheme.dimensions.paragraphSpacing),
                )

                is AcBodyContentViewModel.StatsTableEmbed -> StatsTableEmbedContent(
                    embed = elementViewModel,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = ArticleTheme.dimensions.horizontalMargin)
                        .padding(bottom = ArticleTheme.dimensions.paragraphSpacing),
                )

                is AcBodyContentViewModel.VideoEmbed -> ArticleEmbedVideo(
                    viewModel = elementViewModel,
                    autoPlay = autoPlay,
                    sectionName = sectionName,
                    location = location,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = ArticleTheme.dimensions.horizontalMargin)
                        .padding(bottom = ArticleTheme.dimensions.paragraphSpacing),
                    onClick = onClick,
                )

                is AcBodyContentViewModel.Advertisement -> {
                    // The shared map is passed through so the ad container can be resolved by this
                    // advertisement's identifier.
                    AdvertisementContent(
                        advertisement = elementViewModel,
                        map = map,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(bottom = ArticleTheme.dimensions.paragraphSpacing),
                    )
                }

                is AcBodyContentViewModel.GalleryImageEmbed -> {
                    ArticleEmbedGalleryImage(
                        embed = elementViewModel,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = ArticleTheme.dimensions.horizontalMargin)
                            .padding(bottom = ArticleTheme.dimensions.paragraphSpacing),
                    )
                }

                is AcBodyContentViewModel.WidgetContent -> {
                    // A null widget model emits nothing; see WidgetContent.
                    WidgetContent(
                        model = elementViewModel.content,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(bottom = ArticleTheme.dimensions.paragraphSpacing),
                        horizontalMargin = ArticleTheme.dimensions.horizontalMargin,
                    )
                }

                is AcBodyContentViewModel.QuoteEmbed -> {
                    QuoteEmbedContent(
                        embed = elementViewModel,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = ArticleTheme.dimensions.horizontalMargin)
                            .padding(bottom = ArticleTheme.dimensions.paragraphSpacing),
                    )
                }

                is AcBodyContentViewModel.LeaderProfileEmbed -> {
                    LeaderProfileEmbedView(
                        embed = elementViewModel,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = ArticleTheme.dimensions.horizontalMargin)
                            .padding(bottom = ArticleTheme.dimensions.paragraphSpacing),
                    )
                }

                is AcBodyContentViewModel.NativeTableEmbed -> {
                    // The horizontal margin is handed to the table as content padding instead of
                    // an outer padding modifier, so the table itself still spans the full width.
                    ArticleNativeTableEmbedView(
                        embed = elementViewModel,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(bottom = ArticleTheme.dimensions.paragraphSpacing),
                        contentPadding = PaddingValues(horizontal = ArticleTheme.dimensions.horizontalMargin),
                    )
                }

                is AcBodyContentViewModel.ListEmbed -> {
                    ArticleListEmbedView(
                        embed = elementViewModel,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = ArticleTheme.dimensions.horizontalMargin)
                            .padding(bottom = ArticleTheme.dimensions.paragraphSpacing),
                    )
                }
            }
        }
    }
}

/**
 * Renders one HTML text element in the article's primary type at 16sp with a 20sp line height, and
 * styles links as underlined spans in the theme link color.
 */
@Composable
internal fun HtmlTextContent(
    text: AcBodyContentViewModel.HtmlText,
    modifier: Modifier = Modifier,
) {
    VMDHtmlText(
        model = text,
        modifier = modifier.semantics {
            // Any non-null heading level marks the node as an accessibility heading; the level
            // value itself is not forwarded.
            if (text.headingLevel != null) heading()
        },
        style = ArticleTheme.typography.primary.copy(
            color = ArticleTheme.colors.primaryText,
            fontSize = 16.sp,
            lineHeight = 20.sp,
        ),
        htmlFlags = 62,
        linkStyle = SpanStyle(
            color = ArticleTheme.colors.linkText,
            textDecoration = TextDecoration.Underline,
        ),
    )
}

@Composable
internal fun HtmlEmbedContent(
    embed: AcBodyContentViewModel.HtmlEmbed,
    modifier: Modifier = Modifier
) {
    // The embed is observed so that its state changes trigger recomposition, and the observed
    // snapshot, not the original parameter, is passed down.
    val model by embed.observeAsState()
    HiddenAsGone(model = model) {
        Box(
            modifier = modifier,
            contentAlignment = Alignment.Center,
        ) {
            HtmlEmbedWithWebView(embed = model)
        }
    }
}

@Composable
internal fun HtmlEmbedWithWebView(
    embed: AcBodyContentViewModel.HtmlEmbed
) {
    val webViewHolder = remember { WebViewHolder() }
    // A null width leaves the maximum unspecified so the box can take the available width; a width
    // of 300 caps it at 300.dp.
    Box(modifier = Modifier
        .widthIn(max = embed.width?.dp ?: Dp.Unspecified)
        .clearAndSetAccessibility(embed.accessibilityText) {
            onClick(label = embed.accessibilityActionText) {
                val uri = Uri.parse(embed.externalContentUrl)
                try {
                    // The context comes from the holder's web view; if no web view has been
                    // attached yet, the ?. chain skips the launch and nothing is logged.
                    webViewHolder.webView?.context?.startActivity(
                        Intent(Intent.ACTION_VIEW, uri)
                    )
                } catch (e: ActivityNotFoundException) {
                    // If no installed app can view the URI, the only result is a log line.
                    Log.e("Article", "Could not open url $uri")
                }
                // Returning true reports the accessibility action as handled on every path,
                // including when nothing was launched.
                true
            }
        },
        contentAlignment = Alignment.Center
    ) {
        // The indicator and the web view are stacked in the centered box, each shown according to
        // its own model, so the spinner occupies the same spot the web view will fill.
        LoadingIndicator(embed.loading)
        WebViewContent(
            model = embed.webView,
            webViewHolder = webViewHolder,
            embed = embed
        )
    }
}

/**
 * 80.dp of padding on every side of a 40.dp spinner reserves a 200.dp by 200.dp area, which gives
 * the embed a placeholder size while it loads.
 */
@Composable
private fun LoadingIndicator(
    model: VMDProgressViewModel
) {
    val progressModel by model.observeAsState()
    HiddenAsGone(model = progressModel) {
        VMDCircularProgressIndicator(
            modifier = Modifier.padding(80.dp).size(40.dp),
            model = progressModel,
            color = ArticleTheme.colors.primaryText,
        )
    }
}

/**
 * Hosts the HTML embed's web view at the embed's width. The holder acts as its web view client,
 * and a chrome client forwards location permission requests to the web view model.
 */
@Composable
private fun WebViewContent(
    model: AcWebViewModel,
    webViewHolder: WebViewHolder,
    embed: AcBodyContentViewModel.HtmlEmbed
) {
    val boundWebViewModel by model.observeAsState()
    HiddenAsGone(model = boundWebViewModel) {
        // The theme color is captured here so the onCreated block can use it as a plain value.
        val primaryBackground = ArticleTheme.colors.primaryBackground
        // Any coroutine launched in this scope is cancelled when this content leaves the
        // composition.
        val scope = rememberCoroutineScope()
        val context = LocalContext.current
        // The layout params let the web view fill its parent's width while its height follows the
        // content. onCreated turns off scrolling and scrollbars, enables JavaScript and DOM
        // storage, and uses software layering. The permission bridge is remembered per model:
        // recompositions reuse it, and a new model gets a new bridge.
        AcWebView(
            model = boundWebViewModel,
            factory = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            ),
            modifier = Modifier.width(embed.width?.dp ?: Dp.Unspecified),
            captureBackPresses = false,
            onCreated = {
                setBackgroundColor(primaryBackground.toArgb())
                setLayerType(View.LAYER_TYPE_SOFTWARE, null)
                isHorizontalScrollBarEnabled = false
                isVerticalScrollBarEnabled = false
                isScrollContainer = false
                settings.javaScriptEnabled = true
                settings.domStorageEnabled = true
                settings.loadsImagesAutomatically = true
                settings.defaultTextEncodingName = "UTF-8"
                settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.NORMAL
                settings.useWideViewPort = false
            },
            client = webViewHolder,
            chromeClient = AcWebChromeClient(
                context = context,
                scope = scope,
                permissionInterface = remember(model) { LocationPermissionBridge(model) }
            ),
        )
    }
}

/**
 * The outer box ignores the caller's modifier and always fills the width to center the table; the
 * caller's modifier, carrying the start margin and bottom spacing, is applied to the web view
 * instead.
 */
@Composable
private fun StatsTableEmbedContent(
    embed: AcBodyContentViewModel.StatsTableEmbed,
    modifier: Modifier = Modifier
) {
    HiddenAsGone(model = embed) {
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.Center,
        ) {
            // Visibility is checked at two levels, first for the embed and then for its web view
            // model.
            HiddenAsGone(model = embed.webView) {
                StatsTableWebContent(embed = embed, modifier = modifier)
            }
        }
    }
}

/**
 * Unlike the HTML embed, this web view leaves image loading at its default, uses hardware layering
 * and has no chrome client.
 */
@Composable
private fun StatsTableWebContent(
    embed: AcBodyContentViewModel.StatsTableEmbed,
    modifier: Modifier
) {
    val primaryBackground = ArticleTheme.colors.primaryBackground
    // The URL handler is remembered without a key, so it keeps the urlActionBlock of the first
    // embed seen at this position, even if a later recomposition passes a different embed.
    AcWebView(
        model = embed.webView,
        factory = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        ),
        modifier = modifier.wrapContentHeight(),
        captureBackPresses = false,
        onCreated = {
            setBackgroundColor(primaryBackground.toArgb())
            setLayerType(View.LAYER_TYPE_HARDWARE, null)
            isHorizontalScrollBarEnabled = false
            isVerticalScrollBarEnabled = false
            isScrollContainer = false
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            settings.defaultTextEncodingName = "UTF-8"
            settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.NORMAL
            settings.useWideViewPort = false
        },
        client = remember { UrlActionHandler(embed.urlActionBlock) },
    )
}

/**
 * Wraps the quote text in the shared quote block component, which receives the caller's modifier
 * and padding.
 */
@Composable
private fun QuoteEmbedContent(
    embed: AcBodyContentViewModel.QuoteEmbed,
    modifier: Modifier = Modifier
) {
    AcQuoteBlock(
        modifier = modifier
    ) {
        QuoteText(embed = embed)
    }
}

@Composable
private fun QuoteText(embed: AcBodyContentViewModel.QuoteEmbed) {
    // The quote is drawn in the primary bold style at 16sp, without the HTML handling used for
    // body text.
    Text(
        text = embed.content,
        color = ArticleTheme.colors.primaryText,
        fontSize = 16.sp,
        style = ArticleTheme.typography.primaryBold,
    )
}

/**
 * Widgets are drawn by a factory held on AcMainActivity; if either the model or that factory is
 * null, nothing is emitted.
 */
@Composable
private fun WidgetContent(
    model: AcBodyWidgetViewModel?,
    modifier: Modifier = Modifier,
    horizontalMargin: Dp = 0.dp
) {
    model?.let {
        // horizontalMargin is passed in rather than applied as padding, so the widget decides
        // where the margin goes.
        AcMainActivity.bodyWidgetViewFactory?.Widget(
            modifier = modifier,
            it,
            horizontalMargin
        )
    }
}

@Composable
private fun AdvertisementContent(
    advertisement: AcBodyContentViewModel.Advertisement,
    map: Map<String, BMAdContainer>,
    modifier: Modifier = Modifier,
) {
    val pagerPageState = LocalPagerPageState.current
    // Visibility starts as false, so the ad is withheld until its page has been seen as active.
    var isAdVisible by remember { mutableStateOf(false) }
    // The effect reruns only when the pagerPageState key changes by equality, not when a property
    // changes in place. Because it only ever sets the flag to true, an ad stays visible after its
    // page is left.
    LaunchedEffect(pagerPageState) {
        if (pagerPageState.isActivePage) {
            isAdVisible = true
        }
    }
    // The advertisement's identifier selects its container from the shared map, and the visible
    // flag gates display.
    BMHideableAdContainer(
        containerId = advertisement.identifier,
        adUnitId = advertisement.adUnitId,
        slotName = advertisement.slotName,
        containers = map,
        modifier = modifier,
        visible = isAdVisible,
        contentDescription = advertisement.accessibilityText,
    )
}
