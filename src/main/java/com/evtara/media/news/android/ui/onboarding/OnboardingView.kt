/*
 * Renders the onboarding screen: a scaffold with a header row (step label and skip button) above
 * the current step's content. The current step index is collected from the view model and drives
 * four things: the background and header text colors, the system bar icon appearance, the back
 * button, and which step OnboardingSteps shows. Each color switches between a welcome variant and
 * a regular variant, and the change is animated. The step label collects its own stepNumber flow,
 * so its text and accessibility data come from the model independently of the index.
 */
package com.evtara.media.news.android.ui.onboarding

import android.app.Activity
import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.core.view.WindowInsetsControllerCompat
import com.evtara.media.news.android.extensions.findActivity
import com.evtara.media.news.android.theme.NewsTheme
import com.evtara.media.news.android.ui.utils.ReliableBackHandler
import com.evtara.media.news.viewmodel.onboarding.OnboardingViewModel
import com.evtara.media.news.viewmodel.onboarding.steps.OnboardingStepContent
import com.evtara.media.news.viewmodel.onboarding.steps.OnboardingStepNumber
import com.dralanor.pilot.components.ui.PilotButton
import com.dralanor.pilot.components.ui.PilotLifecycleView
import com.dralanor.pilot.components.ui.extensions.clearAndSetAccessibility
import kotlinx.coroutines.flow.StateFlow

/**
 * Shared by the skip text's inner padding and the button's end padding, so changing it moves both
 * and keeps the text edge where it is.
 */
private val ContentPadding = 16.dp

@Composable
fun OnboardingView(model: OnboardingViewModel, modifier: Modifier = Modifier) {
    // The activity is needed twice: for its window when setting system bar appearance, and for
    // leaving the app on back from the first step.
    val activity = LocalContext.current.findActivity()
    val isDarkMode = isSystemInDarkTheme()
    val currentStep by model.currentStep.collectAsState()
    // Indexes steps directly with currentStep, so the model must keep the index within the list's
    // bounds; when that entry is SimpleWelcome, every color choice below takes its welcome
    // variant.
    val isWelcomeStep = model.steps[currentStep] is OnboardingStepContent.SimpleWelcome

    // Each target change starts an animation toward the new color instead of an instant swap, so
    // moving on from the welcome step fades the background.
    val scaffoldContainerColor by animateColorAsState(
        targetValue = if (isWelcomeStep) {
            NewsTheme.colors.backgroundMarket
        } else {
            NewsTheme.colors.backgroundPrimary
        },
        label = "AnimateBackgroundColor"
    )

    // Dark system bar icons only on light, non-welcome screens
    LaunchedEffect(isWelcomeStep) {
        // Light appearance (dark icons) is set only when both conditions hold; on the welcome
        // step, or in dark mode, the value is false and the bar icons stay light.
        val shouldUseLightIcons = !isWelcomeStep && !isDarkMode
        val windowInsetController = WindowInsetsControllerCompat(activity.window, activity.window.decorView)
        windowInsetController.isAppearanceLightStatusBars = shouldUseLightIcons
        windowInsetController.isAppearanceLightNavigationBars = shouldUseLightIcons
    }

    Scaffold(
        containerColor = scaffoldContainerColor
    ) { paddingValues ->
        PilotLifecycleView(model) {
            val skipButtonTextColor by animateColorAsState(
                targetValue = if (isWelcomeStep) {
                    NewsTheme.colors.textTagAndDuration
                } else {
                    NewsTheme.colors.textTitle
                },
                label = "AnimateSkipButtonTextColor"
            )

            val stepNumberTextColor by animateColorAsState(
                targetValue = if (isWelcomeStep) {
                    NewsTheme.colors.textTagAndDuration
                } else {
                    NewsTheme.colors.textPrimary
                },
                label = "StepNumberTextColor"
            )

            // Go back one step, or leave the app from the first step
            ReliableBackHandler {
                // From step 2 this moves to step 1. From step 0 the task is sent to the
                // background, and the activity is finished only if moveTaskToBack returns false.
                if (currentStep > 0) {
                    model.moveToPreviousStep()
                } else if (!activity.moveTaskToBack(true)) {
                    activity.finish()
                }
            }

            Column(
                modifier = modifier.padding(paddingValues),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Receives the flow rather than a value, so the label collects it and
                    // recomposes on its own when the step number changes.
                    StepNumberLabel(
                        currentStepFlow = model.stepNumber,
                        textColor = stepNumberTextColor,
                        modifier = Modifier.padding(start = NewsTheme.dimensions.horizontalMargin)
                    )
                    PilotButton(
                        model = model.skipButton,
                        // The text's own padding is subtracted so it lines up with the margin
                        modifier = Modifier.padding(end = (NewsTheme.dimensions.horizontalMargin - ContentPadding))
                    ) { text ->
                        Text(
                            text = text,
                            modifier = Modifier.padding(ContentPadding),
                            color = skipButtonTextColor,
                            style = NewsTheme.typography.button
                        )
                    }
                }

                // The weight gives the steps all remaining height below the header row inside the
                // Column.
                OnboardingSteps(
                    steps = model.steps,
                    index = currentStep,
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f)
                )
            }
        }
    }
}

@Composable
private fun StepNumberLabel(
    currentStepFlow: StateFlow<OnboardingStepNumber>,
    textColor: Color,
    modifier: Modifier = Modifier
) {
    // Starts from the StateFlow's current value, so the first frame already shows a label.
    val currentStepNumber by currentStepFlow.collectAsState()
    Text(
        modifier = modifier.clearAndSetAccessibility(currentStepNumber.accessibilityInfo),
        text = currentStepNumber.label,
        color = textColor,
        style = NewsTheme.typography.caption1
    )
}
