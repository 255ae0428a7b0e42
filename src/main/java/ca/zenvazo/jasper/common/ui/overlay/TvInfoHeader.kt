/*
 * Renders a focusable info header from a header view model. bind hands the model and lifecycle
 * owner to the data-binding layout, then attaches the header's action, tooltip label, focus
 * styling and accessibility. While focused, the header switches its texts from white to black,
 * gives the logo card a dark fill and shows the tooltip. When focus leaves, all of these are
 * reversed. The accessibility delegate gets a fixed role, and the description and hint come from
 * the model's streams.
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

class TvInfoHeader @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated into this layout on first access, which happens at the start of bind.
     */
    private val binding: ViewJasperPlayerTvInfoHeaderBinding by lazy {
        ViewJasperPlayerTvInfoHeaderBinding.inflate(
            LayoutInflater.from(
                context
            ), this, true
        )
    }

    fun bind(
        headerTvViewModel: JasperTvHeaderViewModel,
        lifecycleOwnerWrapper: LifecycleOwnerWrapper
    ) {

        binding.setVariable(BR.viewModel, headerTvViewModel)
        binding.lifecycleOwnerWrapper = lifecycleOwnerWrapper
        // Giving the binding a lifecycle owner lets the layout's expressions keep updating from
        // observable data for as long as that owner lives.
        binding.lifecycleOwner = lifecycleOwnerWrapper.lifecycleOwner

        binding.infoHeader.bindAction(headerTvViewModel, lifecycleOwnerWrapper)
        LabelViewModelBinder.bind(binding.infoHeaderTooltip, headerTvViewModel.tooltip, lifecycleOwnerWrapper)

        // setOnFocusChangeListener keeps a single listener, so calling bind again replaces the
        // earlier one rather than adding a second.
        setUpInfoHeaderFocusListener(binding.infoHeader)
        binding.infoHeader.bindAccessibility(headerTvViewModel, lifecycleOwnerWrapper)
    }

    /**
     * The delegate is installed only after both observers are attached to it, so it already
     * carries the role and hint wiring when the view starts using it.
     */
    private fun View.bindAccessibility(
        viewModel: JasperTvHeaderViewModel,
        lifecycleOwnerWrapper: LifecycleOwnerWrapper
    ) {
        val view = this
        // A single delegate instance is shared by the hint observer and the view, so later hint
        // updates act on the delegate that is actually installed.
        val accessibilityDelegate = JasperMutableAccessibilityDelegate()
            .updateRole("Button")

        viewModel.accessibilityLabel.observe(lifecycleOwnerWrapper.lifecycleOwner) {
            view.contentDescription = it
        }

        view.observeAndroidTvAccessibilityHint(
            viewModel.androidTvAccessibilityHint,
            lifecycleOwnerWrapper,
            accessibilityDelegate
        )

        ViewCompat.setAccessibilityDelegate(view, accessibilityDelegate)
    }

    private fun setUpInfoHeaderFocusListener(view: View) {
        // Every focus change sets all colours and the tooltip visibility explicitly, so the header
        // always shows exactly one of the two looks.
        view.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                binding.infoHeaderLiveChannelName.setTextColor(Color.BLACK)
                binding.infoHeaderContentMainTitle.setTextColor(Color.BLACK)
                binding.infoHeaderContentSeriesSubtitle.setTextColor(Color.BLACK)
                binding.infoHeaderContentSchedule.setTextColor(Color.BLACK)
                // An opaque dark grey card (red, green and blue all 41) sits behind the channel
                // logo while focused, and turns transparent when focus leaves.
                binding.infoHeaderLiveChannelLogoImageContainer.setCardBackgroundColor(
                    Color.argb(
                        255,
                        41,
                        41,
                        41
                    )
                )

                binding.infoHeaderTooltip.apply {
                    visibility = View.VISIBLE
                }
            } else {
                binding.infoHeaderLiveChannelName.setTextColor(Color.WHITE)
                binding.infoHeaderContentMainTitle.setTextColor(Color.WHITE)
                binding.infoHeaderContentSeriesSubtitle.setTextColor(Color.WHITE)
                binding.infoHeaderContentSchedule.setTextColor(Color.WHITE)
                binding.infoHeaderLiveChannelLogoImageContainer.setCardBackgroundColor(Color.TRANSPARENT)

                // GONE, rather than INVISIBLE, removes the tooltip's space from the layout while
                // the header is not focused.
                binding.infoHeaderTooltip.apply {
                    visibility = View.GONE
                }
            }
        }
    }
}
