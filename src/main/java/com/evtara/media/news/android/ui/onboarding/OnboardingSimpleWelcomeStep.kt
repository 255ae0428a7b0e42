/*
 * Renders the welcome onboarding step as a title, a description and a bold subtitle in the upper
 * part of the screen, with the continue button below them. The outer Box applies the caller's
 * padding and centres a width-limited column at the top. Inside it, a column given weight 1 takes
 * all the height the button leaves free. Two spacers in that column, weighted 1 and 2, split the
 * spare height so the text block sits about a third of the way down.
 */
package com.evtara.media.news.android.ui.onboarding

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.evtara.media.news.android.theme.NewsTheme
import com.evtara.media.news.android.ui.shared.newsMaxWidth
import com.evtara.media.news.viewmodel.onboarding.steps.OnboardingStepContent

@Composable
fun OnboardingSimpleWelcomeStep(
    welcome: OnboardingStepContent.SimpleWelcome,
    modifier: Modifier = Modifier,
    values: PaddingValues = PaddingValues(),
) {
    Box(
        modifier = modifier.padding(values),
        contentAlignment = Alignment.TopCenter,
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = Modifier.newsMaxWidth().fillMaxHeight(),
        ) {
            // Weight 1 makes this column fill the height left over after the button is measured,
            // so the button stays at the bottom.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                // spacedBy also puts 16dp between the spacers and the texts, so there are four
                // 16dp gaps. If 300dp is left after those gaps and the texts, this spacer gets
                // 100dp and the lower one gets 200dp.
                Spacer(modifier = Modifier.weight(1f))
                Text(
                    text = welcome.title,
                    color = NewsTheme.colors.textTagAndDuration,
                    style = NewsTheme.typography.headline1
                )
                Text(
                    text = welcome.description,
                    color = NewsTheme.colors.textTagAndDuration,
                    style = NewsTheme.typography.body1,
                )
                // The subtitle uses the body1 style with only the font weight changed to bold.
                Text(
                    text = welcome.subtitle,
                    color = NewsTheme.colors.textTagAndDuration,
                    style = NewsTheme.typography.body1.copy(fontWeight = FontWeight.Bold),
                )
                Spacer(modifier = Modifier.weight(2f))
            }
            // Top padding of 24dp keeps the button clear of the weighted text column. The theme's
            // filled-button colours are reused here with only the container and content colours
            // replaced by the pill-over-image pair.
            OnboardingStepButton(
                button = welcome.continueButton,
                modifier = Modifier.padding(
                    top = 24.dp,
                    bottom = 8.dp,
                ),
                colors = NewsTheme.colors.filledButtonColors.copy(
                    containerColor = NewsTheme.colors.backgroundPillOverImage,
                    contentColor = NewsTheme.colors.textOnPillOverImage
                ),
            )
        }
    }
}
