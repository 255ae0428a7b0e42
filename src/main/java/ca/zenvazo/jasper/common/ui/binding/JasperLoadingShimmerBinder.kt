/*
 * Data binding adapter that shows or hides a shimmer placeholder as a loading stream emits,
 * observed through the wrapped lifecycle owner.
 */
package ca.zenvazo.jasper.common.ui.binding

import android.view.View
import androidx.databinding.BindingAdapter
import ca.zenvazo.jasper.common.cast.shimmer.ShimmerFrameLayout
import com.dralanor.trikot.streams.reactive.observe
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper
import org.reactivestreams.Publisher

object JasperLoadingShimmerBinder {

    @JvmStatic
    @BindingAdapter("isLoadingViewModel", "lifecycleOwnerWrapper")
    fun bind(
        shimmerView: ShimmerFrameLayout,
        isLoadingViewModel: Publisher<Boolean>,
        lifecycleOwnerWrapper: LifecycleOwnerWrapper
    ) {
        isLoadingViewModel.observe(lifecycleOwnerWrapper.lifecycleOwner) { isLoading ->
            if (isLoading) {
                // true makes the view visible and starts the shimmer, while false sets GONE, so
                // the placeholder takes no layout space, and stops the shimmer.
                shimmerView.visibility = View.VISIBLE
                shimmerView.showShimmer(true)
            } else {
                shimmerView.visibility = View.GONE
                shimmerView.hideShimmer()
            }
        }
    }
}
