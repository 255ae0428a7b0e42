/*
 * Exposes a data binding adapter for the viewModel and lifecycleOwnerWrapper attributes on a
 * TvPanelButtonContainer. Both attributes must be set for it to apply, and it forwards straight to
 * the view's bind.
 */
package ca.zenvazo.jasper.common.ui

import androidx.databinding.BindingAdapter
import ca.zenvazo.jasper.viewmodels.player.buttons.JasperPanelButtonViewModel
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper

object JasperTvPanelButtonContainerBinder {
    @JvmStatic
    @BindingAdapter("viewModel", "lifecycleOwnerWrapper")
    fun bind(
        view: TvPanelButtonContainer,
        viewModel: JasperPanelButtonViewModel,
        lifecycleOwnerWrapper: LifecycleOwnerWrapper,
    ) {
        view.bind(viewModel, lifecycleOwnerWrapper)
    }
}
