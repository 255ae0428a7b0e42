// Stand-in for the toolkit's binding utilities: written from its callers in this project.
package com.dralanor.trikot.viewmodels.utils

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.findViewTreeLifecycleOwner
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper

object BindingUtils {
    /** The lifecycle of the view's data binding, else of its view tree. */
    @JvmStatic
    fun getLifecycleOwnerWrapperFromView(view: View): LifecycleOwnerWrapper {
        val owner = DataBindingUtil.findBinding<androidx.databinding.ViewDataBinding>(view)?.lifecycleOwner
            ?: view.findViewTreeLifecycleOwner()
            ?: error("No lifecycle owner for $view: bind it with a LifecycleOwnerWrapper")
        return LifecycleOwnerWrapper(owner)
    }
}
