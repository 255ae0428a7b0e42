/*
 * Renders a feed item's HTML in an embedded WebView at full width and feeds the measured height
 * back into Compose. The live height is copied into saveable state, and that saved value becomes
 * the container's minimum height. Link taps and location-permission requests from the page go to
 * callbacks on the content object.
 */
package com.evtara.media.feed.android.ui

import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import com.google.accompanist.web.AccompanistWebViewClient
import com.evtara.media.feed.android.ui.internal.component.FeedWebChromeClient
import com.evtara.media.articles.ui.web.RequestPermissionInterface
import com.google.accompanist.web.WebView
import com.google.accompanist.web.rememberWebViewStateWithHTMLData
import com.evtara.media.feed.model.FeedWebContent

@Composable
fun FeedWebView(
    content: FeedWebContent,
    modifier: Modifier = Modifier
) {
    val scope = rememberCoroutineScope()
    // This is the latest nonzero height in pixels. It is not saved, so it starts again at 0 after
    // recreation.
    var contentHeight by remember { mutableIntStateOf(0) }
    // This height is in pixels and is kept in saved state, so it survives configuration changes.
    // It is converted to dp for the container below.
    var savedHeight by rememberSaveable { mutableIntStateOf(0) }
    val density = LocalDensity.current

    // Keep the last measured height so the container does not collapse while the page reloads
    DisposableEffect(contentHeight) {
        // The effect is keyed on contentHeight, so each height change disposes the previous
        // effect, and leaving composition does too. onDispose reads the state at that moment: a
        // change from 0 to 400 stores 400.
        onDispose {
            savedHeight = contentHeight
        }
    }

    // The minimum height is savedHeight converted with the current density. For example, 600 px at
    // density 2 gives 300 dp, and 0 gives no minimum.
    Box(
        modifier = modifier
            .heightIn(min = with(density) { savedHeight.toDp() }),
        contentAlignment = Alignment.TopStart
    ) {
        val webViewState = rememberWebViewStateWithHTMLData(
            data = content.html,
            baseUrl = content.baseUrl,
            mimeType = content.mimeType,
        )

        WebView(
            state = webViewState,
            modifier = Modifier
                .fillMaxWidth()
                .onGloballyPositioned { newContentSize ->
                    if (newContentSize.size.height > 0) {
                        // A zero height is ignored, so a blank or reloading page never overwrites
                        // the last real height.
                        contentHeight = newContentSize.size.height
                    }
                },
            captureBackPresses = false,
            onCreated = { webView ->
                webView.apply {
                    // Scrollbars and scroll-container behaviour are turned off for the embedded
                    // page.
                    isHorizontalScrollBarEnabled = false
                    isVerticalScrollBarEnabled = false
                    isScrollContainer = false
                    isScrollbarFadingEnabled = false

                    // Content can opt out of hardware acceleration, in which case this view draws
                    // through a software layer.
                    if (!content.isHardwareAccelerated) {
                        setLayerType(View.LAYER_TYPE_SOFTWARE, null)
                    }

                    settings.apply {
                        // The page may run scripts and use DOM storage. Text without a declared
                        // charset is decoded as UTF-8.
                        javaScriptEnabled = true
                        domStorageEnabled = true
                        loadsImagesAutomatically = true
                        defaultTextEncodingName = "UTF-8"
                    }
                }
            },
            client = remember(content) {
                // The client is rebuilt only when content changes, so its callback always belongs
                // to the item currently shown.
                object : AccompanistWebViewClient() {
                    override fun shouldOverrideUrlLoading(
                        view: WebView,
                        request: WebResourceRequest
                    ): Boolean {
                        return request.url?.let {
                            // This inner return exits shouldOverrideUrlLoading with the content
                            // callback's answer. True means the WebView does not load the URL
                            // itself. Only a null URL reaches the default handling.
                            return content.onNavigateToUrl(it.toString())
                        } ?: super.shouldOverrideUrlLoading(view, request)
                    }
                }
            },
            chromeClient = FeedWebChromeClient(
                LocalContext.current,
                scope,
                remember(content) {
                    // Location-permission requests from the page are forwarded to the content's
                    // suspending callback. The chrome client also receives the context and this
                    // composition's coroutine scope.
                    object : RequestPermissionInterface {
                        override suspend fun onRequestLocationPermission() =
                            content.onLocationPermissionRequest()
                    }
                }
            )
        )
    }
}
