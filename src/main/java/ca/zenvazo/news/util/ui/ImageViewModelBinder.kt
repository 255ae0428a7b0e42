/*
 * Adds two helpers to the toolkit's image binding: a check on whether a state selector holds any
 * real image, and a binder that delegates to the toolkit and can also set the view's visibility.
 */
package ca.zenvazo.news.util.ui

import android.view.View
import android.widget.ImageView
import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper
import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.dralanor.trikot.viewmodels.resource.TrikotImageResource

/**
 * True when any of the four states is both non-null and not the toolkit's none resource, so a
 * selector that is all null or all none gives false.
 */
fun StateSelector<*>.atLeastOneNotNone(): Boolean {
    return default != null && default != TrikotImageResource.none ||
        selected != null && selected != TrikotImageResource.none ||
        highlighted != null && highlighted != TrikotImageResource.none ||
        disabled != null && disabled != TrikotImageResource.none
}

/** The binding layouts' image binder: the toolkit's, and with [hideIfNone] the view is gone while it has no image model. */
object ImageViewModelBinder {
    @JvmStatic
    fun bind(imageView: ImageView, imageViewModel: ImageViewModel?, lifecycleOwnerWrapper: LifecycleOwnerWrapper?, hideIfNone: Boolean) {
        com.dralanor.trikot.viewmodels.ImageViewModelBinder.bind(imageView, imageViewModel, lifecycleOwnerWrapper)
        // Visibility follows only whether the model is null, so a non-null model whose image is
        // none still leaves the view visible.
        if (hideIfNone) imageView.visibility = if (imageViewModel == null) View.GONE else View.VISIBLE
    }
}
