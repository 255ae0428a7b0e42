/*
 * Shows the title and description of any onboarding step as a start-aligned column with 16dp
 * between them. It uses the textTitle and textPrimary colours, not the single textTagAndDuration
 * colour that the welcome step uses for all of its text.
 */
package com.evtara.media.news.android.ui.onboarding

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.evtara.media.news.android.theme.NewsTheme
import com.evtara.media.news.viewmodel.onboarding.steps.OnboardingStepContent

@Composable
fun OnboardingStepHeader(
    content: OnboardingStepContent,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier goes only on this column, so the caller controls its size and
    // placement.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = content.title,
            color = NewsTheme.colors.textTitle,
            style = NewsTheme.typography.headline2
        )
        Text(
            text = content.description,
            color = NewsTheme.colors.textPrimary,
            style = NewsTheme.typography.body2,
        )
    }
}
