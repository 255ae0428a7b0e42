package ca.zenvazo.jasper.common.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import ca.zenvazo.jasper.databinding.JasperTvOptionContainerButtonBinding
import ca.zenvazo.jasper.viewmodels.player.buttons.JasperPanelButtonViewModel
import ca.zenvazo.jasper.viewmodels.player.buttons.JasperTvButtonType
import com.dralanor.trikot.streams.reactive.observe
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper
import com.dralanor.trikot.viewmodels.asDrawable
import com.dralanor.trikot.viewmodels.bindViewModel

/**
 * A button of the TV bottom controls that opens a panel (audio, captions, playback speed). The
 * container itself takes the D-pad focus and runs the view model's action on select; its type
 * shows it with its text (EXPANDED) or as its icon alone (SMALL).
 */
class TvPanelButtonContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding by lazy { JasperTvOptionContainerButtonBinding.inflate(LayoutInflater.from(context), this, true) }

    init {
        isFocusable = true
        isClickable = true
        descendantFocusability = FOCUS_BLOCK_DESCENDANTS
        setOnFocusChangeListener { _, hasFocus ->
            binding.expandedButton.updateFocusState(hasFocus)
            binding.smallButton.isSelected = hasFocus
        }
    }

    fun bind(viewModel: JasperPanelButtonViewModel, lifecycleOwnerWrapper: LifecycleOwnerWrapper) {
        bindViewModel(this, viewModel, lifecycleOwnerWrapper)
        binding.expandedButton.bind(viewModel, lifecycleOwnerWrapper)
        viewModel.imageResource.observe(lifecycleOwnerWrapper.lifecycleOwner) {
            binding.smallButton.setImageDrawable(it.asDrawable(context, null))
        }
        viewModel.type.observe(lifecycleOwnerWrapper.lifecycleOwner) { type ->
            binding.expandedButtonContainer.isVisible = type == JasperTvButtonType.EXPANDED
            binding.smallButtonContainer.isVisible = type == JasperTvButtonType.SMALL
        }
    }
}
