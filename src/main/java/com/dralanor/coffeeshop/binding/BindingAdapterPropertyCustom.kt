/*
 * Data-binding adapters for custom attributes: compound drawable tint, corner radius, enlarged
 * touch area, ripple background, circular crop, packed compound drawables and a text style named
 * by a string. Each adapter forwards to a View or TextView extension. The Dp-suffixed attributes
 * convert their value to pixels first. Only backgroundWithRipple and rippleColor are handled
 * together in one call.
 */
package com.dralanor.coffeeshop.binding

import android.content.res.ColorStateList
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.RippleDrawable
import android.os.Build
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.databinding.BindingAdapter
import com.dralanor.coffeeshop.extensions.dpToPx
import com.dralanor.coffeeshop.extensions.doOnPreDrawWhenMeasured
import com.dralanor.coffeeshop.extensions.getThemeResId
import com.dralanor.coffeeshop.extensions.increaseTouchArea
import com.dralanor.coffeeshop.extensions.setCornerRadius
import com.dralanor.coffeeshop.extensions.setDrawableBottomPacked
import com.dralanor.coffeeshop.extensions.setDrawableEndPacked
import com.dralanor.coffeeshop.extensions.setDrawableStartPacked
import com.dralanor.coffeeshop.extensions.setDrawableTopPacked
import com.dralanor.coffeeshop.extensions.setTextStyle
import kotlin.jvm.JvmStatic

object BindingAdapterPropertyCustom {

    @JvmStatic
    @BindingAdapter("compoundDrawableColor")
    fun bind(textView: TextView, @ColorInt color: Int) {
        // compoundDrawables holds four slots, and every non-null one gets the same tint; empty
        // slots are null and skipped.
        textView.compoundDrawables.forEach {
            it?.let {
                DrawableCompat.setTint(it, color)
            }
        }
    }

    @JvmStatic
    @BindingAdapter("cornerRadius")
    fun bindCornerRadius(view: View, value: Float) {
        view.setCornerRadius(value)
    }

    @JvmStatic
    @BindingAdapter("cornerRadiusDp")
    fun bindCornerRadiusDp(view: View, value: Float) {
        // The value is read as dp and converted by dpToPx, so cornerRadiusDp of 8 gives an 8dp
        // radius at any density.
        view.setCornerRadius(value.dpToPx)
    }

    @JvmStatic
    @BindingAdapter("touchAreaExtraSpace")
    fun bindTouchAreaExtraSpace(view: View, value: Int) {
        view.increaseTouchArea(value)
    }

    @JvmStatic
    @BindingAdapter("touchAreaExtraSpaceDp")
    fun bindTouchAreaExtraSpaceDp(view: View, value: Int) {
        view.increaseTouchArea(value.dpToPx)
    }

    @JvmStatic
    @BindingAdapter(value = ["backgroundWithRipple", "rippleColor"], requireAll = false)
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    fun bindBackgroundWithRipple(view: View, @ColorInt color: Int, @ColorInt rippleColor: Int?) {
        val context = view.context
        view.background = RippleDrawable(
            rippleColor?.let {
                ColorStateList.valueOf(it)
            } ?: ColorStateList.valueOf(ContextCompat.getColor(context, context.getThemeResId(android.R.attr.colorControlHighlight))),
            ColorDrawable(color),
            null
        )
    }

    @JvmStatic
    @BindingAdapter(value = ["crop"])
    fun bindCropView(view: View, cropType: ViewCrop) {
        when (cropType) {
            // Runs only once the view is measured, since measuredWidth is 0 before layout. A
            // 100px-wide view gets a 50px radius, which is a circle only when height equals width.
            ViewCrop.CIRCLE -> view.doOnPreDrawWhenMeasured {
                view.setCornerRadius(view.measuredWidth / 2.0f)
            }
        }
    }

    @JvmStatic
    @BindingAdapter(value = ["drawableStartPacked"])
    fun bindDrawableStartPacked(view: TextView, drawable: Drawable?) {
        view.setDrawableStartPacked(drawable)
    }

    @JvmStatic
    @BindingAdapter(value = ["drawableTopPacked"])
    fun bindDrawableTopPacked(view: TextView, drawable: Drawable?) {
        view.setDrawableTopPacked(drawable)
    }

    @JvmStatic
    @BindingAdapter(value = ["drawableEndPacked"])
    fun bindDrawableEndPacked(view: TextView, drawable: Drawable?) {
        view.setDrawableEndPacked(drawable)
    }

    @JvmStatic
    @BindingAdapter(value = ["drawableBottomPacked"])
    fun bindDrawableBottomPacked(view: TextView, drawable: Drawable?) {
        view.setDrawableBottomPacked(drawable)
    }

    @JvmStatic
    @BindingAdapter(value = ["styleString"])
    fun bindStyleString(view: TextView, styleString: String) {
        val packageName = view.context.packageName
        // Looks up a style by name in the app's own package. getIdentifier returns 0 when no such
        // style exists, and the text is then left unchanged.
        val stringId = view.context.resources.getIdentifier(styleString, "style", packageName)
        if (stringId != 0) {
            view.setTextStyle(stringId)
        }
    }
}
