/*
 * A layout that inflates its preview player views into itself and binds them to a preview view
 * model. bind wires the thumbnail, the three image buttons, the title, both loading views and the
 * error view to their view model parts. It then observes the overlay state and, on each state,
 * sets which of the loading, error and play views show. It blurs the thumbnail only in the error
 * state.
 */
package ca.zenvazo.jasper.common.ui.overlay

import android.content.Context
import android.graphics.RenderEffect
import android.graphics.Shader
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout

import ca.zenvazo.jasper.common.ui.binding.ImageButtonBinder
import ca.zenvazo.jasper.common.ui.binding.JasperImageViewModelBinder
import ca.zenvazo.jasper.databinding.ViewJasperPreviewPlayerBinding
import ca.zenvazo.jasper.viewmodels.player.preview.JasperPreviewOverlayState
import ca.zenvazo.jasper.viewmodels.player.preview.JasperPreviewOverlayViewModel

import com.dralanor.trikot.streams.reactive.observe
import com.dralanor.trikot.viewmodels.LabelViewModelBinder
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper
import com.dralanor.trikot.viewmodels.bindViewModel

class PreviewOverlay @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {
  /**
   * Lazy, so the layout inflates the first time binding is read, normally in bind; inflation
   * attaches the views to this layout as children.
   */
  private val binding: ViewJasperPreviewPlayerBinding by lazy { inflateBinding(context, this) }

  fun bind(previewViewModel: JasperPreviewOverlayViewModel, lifecycleOwnerWrapper: LifecycleOwnerWrapper) {
    bindViewModel(binding.root, previewViewModel, lifecycleOwnerWrapper)

    JasperImageViewModelBinder.bind(binding.thumbnail, previewViewModel.backgroundImage, lifecycleOwnerWrapper)

    ImageButtonBinder.bind(binding.backButton, previewViewModel.backButton, lifecycleOwnerWrapper)
    ImageButtonBinder.bind(binding.playButton, previewViewModel.playButton, lifecycleOwnerWrapper)
    ImageButtonBinder.bind(binding.fullscreenButton, previewViewModel.fullscreenButton, lifecycleOwnerWrapper)

    LabelViewModelBinder.bind(binding.contentTitle, previewViewModel.contentTitle, lifecycleOwnerWrapper)
    // The loading overlay and the spinner share one loadingIndicator, so they are bound together.
    bindViewModel(binding.loadingOverlay, previewViewModel.loadingIndicator, lifecycleOwnerWrapper)
    bindViewModel(binding.loadingSpinner, previewViewModel.loadingIndicator, lifecycleOwnerWrapper)

    // The retry button is the only action, passed as a one-element list.
    binding.errorInfoView.bind(
      previewViewModel.errorIcon,
      previewViewModel.errorTitle,
      previewViewModel.errorMessage,
      listOf(previewViewModel.retryButton),
      lifecycleOwnerWrapper)

    // Each state hides or shows views directly, on top of the bindings above. LOADING hides the
    // error and play views but leaves loadingOverlay as it is.
    previewViewModel.previewOverlayState.observe(lifecycleOwnerWrapper.lifecycleOwner) { state ->
      when (state) {
        JasperPreviewOverlayState.LOADING -> {
          binding.errorOverlay.visibility = View.GONE
          binding.playButton.visibility = View.GONE
          setThumbBlur(false)
        }

        JasperPreviewOverlayState.ERROR -> {
          binding.loadingOverlay.visibility = View.GONE
          binding.errorOverlay.visibility = View.VISIBLE
          binding.playButton.visibility = View.GONE
          setThumbBlur(true)
        }

        JasperPreviewOverlayState.READY -> {
          binding.loadingOverlay.visibility = View.GONE
          binding.errorOverlay.visibility = View.GONE
          binding.playButton.visibility = View.VISIBLE
          setThumbBlur(false)
        }
      }
    }
  }

  /**
   * RenderEffect exists only from API 31 (S), so on older devices this does nothing and the
   * thumbnail is never blurred. Passing null clears an earlier blur, which is how the LOADING and
   * READY states undo the ERROR blur.
   */
  private fun setThumbBlur(shouldBlur: Boolean) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
      val renderEffect = if (shouldBlur) {
        RenderEffect.createBlurEffect(4f, 4f, Shader.TileMode.CLAMP)
      } else {
        null
      }
      binding.thumbnail.setRenderEffect(renderEffect)
    }
  }

  companion object {
    /**
     * An extension on PreviewOverlay so the lazy initializer can call it; it passes this layout as
     * the container.
     */
    private fun PreviewOverlay.inflateBinding(context: Context, container: ViewGroup) =
      ViewJasperPreviewPlayerBinding.inflate(LayoutInflater.from(context), container, true)
  }
}
