/*
 * Hosts a preview overlay layout and wires its thumbnail image, play button and content title to
 * the matching parts of one preview view model. The layout is inflated into this view the first
 * time the binding is used, which here is the first bind call. Each bind then passes the root,
 * image, button and label to their binders, and all of them observe under the lifecycle taken from
 * the given wrapper.
 */
package ca.zenvazo.jasper.common.ui.overlay

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout

import ca.zenvazo.jasper.common.ui.binding.ImageButtonBinder
import ca.zenvazo.jasper.databinding.ViewJasperPreviewPlayerBinding
import ca.zenvazo.jasper.viewmodels.player.preview.JasperPreviewOverlayViewModel

import com.dralanor.trikot.viewmodels.ImageViewModelBinder
import com.dralanor.trikot.viewmodels.LabelViewModelBinder
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper
import com.dralanor.trikot.viewmodels.bindViewModel

class JasperPreviewOverlay @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Lazy, so the layout is inflated once on first access, and inflating with attach set to true
     * adds it as a child of this view.
     */
    private val binding by lazy { inflateBinding() }

    private fun inflateBinding() = ViewJasperPreviewPlayerBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    fun bind(
        previewViewModel: JasperPreviewOverlayViewModel,
        lifecycleOwnerWrapper: LifecycleOwnerWrapper
    ) {
        // The root gets the whole preview view model, while the three child views below each get
        // only their own part of it.
        bindViewModel(
            view = binding.root,
            viewModel = previewViewModel,
            lifecycleOwnerWrapper = lifecycleOwnerWrapper
        )

        ImageViewModelBinder.bind(
            imageView = binding.thumbnail,
            imageViewModel = previewViewModel.backgroundImage,
            lifecycleOwnerWrapper = lifecycleOwnerWrapper
        )

        ImageButtonBinder.bind(
            imageButton = binding.playButton,
            imageButtonViewModel = previewViewModel.playButton,
            lifecycleOwnerWrapper = lifecycleOwnerWrapper
        )

        LabelViewModelBinder.bind(
            textView = binding.contentTitle,
            labelViewModel = previewViewModel.contentTitle,
            lifecycleOwnerWrapper = lifecycleOwnerWrapper
        )
    }
}
