/*
 * Renders a toast overlay whose look and behaviour follow a JasperToastOverlayViewModel. bind must
 * be called first: it stores the view model, hands it and the lifecycle owner to the data binding,
 * wires the message label and close button, and subscribes to four streams. Each emission is
 * applied directly to views, setting text gravity, background alpha, an optional fade-out, or
 * whether the toast is anchored to the top or bottom. unbind releases the data binding once a view
 * model has been bound.
 */
package ca.zenvazo.jasper.common.ui.overlay

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.animation.AlphaAnimation

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

import ca.zenvazo.jasper.BR
import ca.zenvazo.jasper.databinding.ViewJasperToastBinding
import ca.zenvazo.jasper.viewmodels.player.toast.JasperToastOverlayViewModel

import com.dralanor.trikot.streams.reactive.observe
import com.dralanor.trikot.viewmodels.ButtonViewModelBinder
import com.dralanor.trikot.viewmodels.LabelViewModelBinder
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper

import ca.zenvazo.jasper.toast.JasperToastAutoHide
import ca.zenvazo.jasper.toast.JasperToastBackground
import ca.zenvazo.jasper.toast.JasperToastPosition
import ca.zenvazo.jasper.toast.JasperToastTextAlignment

class JasperToastView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated and attached to this layout on first access, which normally happens inside bind.
     */
    private val binding: ViewJasperToastBinding by lazy {
        ViewJasperToastBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Set by bind and read only by unbind, so unbind does nothing until bind has run at least
     * once.
     */
    private var overlayViewModel: JasperToastOverlayViewModel? = null

    /**
     * The binding variables are set before the observers are registered, and each observer
     * re-applies its setting every time its stream emits, so later changes from the view model
     * restyle the toast in place.
     */
    fun bind(
        viewModel: JasperToastOverlayViewModel,
        lifecycleOwnerWrapper: LifecycleOwnerWrapper
    ) {
        overlayViewModel = viewModel
        binding.setVariable(BR.viewModel, viewModel)
        binding.lifecycleOwnerWrapper = lifecycleOwnerWrapper
        binding.lifecycleOwner = lifecycleOwnerWrapper.lifecycleOwner

        LabelViewModelBinder.bind(binding.message, viewModel.message, lifecycleOwnerWrapper)
        ButtonViewModelBinder.bind(binding.closeButton, viewModel.closeButton, lifecycleOwnerWrapper)

        viewModel.textAlignment.observe(lifecycleOwnerWrapper.lifecycleOwner) { textAlignment ->
            applyTextAlignment(textAlignment)
        }
        viewModel.backgroundOpacity.observe(lifecycleOwnerWrapper.lifecycleOwner) { background ->
            applyBackgroundOpacity(background)
        }
        viewModel.autoHide.observe(lifecycleOwnerWrapper.lifecycleOwner) { autoHide ->
            startAutoHide(autoHide)
        }
        viewModel.position.observe(lifecycleOwnerWrapper.lifecycleOwner) { position -> applyPosition(position) }
    }

    /**
     * Only the data binding is released here; the stream observers end with the lifecycle owner
     * that was passed to bind.
     */
    fun unbind() {
        overlayViewModel?.let {
            binding.unbind()
        }
    }

    private fun applyTextAlignment(textAlignment: JasperToastTextAlignment) {
        binding.message.gravity = when (textAlignment) {
            JasperToastTextAlignment.LEFT -> Gravity.LEFT
            JasperToastTextAlignment.CENTERED -> Gravity.CENTER
            JasperToastTextAlignment.RIGHT -> Gravity.RIGHT
        }
    }

    private fun applyBackgroundOpacity(opacity: JasperToastBackground) {
        val container = binding.container
        // This mutates the alpha of the container's background drawable; 153 is 60 percent of the
        // full 255.
        container.background.alpha = when (opacity) {
            JasperToastBackground.OPAQUE -> BACKGROUND_OPAQUE
            JasperToastBackground.SEMI_TRANSPARENT -> BACKGROUND_60_PERCENT
        }
    }

    private fun startAutoHide(autoHide: JasperToastAutoHide) {
        if (autoHide is JasperToastAutoHide.Enabled) {
            // Fades the container from fully visible to invisible over one second, timed to finish
            // at the delay. For example, a 5 second delay gives a 4000 ms start offset and the
            // fade ends at 5000 ms. fillAfter keeps the container invisible once the fade ends. A
            // value other than Enabled starts no animation.
            val adapter = AlphaAnimation(1f, 0f).apply {
                duration = ONE_SECOND
                startOffset = autoHide.autoHideDelay.inWholeMilliseconds - ONE_SECOND
                fillAfter = true
            }

            binding.container.startAnimation(adapter)
        }
    }

    private fun applyPosition(position: JasperToastPosition) {
        val margin = when (position) {
            JasperToastPosition.TOP -> ConstraintSet.TOP
            JasperToastPosition.BOTTOM -> ConstraintSet.BOTTOM
        }
        // Starts from a copy of the layout's current constraints so the other constraints are
        // kept.
        val constraints = ConstraintSet()
        constraints.clone(binding.toastLayout)

        // Both vertical anchors are cleared first so that only the chosen side pins the toast. For
        // TOP, the toast's top ends up connected to the layout's top.
        constraints.clear(binding.toast.id, ConstraintSet.BOTTOM)
        constraints.clear(binding.toast.id, ConstraintSet.TOP)
        constraints.connect(
            binding.toast.id,
            margin,
            binding.toastLayout.id,
            margin
        )
        // The edited set takes effect only once it is applied back to the layout.
        constraints.applyTo(binding.toastLayout)
    }

    companion object {
        const val BACKGROUND_OPAQUE = 255
        const val BACKGROUND_60_PERCENT = 153
        const val ONE_SECOND = 1000L
    }
}
