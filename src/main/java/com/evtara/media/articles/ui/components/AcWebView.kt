package com.evtara.media.articles.ui.components

import android.webkit.WebView
import android.widget.FrameLayout
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.evtara.media.articles.viewmodel.content.AcWebViewModel
import com.google.accompanist.web.AccompanistWebChromeClient
import com.google.accompanist.web.AccompanistWebViewClient
import com.google.accompanist.web.rememberWebViewStateWithHTMLData

/**
 * The article's web view: shows the model's HTML (with its base address and type) in a web view laid
 * out with [factory]; [onCreated] sets the view up once it is built.
 */
@Composable
fun AcWebView(
    model: AcWebViewModel,
    factory: FrameLayout.LayoutParams,
    modifier: Modifier = Modifier,
    captureBackPresses: Boolean = true,
    onCreated: WebView.() -> Unit = {},
    client: AccompanistWebViewClient = remember { AccompanistWebViewClient() },
    chromeClient: AccompanistWebChromeClient = remember { AccompanistWebChromeClient() },
) {
    val state = rememberWebViewStateWithHTMLData(data = model.html, baseUrl = model.baseUrl, mimeType = model.mimeType)
    com.google.accompanist.web.WebView(
        state = state,
        layoutParams = factory,
        modifier = modifier,
        captureBackPresses = captureBackPresses,
        onCreated = { it.onCreated() },
        client = client,
        chromeClient = chromeClient,
    )
}
