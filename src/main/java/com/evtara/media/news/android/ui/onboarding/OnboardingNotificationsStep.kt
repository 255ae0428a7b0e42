/*
 * Lays out the onboarding step for notification settings. It collects the step's notifications
 * flow as Compose state, so the settings list recomposes whenever a new list is emitted. A header
 * sits at the top, the settings list fills the middle, and the enable-notifications button comes
 * last.
 */
package com.evtara.media.news.android.ui.onboarding

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.evtara.media.news.android.ui.settings.notifications.ListOfSettingsSectionContentView
import com.evtara.media.news.android.ui.shared.newsMaxWidth
import com.evtara.media.news.viewmodel.onboarding.steps.OnboardingStepContent

@Composable
fun OnboardingNotificationsStep(
    step: OnboardingStepContent.Notifications,
    modifier: Modifier = Modifier,
    paddingValues: PaddingValues = PaddingValues()
) {
    Column(modifier = modifier.padding(paddingValues), horizontalAlignment = Alignment.CenterHorizontally) {
        val notifications by step.notifications.collectAsState()
        OnboardingStepHeader(step, Modifier.newsMaxWidth())

        // With weight(1f), the box fills the height between the header and the button. The
        // settings list is anchored to the top-left within that space.
        Box(modifier = Modifier.weight(1f).fillMaxWidth(), contentAlignment = Alignment.TopStart) {
            // The same paddingValues applied to the outer column are passed to the list as well.
            ListOfSettingsSectionContentView(list = notifications, values = paddingValues)
        }
        OnboardingStepButton(step.enableNotificationsButton, modifier = Modifier.padding(top = 24.dp))
    }
}
