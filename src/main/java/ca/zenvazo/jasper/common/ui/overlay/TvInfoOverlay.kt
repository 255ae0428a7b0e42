/*
 * A ConstraintLayout that shows the player's TV info overlay: its layout is inflated on first use
 * of the binding, and bind passes the view model and lifecycle owner into that data binding.
 * Separately, the content characteristics view's content description is kept equal to the latest
 * string from the view model's accessibility label publisher. Calling bind first, then focus
 * requests, and unbind last is the expected order; any of them inflates the layout if that has not
 * happened yet.
 */
package ca.zenvazo.jasper.common.ui.overlay

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import ca.zenvazo.jasper.BR
import ca.zenvazo.jasper.databinding.ViewJasperPlayerTvInfoOverlayBinding
import ca.zenvazo.jasper.viewmodels.player.info.JasperInfoOverlayViewModel

import com.dralanor.trikot.streams.reactive.observe
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper

import org.reactivestreams.Publisher

class TvInfoOverlay @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var viewModel: JasperInfoOverlayViewModel? = null

    /**
     * Inflation is deferred until something reads binding, so an overlay that is never bound,
     * focused or unbound stays empty.
     */
    private val bindingLazy = lazy {
        inflateBinding()
    }
    private val binding: ViewJasperPlayerTvInfoOverlayBinding by bindingLazy

    private fun inflateBinding(): ViewJasperPlayerTvInfoOverlayBinding {
        val layoutInflater = LayoutInflater.from(context)
        // attachToParent is true, so the inflated views become children of this layout.
        return ViewJasperPlayerTvInfoOverlayBinding.inflate(layoutInflater, this, true)
    }

    fun bind(viewModel: JasperInfoOverlayViewModel, lifecycleOwnerWrapper: LifecycleOwnerWrapper) {
        this.viewModel = viewModel
        binding.apply {
            setVariable(BR.viewModel, viewModel)
            setLifecycleOwnerWrapper(lifecycleOwnerWrapper)
            lifecycleOwner = lifecycleOwnerWrapper.lifecycleOwner
            // The label is not routed through data binding: the publisher is observed directly
            // with the wrapper's lifecycle owner, and each emitted string replaces the content
            // description.
            observeAccessibilityLabel(contentCharacteristicsView, viewModel.accessibilityLabel, lifecycleOwnerWrapper)
        }
    }

    private fun observeAccessibilityLabel(view: View, accessibilityLabel: Publisher<String>, lifecycleOwnerWrapper: LifecycleOwnerWrapper) {
        accessibilityLabel.observe(lifecycleOwnerWrapper.lifecycleOwner) { accessibilityText ->
            applyContentDescription(view, accessibilityText)
        }
    }

    private fun applyContentDescription(view: View, accessibilityText: String) {
        view.contentDescription = accessibilityText
    }

    /**
     * Despite the name, focus goes to infoOverlayPanelView, not contentCharacteristicsView.
     */
    fun requestFocusOnContentCharacteristicsView() {
        binding.apply {
            infoOverlayPanelView.requestFocus()
        }
    }

    /**
     * Calling this before bind still inflates the layout first, because binding is lazy.
     */
    fun unbind() {
        binding.unbind()
    }
}
