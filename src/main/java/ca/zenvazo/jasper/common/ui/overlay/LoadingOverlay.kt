/*
 * A loading overlay made of a spinner, a back button and a timeout warning with a title and a
 * retry button. Its opacity fades whenever the view model's hidden flag changes. bind first calls
 * unbind, then observes distinct hidden values as LiveData and binds the back button and warning
 * views. unbind removes that observer through the stored lifecycle owner.
 * setInitialTemporaryValues sets the back button directly, and updateSizes adjusts margins,
 * heights and text sizes.
 */
package ca.zenvazo.jasper.common.ui.overlay

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LiveData

import ca.zenvazo.jasper.common.ui.binding.ImageButtonBinder
import ca.zenvazo.jasper.common.utils.dpToPx
import ca.zenvazo.jasper.common.utils.fade
import ca.zenvazo.jasper.databinding.ViewJasperLoadingOverlayBinding
import ca.zenvazo.jasper.viewmodels.player.overlay.JasperLoadingOverlayViewModel

import com.dralanor.trikot.streams.reactive.asLiveData
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.viewmodels.ButtonViewModelBinder
import com.dralanor.trikot.viewmodels.LabelViewModelBinder
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper
import com.dralanor.trikot.viewmodels.bindViewModel

class LoadingOverlay @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Lazy, so the layout is inflated into this view on first access, even if that access is the
     * unbind call inside bind.
     */
    private val bindingLazy = lazy { inflateBinding() }
    private val binding: ViewJasperLoadingOverlayBinding
        get() = bindingLazy.value

    /**
     * Held so unbind can remove the observer from the same LiveData instance.
     */
    private var hiddenState: LiveData<Boolean>? = null
    private var lifecycleOwnerWrapper: LifecycleOwnerWrapper? = null

    private fun inflateBinding(): ViewJasperLoadingOverlayBinding {
        return ViewJasperLoadingOverlayBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun bind(viewModel: JasperLoadingOverlayViewModel, lifecycleOwnerWrapper: LifecycleOwnerWrapper, fadeDurationInMs: Long) {
        // Clearing first means a repeated bind leaves no earlier hidden observer still starting
        // fades.
        unbind()

        this.lifecycleOwnerWrapper = lifecycleOwnerWrapper
        // distinctUntilChanged stops a repeated value, such as true then true, from starting the
        // same fade again.
        hiddenState = viewModel.hidden.distinctUntilChanged().asLiveData()
        hiddenState?.observe(lifecycleOwnerWrapper.lifecycleOwner) { hidden -> fadeOverlay(fadeDurationInMs, hidden) }
        ImageButtonBinder.bind(binding.backButton, viewModel.backButton, lifecycleOwnerWrapper)
        bindViewModel(binding.loadingTimeoutWarning.root, viewModel.loadingTimeoutWarning, lifecycleOwnerWrapper)
        LabelViewModelBinder.bind(binding.loadingTimeoutWarning.loadingTimeoutWarningTitle, viewModel.loadingTimeoutWarning.title, lifecycleOwnerWrapper)
        ButtonViewModelBinder.bind(binding.loadingTimeoutWarning.loadingTimeoutWarningRetryButton, viewModel.loadingTimeoutWarning.retryButton, lifecycleOwnerWrapper)
    }

    private fun setBottomMargin(bottomMarginInPixel: Int, params: MarginLayoutParams) {
        params.bottomMargin = bottomMarginInPixel
    }

    private fun setTopMarginAndHeight(topMarginInPixel: Int, heightInPixel: Int, params: MarginLayoutParams) {
        params.topMargin = topMarginInPixel
        params.height = heightInPixel
    }

    private fun setTopAndStartMargin(topAndStartMarginInPixel: Int, params: MarginLayoutParams) {
        params.topMargin = topAndStartMarginInPixel
        params.marginStart = topAndStartMarginInPixel
    }

    private fun fadeOverlay(duration: Long, hidden: Boolean) {
        // The target opacity is 0 when hidden and 1 when shown, reached over duration
        // milliseconds.
        fade(duration, if (hidden) 0f else 1f)
    }

    /**
     * Runs block only when the view's params are MarginLayoutParams and silently does nothing
     * otherwise. Setting them back makes the view request a new layout.
     */
    internal fun View.applyToMarginParams(block: (MarginLayoutParams) -> Unit) {
        val params = layoutParams

        (params as? MarginLayoutParams)?.let {
            block(it)
            layoutParams = it
        }
    }

    internal fun setSquareSize(view: View, sizeInDp: Int) {
        // Only positive sizes are converted from dp. Zero or negative values pass through
        // unchanged, so MATCH_PARENT (-1) and WRAP_CONTENT (-2) keep their meaning; for example,
        // 24 becomes 24.dpToPx, while -2 stays -2.
        val sizeInPixel = if (sizeInDp > 0) sizeInDp.dpToPx else sizeInDp
        view.layoutParams = view.layoutParams.apply {
            height = sizeInPixel
            width = sizeInPixel
        }
    }

    fun setInitialTemporaryValues(isBackButtonVisible: Boolean, onClickListener: OnClickListener) {
        // GONE also removes the button's space from the layout, not just its drawing.
        binding.backButton.visibility = if (isBackButtonVisible) VISIBLE else GONE
        binding.backButton.setOnClickListener(onClickListener)
    }

    fun unbind() {
        // If bind never ran, lifecycleOwnerWrapper is null and only the binding is unbound.
        lifecycleOwnerWrapper?.let { hiddenState?.removeObservers(it.lifecycleOwner) }
        binding.unbind()
    }

    /**
     * Margins and button height are in pixels, backButtonSize is in dp, and warningTextSize is
     * given in sp to the TextView textSize setter.
     */
    fun updateSizes(
        indicatorBottomMarginInPixel: Int,
        warningButtonTopMarginInPixel: Int,
        warningButtonHeightInPixel: Int,
        warningTextSize: Float,
        backButtonSize: Int,
        buttonMarginInPixel: Int
    ) {
        binding.apply {
            loadingSpinner.applyToMarginParams { setBottomMargin(indicatorBottomMarginInPixel, it) }
            loadingTimeoutWarning.loadingTimeoutWarningRetryButton.apply {
                applyToMarginParams { setTopMarginAndHeight(warningButtonTopMarginInPixel, warningButtonHeightInPixel, it) }
                textSize = warningTextSize
            }
            loadingTimeoutWarning.loadingTimeoutWarningTitle.textSize = warningTextSize
            backButton.apply {
                // The size is applied through setSquareSize before the margins are changed on the
                // same params.
                setSquareSize(this, backButtonSize)
                applyToMarginParams { setTopAndStartMargin(buttonMarginInPixel, it) }
            }
        }
    }
}
