/*
 * Draws a swipe-navigation hint by collecting a StateFlow of tutorial content and crossfading
 * between its values. Each non-null value becomes a row with a left animation, a text label and a
 * right animation. Both animations go through LottieAnimationBox, which tints every layer with the
 * same overlay text color as the label and loops without end. A null value, or a null side
 * composition, leaves that spot empty.
 */
package com.evtara.media.articles.home

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.heightIn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.SimpleColorFilter
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieDynamicProperties
import com.airbnb.lottie.compose.rememberLottieDynamicProperty
import com.evtara.media.articles.ui.theme.ArticleTheme
import com.evtara.media.articles.viewmodel.main.AcSwipeNavigationTutorialContent
import com.evtara.media.utils.resource.LottieComposition
import com.evtara.media.utils.resource.rememberLottieComposition

import kotlinx.coroutines.flow.StateFlow

@Composable
fun SwipeNavigationTutorial(
    flow: StateFlow<AcSwipeNavigationTutorialContent?>,
    modifier: Modifier = Modifier,
) {
    // Each new emission recomposes here, and Crossfade fades between the previous and new value,
    // including changes to and from null.
    val content by flow.collectAsState()
    Crossfade(
        targetState = content,
        modifier = modifier,
        content = {
            // A null tutorial draws nothing.
            if (it != null) SwipeNavigationTutorialContent(
                content = it
            )
        }
    )

}

@Composable
fun SwipeNavigationTutorialContent(
    modifier: Modifier = Modifier,
    content: AcSwipeNavigationTutorialContent,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The rotation is set in the graphics layer, so it turns what is drawn without changing
        // the size the row measures for it.
        LottieAnimationBox(
            modifier = Modifier
                .graphicsLayer {
                    rotationZ = content.leftRotation
                },
            composition = content.left
        )

        Text(
            text = content.text,
            color = ArticleTheme.colors.textOnBackgroundOverlay,
            style = ArticleTheme.typography.alternateBold.copy(
                fontSize = 12.sp
            )
        )

        // This mirrors the left box and takes its own rotation, so the two sides can point in
        // different directions.
        LottieAnimationBox(
            modifier = Modifier
                .graphicsLayer {
                    rotationZ = content.rightRotation
                },
            composition = content.right
        )
    }
}

@Composable
fun LottieAnimationBox(
    modifier: Modifier = Modifier,
    composition: LottieComposition?,
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {
        // With no composition, the empty Box still stays in the row as a child.
        if (composition != null) {

            // The key path "**" matches every layer, so the whole animation takes the label's
            // color.
            val dynamicProperties = rememberLottieDynamicProperties(
                rememberLottieDynamicProperty(
                    property = LottieProperty.COLOR_FILTER,
                    value = SimpleColorFilter(ArticleTheme.colors.textOnBackgroundOverlay.toArgb()),
                    keyPath = arrayOf("**")
                )
            )
            // heightIn only sets a 25 dp minimum height, and IterateForever keeps the animation
            // looping for as long as it is shown.
            LottieAnimation(
                composition = rememberLottieComposition(composition = composition).value,
                modifier = Modifier.heightIn(min = 25.dp),
                iterations = LottieConstants.IterateForever,
                dynamicProperties = dynamicProperties
            )
        }
    }
}
