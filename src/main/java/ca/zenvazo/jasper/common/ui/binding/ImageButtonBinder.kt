/*
 * Binds ButtonViewModel streams onto image views and swaps a null model for
 * ButtonViewModelBinder.noButtonViewModel, so the generic binder and the observers have streams to
 * attach to. The ImageButton overload also tracks the model's image. The data-binding overload for
 * ImageView tracks hidden and maps it to a chosen visibility.
 */
package ca.zenvazo.jasper.common.ui.binding

import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import androidx.databinding.BindingAdapter
import com.dralanor.trikot.streams.reactive.observe
import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.ButtonViewModelBinder
import com.dralanor.trikot.viewmodels.HiddenVisibility
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper
import com.dralanor.trikot.viewmodels.asDrawable
import com.dralanor.trikot.viewmodels.properties.StateSelector

object ImageButtonBinder {
    /**
     * This overload is not a binding adapter, so it is called from code.
     */
    fun bind(button: ImageButton, buttonViewModel: ButtonViewModel?, lifecycleOwnerWrapper: LifecycleOwnerWrapper) {
        val effectiveViewModel = buttonViewModel ?: ButtonViewModelBinder.noButtonViewModel
        ButtonViewModelBinder.bind(button, effectiveViewModel, lifecycleOwnerWrapper)

        effectiveViewModel.imageResource.observe(lifecycleOwnerWrapper.lifecycleOwner) {
            bindImageResource(button, it)
        }
    }

    @JvmStatic
    @BindingAdapter(value = ["view_model", "lifecycleOwnerWrapper", "hiddenVisibility"])
    fun bind(view: ImageView, buttonViewModel: ButtonViewModel?, lifecycleOwnerWrapper: LifecycleOwnerWrapper, hiddenVisibility: HiddenVisibility) {
        val effectiveViewModel = buttonViewModel ?: ButtonViewModelBinder.noButtonViewModel
        ButtonViewModelBinder.bind(view, effectiveViewModel, lifecycleOwnerWrapper)

        effectiveViewModel.hidden.observe(lifecycleOwnerWrapper.lifecycleOwner) {
            applyHiddenVisibility(view, hiddenVisibility, it)
        }
    }

    private fun bindImageResource(button: ImageButton, selector: StateSelector<*>) {
        button.setImageDrawable(selector.asDrawable(button.context, null))
    }

    private fun applyHiddenVisibility(view: ImageView, visibility: HiddenVisibility, isHidden: Boolean) {
        // When hidden, the view takes the caller's HiddenVisibility value; when shown, it is
        // VISIBLE.
        view.visibility = if (isHidden) visibility.value else View.VISIBLE
    }
}
