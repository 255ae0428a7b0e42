package ca.zenvazo.news.view.main.webview.simple

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import ca.zenvazo.news.NewsApp
import ca.zenvazo.news.NewsAppWithServer
import ca.zenvazo.news.view.main.webview.simple.model.SimpleWebViewEntity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.HostRunner

/** The More tab's about, terms and privacy pages open their HTML body in the web page screen. */
@RunWith(HostRunner::class)
@Config(application = NewsApp::class)
class SimpleWebViewHtmlTest : NewsAppWithServer() {
    private fun webViews(view: View): List<WebView> = when (view) {
        is WebView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { webViews(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun anHtmlBodyIsLoadedAsMarkup() {
        val html = "<h1>About us</h1><p>Local news, every day.</p>"
        // the intent the navigation service builds for an about page
        val intent = Intent(RuntimeEnvironment.getApplication(), SimpleWebViewActivity::class.java).putExtra(
            SimpleWebViewActivity.BUNDLE_EXTRA,
            SimpleWebViewActivity.createBundle(
                listOf(SimpleWebViewEntity.newBuilder().withHtmlBody(html).withTitle("About").withShareUrl("")
                    .withShareSubject("").withShareBody("").withForceDark(true).build()),
                html, SimpleWebViewActivity.ContentType.HTML, false,
            ),
        )
        val activity = Robolectric.buildActivity(SimpleWebViewActivity::class.java, intent).setup().get()
        var loaded: String? = null
        for (i in 1..200) {
            shadowOf(Looper.getMainLooper()).idle()
            loaded = webViews(activity.window.decorView).firstNotNullOfOrNull { shadowOf(it).lastLoadDataWithBaseURL?.data }
            if (loaded != null) break
            Thread.sleep(25)
        }

        // the page gets the markup itself, not the markup escaped into text
        assertEquals(html, loaded)
    }
}
