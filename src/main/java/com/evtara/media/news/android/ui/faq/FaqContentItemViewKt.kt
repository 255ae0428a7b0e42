/*
 * Renders one FAQ entry as a question row with a trailing icon, and the answer below it that is
 * visible only while content.expanded is true. The view keeps no state, so expanding or collapsing
 * happens when the caller passes a new FaqItemContent.
 */
@file:JvmName("FaqContentItemViewKt")

package com.evtara.media.news.android.ui.faq

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.Crossfade
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.evtara.media.news.android.theme.NewsTheme
import com.evtara.media.news.viewmodel.faq.FaqItemContent

@Composable
fun FaqContentItemView(
    content: FaqItemContent,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(22.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Weight 1f gives the question all the width left after the icon and the 22 dp gap, so
            // long questions wrap instead of pushing the icon out.
            Text(
                text = content.question,
                modifier = Modifier.weight(1f),
                color = NewsTheme.colors.textPrimary,
                style = NewsTheme.typography.headline5,
            )
            // When imageResource changes, for example on expanding, the old icon fades into the
            // new one.
            Crossfade(
                targetState = content.trailingIcon.imageResource,
                label = "faqTrailingIconAnimation",
            ) { renderTrailingIcon(it) }
        }
        // Toggling expanded animates the answer in or out rather than making it appear or vanish
        // at once.
        AnimatedVisibility(
            visible = content.expanded,
        ) {
            Text(
                text = content.answer,
                modifier = Modifier.padding(top = 8.dp),
                color = NewsTheme.colors.textPrimary,
                style = NewsTheme.typography.body1,
            )
        }
    }
}
