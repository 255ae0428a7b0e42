/*
 * Extension functions and properties on Android View cover several areas: margin, size, gravity
 * and padding changes; visibility; position and size queries in window or screen coordinates;
 * callbacks deferred until measure, layout, pre-draw or attach; showing and hiding the keyboard;
 * and resource lookups passed on to Context extensions. Each margin setter goes through
 * updateLayoutParams, which edits the params only when they are MarginLayoutParams and then
 * reassigns them. The measure-based helpers run at once if the View already has a positive
 * measured size. Otherwise they register an observer that removes itself after firing once.
 */
package com.dralanor.coffeeshop.extensions

import android.content.Context
import android.graphics.Outline
import android.graphics.Rect
import android.os.Build
import android.view.TouchDelegate
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import android.view.ViewOutlineProvider
import android.view.ViewTreeObserver
import android.view.WindowInsets
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.annotation.BoolRes
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.IntegerRes
import androidx.annotation.RequiresApi
import androidx.annotation.StringRes
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.MarginLayoutParamsCompat
import androidx.lifecycle.LifecycleOwner

import unnamed.ErrorLogger

/**
 * Start and end are relative margins, so they follow layout direction. Nothing changes when the
 * params are not MarginLayoutParams.
 */
fun View.setMargins(start: Int, end: Int, top: Int, bottom: Int) {
    updateLayoutParams {
        topMargin = top
        bottomMargin = bottom
        marginStart = start
        marginEnd = end
    }
}

fun View.setVisible() {
    visibility = View.VISIBLE
}

// Applies the operations only when the View has margin layout params, then reassigns them
fun View.updateLayoutParams(operations: MarginLayoutParams.() -> Unit) {
    (layoutParams as? MarginLayoutParams)?.let { params ->
        operations(params)
        // The edited fields take effect through this reassignment, because setLayoutParams
        // requests a new layout and changing fields alone does not.
        layoutParams = params
    }
}

/**
 * Each bind* forwards to the Context extension of the same name using this View's context, so its
 * result type is defined there.
 */
fun View.bindBool(@BoolRes id: Int) = context.bindBool(id)
fun View.bindColor(@ColorRes id: Int) = context.bindColor(id)
fun View.bindDimen(@DimenRes id: Int) = context.bindDimen(id)
fun View.bindDrawable(@DrawableRes id: Int) = context.bindDrawable(id)
fun View.bindInt(@IntegerRes id: Int) = context.bindInt(id)
fun View.bindString(@StringRes id: Int) = context.bindString(id)

/**
 * Padding is captured once at registration, so every inset dispatch hands the action the original
 * padding; adding insets to it will not pile up across repeated dispatches. The listener returns
 * the insets unchanged.
 */
fun View.doOnApplyWindowInsets(action: (View, WindowInsets, Padding) -> Unit) {
    val initialPadding = Padding(paddingLeft, paddingTop, paddingRight, paddingBottom)

    setOnApplyWindowInsetsListener { view, insets ->
        action(view, insets, initialPadding)
        insets
    }

    // Without this, a detached View would only see insets at some later dispatch.
    requestApplyInsetsWhenAttached()
}

/**
 * Example: called while measured 0x0, it registers a listener; after a layout gives 200x80, the
 * listener removes itself and runs action once. If the size never becomes positive, the listener
 * stays registered.
 */
fun View.doOnMeasure(action: () -> Unit) {
    if (measuredWidth > 0 && measuredHeight > 0) {
        action()

        return
    }

    viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            if (measuredWidth > 0 && measuredHeight > 0) {
                // Removing the listener before action keeps a layout triggered by action from
                // running it again.
                viewTreeObserver.removeOnGlobalLayoutListener(this)
                action()
            }
        }
    })
}

/**
 * The listener starts at 0x0 and is never removed. Layouts measuring 100x50, 100x50 and then
 * 120x50 fire action twice, and a layout that stays 0x0 does not fire it.
 */
fun View.doOnMeasureChange(action: () -> Unit) {
    viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
        var lastWidth: Int = 0
        var lastHeight: Int = 0

        override fun onGlobalLayout() {
            if (measuredWidth == lastWidth && measuredHeight == lastHeight) {
                return
            }

            lastWidth = measuredWidth
            lastHeight = measuredHeight

            action()
        }
    })
}

/**
 * This matches doOnMeasure but checks just before drawing, so action runs before the first frame
 * drawn with a positive size. Returning true lets that frame draw.
 */
fun View.doOnPreDrawWhenMeasured(action: () -> Unit) {
    if (measuredWidth > 0 && measuredHeight > 0) {
        action()
        return
    }

    viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
        override fun onPreDraw(): Boolean {
            if (measuredWidth > 0 && measuredHeight > 0) {
                viewTreeObserver.removeOnPreDrawListener(this)
                action()
            }
            return true
        }
    })
}

/**
 * The keyboard is shown only when focus is granted and the context is a LifecycleOwner; otherwise
 * nothing happens. The delayed showKeyboard called here is the LifecycleOwner extension, not the
 * View one below.
 */
fun View.focusAndShowKeyboard(delay: Long = 0) {
    if (requestFocus()) {
        (context as? LifecycleOwner)?.showKeyboard(delay)
    }
}

/**
 * The x coordinate of the end edge of the View (x plus width).
 * Setting this property modifies the [View.setX] field of the View
 */
@Suppress("KDocUnresolvedReference")
var View.endX: Float
    get() = x + width
    set(value) {
        // This uses the current width, so for a View not yet laid out (width 0) x simply becomes
        // value.
        x = value - width
    }

/**
 * The y coordinate of the bottom edge of the View (y plus height).
 * Setting this property modifies the [View.setY] field of the View
 */
@Suppress("KDocUnresolvedReference")
var View.endY: Float
    get() = y + height
    set(value) {
        y = value - height
    }

/**
 * Uses measuredHeight, so it is meaningful after measure; margins count as 0 without
 * MarginLayoutParams. It gives the same value as measuredHeightWithMargins().
 */
val View.heightWithMargins
    get() = run {
        val margins = layoutParams as? ViewGroup.MarginLayoutParams

        measuredHeight + (margins?.topMargin ?: 0) + (margins?.bottomMargin ?: 0)
    }

/**
 * The screen and window coordinate properties each fill a fresh array. Screen values differ from
 * window values when the window itself is offset on screen.
 */
val View.screenX: Int
    get() {
        val location = IntArray(2)
        getLocationOnScreen(location)
        return location[0]
    }

val View.screenY: Int
    get() {
        val location = IntArray(2)
        getLocationOnScreen(location)
        return location[1]
    }

val View.windowX: Int
    get() {
        val location = IntArray(2)
        getLocationInWindow(location)
        return location[0]
    }

val View.windowY: Int
    get() {
        val location = IntArray(2)
        getLocationInWindow(location)
        return location[1]
    }

val View.widthWithMargins: Int
    /**
     * Start and end margins are read through the compat helper, so the sum does not depend on
     * layout direction.
     */
    inline get() = measuredWidth +
        layoutParams.let { if (it is ViewGroup.MarginLayoutParams) MarginLayoutParamsCompat.getMarginStart(it) else 0 } +
        layoutParams.let { if (it is ViewGroup.MarginLayoutParams) MarginLayoutParamsCompat.getMarginEnd(it) else 0 }

/**
 * Example: window position (10,20) with measured size 100x40 gives Rect(10,20,110,60).
 */
val View.windowRect: Rect
    get() = Rect(
        windowX,
        windowY,
        windowX + measuredWidth,
        windowY + measuredHeight
    )

val View.windowTopInset: Int
    get() = if (isAttachedToWindow) {
        // rootWindowInsets exists only while attached; the stable top inset does not change when
        // system bars are hidden.
        rootWindowInsets.stableInsetTop
    } else {
        ErrorLogger.log("Cannot access windowTopInset if View is not attached to Window. Call this method from method View.onAttachedToWindow()")
        // A detached View reports 0, which callers cannot tell apart from a real zero inset.
        0
    }

inline fun View.hideKeyboard() {
    // Hides the soft keyboard for the window this View belongs to, using its window token.
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(windowToken, 0)
}

fun View.increaseTouchArea(tolerance: Int) {
    // The cast requires the parent to be a View. A parent holds one TouchDelegate, so calling this
    // for a second child replaces the first.
    val parentView = (parent as View)
    // Posting defers reading the hit rect until the parent has processed pending layout. Example:
    // hit rect (10,10,50,50) with tolerance 8 becomes (2,2,58,58).
    parentView.post {
        val rect = Rect()
        getHitRect(rect)
        rect.top -= tolerance
        rect.bottom += tolerance
        rect.left -= tolerance
        rect.right += tolerance
        parentView.touchDelegate = TouchDelegate(rect, this)
    }
}

fun View.isOverlapping(otherView: View, toleranceX: Int = 0, toleranceY: Int = 0): Boolean {
    val viewLocation = IntArray(2)
    val otherViewLocation = IntArray(2)
    getLocationOnScreen(viewLocation)
    otherView.getLocationOnScreen(otherViewLocation)

    // Tolerance shrinks only this View's rect, on both sides. Example: at (0,0), 100x100,
    // toleranceX 10 gives (10,0,90,100).
    val firstView = Rect(
        viewLocation[0] + toleranceX,
        viewLocation[1] + toleranceY,
        viewLocation[0] + measuredWidth - toleranceX,
        viewLocation[1] + measuredHeight - toleranceY
    )

    val secondView = Rect(
        otherViewLocation[0],
        otherViewLocation[1],
        otherViewLocation[0] + otherView.measuredWidth,
        otherViewLocation[1] + otherView.measuredHeight
    )

    // Rect.intersect needs a non-empty overlap, so rects that only share an edge return false.
    return firstView.intersect(secondView)
}

/**
 * Allows to modify the [View.getVisibility] field with a boolean.
 * The set method modifies the [View.setVisibility] field of the View to either [View.VISIBLE] or [View.GONE].
 */
@Suppress("KDocUnresolvedReference")
var View.isVisible: Boolean
    get() = visibility == View.VISIBLE
    set(value) {
        // False maps to GONE, so the getter also reports false for INVISIBLE.
        visibility = if (value) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

fun View.measuredHeightWithMargins(): Int {
    val margins = layoutParams as? ViewGroup.MarginLayoutParams
    return measuredHeight + (margins?.topMargin ?: 0) + (margins?.bottomMargin ?: 0)
}

fun View.measuredWidthWithMargins(): Int {
    val margins = layoutParams as? ViewGroup.MarginLayoutParams
    return measuredWidth + (margins?.let { MarginLayoutParamsCompat.getMarginStart(it) } ?: 0) +
        (margins?.let { MarginLayoutParamsCompat.getMarginEnd(it) } ?: 0)
}

fun View.requestApplyInsetsWhenAttached() {
    if (isAttachedToWindow) {
        requestApplyInsets()
    } else {
        // The listener removes itself on the first attach, so insets are requested once; detach is
        // ignored.
        addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                v.removeOnAttachStateChangeListener(this)
                v.requestApplyInsets()
            }

            override fun onViewDetachedFromWindow(v: View) = Unit
        })
    }
}

/**
 * Each res* forwards to the Context extension of the same name.
 */
fun View.resBool(@BoolRes resId: Int) = context.resBool(resId)
fun View.resColor(@ColorRes resId: Int) = context.resColor(resId)
fun View.resDimen(@DimenRes resId: Int) = context.resDimen(resId)
fun View.resDrawable(@DrawableRes resId: Int) = context.resDrawable(resId)
fun View.resInt(@IntegerRes resId: Int) = context.resInt(resId)
fun View.resString(@StringRes resId: Int) = context.resString(resId)

/**
 * The pivot defaults come from the current size: 200x100 gives pivot (100,50), while an unlaid-out
 * View gets (0,0). The pivot stays set after the call.
 */
fun View.scale(
    factor: Float,
    pivotX: Float = width / 2f,
    pivotY: Float = height / 2f
) {
    this.pivotX = pivotX
    this.pivotY = pivotY
    this.scaleX = factor
    this.scaleY = factor
}

@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
fun View.setCornerRadius(value: Float) {
    // getOutline reads the View's current size on each call, so the rounded rect follows resizes
    // while the radius stays fixed.
    outlineProvider = object : ViewOutlineProvider() {
        override fun getOutline(view: View?, outline: Outline?) {
            if (view != null && outline != null) {
                outline.setRoundRect(0, 0, view.width, view.height, value)
            }
        }
    }
    // Without clipping, the outline would only shape shadows and not clip drawn content.
    clipToOutline = true
}

fun View.setGone() {
    visibility = View.GONE
}

/**
 * Each params class declares its own gravity field, so each type needs its own branch. Params of
 * any other type are left unchanged.
 */
fun View.setGravity(gravity: Int) {
    layoutParams.let { layoutParams ->
        when (layoutParams) {
            is FrameLayout.LayoutParams -> {
                layoutParams.gravity = gravity
                setLayoutParams(layoutParams)
            }
            is LinearLayout.LayoutParams -> {
                layoutParams.gravity = gravity
                setLayoutParams(layoutParams)
            }
            is CoordinatorLayout.LayoutParams -> {
                layoutParams.gravity = gravity
                setLayoutParams(layoutParams)
            }
        }
    }
}

fun View.setHeight(height: Int) {
    // Assumes layoutParams is set. Skipping an unchanged height avoids a needless relayout, and
    // the self-assignment below calls setLayoutParams.
    if (layoutParams.height != height) {
        layoutParams.height = height
        @Suppress("SelfAssignment")
        layoutParams = layoutParams
    }
}

fun View.setInvisible() {
    visibility = View.INVISIBLE
}

fun View.setMarginBottom(newMargin: Int) {
    updateLayoutParams {
        bottomMargin = newMargin
    }
}

fun View.setMarginEnd(newMargin: Int) {
    updateLayoutParams {
        marginEnd = newMargin
    }
}

fun View.setMarginStart(newMargin: Int) {
    updateLayoutParams {
        marginStart = newMargin
    }
}

fun View.setMarginTop(newMargin: Int) {
    updateLayoutParams {
        topMargin = newMargin
    }
}

fun View.setMargins(newMargin: Int) {
    updateLayoutParams {
        topMargin = newMargin
        bottomMargin = newMargin
        marginStart = newMargin
        marginEnd = newMargin
    }
}

fun View.setMarginsHorizontal(newMargin: Int) {
    updateLayoutParams {
        marginStart = newMargin
        marginEnd = newMargin
    }
}

fun View.setMarginsVertical(newMargin: Int) {
    updateLayoutParams {
        topMargin = newMargin
        bottomMargin = newMargin
    }
}

/**
 * Set the padding on the bottom side of this View in pixels
 * @param padding bottom padding in pixels
 */
fun View.setPaddingBottom(padding: Int) {
    setPadding(paddingLeft, paddingTop, paddingRight, padding)
}

/**
 * These setters write absolute left and right padding, not start and end.
 */
fun View.setPaddingHorizontal(padding: Int) {
    setPadding(padding, paddingTop, padding, paddingBottom)
}

fun View.setPaddingLeft(padding: Int) {
    setPadding(padding, paddingTop, paddingRight, paddingBottom)
}

fun View.setPaddingRight(padding: Int) {
    setPadding(paddingLeft, paddingTop, padding, paddingBottom)
}

fun View.setPaddingTop(padding: Int) {
    setPadding(paddingLeft, padding, paddingRight, paddingBottom)
}

fun View.setPaddingVertical(padding: Int) {
    setPadding(paddingLeft, padding, paddingRight, padding)
}

fun View.setWidth(width: Int) {
    // Same pattern as setHeight: assumes params are set and reassigns only when the width changes.
    if (layoutParams.width != width) {
        layoutParams.width = width
        @Suppress("SelfAssignment")
        layoutParams = layoutParams
    }
}

inline fun View.showKeyboard() {
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // Flags 0; the input method generally responds only when this View is the focused editor,
    // which is why focusAndShowKeyboard requests focus first.
    imm.showSoftInput(this, 0)
}
