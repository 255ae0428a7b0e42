/*
 * Shows and animates a ShimmerFrameLayout while the loading publisher emits true, and hides it
 * with the shimmer stopped when it emits false. Observation follows the wrapped lifecycle owner.
 * Both attributes are required, because requireAll keeps its default of true.
 */
package ca.zenvazo.jasper.common.ui.binding

import android.view.View
import androidx.databinding.BindingAdapter
import ca.zenvazo.jasper.common.cast.shimmer.ShimmerFrameLayout
import com.dralanor.trikot.streams.reactive.observe
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper
import org.reactivestreams.Publisher

object LoadingShimmerBinder {
    @BindingAdapter(value = ["isLoadingViewModel", "lifecycleOwnerWrapper"])
    @JvmStatic
    fun bind(
        shimmerView: ShimmerFrameLayout,
        isLoadingViewModel: Publisher<Boolean>,
        lifecycleOwnerWrapper: LifecycleOwnerWrapper
    ) {
        val lifecycleOwner = lifecycleOwnerWrapper.lifecycleOwner

        isLoadingViewModel.observe(lifecycleOwner) { isLoading ->
            updateShimmerVisibility(shimmerView, isLoading)
        }
    }

    private fun updateShimmerVisibility(view: ShimmerFrameLayout, isVisible: Boolean) {
        // GONE, rather than INVISIBLE, removes the view from layout while nothing is loading.
        if (isVisible) {
            view.visibility = View.VISIBLE
            view.showShimmer(true)
        } else {
            view.visibility = View.GONE
            view.hideShimmer()
        }
    }
}
