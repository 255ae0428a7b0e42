/*
 * Renders a feed item's text block as a vertical stack: an optional overline, headline and
 * description, then a full-width row with the date and byline at the start and an optional
 * bookmark button at the end. Each text field keeps its own remembered layout state. FeedText's
 * layout callback stores the measured TextLayoutResult there, and the same value is read back into
 * loadingPlaceholderForText along with isLoading. Because the value lives in Compose state, the
 * first composition passes null, and a recomposition follows once the text has been laid out. The
 * private get, set and on helpers at the bottom are plain reads and writes of that state, with one
 * group of three per field.
 */
package com.evtara.media.feed.android.ui.internal.pagefeed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.evtara.media.feed.android.ui.internal.component.BookmarkButton
import com.evtara.media.feed.android.ui.internal.component.FeedText
import com.evtara.media.feed.android.ui.theme.FeedTheme
import com.evtara.media.feed.viewmodel.content.FeedItemContent
import com.evtara.media.feed.viewmodel.content.FeedItemStyles
import com.evtara.media.utils.extensions.loadingPlaceholderForText

/**
 * isLoading goes unchanged to every placeholder modifier and to the bookmark button, while the
 * nullability of each content field alone decides which children appear.
 */
@Composable
internal fun FeedItemTextBody(
    content: FeedItemContent,
    styles: FeedItemStyles,
    modifier: Modifier = Modifier,
    isLoading: Boolean = false,
) {

    // spacedBy puts 4dp only between children that are actually emitted, so with only a headline
    // and the byline row present there is a single 4dp gap.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.Start
    ) {
        content.overline?.let { overline ->
            val layoutState = remember { mutableStateOf<TextLayoutResult?>(null) }
            FeedText(
                text = overline,
                style = styles.overlineOrDefault,
                modifier = Modifier.loadingPlaceholderForText(isLoading, textLayoutResult = getOverlineLayout(layoutState), color = FeedTheme.colors.onPrimaryBackground),
                color = FeedTheme.colors.brandText,
                onTextLayout = { onOverlineTextLayout(layoutState, it) },
                textStyle = FeedTheme.typography.alternateBold
            )
        }

        content.headline?.let { headline ->
            val layoutState = remember { mutableStateOf<TextLayoutResult?>(null) }
            // Unlike the overline and the byline, the headline and description pass
            // TextOverflow.Ellipsis, so text that gets truncated ends with an ellipsis.
            FeedText(
                text = headline,
                style = styles.headlineOrDefault,
                modifier = Modifier.loadingPlaceholderForText(isLoading, textLayoutResult = getHeadlineLayout(layoutState), color = FeedTheme.colors.onPrimaryBackground),
                color = FeedTheme.colors.primaryText,
                overflow = TextOverflow.Ellipsis,
                onTextLayout = { onHeadlineTextLayout(layoutState, it) },
                textStyle = FeedTheme.typography.alternateBold
            )
        }

        content.description?.let { description ->
            val layoutState = remember { mutableStateOf<TextLayoutResult?>(null) }
            FeedText(
                text = description,
                style = styles.descriptionOrDefault,
                modifier = Modifier.loadingPlaceholderForText(isLoading, textLayoutResult = getDescriptionLayout(layoutState), color = FeedTheme.colors.onPrimaryBackground),
                color = FeedTheme.colors.primaryText,
                overflow = TextOverflow.Ellipsis,
                onTextLayout = { onDescriptionTextLayout(layoutState, it) },
                textStyle = FeedTheme.typography.primary
            )
        }

        // The byline and the bookmark share one full-width Box rather than a Row, and each is
        // centred vertically, one aligned to the start and the other to the end.
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.TopStart
        ) {
            content.displayDateAndByLine?.let { text ->
                val layoutState = remember { mutableStateOf<TextLayoutResult?>(null) }
                FeedText(
                    text = text,
                    style = styles.displayDateAndBylineOrDefault,
                    modifier = Modifier
                        .align(Alignment.CenterStart)
                        .loadingPlaceholderForText(isLoading, textLayoutResult = getDisplayDateAndBylineLayout(layoutState), color = FeedTheme.colors.onPrimaryBackground),
                    color = FeedTheme.colors.secondaryText,
                    onTextLayout = { onDisplayDateAndBylineTextLayout(layoutState, it) },
                    textStyle = FeedTheme.typography.primary
                )
            }

            // This is shown even when displayDateAndByLine is null, and it then sits alone at the
            // end of the row.
            content.bookmarkButton?.let { bookmarkButton ->
                BookmarkButton(
                    bookmarkButton, isLoading, Modifier.align(Alignment.CenterEnd)
                )
            }
        }
    }
}

/**
 * Reading state.value during composition subscribes the calling scope, which is what lets a stored
 * layout trigger recomposition.
 */
private fun getOverlineLayout(state: MutableState<TextLayoutResult?>) = state.value
private fun setOverlineLayout(state: MutableState<TextLayoutResult?>, result: TextLayoutResult) {
    state.value = result
}

/**
 * This is called from the layout callback, and each new layout overwrites the previous one, so the
 * placeholder follows the latest measured text.
 */
private fun onOverlineTextLayout(
    state: MutableState<TextLayoutResult?>,
    result: TextLayoutResult
) {
    setOverlineLayout(state, result)
}

private fun getHeadlineLayout(state: MutableState<TextLayoutResult?>) = state.value
private fun setHeadlineLayout(state: MutableState<TextLayoutResult?>, result: TextLayoutResult) {
    state.value = result
}

private fun onHeadlineTextLayout(
    state: MutableState<TextLayoutResult?>,
    result: TextLayoutResult
) {
    setHeadlineLayout(state, result)
}

private fun getDescriptionLayout(state: MutableState<TextLayoutResult?>) = state.value
private fun setDescriptionLayout(state: MutableState<TextLayoutResult?>, result: TextLayoutResult) {
    state.value = result
}

private fun onDescriptionTextLayout(
    state: MutableState<TextLayoutResult?>,
    result: TextLayoutResult
) {
    setDescriptionLayout(state, result)
}

private fun getDisplayDateAndBylineLayout(state: MutableState<TextLayoutResult?>) = state.value
private fun setDisplayDateAndBylineLayout(state: MutableState<TextLayoutResult?>, result: TextLayoutResult) {
    state.value = result
}


private fun onDisplayDateAndBylineTextLayout(
    state: MutableState<TextLayoutResult?>,
    result: TextLayoutResult
) {
    setDisplayDateAndBylineLayout(state, result)
}
