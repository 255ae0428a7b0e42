/*
 * Shows an onboarding welcome step. A Lottie animation, picked by screen orientation, plays across
 * the top, and a title, description, subtitle and continue button then enter with staggered
 * fade-and-slide transitions. Two effects feed one flag, alreadyPlayed: one watches the animation
 * reach its end after it has played, and the other watches the composition fail to load. All four
 * reveals read that flag. It is only ever set to true and every exit is ExitTransition.None, so
 * once shown the content stays on screen.
 */
package com.evtara.media.news.android.ui.onboarding

import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.fadeIn
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideInVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.evtara.media.news.android.theme.NewsTheme
import com.evtara.media.news.android.ui.shared.DelayedAnimatedVisibility
import com.evtara.media.news.viewmodel.onboarding.steps.OnboardingStepContent
import com.evtara.media.utils.resource.rememberLottieComposition
import com.dralanor.compose.utils.screenHeight
import com.dralanor.compose.utils.screenWidth
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

@Composable
fun OnboardingAnimatedWelcomeStep(
    animatedWelcome: OnboardingStepContent.AnimatedWelcome,
    modifier: Modifier = Modifier,
    padding: PaddingValues = PaddingValues()
) {
    // Only top and bottom padding go on the Box, so the animation spans the full width. Start and
    // end padding are applied to each text and the button one by one instead.
    Box(
        modifier = modifier
            .padding(top = padding.calculateTopPadding(),
                bottom = padding.calculateBottomPadding()),
        contentAlignment = Alignment.TopStart
    ) {
        // The landscape asset is chosen only when the width is strictly greater than the height,
        // so a square screen gets the portrait asset.
        val compositionResult = rememberLottieComposition(
            if (screenWidth() > screenHeight()) {
                animatedWelcome.landscapeLottieComposition
            } else {
                animatedWelcome.portraitLottieComposition
            }
        )
        val composition by compositionResult
        val progress = animateLottieCompositionAsState(composition = composition)
        // Records that playback has been seen at least once. The end check depends on it.
        var hasJustPastPlaying by remember { mutableStateOf(false) }
        // The reveal flag. It is written only with true, in three places below, and never reset
        // here.
        var alreadyPlayed by remember { mutableStateOf(false) }
        // The texts are revealed once the animation has played through to its end
        LaunchedEffect(progress) {
            // Both collectors run at the same time inside the effect's scope. This one only ever
            // sets hasJustPastPlaying to true.
            launch {
                snapshotFlow { progress.isPlaying }.collect { isPlaying ->
                    if (isPlaying) {
                        hasJustPastPlaying = true
                    }
                }
            }
            // If isAtEnd is true before any playback has been seen, it does not count. Only
            // reaching the end after the first collector has marked playback reveals the texts.
            launch {
                snapshotFlow { progress.isAtEnd }.collect { isAtEnd ->
                    if (isAtEnd && hasJustPastPlaying) {
                        alreadyPlayed = true
                    }
                }
            }
        }
        // If the animation cannot be loaded, the texts are revealed right away
        LaunchedEffect(compositionResult) {
            // Keyed on the result object. A failure sets the same flag, so the texts and button
            // still appear even though there is no animation to wait for.
            snapshotFlow { compositionResult.isFailure }.collect { isFailure ->
                if (isFailure) {
                    alreadyPlayed = true
                }
            }
        }
        // The progress is passed as a lambda, so the current animation progress is read through it
        // when the animation draws. The theme background fills the area behind the animation.
        LottieAnimation(
            modifier = Modifier
                .fillMaxWidth()
                .background(NewsTheme.colors.backgroundPrimary),
            composition = composition,
            progress = { progress.progress },
            contentScale = ContentScale.FillWidth
        )
        // The slide offsets below take whole pixels, so 20dp is converted and rounded. At a
        // density of 2.0 this gives 40px. The horizontal slides negate it to enter from 40px
        // toward the start side, and the vertical slide keeps it positive to rise from below.
        val translationOffset = with(LocalDensity.current) {
            20.dp.toPx().roundToInt()
        }
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The title has no delay, so it enters the moment alreadyPlayed becomes true. The
            // later items stagger after it.
            AnimatedVisibility(
                visible = alreadyPlayed,
                enter = fadeIn() + slideInHorizontally { -translationOffset },
                exit = ExitTransition.None
            ) {
                Text(
                    modifier = Modifier.padding(
                        start = padding.calculateStartPadding(LocalLayoutDirection.current),
                        end = padding.calculateEndPadding(LocalLayoutDirection.current),
                    ),
                    text = animatedWelcome.title,
                    style = NewsTheme.typography.headline2,
                    color = NewsTheme.colors.textTitle,
                )
            }
            // Passes delayMillis 300, so the description is staggered after the title.
            DelayedAnimatedVisibility(
                visible = alreadyPlayed,
                delayMillis = 300L,
                enter = fadeIn() + slideInHorizontally { -translationOffset },
                exit = ExitTransition.None
            ) {
                Text(
                    modifier = Modifier.padding(
                        top = 16.dp,
                        start = padding.calculateStartPadding(LocalLayoutDirection.current),
                        end = padding.calculateEndPadding(LocalLayoutDirection.current),
                    ),
                    text = animatedWelcome.description,
                    style = NewsTheme.typography.body2,
                    color = NewsTheme.colors.textPrimary,

                    )
            }
            // Uses delayMillis 600, the same value as the button, so the subtitle and the button
            // are staggered together.
            DelayedAnimatedVisibility(
                visible = alreadyPlayed,
                delayMillis = 600L,
                enter = fadeIn() + slideInHorizontally { -translationOffset },
                exit = ExitTransition.None
            ) {
                Text(
                    modifier = Modifier.padding(
                        top = 32.dp,
                        start = padding.calculateStartPadding(LocalLayoutDirection.current),
                        end = padding.calculateEndPadding(LocalLayoutDirection.current),
                    ),
                    text = animatedWelcome.subtitle,
                    style = NewsTheme.typography.body2,
                    color = NewsTheme.colors.textPrimary
                )
            }
            // The weighted spacer takes the leftover height, which pushes the button to the bottom
            // of the column.
            Spacer(modifier = Modifier.weight(1f))
            // This overrides the column's Start alignment to centre the button horizontally. It
            // enters upward instead of from the side.
            DelayedAnimatedVisibility(
                modifier = Modifier.align(Alignment.CenterHorizontally),
                visible = alreadyPlayed,
                delayMillis = 600L,
                enter = fadeIn() + slideInVertically { translationOffset },
                exit = ExitTransition.None
            ) {
                // Gets the same start and end padding as the texts, plus 24dp above it and 8dp
                // below it.
                OnboardingStepButton(
                    modifier = Modifier.padding(
                        start = padding.calculateStartPadding(LocalLayoutDirection.current),
                        top = 24.dp,
                        end = padding.calculateEndPadding(LocalLayoutDirection.current),
                        bottom = 8.dp
                    ),
                    button = animatedWelcome.continueButton
                )
            }
        }
    }
}
