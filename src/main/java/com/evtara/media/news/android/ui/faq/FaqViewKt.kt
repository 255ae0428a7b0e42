/*
 * Renders a screen of FAQ sections, where each section is a heading followed by a list of items.
 * FaqView runs inside PilotLifecycleView for the given model and builds a DefaultRootScaffold from
 * the model's top-bar content. Its lazy list draws one FaqContentSection for each entry in the
 * model's faqContent. Each item in a section is passed to PilotButton, and FaqContentItemView
 * draws the content that PilotButton hands back.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package com.evtara.media.news.android.ui.faq

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.evtara.media.news.android.theme.NewsTheme
import com.evtara.media.news.android.ui.preview.DevicePreviews
import com.evtara.media.news.android.ui.preview.NewsThemePreview
import com.evtara.media.news.android.ui.shared.DefaultRootScaffold
import com.evtara.media.news.android.ui.shared.newsMaxWidth
import com.evtara.media.news.viewmodel.faq.FaqContentSection
import com.evtara.media.news.viewmodel.faq.FaqViewModel
import com.dralanor.pilot.components.ui.PilotButton
import com.dralanor.pilot.components.ui.PilotLifecycleView

@Composable
fun FaqContentSection(
    section: FaqContentSection,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(18.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // Shared by the header and every item so they line up horizontally
        val horizontalPadding = Modifier.padding(horizontal = 24.dp)

        // Marking the header as a heading lets accessibility services move between sections by
        // their titles.
        Text(
            text = section.header,
            modifier = horizontalPadding
                .semantics { heading() },
            style = NewsTheme.typography.headline4,
            color = NewsTheme.colors.textTitle,
        )

        // Items sit 32dp apart, which is wider than the 18dp gap between the header and the first
        // item.
        Column(
            verticalArrangement = Arrangement.spacedBy(32.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // The shared horizontal padding goes to every FaqContentItemView, so item text lines
            // up with the header text.
            section.items.forEach { item ->
                PilotButton(item) { content ->
                    FaqContentItemView(content, horizontalPadding)
                }
            }
        }
    }
}

@Composable
fun FaqView(model: FaqViewModel, modifier: Modifier = Modifier) {
    PilotLifecycleView(model) {
        DefaultRootScaffold(
            model.topAppBarContent,
            false,
            modifier,
        ) {
            // padding(it) applies the value the scaffold passes into its content lambda to the
            // whole list.
            LazyColumn(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(it),
                contentPadding = PaddingValues(vertical = 24.dp),
                verticalArrangement = Arrangement.spacedBy(32.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The list's CenterHorizontally alignment positions each section, whose width goes
                // through newsMaxWidth.
                items(model.faqContent) { item ->
                    FaqContentSection(item, modifier = Modifier.newsMaxWidth())
                }
            }
        }
    }
}

@DevicePreviews
@Composable
fun FaqViewPreview() {
    // The preview body is empty, so it shows only the theme wrapper and no FAQ content.
    NewsThemePreview {
    }
}
