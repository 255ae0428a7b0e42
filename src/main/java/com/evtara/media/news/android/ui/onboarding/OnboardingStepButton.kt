/*
 * Draws a fixed-size rounded onboarding button whose click calls the PilotButton's action. Its
 * label follows the content state, so the text updates while the step is on screen.
 */
package com.evtara.media.news.android.ui.onboarding

import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.evtara.media.news.android.theme.NewsTheme
import com.dralanor.pilot.components.PilotButton

@Composable
fun OnboardingStepButton(
    button: PilotButton<String>,
    modifier: Modifier = Modifier,
    colors: ButtonColors = NewsTheme.colors.filledButtonColors,
) {
    // The padding comes before width, so 56dp (14 × 4) on each side lies outside the 280dp button.
    // When the parent allows it, the button occupies 392dp of width.
    Button(
        modifier = modifier
            .padding(horizontal = 14.dp * 4)
            .width(280.dp)
            .heightIn(min = 40.dp),
        colors = colors,
        onClick = button.action,
        shape = RoundedCornerShape(8.dp),
        content = {
            val text by button.content.collectAsState()
            Text(
                text = text,
                style = NewsTheme.typography.button,
            )
        },
    )
}
