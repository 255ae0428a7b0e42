/*
 * Shows an article image in a full-screen dialog with pinch-zoom and pan, a close button and a
 * separate description strip. AcFullscreenImageView watches the view model's hidden flag and
 * drives two delayed flags. The dialog exists while isModalHiddenAfterDelay is false, and its
 * content scales in only once isModalVisibleAfterDelay turns true, so both the enter and exit
 * animations play inside a dialog that is present. Zoom and pan live in a scale float and an
 * offset remembered in renderBoxContent; applyTransform writes them from gesture deltas, and
 * FullscreenControlsContent's graphicsLayer reads them. While the dialog exists, the activity's
 * requested orientation is set to full user rotation and reset when it leaves.
 */
package com.evtara.media.articles.ui.components

import android.content.Context
import android.content.pm.ActivityInfo
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.TransformableState
import androidx.compose.foundation.gestures.rememberTransformableState
import androidx.compose.foundation.gestures.transformable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.evtara.media.articles.extensions.getActivity
import com.evtara.media.articles.extensions.getDefaultLayoutOrientation
import com.evtara.media.articles.ui.theme.ArticleTheme
import com.evtara.media.articles.viewmodel.image.AcFullscreenImageViewModel
import com.dralanor.compose.utils.valueWithWidthThresholds
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.observeAsState
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDImage
import kotlinx.coroutines.delay

@Composable
fun AcFullScreenImageContentView(fullscreenImageViewModel: AcFullscreenImageViewModel, isVisible: Boolean) {
    // The State itself is passed down rather than its value, so each helper, including the gesture
    // callback, reads the view model current at the time it runs.
    val viewModelState = fullscreenImageViewModel.observeAsState()
    BoxWithConstraints(modifier = Modifier.fillMaxSize()) {
        // The constraints scope is passed along so applyTransform can bound panning by the
        // container's pixel size.
        renderBoxContent(this, isVisible, viewModelState, fullscreenImageViewModel)
    }
}

@Composable
private fun renderBoxContent(
    boxScope: BoxWithConstraintsScope,
    isVisible: Boolean,
    viewModelState: State<AcFullscreenImageViewModel>,
    fullscreenImageViewModel: AcFullscreenImageViewModel,
) {
    // Remembered outside AnimatedVisibility, so zoom and pan persist while the content animates
    // out. They reset to 1 and zero only when this composable leaves composition together with the
    // dialog.
    val scale = remember { mutableFloatStateOf(1f) }
    val offset = remember { mutableStateOf(Offset.Zero) }
    // Each gesture frame delivers a multiplicative zoom and an additive pan, which applyTransform
    // folds into scale and offset.
    val transformationState =
        rememberTransformableState { zoomChange, panChange, rotationChange ->
            applyTransform(
                boxScope,
                viewModelState,
                scale,
                offset,
                zoomChange,
                panChange,
                rotationChange,
            )
        }
    // isVisible is isModalVisibleAfterDelay, so the scale-in starts about 300 ms after the dialog
    // is composed.
    AnimatedVisibility(
        visible = isVisible,
        enter = scaleIn(animationSpec = tween()),
        exit = scaleOut(animationSpec = tween()),
    ) {
        FullscreenControlsContent(
            viewModelState,
            transformationState,
            fullscreenImageViewModel,
            scale,
            offset,
        )
    }
}

@Composable
private fun FullscreenControlsContent(
    viewModelState: State<AcFullscreenImageViewModel>,
    transformationState: TransformableState,
    fullscreenImageViewModel: AcFullscreenImageViewModel,
    scale: MutableFloatState,
    offset: MutableState<Offset>,
) {
    // Scale and translation are applied at draw time through graphicsLayer, so zooming and panning
    // never change the image's layout size.
    Box(
        modifier =
            Modifier
                .fillMaxSize()
                .graphicsLayer(
                    scaleX = getScale(scale),
                    scaleY = getScale(scale),
                    translationX = getOffset(offset).x,
                    translationY = getOffset(offset).y,
                )
                .transformable(state = transformationState),
    ) {
        VMDImage(
            viewModel = getViewModel(viewModelState).image,
            modifier = Modifier.fillMaxSize(),
        )
    }
    // The close button fades on its own view model's isHidden, independently of the image's
    // visibility.
    val closeButtonState = fullscreenImageViewModel.close.observeAsState()
    AnimatedVisibility(
        visible = !closeButtonState.value.isHidden,
        enter = fadeIn(),
        exit = fadeOut(),
    ) {
        CloseButtonContent(viewModelState).renderCloseButton(this)
    }
}

private fun applyTransform(
    boxScope: BoxWithConstraintsScope,
    viewModelState: State<AcFullscreenImageViewModel>,
    scale: MutableFloatState,
    offset: MutableState<Offset>,
    zoomChange: Float,
    panChange: Offset,
    rotationChange: Float,
) {
    val viewModel = getViewModel(viewModelState)
    // Every gesture frame reports an interaction to the view model before the change is applied.
    viewModel.onInteract()
    // Example: a scale of 4 with a zoomChange of 1.5 gives 6, which is clamped to 5. A pinch that
    // falls below 1 stays at 1, so the image never shrinks below the container.
    writeScale(scale, (readScale(scale) * zoomChange).coerceIn(1f, 5f))
    // Half of the extra size gained by zooming bounds the pan in each direction.
    val maxX = (boxScope.constraints.maxWidth * (getScale(scale) - 1)) / 2
    val maxY = (boxScope.constraints.maxHeight * (getScale(scale) - 1)) / 2
    // The bounds come from the scale just written, so zooming out also pulls an existing offset
    // back inside the smaller range. For example, at a width of 1000 px and a scale of 2, maxX is
    // 500 and x stays within -500..500. At a scale of 1, both bounds are 0 and panning is blocked.
    writeOffset(
        offset,
        Offset(
            readOffset(offset).x + panChange.x,
            readOffset(offset).y + panChange.y,
        ).run {
            Offset(
                x.coerceIn(-maxX, maxX),
                y.coerceIn(-maxY, maxY),
            )
        },
    )
}

@Composable
fun AcFullScreenImageDescriptionView(descriptionViewModel: VMDTextViewModel, modifier: Modifier = Modifier) {
    val descriptionFontSize =
        valueWithWidthThresholds(
            720.dp to 12.sp,
            0.dp to 10.sp,
        )
    val descriptionModelState = descriptionViewModel.observeAsState()
    // The caller's modifier goes on AnimatedVisibility, so it places the whole strip, including
    // its fade.
    AnimatedVisibility(
        visible = !getDescriptionModel(descriptionModelState).isHidden,
        modifier = modifier,
        enter = fadeIn(),
        exit = fadeOut(),
    ) {
        renderDescriptionText(descriptionModelState, descriptionFontSize)
    }
}

@Composable
private fun AnimatedVisibilityScope.renderDescriptionText(
    descriptionModelState: State<VMDTextViewModel>,
    descriptionFontSize: TextUnit,
) {
    // The clip comes before background so the tint follows the rounded top corners. The padding
    // comes after it, so the tinted area also covers the padding.
    Text(
        text = getDescriptionModel(descriptionModelState).text,
        modifier =
            Modifier
                .fillMaxWidth()
                .clip(
                    RoundedCornerShape(
                        topStart = 10.dp,
                        topEnd = 10.dp,
                    ),
                )
                .background(ArticleTheme.colors.overlayBackgroundOnImage.copy(alpha = 0.8f))
                .padding(
                    horizontal = 25.dp,
                    vertical = 8.dp,
                ),
        color = ArticleTheme.colors.onDarkBackground,
        fontSize = descriptionFontSize,
        lineHeight = 16.sp,
    )
}

@Composable
fun AcFullscreenImageView(fullscreenImageViewModel: AcFullscreenImageViewModel) {
    val scope = LocalPauseableScope.current
    val viewModelState = fullscreenImageViewModel.observeAsState()
    // The two flags start as "dialog absent, content hidden", matching a hidden view model.
    val isModalVisibleAfterDelay = remember { mutableStateOf(false) }
    val isModalHiddenAfterDelay = remember { mutableStateOf(true) }
    val fullscreenImageModel = getFullscreenModel(viewModelState)
    // Keyed on the model and scope, so a new view model or scope restarts collection. Collection
    // is sequential: a change that arrives during a delay is handled only after that delay ends.
    LaunchedEffect(fullscreenImageModel, scope) {
        // The dialog is shown before its content animates in, and removed only after the content animated out.
        snapshotFlow { isViewModelHidden(viewModelState) }
            .collect {
                // Trace: when isHidden becomes false, the dialog is composed immediately, and 300
                // ms later the content scales in and pauseAll runs. When isHidden becomes true,
                // the content scales out, and 300 ms later the dialog is removed.
                if (!it) {
                    isModalHiddenAfterDelay.value = false
                    delay(300)
                    isModalVisibleAfterDelay.value = true
                    scope.pauseAll()
                } else {
                    isModalVisibleAfterDelay.value = false
                    delay(300)
                    isModalHiddenAfterDelay.value = true
                }
            }
    }

    if (!isModalHiddenAfterDelay.value) {
        // Composed only while the dialog exists, so its dispose resets the orientation when the
        // dialog is removed.
        LockScreenOrientation(orientation = ActivityInfo.SCREEN_ORIENTATION_FULL_USER)
        // A back press or outside tap runs the close button's action instead of touching the local
        // flags. The hide then comes back through isHidden and the delayed flow above.
        Dialog(
            onDismissRequest = { closeFullscreen(viewModelState) },
            properties =
                DialogProperties(
                    dismissOnBackPress = true,
                    dismissOnClickOutside = true,
                    usePlatformDefaultWidth = false,
                ),
        ) {
            renderDialogContent(viewModelState, isModalVisibleAfterDelay)
        }
    }
}

@Composable
private fun renderDialogContent(
    viewModelState: State<AcFullscreenImageViewModel>,
    isModalVisibleAfterDelay: MutableState<Boolean>,
) {
    // The Boolean is read here, so this content recomposes whenever the delayed flag flips.
    AcFullScreenImageContentView(getFullscreenModel(viewModelState), isModalVisibleAfterDelay.value)
}

@Composable
fun LockScreenOrientation(orientation: Int) {
    val context = LocalContext.current
    // Keyed on the context: a new context disposes the old effect, which resets the orientation,
    // before setting it again.
    DisposableEffect(context) {
        setOrientationEffect(context, orientation)
    }
}

/**
 * Internal because CloseButtonContent reads the view model through it as well.
 */
internal fun getViewModel(viewModelState: State<AcFullscreenImageViewModel>) = viewModelState.value

private fun getDescriptionModel(viewModelState: State<VMDTextViewModel>) = viewModelState.value

private fun getScale(scale: MutableFloatState) = readScale(scale)

private fun getOffset(offset: MutableState<Offset>) = readOffset(offset)

private fun getFullscreenModel(viewModelState: State<AcFullscreenImageViewModel>) = viewModelState.value

private fun isViewModelHidden(viewModelState: State<AcFullscreenImageViewModel>) = getFullscreenModel(viewModelState).isHidden

private fun closeFullscreen(viewModelState: State<AcFullscreenImageViewModel>) = getFullscreenModel(viewModelState).close.actionBlock()

/**
 * All scale and offset reads and writes go through these helpers. Because they are snapshot
 * states, a write from applyTransform makes the graphicsLayer read them again.
 */
private fun writeScale(
    scale: MutableFloatState,
    value: Float,
) {
    scale.floatValue = value
}

private fun readScale(scale: MutableFloatState) = scale.floatValue

private fun writeOffset(
    offset: MutableState<Offset>,
    value: Offset,
) {
    offset.value = value
}

private fun readOffset(offset: MutableState<Offset>) = offset.value

private fun DisposableEffectScope.setOrientationEffect(
    context: Context,
    orientation: Int,
): DisposableEffectResult {
    // If the context yields no activity, the safe calls skip both setting and resetting the
    // orientation.
    context.getActivity()?.requestedOrientation = orientation
    context.getActivity()?.window?.windowStyle

    // On dispose, the orientation is set to getDefaultLayoutOrientation, not to the value that was
    // requested before this effect ran.
    return onDispose {
        context.getActivity()?.apply {
            requestedOrientation = context.getDefaultLayoutOrientation()
        }
    }
}
