/*
 * Shows a WebViewModel's content either as a remote page in an Android WebView or as a local HTML
 * string drawn as Compose text. The entry composable picks the path from the WebViewContent type
 * and passes the scaffold's inner padding to each. For a URL, one remembered loading flag is
 * shared between Compose and the WebView client. The client clears the flag when the page
 * finishes, which reveals the page and removes the spinner.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package com.evtara.media.news.android.ui.webview

import androidx.compose.material3.ExperimentalMaterial3Api
import android.annotation.SuppressLint
import android.content.Context
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.compose.foundation.background
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView

import com.evtara.media.news.android.theme.NewsTheme
import com.evtara.media.news.android.ui.shared.DefaultRootScaffold
import com.evtara.media.news.viewmodel.webview.WebViewContent
import com.evtara.media.news.viewmodel.webview.WebViewModel
import com.dralanor.pilot.components.ui.PilotLifecycleView

import de.charlex.compose.material3.HtmlText

/**
 * Everything is rendered inside PilotLifecycleView with the model. The when over webViewContent
 * covers the URL and Local cases.
 */
@SuppressLint("SetJavaScriptEnabled")
@Composable
fun WebView(
    model: WebViewModel,
    modifier: Modifier = Modifier
) = PilotLifecycleView(model) {
    DefaultRootScaffold(
        appBarContent = model.topAppBarContent,
        showDivider = false,
        modifier = modifier,
        content = {
            when (val content = model.webViewContent) {
                is WebViewContent.URL ->
                    showUrlContent(
                        content = content,
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(it)
                    )
                is WebViewContent.Local ->
                    showLocalHtml(
                        content = content,
                        modifier = Modifier
                            .fillMaxSize()
                            .background(NewsTheme.colors.backgroundPrimary)
                            .padding(it)
                    )
            }
        }
    )
}

@Composable
private fun showLocalHtml(
    content: WebViewContent.Local,
    modifier: Modifier = Modifier
) {
    // verticalScroll lets long local text scroll, because HtmlText itself is laid out at full
    // height inside the column.
    Column(
        modifier = modifier.verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // HTML treats raw newlines as spaces, so each is turned into a break tag. For example,
        // "a\nb" becomes "a<br/>b" and renders on two lines.
        val localHtmlText = content.html.replace("\n", "<br/>")
        HtmlText(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 20.dp, horizontal = NewsTheme.dimensions.horizontalMargin),
            text = localHtmlText,
            SpanStyle(
                color = NewsTheme.colors.textHyperlink,
                textDecoration = TextDecoration.Underline
            ),
            style = NewsTheme.typography.body1,
            color = NewsTheme.colors.textPrimary
        )
    }
}

@Composable
private fun showUrlContent(
    content: WebViewContent.URL,
    modifier: Modifier = Modifier
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        // The flag starts true and is remembered so it survives recomposition. Only the client in
        // createWebView sets it, to false, and nothing sets it back to true.
        val loading = remember { mutableStateOf(true) }

        // The factory runs when the view is first created, so the WebView is built and starts
        // loading only then. Alpha 0 keeps the view in the layout and loading while it stays
        // invisible.
        AndroidView(
            factory = { context ->
                createWebView(content, loading, context)
            },
            modifier = Modifier.alpha(if (loading.value) 0f else 1f)
        )

        // The spinner is centred over the hidden WebView and is dropped on the first recomposition
        // after the flag turns false.
        if (loading.value) {
            CircularProgressIndicator(
                modifier = Modifier.align(Alignment.Center),
                color = NewsTheme.colors.imagePrimary
            )
        }
    }
}

private fun createWebView(
    content: WebViewContent.URL,
    loading: MutableState<Boolean>,
    context: Context
): WebView {
    return WebView(context).apply {
        // MATCH_PARENT on both axes makes the WebView fill the Box it is placed in.
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        // The client runs the default handling first, then clears the flag. Writing the
        // MutableState is what triggers the recomposition that changes alpha and hides the
        // spinner.
        webViewClient = object : WebViewClient() {
            override fun onPageFinished(
                view: WebView?,
                url: String?
            ) {
                super.onPageFinished(view, url)
                loading.value = false
            }
        }

        // DOM storage and JavaScript are switched on before loadUrl, so the first page load
        // already uses them.
        settings.apply {
            domStorageEnabled = true
            javaScriptEnabled = true
        }
        loadUrl(content.url)
    }
}
