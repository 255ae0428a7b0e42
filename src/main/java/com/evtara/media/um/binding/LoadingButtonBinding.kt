/*
 * Binds an UmLoadingButton to either of two kinds of button view model, with data binding picking
 * the overload by the static type of the bound model. The loading variant observes text, loading
 * and enabled streams and switches between the progress bar and the label. The simple variant
 * hides the progress bar for good and observes only text and enabled. Every observer is tied to
 * the wrapper's lifecycle owner, so updates stop when that owner is destroyed.
 */
package com.evtara.media.um.binding

import android.view.View

import androidx.databinding.BindingAdapter

import com.evtara.media.um.view.UmLoadingButton
import com.evtara.media.um.viewmodel.common.UmLoadingButtonViewModel
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.observe
import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper
import com.dralanor.trikot.viewmodels.bindAction

import kotlin.jvm.JvmStatic

/**
 * LoadingButton has different behavior when the viewModel is an `UmLoadingButtonViewModel`.
 */
object LoadingButtonBinding {
    /**
     * This method is used for the UmLoadingButtonViewModel, viewModels that have control over the
     * loading status of the button from the outside.
     */
    @BindingAdapter("view_model", "lifecycleOwnerWrapper")
    @JvmStatic
    fun bindLoadingButtonText(
        loadingButton: UmLoadingButton,
        umLoadingButtonViewModel: UmLoadingButtonViewModel,
        lifecycleOwnerWrapper: LifecycleOwnerWrapper
    ) {
        umLoadingButtonViewModel.text.observe(lifecycleOwnerWrapper.lifecycleOwner) {
            applyText(loadingButton, it)
        }
        // Each loading emission shows exactly one of the progress bar and the label, the other one
        // being hidden.
        umLoadingButtonViewModel.loading.observe(lifecycleOwnerWrapper.lifecycleOwner) {
            applyLoading(loadingButton, it)
        }
        loadingButton.bindAction(umLoadingButtonViewModel, lifecycleOwnerWrapper)
        // `distinctUntilChanged` drops repeated values, so `isEnabled` is set only when the state
        // actually flips.
        umLoadingButtonViewModel.enabled
            .distinctUntilChanged()
            .observe(lifecycleOwnerWrapper.lifecycleOwner) {
                applyEnabledState(loadingButton, it)
            }
    }

    private fun applyText(loadingButton: UmLoadingButton, text: String) {
        loadingButton.text.text = text
    }

    private fun applyLoading(loadingButton: UmLoadingButton, loading: Boolean) {
        // INVISIBLE rather than GONE keeps the hidden child's space in the layout, so the button's
        // size stays put when loading toggles.
        loadingButton.progressBar.visibility = if (loading) View.VISIBLE else View.INVISIBLE
        loadingButton.text.visibility = if (!loading) View.VISIBLE else View.INVISIBLE
    }

    /**
     * This is used for the simple ButtonViewModel; the progress bar stays hidden and the text shown.
     */
    @BindingAdapter("view_model", "lifecycleOwnerWrapper")
    @JvmStatic
    fun bindLoadingButtonText(
        loadingButton: UmLoadingButton,
        loadingButtonViewModel: ButtonViewModel,
        lifecycleOwnerWrapper: LifecycleOwnerWrapper
    ) {
        loadingButtonViewModel.text.observe(lifecycleOwnerWrapper.lifecycleOwner) {
            applyButtonText(loadingButton, it)
        }
        // GONE removes the progress bar from layout entirely, since this variant never shows
        // loading.
        loadingButton.progressBar.visibility = View.GONE
        loadingButton.text.visibility = View.VISIBLE
        loadingButton.bindAction(loadingButtonViewModel, lifecycleOwnerWrapper)
        loadingButtonViewModel.enabled
            .distinctUntilChanged()
            .observe(lifecycleOwnerWrapper.lifecycleOwner) {
                applyEnabled(loadingButton, it)
            }
    }

    private fun applyEnabled(loadingButton: UmLoadingButton, enabled: Boolean) {
        loadingButton.isEnabled = enabled
    }

    private fun applyButtonText(loadingButton: UmLoadingButton, text: String) {
        loadingButton.text.text = text
    }

    private fun applyEnabledState(loadingButton: UmLoadingButton, enabled: Boolean) {
        loadingButton.isEnabled = enabled
    }
}
