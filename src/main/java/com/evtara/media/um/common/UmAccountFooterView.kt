/*
 * A footer view that inflates its layout into itself, binds a UmLegalFooterViewModel and tells it
 * when the soft keyboard opens or closes. setViewModel is the entry point, called directly or by
 * the data-binding adapter for the view_model and lifecycleOwnerWrapper attributes. It stores the
 * model, binds it and sets the layout variables. Keyboard events reach the model only after one is
 * set. Navigation-bar insets become padding once the view is attached.
 */
package com.evtara.media.um.common

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.databinding.BindingAdapter
import androidx.lifecycle.LifecycleOwner
import com.evtara.media.um.android.R
import com.evtara.media.um.android.databinding.ViewAccountFooterBinding
import com.evtara.media.um.utils.setVariables
import com.evtara.media.um.viewmodel.common.UmLegalFooterViewModel
import com.dralanor.coffeeshop.extensions.resColor
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper
import com.dralanor.trikot.viewmodels.bindViewModel
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent

class UmAccountFooterView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    companion object {
        private fun applyNavigationBarInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
            val navigationBarInsets = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
            // Top padding is forced to 0, and the insets are returned unconsumed, so later
            // listeners still receive them.
            view.setPadding(navigationBarInsets.left, 0, navigationBarInsets.right, navigationBarInsets.bottom)
            return insets
        }

        private fun notifyKeyboardVisibility(view: UmAccountFooterView,  keyboardOpen: Boolean) {
            // Events that arrive before setViewModel are dropped, because viewModel is still null.
            view.viewModel?.setKeyboardOpen(keyboardOpen)
        }

        private fun inflateBinding(context: Context, view: UmAccountFooterView): ViewAccountFooterBinding {
            // Passing true attaches the inflated layout as children of this view.
            return ViewAccountFooterBinding.inflate(LayoutInflater.from(context), view, true)
        }

        @JvmStatic
        @BindingAdapter("view_model", "lifecycleOwnerWrapper")
        fun bindViewModel(view: UmAccountFooterView, viewModel: UmLegalFooterViewModel, lifecycleOwnerWrapper: LifecycleOwnerWrapper) {
            view.setViewModel(viewModel, lifecycleOwnerWrapper.lifecycleOwner)
        }
    }

    /**
     * It is inflated on first access, which happens in setViewModel.
     */
    private val bindingLazy = lazy { inflateBinding(context, this) }
    private val binding: ViewAccountFooterBinding
        get() = bindingLazy.value

    private var viewModel: UmLegalFooterViewModel? = null

    init {
        setBackgroundColor(resColor(R.color.um_tertiary_background))
        // The cast needs a view created with an Activity context; any other Context throws
        // ClassCastException here.
        KeyboardVisibilityEvent.registerEventListener(context as Activity) { keyboardOpen ->
            notifyKeyboardVisibility(this, keyboardOpen)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // This runs on each attach, and setting the listener again replaces the previous one.
        ViewCompat.setOnApplyWindowInsetsListener(this) { view, insets ->
            applyNavigationBarInsets(view, insets)
        }
    }

    fun setViewModel(viewModel: UmLegalFooterViewModel, lifecycleOwner: LifecycleOwner) {
        this.viewModel = viewModel
        this.bindViewModel(viewModel, LifecycleOwnerWrapper(lifecycleOwner))
        // The first call reads binding, which inflates the layout.
        binding.setVariables(viewModel, lifecycleOwner)
    }
}
