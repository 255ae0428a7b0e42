/*
 * Lets data-binding expressions set a view's margins through the standard android:layout_margin,
 * layout_marginBottom, layout_marginEnd, layout_marginStart and layout_marginTop attributes. Each
 * adapter takes an Int and passes it unchanged to the matching View margin extension, with no unit
 * conversion here.
 */
package com.dralanor.coffeeshop.binding

import android.view.View
import androidx.databinding.BindingAdapter
import com.dralanor.coffeeshop.extensions.setMarginBottom
import com.dralanor.coffeeshop.extensions.setMarginEnd
import com.dralanor.coffeeshop.extensions.setMarginStart
import com.dralanor.coffeeshop.extensions.setMarginTop
import com.dralanor.coffeeshop.extensions.setMargins
import kotlin.jvm.JvmStatic

object BindingAdapterPropertyAndroid {

    /**
     * JvmStatic lets generated binding classes call each adapter as a static method on this
     * object.
     */
    @JvmStatic
    @BindingAdapter("android:layout_margin")
    fun bindViewMargin(view: View, value: Int) {
        view.setMargins(value)
    }

    @JvmStatic
    @BindingAdapter("android:layout_marginBottom")
    fun bindViewMarginBottom(view: View, value: Int) {
        view.setMarginBottom(value)
    }

    @JvmStatic
    @BindingAdapter("android:layout_marginEnd")
    fun bindViewMarginEnd(view: View, value: Int) {
        view.setMarginEnd(value)
    }

    @JvmStatic
    @BindingAdapter("android:layout_marginStart")
    fun bindViewMarginStart(view: View, value: Int) {
        view.setMarginStart(value)
    }

    @JvmStatic
    @BindingAdapter("android:layout_marginTop")
    fun bindViewMarginTop(view: View, value: Int) {
        view.setMarginTop(value)
    }
}
