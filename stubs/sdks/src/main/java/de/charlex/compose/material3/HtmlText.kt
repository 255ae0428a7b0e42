// Stand-in for the HTML text composable of a Compose HTML-text library the registry doesn't serve:
// written from the app's callers, on Compose's own HTML parsing.
package de.charlex.compose.material3

import android.graphics.Typeface
import android.text.Spanned
import android.text.style.StyleSpan
import android.text.style.URLSpan
import android.text.style.UnderlineSpan
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.LinkInteractionListener
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.fromHtml
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.TextUnit

private const val URL_TAG = "url"

/**
 * Shows [text], an HTML fragment, styled; its links take [urlSpanStyle] and, when tapped, go to
 * [onLinkClicked] (without one, they open as usual). [fontColor] and [fontSize] override the style's.
 */
@Composable
fun HtmlText(
    modifier: Modifier = Modifier,
    text: String,
    urlSpanStyle: SpanStyle = SpanStyle(textDecoration = TextDecoration.Underline),
    style: TextStyle = LocalTextStyle.current,
    color: Color = Color.Unspecified,
    fontColor: Color = Color.Unspecified,
    fontSize: TextUnit = TextUnit.Unspecified,
    onLinkClicked: ((String) -> Unit)? = null,
) {
    val annotated = remember(text, urlSpanStyle, onLinkClicked) {
        AnnotatedString.fromHtml(
            text,
            linkStyles = TextLinkStyles(style = urlSpanStyle),
            linkInteractionListener = onLinkClicked?.let { click ->
                LinkInteractionListener { link -> (link as? LinkAnnotation.Url)?.let { click(it.url) } }
            },
        )
    }
    Text(text = annotated, modifier = modifier, color = if (fontColor != Color.Unspecified) fontColor else color, fontSize = fontSize, style = style)
}

/**
 * Shows [text], built by [toAnnotatedString]; its links, when tapped, go to [onUrlClick] (without
 * one, they open as usual).
 */
@Composable
fun HtmlText(
    modifier: Modifier = Modifier,
    text: AnnotatedString,
    style: TextStyle = LocalTextStyle.current,
    color: Color = Color.Unspecified,
    onUrlClick: ((String) -> Unit)? = null,
) {
    val linked = remember(text, onUrlClick) {
        buildAnnotatedString {
            append(text)
            text.getStringAnnotations(URL_TAG, 0, text.length).forEach { url ->
                val listener = onUrlClick?.let { click -> LinkInteractionListener { click(url.item) } }
                addLink(LinkAnnotation.Url(url.item, linkInteractionListener = listener), url.start, url.end)
            }
        }
    }
    Text(text = linked, modifier = modifier, color = color, style = style)
}

/**
 * The text of parsed HTML with its bold, italic, underlined and link spans; links take
 * [urlSpanStyle] and keep their address for [HtmlText].
 */
fun Spanned.toAnnotatedString(urlSpanStyle: SpanStyle = SpanStyle(textDecoration = TextDecoration.Underline)): AnnotatedString =
    buildAnnotatedString {
        val spanned = this@toAnnotatedString
        append(spanned.toString())
        spanned.getSpans(0, spanned.length, Any::class.java).forEach { span ->
            val start = spanned.getSpanStart(span)
            val end = spanned.getSpanEnd(span)
            when (span) {
                is URLSpan -> {
                    addStyle(urlSpanStyle, start, end)
                    addStringAnnotation(URL_TAG, span.url, start, end)
                }
                is StyleSpan -> when (span.style) {
                    Typeface.BOLD -> addStyle(SpanStyle(fontWeight = FontWeight.Bold), start, end)
                    Typeface.ITALIC -> addStyle(SpanStyle(fontStyle = FontStyle.Italic), start, end)
                    Typeface.BOLD_ITALIC -> addStyle(SpanStyle(fontWeight = FontWeight.Bold, fontStyle = FontStyle.Italic), start, end)
                }
                is UnderlineSpan -> addStyle(SpanStyle(textDecoration = TextDecoration.Underline), start, end)
            }
        }
    }
