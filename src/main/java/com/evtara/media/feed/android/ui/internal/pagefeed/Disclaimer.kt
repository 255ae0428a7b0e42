/*
 * Shows disclaimer text with an optional clickable link appended at its end, styled from the feed
 * theme.
 */
package com.evtara.media.feed.android.ui.internal.pagefeed

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.text
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withLink
import androidx.compose.ui.unit.sp
import com.evtara.media.feed.android.ui.theme.FeedTheme
import com.evtara.media.feed.viewmodel.content.DisclaimerContent

@Composable
internal fun Disclaimer(modifier: Modifier = Modifier, content: DisclaimerContent) {
    // The link style sets only the theme's bold font style and an underline; the link keeps the
    // surrounding color and size.
    val styles =
        TextLinkStyles(
            SpanStyle(
                fontStyle = FeedTheme.typography.primaryBold.fontStyle,
                textDecoration = TextDecoration.Underline,
            ),
        )
    // This is keyed on content only, so the annotated string and its click lambda are rebuilt when
    // content changes, not when the theme's link style does.
    val text =
        remember(content) {
            buildAnnotatedString {
                append(content.text)
                val linkText = content.linkText
                if (linkText != null) {
                    withLink(LinkAnnotation.Clickable(linkText, styles) {
                        content.onLinkClicked()
                    }) {
                        append(content.linkText)
                    }
                }
            }
        }
    // clearAndSetSemantics drops the Text's own semantics and sets only the plain text, so the
    // link is not exposed as a separate semantic element.
    Text(modifier = modifier.clearAndSetSemantics { this.text = text },
        text = text,
        style = FeedTheme.typography.primary,
        fontSize = 14.sp,
        color = FeedTheme.colors.primaryText)
}
