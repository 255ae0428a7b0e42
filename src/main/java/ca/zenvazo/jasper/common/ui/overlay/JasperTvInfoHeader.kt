/*
 * Builds the TV player's info header and connects it to a JasperTvHeaderViewModel. bind sets up
 * data binding, the header's action, the tooltip label, a focus listener and accessibility. On
 * focus, the header switches its text to black, gives the logo card a dark background and shows
 * the tooltip. Without focus, the text is white, the card is transparent and the tooltip is gone.
 * focusSearch lets focus leave downward only.
 */
package ca.zenvazo.jasper.common.ui.overlay

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat

import ca.zenvazo.jasper.BR
import ca.zenvazo.jasper.common.utils.JasperMutableAccessibilityDelegate
import ca.zenvazo.jasper.common.utils.observeAndroidTvAccessibilityHint
import ca.zenvazo.jasper.databinding.ViewJasperPlayerTvInfoHeaderBinding
import ca.zenvazo.jasper.viewmodels.player.info.JasperTvHeaderViewModel

import com.dralanor.trikot.streams.reactive.observe
import com.dralanor.trikot.viewmodels.LabelViewModelBinder
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper
import com.dralanor.trikot.viewmodels.bindAction

class JasperTvInfoHeader @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val binding: ViewJasperPlayerTvInfoHeaderBinding by lazy {
        ViewJasperPlayerTvInfoHeaderBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Sets the lifecycle owner so the layout's bound expressions update while that owner is
     * active.
     */
    fun bind(headerTvViewModel: JasperTvHeaderViewModel, lifecycleOwnerWrapper: LifecycleOwnerWrapper) {
        binding.setVariable(BR.viewModel, headerTvViewModel)
        binding.lifecycleOwnerWrapper = lifecycleOwnerWrapper
        binding.lifecycleOwner = lifecycleOwnerWrapper.lifecycleOwner
        binding.infoHeader.bindAction(headerTvViewModel, lifecycleOwnerWrapper)
        LabelViewModelBinder.bind(binding.infoHeaderTooltip, headerTvViewModel.tooltip, lifecycleOwnerWrapper)

        setUpInfoHeaderFocusListener(binding.infoHeader)
        setUpInfoHeaderAccessibility(binding.infoHeader, headerTvViewModel, lifecycleOwnerWrapper)
    }

    /**
     * For FOCUS_DOWN, the normal search runs. For any other direction, the focused view is
     * returned, so focus stays where it is.
     */
    override fun focusSearch(focused: View, direction: Int): View {
        val newFocus = when (direction) {
            FOCUS_DOWN -> null
            else -> focused
        }

        return newFocus ?: super.focusSearch(focused, direction)
    }

    private fun setUpInfoHeaderAccessibility(view: View, viewModel: JasperTvHeaderViewModel, lifecycleOwnerWrapper: LifecycleOwnerWrapper) {
        // The role is fixed at "Button", while the content description and hint follow the view
        // model's streams for as long as the lifecycle owner is active.
        val delegate = JasperMutableAccessibilityDelegate().updateRole("Button")
        viewModel.accessibilityLabel.observe(lifecycleOwnerWrapper.lifecycleOwner) { label: String -> view.applyContentDescription(label) }
        view.observeAndroidTvAccessibilityHint(viewModel.androidTvAccessibilityHint, lifecycleOwnerWrapper, delegate)
        // The same delegate given to the hint observer is installed on the view, so hint updates
        // reach accessibility services.
        ViewCompat.setAccessibilityDelegate(view, delegate)
    }

    private fun setUpInfoHeaderFocusListener(view: View) {
        // Fires on the header view itself, but the styling it triggers acts on the header's child
        // views.
        view.onFocusChangeListener = OnFocusChangeListener { v: View, hasFocus: Boolean ->
            v.applyFocusStyle(hasFocus)
        }
    }

    private fun View.applyContentDescription(label: String?) {
        contentDescription = label
    }

    private fun View.applyFocusStyle(hasFocus: Boolean) {
        // Focused and unfocused states set the same four labels, the logo card and the tooltip, so
        // every toggle fully restores the previous look.
        if (hasFocus) {
            binding.infoHeaderLiveChannelName.setTextColor(Color.BLACK)
            binding.infoHeaderContentMainTitle.setTextColor(Color.BLACK)
            binding.infoHeaderContentSeriesSubtitle.setTextColor(Color.BLACK)
            binding.infoHeaderContentSchedule.setTextColor(Color.BLACK)
            binding.infoHeaderLiveChannelLogoImageContainer.setCardBackgroundColor(Color.argb(255, 41, 41, 41)) // always opaque #292929
            binding.infoHeaderTooltip.visibility = VISIBLE
        } else {
            binding.infoHeaderLiveChannelName.setTextColor(Color.WHITE)
            binding.infoHeaderContentMainTitle.setTextColor(Color.WHITE)
            binding.infoHeaderContentSeriesSubtitle.setTextColor(Color.WHITE)
            binding.infoHeaderContentSchedule.setTextColor(Color.WHITE)
            binding.infoHeaderLiveChannelLogoImageContainer.setCardBackgroundColor(Color.TRANSPARENT)
            binding.infoHeaderTooltip.visibility = GONE
        }
    }
}
