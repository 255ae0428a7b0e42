/*
 * Shows one onboarding step at a time, chosen by index from the list, and slides between steps
 * when the index changes. AnimatedContent keys on the index, stepTransition compares the new and
 * old index to pick the slide direction, and renderStep sends each step variant to its own
 * composable at full size with the theme's horizontal margin.
 */
package com.evtara.media.news.android.ui.onboarding

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.evtara.media.news.android.theme.NewsTheme
import com.evtara.media.news.viewmodel.onboarding.steps.OnboardingStepContent

/**
 * While the old step slides out it is still looked up by its index, so both the old and new index
 * must stay valid positions in steps until the animation ends.
 */
@Composable
fun OnboardingSteps(
    steps: List<OnboardingStepContent>,
    index: Int,
    modifier: Modifier = Modifier,
) {
    // Keying on the index rather than the step object means only index changes animate.
    AnimatedContent(
        targetState = index,
        modifier = modifier,
        transitionSpec = { stepTransition() },
        label = "OnboardingAnimatedContent",
    ) { targetIndex ->
        renderStep(
            step = steps[targetIndex],
            modifier = Modifier.fillMaxSize(),
            paddingValues = PaddingValues(horizontal = NewsTheme.dimensions.horizontalMargin),
        )
    }
}

@Composable
private fun renderStep(
    step: OnboardingStepContent,
    modifier: Modifier = Modifier,
    paddingValues: PaddingValues = PaddingValues(),
) {
    // Each variant is routed to its own composable, and each one receives the padding to apply
    // itself.
    when (step) {
        is OnboardingStepContent.SimpleWelcome -> OnboardingSimpleWelcomeStep(
            welcome = step,
            modifier = modifier,
            values = paddingValues,
        )

        is OnboardingStepContent.AnimatedWelcome -> OnboardingAnimatedWelcomeStep(
            animatedWelcome = step,
            modifier = modifier,
            padding = paddingValues,
        )

        is OnboardingStepContent.Notifications -> OnboardingNotificationsStep(
            step = step,
            modifier = modifier,
            paddingValues = paddingValues,
        )

        is OnboardingStepContent.CustomizeFeed -> OnboardingCustomizeFeedStep(
            step = step,
            modifier = modifier,
            paddingValues = paddingValues,
        )
    }
}

// Moving to a later step slides content in from the right; going back slides it in from the left.
private fun AnimatedContentTransitionScope<Int>.stepTransition(): ContentTransform {
    // Going from index 1 to 2 gives true and from 2 to 1 gives false.
    val isForward = targetState > initialState
    // The slide lambdas receive the full content width. With a width of 1080 going forward, the
    // new step starts at x = 1080 and the old one ends at x = -1080.
    return slideInHorizontally { if (isForward) it else -it } togetherWith
            slideOutHorizontally { if (isForward) -it else it }
}
