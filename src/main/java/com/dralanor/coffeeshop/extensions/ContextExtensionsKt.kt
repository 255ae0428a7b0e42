package com.dralanor.coffeeshop.extensions

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.inputmethod.InputMethodManager
import androidx.annotation.AttrRes
import androidx.annotation.BoolRes
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.IntegerRes
import androidx.annotation.StringRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import com.dralanor.coffeeshop.util.permissions.PermissionHelper
import com.dralanor.coffeeshop.util.screen.DimenUtils

/**
 * Determines whether all [permissions] are granted.
 */
fun Context?.arePermissionsGranted(permissions: Array<String>) = PermissionHelper.arePermissionsGranted(this!!, permissions)

/**
 * Lazy loads the given *Boolean* resource identified by [resId].
 */
fun Context?.bindBool(@BoolRes resId: Int): Lazy<Boolean> = lazy { this!!.resources.getBoolean(resId) }

/**
 * Lazy loads the given *Color* resource identified by [resId].
 */
fun Context?.bindColor(@ColorRes resId: Int): Lazy<Int> = lazy { ContextCompat.getColor(this!!, resId) }

/**
 * Lazy loads the given *Dimension* resource identified by [resId].
 */
fun Context?.bindDimen(@DimenRes resId: Int): Lazy<Int> = lazy { this!!.resources.getDimensionPixelSize(resId) }

/**
 * Lazy loads the given *Drawable* resource identified by [resId].
 */
fun Context?.bindDrawable(@DrawableRes resId: Int): Lazy<Drawable> = lazy { AppCompatResources.getDrawable(this!!, resId)!! }

/**
 * Lazy loads the given *Integer*
 * resource identified by [resId].
 */
fun Context?.bindInt(@IntegerRes resId: Int): Lazy<Int> = lazy { this!!.resources.getInteger(resId) }

/**
 * Lazy loads the given *String* resource identified by [resId].
 */
fun Context?.bindString(@StringRes resId: Int): Lazy<String> = lazy { this!!.resources.getString(resId) }

/**
 * Returns the real height of the screen, as computed by [DimenUtils].
 */
val Context.realScreenHeight: Int
    get() = DimenUtils.getRealScreenHeight(this)

/**
 * Returns the real width of the screen, as computed by [DimenUtils].
 */
val Context.realScreenWidth: Int
    get() = DimenUtils.getRealScreenWidth(this)

/**
 * Returns the height of the screen, as computed by [DimenUtils].
 */
val Context.screenHeight: Int
    get() = DimenUtils.getScreenHeight(this)

/**
 * Returns the width of the screen, as computed by [DimenUtils].
 */
val Context.screenWidth: Int
    get() = DimenUtils.getScreenWidth(this)

/**
 * @param resId The attribute resource whose resource id we want
 * @return The resource id of the resolved attribute. 0 if the attribute can't be found
 */
fun Context.getThemeResId(@AttrRes resId: Int): Int {
    val typedValue = TypedValue()
    // With resolveRefs true, references are followed to the final resource. If the attribute is
    // missing, resourceId keeps its default of 0.
    theme.resolveAttribute(resId, typedValue, true)
    return typedValue.resourceId
}

@Deprecated("Use View.hideKeyboard instead")
fun Context.hideKeyboard() {
    val windowToken = (this as? Activity)?.window?.decorView?.windowToken
    (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(windowToken, 0)
}

fun Context.isLargeFontScale(): Boolean {
    val configuration = resources.configuration
    // The comparison is strict, so the default scale of 1.0 is not large, while 1.15 is.
    return configuration.fontScale > 1
}

/**
 * Determines whether [permission] is granted.
 */
fun Context?.isPermissionGranted(permission: String) = PermissionHelper.isPermissionGranted(this!!, permission)

/**
 * Access a *Boolean* resource identified by [resId].
 */
fun Context?.resBool(@BoolRes resId: Int): Boolean {
    // A null Context yields false here instead of throwing. The bind* lazies apply this!! only on
    // first access and throw then.
    return this?.resources?.getBoolean(resId) ?: false
}

/**
 * Access a *Color* resource identified by [resId].
 */
fun Context?.resColor(@ColorRes resId: Int): Int {
    // A null Context yields Color.TRANSPARENT, which is 0.
    return this?.let { ContextCompat.getColor(this, resId) } ?: Color.TRANSPARENT
}

/**
 * Access a *Dimension* resource identified by [resId].
 */
fun Context?.resDimen(@DimenRes resId: Int): Int {
    // A null Context yields 0 pixels.
    return this?.resources?.getDimensionPixelSize(resId) ?: 0
}

/**
 * Access a *Drawable* resource identified by [resId].
 */
fun Context?.resDrawable(@DrawableRes resId: Int): Drawable? {
    // The result is null when the Context is null or when AppCompatResources returns no drawable.
    // bindDrawable instead throws on a null drawable.
    return this?.let {
        AppCompatResources.getDrawable(this, resId)
    }
}

/**
 * Access a *Integer* resource identified by [resId].
 */
fun Context?.resInt(@IntegerRes resId: Int): Int {
    // A null Context yields 0.
    return this?.resources?.getInteger(resId) ?: 0
}

/**
 * Access a *String* resource identified by [resId].
 */
fun Context?.resString(@StringRes resId: Int): String {
    // A null Context yields an empty string, so callers cannot tell it apart from an empty
    // resource.
    return this?.resources?.getString(resId) ?: ""
}

@Deprecated("Use View.showKeyboard instead")
fun Context.showKeyboard() {
    (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY)
}
