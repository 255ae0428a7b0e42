package com.evtara.media.um.binding

import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.widget.EditText
import com.dralanor.trikot.streams.reactive.observe
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper
import org.reactivestreams.Publisher

/**
 * A password field shows its text in clear while [visible] is true, masked otherwise; the cursor
 * stays at the end.
 */
object PasswordVisibilityBinding {
    @JvmStatic
    fun bind(editText: EditText, visible: Publisher<Boolean>?, lifecycleOwnerWrapper: LifecycleOwnerWrapper) {
        visible?.observe(lifecycleOwnerWrapper.lifecycleOwner) { shown ->
            editText.transformationMethod =
                if (shown) HideReturnsTransformationMethod.getInstance() else PasswordTransformationMethod.getInstance()
            editText.setSelection(editText.text?.length ?: 0)
        }
    }
}
