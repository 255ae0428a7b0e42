/*
 * Shows composable content in a full-screen, edge-to-edge platform dialog with a transparent
 * window. The constructor installs an ArticleDialogLayout as content, copies the view-tree owners
 * from the calling compose view onto it and applies the first parameters. Callers then pass
 * content through setContent, may call updateParameters again, and end with disposeComposition.
 * With cancel disabled, outside taps reach the caller only through onDismissRequest.
 */
package com.evtara.media.articles.ui.navigation

import android.graphics.Outline
import android.os.Build
import android.view.ContextThemeWrapper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.view.Window
import android.view.WindowManager
import androidx.activity.ComponentDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionContext
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.platform.ViewRootForInspector
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.core.view.WindowCompat
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import androidx.lifecycle.setViewTreeLifecycleOwner
import androidx.lifecycle.setViewTreeViewModelStoreOwner
import androidx.savedstate.findViewTreeSavedStateRegistryOwner
import androidx.savedstate.setViewTreeSavedStateRegistryOwner
import com.evtara.media.articles.android.R
import java.util.UUID

/**
 * [ComponentDialog] that hosts composable content in an [ArticleDialogLayout].
 */
@ExperimentalMaterial3Api
internal class ArticleDialogWrapper(
    private var onDismissRequest: () -> Unit,
    composeView: View,
    layoutDirection: androidx.compose.ui.unit.LayoutDirection,
    density: Density,
    dialogId: UUID
) :
    ComponentDialog(
        ContextThemeWrapper(
            composeView.context,
            R.style.AcEdgeToEdgeFloatingDialogWindowTheme
        )
    ),
    ViewRootForInspector {

    private val elevation: Dp = 8.dp
    private val layout: ArticleDialogLayout

    init {
        // requestFeature has to come before setContentView below, because features cannot be
        // requested once content exists; a missing window fails here with IllegalStateException.
        val window = window ?: error("Dialog has no window")
        window.requestFeature(Window.FEATURE_NO_TITLE)
        window.setBackgroundDrawableResource(android.R.color.transparent)
        // Lets the content draw behind the status and navigation bars.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        layout =
            ArticleDialogLayout(
                context = context,
                window = window
            ).apply {
                // Set unique id for AbstractComposeView, used for saveable state
                setTag(R.id.compose_view_saveable_id_tag,
                    "Dialog:$dialogId")
                clipChildren = false
                // Enable children to draw their shadow by not clipping them
                elevation = with(density) {
                    // The qualified name selects the wrapper's 8.dp field, because inside apply
                    // the bare elevation is the layout's own property; at density 2.75 this gives
                    // 22 px.
                    this@ArticleDialogWrapper.elevation.toPx()
                }
                outlineProvider = object : ViewOutlineProvider() {
                    override fun getOutline(view: View, result: Outline) {
                        result.setRect(0,
                            0,
                            view.width,
                            view.height)
                        // We set alpha to 0 to hide the view's shadow.
                        result.alpha = 0f
                    }
                }
            }
        setContentView(layout)
        // The dialog window is a separate view hierarchy, so the layout cannot find composeView's
        // owners by walking up; copying them gives the dialog's composition the same lifecycle,
        // ViewModels and saved state.
        layout.setViewTreeLifecycleOwner(composeView.findViewTreeLifecycleOwner())
        layout.setViewTreeViewModelStoreOwner(composeView.findViewTreeViewModelStoreOwner())
        layout.setViewTreeSavedStateRegistryOwner(composeView.findViewTreeSavedStateRegistryOwner())
        // Sizes the window and sets the direction and soft input mode before the dialog is first
        // shown.
        updateParameters(onDismissRequest,
            layoutDirection)
    }

    override val subCompositionView: AbstractComposeView
        get() = layout

    // Prevents the dialog from dismissing itself
    override fun cancel() {
        // Do nothing
    }

    private fun applyLayoutDirection(layoutDirection: androidx.compose.ui.unit.LayoutDirection) {
        val direction =
            when (layoutDirection) {
                LayoutDirection.Ltr ->
                    android.util.LayoutDirection.LTR
                LayoutDirection.Rtl ->
                    android.util.LayoutDirection.RTL
            }
        layout.layoutDirection = direction
    }

    fun updateParameters(
        onDismissRequest: () -> Unit,
        layoutDirection: androidx.compose.ui.unit.LayoutDirection
    ) {
        // Replacing the stored callback means later outside taps call the newest lambda rather
        // than the one captured at construction.
        this.onDismissRequest = onDismissRequest
        applyLayoutDirection(layoutDirection)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT)
        window?.setSoftInputMode(if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // From API 30 on the window is not adjusted for the IME
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING
        } else {
            // Below API 30 the window shrinks to make room for the keyboard.
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        })
    }

    fun disposeComposition() {
        layout.disposeComposition()
    }

    fun setContent(parentComposition: CompositionContext, children: @Composable () -> Unit) {
        // parentComposition ties the dialog's composition to the caller's, so composition locals
        // from the caller are visible inside the content.
        layout.setContent(parentComposition, children)
    }

    override val viewRoot: View?
        get() = super.viewRoot

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // The platform returns true when the touch lands outside the window and the dialog is
        // cancelable, after calling cancel(); since cancel() does nothing here, the dismiss
        // callback is the only reaction.
        val superMotionEvent = super.onTouchEvent(event)
        if (superMotionEvent) {
            onDismissRequest()
        }
        return superMotionEvent
    }
}
