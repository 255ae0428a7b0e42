/*
 * Lays out the onboarding step that lets the user customize their feed sections. A header sits at
 * the top, and the scrollable section list fills the space left in the middle. A bar holding the
 * continue button sits at the bottom. The column owns the list's scroll state, which it reads to
 * decide whether a divider appears between the header and the list. It also hands that state down
 * to CustomizeSectionsContentView.
 */
package com.evtara.media.news.android.ui.onboarding

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.evtara.media.news.android.theme.NewsTheme
import com.evtara.media.news.android.ui.section.customize.CustomizeSectionsContentView
import com.evtara.media.news.android.ui.shared.NewsHorizontalDivider
import com.evtara.media.news.android.ui.shared.newsMaxWidth
import com.evtara.media.news.viewmodel.onboarding.steps.OnboardingStepContent
import com.dralanor.compose.utils.extensions.isScrolled
import com.dralanor.compose.utils.valueWithWidthThresholds

@Composable
fun OnboardingCustomizeFeedStep(
    step: OnboardingStepContent.CustomizeFeed,
    modifier: Modifier = Modifier,
    paddingValues: PaddingValues = PaddingValues()
) {
    Column(modifier = modifier.padding(paddingValues), horizontalAlignment = Alignment.CenterHorizontally) {
        OnboardingStepHeader(step, Modifier.newsMaxWidth().padding(bottom = 8.dp))
        // The state is created here, not inside the list view, so the divider check just below can
        // read the same scroll position the list updates.
        val listState = rememberLazyListState()
        // The divider appears only while isScrolled is true, marking the edge where list content
        // passes under the header.
        if (listState.isScrolled) {
            NewsHorizontalDivider()
        }
        // With weight(1f), the list takes all height left between the header and the button bar,
        // which keeps the continue button pinned at the bottom.
        CustomizeSectionsContentView(
            flow = step.sections,
            modifier = Modifier.weight(1f).fillMaxWidth(),
            listState = listState,
            contentPadding = PaddingValues(
                horizontal = valueWithWidthThresholds(
                    NewsTheme.dimensions.tablet10InchesPortrait to 16.dp,
                    0.dp to 40.dp
                ),
                vertical = 8.dp
            )
        )
        // The opaque backgroundPrimary surface gives the button bar a solid background below the
        // list, with its own divider on top.
        Surface(color = NewsTheme.colors.backgroundPrimary) {
            Column(Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
                NewsHorizontalDivider()
                OnboardingStepButton(step.continueButton, modifier = Modifier.padding(top = 24.dp, bottom = 8.dp))
            }
        }
    }
}
