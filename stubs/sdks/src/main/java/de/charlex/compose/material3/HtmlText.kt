// Stand-in for the HTML text composable of a Compose HTML-text library the registry doesn't serve:
// written from the app's callers, on Compose's own HTML parsing.
package de.charlex.compose.material3

import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.fromHtml
import androidx.compose.ui.text.style.TextDecoration

/** Shows [text], an HTML fragment, styled; its links take [urlSpanStyle] and open when tapped. */
@Composable
fun HtmlText(
    modifier: Modifier = Modifier,
    text: String,
    urlSpanStyle: SpanStyle = SpanStyle(textDecoration = TextDecoration.Underline),
    style: TextStyle = LocalTextStyle.current,
    color: Color = Color.Unspecified,
) {
    val annotated = remember(text, urlSpanStyle) {
        AnnotatedString.fromHtml(text, linkStyles = TextLinkStyles(style = urlSpanStyle))
    }
    Text(text = annotated, modifier = modifier, color = color, style = style)
}
