/*
 * Shows a tappable Lottie animation with an optional title, driven by the composition and
 * selection flows of the given LottieToggleButton. The composition flow is loaded into a Lottie
 * composition. An effect keyed on that loaded result and on the selection moves one shared
 * animatable to its start, to its end, or through a full playback. The drawn animation reads its
 * progress from that animatable, taps are forwarded to the button's action, and the title colour
 * follows the same selection value.
 */
package com.evtara.media.news.android.ui.shared.components

import android.graphics.Typeface
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.AsyncUpdates
import com.airbnb.lottie.RenderMode
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieDynamicProperties
import com.airbnb.lottie.compose.rememberLottieAnimatable
import com.evtara.media.news.android.extensions.bounded
import com.evtara.media.news.android.theme.NewsTheme
import com.evtara.media.news.viewmodel.lottie.LottieToggleButton
import com.evtara.media.utils.resource.rememberLottieComposition

@Composable
fun LottieToggleButton(
    button: LottieToggleButton,
    modifier: Modifier = Modifier,
    padding: PaddingValues = PaddingValues(),
    height: Dp = Dp.Unspecified,
    clipToCompositionBounds: Boolean = true,
    enableMergePaths: Boolean = false,
    applyOpacityToLayers: Boolean = false,
    renderMode: RenderMode = RenderMode.AUTOMATIC,
    useCompositionFrameRate: Boolean = false,
    dynamicProperties: LottieDynamicProperties? = null,
    alignment: Alignment = Alignment.Center,
    contentScale: ContentScale = ContentScale.Fit,
    maintainOriginalImageBounds: Boolean = false,
    restoreOriginalState: Boolean = false,
    fontAssets: Map<String, Typeface>? = null,
    asyncUpdates: AsyncUpdates = AsyncUpdates.AUTOMATIC,
    forceRedraw: Boolean = false
) {
    val composition = button.composition.collectAsState()
    val result = rememberLottieComposition(composition.value)
    val isSelected = button.isSelected.collectAsState()
    // Records whether the animation already sits at its selected end. It is keyed on button, so a
    // new button instance starts again from its current selection. Because it starts from
    // isSelected, a button that is selected at first composition snaps straight to the end instead
    // of playing.
    val animationState = remember(button) {
        mutableStateOf(isSelected.value)
    }
    val lottieAnimatable = rememberLottieAnimatable()

    // Play the animation on the first selection only; afterwards jump straight to the end frame.
    LaunchedEffect(result.value, isSelected.value) {
        // Nothing moves until the composition has loaded. The effect relaunches when result
        // changes, so a selection made before loading is applied once the composition arrives.
        if (result.value == null) return@LaunchedEffect
        if (isSelected.value) {
            if (animationState.value) {
                // Example: the button is created already selected, so animationState starts true
                // and progress jumps to 1f without any playback.
                lottieAnimatable.snapTo(result.value, 1f)
            } else {
                // animate suspends until playback finishes, and only then is the flag set. If the
                // selection changes mid-play, the effect is cancelled, the flag stays false, and
                // the next selection plays the animation again.
                lottieAnimatable.animate(result.value)
                animationState.value = true
            }
        } else {
            // Deselecting resets progress to 0f and clears the flag, so selecting again after this
            // plays the full animation once more.
            lottieAnimatable.snapTo(result.value, 0f)
            animationState.value = false
        }
    }
    Column(
        modifier = modifier
            .clickable { button.action() }
            .padding(padding),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Progress is passed as a lambda, so the current value of lottieAnimatable is read each
        // time the animation draws. The flags restoreOriginalState and forceRedraw are passed to
        // clipTextToBoundingBox and safeMode.
        LottieAnimation(
            composition = result.value,
            progress = { lottieAnimatable.progress },
            modifier = Modifier
                .heightIn(height)
                .semantics {
                    // The description comes from the flow's own value, not from the loaded result.
                    // When it is null, no content description is set.
                    composition.value.contentDescription?.let {
                        contentDescription = it
                    }
                },
            outlineMasksAndMattes = false,
            applyOpacityToLayers = applyOpacityToLayers,
            enableMergePaths = enableMergePaths,
            renderMode = renderMode,
            maintainOriginalImageBounds = maintainOriginalImageBounds,
            dynamicProperties = dynamicProperties,
            alignment = alignment,
            contentScale = contentScale,
            clipToCompositionBounds = clipToCompositionBounds,
            clipTextToBoundingBox = restoreOriginalState,
            fontMap = fontAssets,
            asyncUpdates = asyncUpdates,
            safeMode = forceRedraw
        )
        // The title row is left out when title is null. Its colour switches on the same isSelected
        // value that drives the animation.
        button.title?.let {
            Text(
                text = it,
                color = if (isSelected.value) NewsTheme.colors.textNavSelected
                else NewsTheme.colors.textNavUnselected,
                style = NewsTheme.typography.tag.bounded(0f..1.3f)
            )
        }
    }
}
