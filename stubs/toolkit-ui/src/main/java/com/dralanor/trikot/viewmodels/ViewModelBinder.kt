@file:JvmName("ViewModelBinderKt")
// Stand-in for the toolkit's view binding of view models: written from its callers in this project.
package com.dralanor.trikot.viewmodels

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.dralanor.trikot.viewmodels.utils.bindingScope
import com.dralanor.trikot.viewmodels.utils.observeIn
import com.dralanor.trikot.viewmodels.properties.Color
import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import com.dralanor.trikot.viewmodels.resource.TrikotImageResource
import com.dralanor.trikot.viewmodels.resources.ImageViewModelResourceManager
import com.dralanor.trikot.viewmodels.utils.BindingUtils

/** Binds what every view model has: visibility, alpha, background, tap action and accessibility. */
fun View.bindViewModel(viewModel: ViewModel?, lifecycleOwnerWrapper: LifecycleOwnerWrapper? = null) =
    bindViewModel(viewModel, HiddenVisibility.GONE, lifecycleOwnerWrapper)

/** The same, with the view as first argument. */
@JvmName("bindViewModelOf")
fun bindViewModel(view: View, viewModel: ViewModel?, lifecycleOwnerWrapper: LifecycleOwnerWrapper? = null) =
    view.bindViewModel(viewModel, HiddenVisibility.GONE, lifecycleOwnerWrapper)

fun View.bindViewModel(viewModel: ViewModel?, hiddenVisibility: HiddenVisibility, lifecycleOwnerWrapper: LifecycleOwnerWrapper?) {
    val owner = (lifecycleOwnerWrapper ?: BindingUtils.getLifecycleOwnerWrapperFromView(this)).lifecycleOwner
    val scope = bindingScope("viewModel", owner)
    if (viewModel == null) {
        visibility = hiddenVisibility.visibility
        return
    }
    viewModel.hidden.observeIn(scope) { hidden -> visibility = if (hidden) hiddenVisibility.visibility else View.VISIBLE }
    viewModel.alpha.observeIn(scope) { alpha = it }
    viewModel.backgroundColor.observeIn(scope) { selector ->
        if (!selector.isEmpty) background = selector.toColorStateList().let { ColorDrawable(it.defaultColor).apply { setTintList(it) } }
    }
    viewModel.accessibilityLabel.observeIn(scope) { contentDescription = it.ifEmpty { null } }
    viewModel.accessibilityHint.observeIn(scope) { hint ->
        if (hint.announceHintChanges && isAccessibilityFocused) announceForAccessibility(hint.customHintsChangeAnnouncement ?: hint.hint)
    }
    viewModel.isAccessibilityElement.observeIn(scope) {
        importantForAccessibility = if (it) View.IMPORTANT_FOR_ACCESSIBILITY_YES else View.IMPORTANT_FOR_ACCESSIBILITY_NO
    }
    bindAction(viewModel, lifecycleOwnerWrapper)
}

/** Taps on the view run the view model's current action; no action leaves the view unclickable. */
fun View.bindAction(viewModel: ViewModel?, lifecycleOwnerWrapper: LifecycleOwnerWrapper? = null) {
    val owner = (lifecycleOwnerWrapper ?: BindingUtils.getLifecycleOwnerWrapperFromView(this)).lifecycleOwner
    val scope = bindingScope("action", owner)
    viewModel?.action?.observeIn(scope) { action ->
        if (action === ViewModelAction.None) {
            setOnClickListener(null)
            isClickable = false
        } else {
            setOnClickListener { view -> action.execute(view) }
        }
    }
}

/** ARGB int, as Android wants it. */
fun Color.toIntColor(): Int = ((alpha * 255).toInt().coerceIn(0, 255) shl 24) or
    (red.coerceIn(0, 255) shl 16) or (green.coerceIn(0, 255) shl 8) or blue.coerceIn(0, 255)

/** Colours per state for Android: disabled, pressed, selected, then the default. */
fun StateSelector<Color>.toColorStateList(): ColorStateList {
    val states = mutableListOf<IntArray>()
    val colors = mutableListOf<Int>()
    disabled?.let { states += intArrayOf(-android.R.attr.state_enabled); colors += it.toIntColor() }
    highlighted?.let { states += intArrayOf(android.R.attr.state_pressed); colors += it.toIntColor() }
    selected?.let { states += intArrayOf(android.R.attr.state_selected); colors += it.toIntColor() }
    default?.let { states += intArrayOf(); colors += it.toIntColor() }
    return ColorStateList(states.toTypedArray(), colors.toIntArray())
}

/** The drawable id the app's resource provider gives this key, or null. */
fun TrikotImageResource.resourceId(context: Context): Int? =
    ImageViewModelResourceManager.provider?.resourceIdFromResource(this, context)

/** The drawable of one image key, tinted when a tint is given. */
fun TrikotImageResource.asDrawable(context: Context, tintColor: StateSelector<Color>? = null): Drawable? =
    StateSelector(this).asDrawable(context, tintColor)

/** A drawable with the states of the selector; tinted when a tint is given. */
fun StateSelector<*>.asDrawable(context: Context, tintColor: StateSelector<Color>?): Drawable? {
    fun drawable(resource: Any?) = (resource as? TrikotImageResource)?.resourceId(context)?.let { ContextCompat.getDrawable(context, it) }
    val defaultDrawable = drawable(default)
    val result: Drawable? = if (highlighted == null && disabled == null && selected == null) {
        defaultDrawable
    } else {
        StateListDrawable().apply {
            drawable(disabled)?.let { addState(intArrayOf(-android.R.attr.state_enabled), it) }
            drawable(highlighted)?.let { addState(intArrayOf(android.R.attr.state_pressed), it) }
            drawable(selected)?.let { addState(intArrayOf(android.R.attr.state_selected), it) }
            defaultDrawable?.let { addState(intArrayOf(), it) }
        }
    }
    if (tintColor != null && !tintColor.isEmpty) result?.mutate()?.setTintList(tintColor.toColorStateList())
    return result
}

var TextView.drawableStart: Drawable?
    get() = compoundDrawablesRelative[0]
    set(value) = compoundDrawablesRelative.let { setCompoundDrawablesRelativeWithIntrinsicBounds(value, it[1], it[2], it[3]) }

var TextView.drawableTop: Drawable?
    get() = compoundDrawablesRelative[1]
    set(value) = compoundDrawablesRelative.let { setCompoundDrawablesRelativeWithIntrinsicBounds(it[0], value, it[2], it[3]) }

var TextView.drawableEnd: Drawable?
    get() = compoundDrawablesRelative[2]
    set(value) = compoundDrawablesRelative.let { setCompoundDrawablesRelativeWithIntrinsicBounds(it[0], it[1], value, it[3]) }

var TextView.drawableBottom: Drawable?
    get() = compoundDrawablesRelative[3]
    set(value) = compoundDrawablesRelative.let { setCompoundDrawablesRelativeWithIntrinsicBounds(it[0], it[1], it[2], value) }
