/*
 * Extension helpers that let a Fragment set its arguments fluently and read app resources, either
 * lazily through Lazy delegates or immediately through the res* functions. The res* functions hand
 * the Fragment's nullable context to matching Context extensions. The bind* delegates resolve
 * their value on first access and cache it, so they must first be read only while the Fragment is
 * attached to a host.
 */
package com.dralanor.coffeeshop.extensions

import android.graphics.drawable.Drawable
import android.os.Bundle
import androidx.annotation.BoolRes
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.IntegerRes
import androidx.annotation.StringRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

/**
 * Replaces any existing arguments with a new Bundle filled by argsBuilder. It returns the same
 * fragment instance, so it can be chained onto a constructor call.
 */
inline fun <FRAGMENT : Fragment> FRAGMENT.putArgs(argsBuilder: Bundle.() -> Unit): FRAGMENT = this.apply {
    arguments = Bundle().apply(argsBuilder)
}

fun Fragment.bindString(@StringRes resId: Int): Lazy<String> =
        lazy {
            resources.getString(resId)
        }

fun Fragment.bindDimen(@DimenRes resId: Int): Lazy<Int> =
        lazy {
            resources.getDimensionPixelSize(resId)
        }

fun Fragment.bindColor(@ColorRes resId: Int): Lazy<Int> =
        lazy {
            // The `!!` throws if the delegate is first read while the fragment has no context.
            ContextCompat.getColor(context!!, resId)
        }

fun Fragment.bindDrawable(@DrawableRes resId: Int): Lazy<Drawable?> =
        lazy {
            AppCompatResources.getDrawable(context!!, resId)
        }

fun Fragment.bindBool(@BoolRes resId: Int): Lazy<Boolean> =
        lazy {
            resources.getBoolean(resId)
        }

fun Fragment.bindInt(@IntegerRes resId: Int): Lazy<Int> =
        lazy {
            resources.getInteger(resId)
        }

fun Fragment.resString(@StringRes resId: Int): String =
        context.resString(resId)

fun Fragment.resDimen(@DimenRes resId: Int): Int =
        context.resDimen(resId)

fun Fragment.resColor(@ColorRes resId: Int): Int =
        context.resColor(resId)

fun Fragment.resDrawable(@DrawableRes resId: Int): Drawable? =
        context.resDrawable(resId)

fun Fragment.resBool(@BoolRes resId: Int): Boolean =
        context.resBool(resId)

fun Fragment.resInt(@IntegerRes resId: Int): Int =
        context.resInt(resId)
