/*
 * Binds the buttons of a player's top-control row, which come in two kinds: next-episode and
 * button-with-tooltip. For the next-episode row, focus and an optional flag from the view model
 * together decide which of two tooltips is shown. The map keeps each holder's flag LiveData so
 * that a rebind can detach the earlier observer first. For tooltip buttons, focus that lands on
 * the button is passed to its container, whose listener toggles the tooltip. Items of any other
 * type get only the base binding.
 */
package ca.zenvazo.jasper.common.ui.binding

import android.view.View
import androidx.core.view.isVisible
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import ca.zenvazo.jasper.BR
import ca.zenvazo.jasper.R
import ca.zenvazo.jasper.databinding.ViewJasperTvTopControlsButtonWithTooltipListItemBinding
import ca.zenvazo.jasper.databinding.ViewJasperTvTopControlsNextEpisodeButtonListItemBinding
import ca.zenvazo.jasper.viewmodels.player.buttons.JasperTopControlsButtonNextEpisode
import ca.zenvazo.jasper.viewmodels.player.buttons.JasperTopControlsButtonViewModel
import ca.zenvazo.jasper.viewmodels.player.buttons.JasperTopControlsButtonWithTooltipViewModel
import com.dralanor.trikot.streams.reactive.asLiveData
import unnamed.AssertionLogger

/**
 * Kept so the up-next tooltip flag is observed for as long as this owner lives, by one observer per
 * row: a rebind removes the observer of the row's earlier bind.
 */
class TvTopControlsOverlayAdapter(
    private val lifecycleOwner: LifecycleOwner
) : BaseListItemViewModelAdapter<JasperTopControlsButtonViewModel>(
    BR.viewModel,
    BR.lifecycleOwnerWrapper,
    lifecycleOwner,
    layoutMapper = ::getLayoutForItem
) {
    /**
     * The map is keyed by holder. An entry is removed only when the same holder is bound again
     * with the next-episode layout.
     */
    private val upNextTooltipFlags = mutableMapOf<ViewHolder<out ViewDataBinding>, LiveData<Boolean>>()

    override fun onBindViewHolder(
        holder: ViewHolder<out ViewDataBinding>,
        position: Int
    ) {
        super.onBindViewHolder(holder, position)
        val binding = holder.binding

        // Special case for up next button
        if (binding is ViewJasperTvTopControlsNextEpisodeButtonListItemBinding) {
            // These locals are shared by the observer and the focus listener, so either one can
            // redraw the tooltips with the latest value of both. A row rebound while focused
            // starts focused.
            var shouldShowCustomTooltip = false
            var hasFocus = binding.topControlsButton.isFocused
            // The earlier bind's observer would redraw with its own, stale focus.
            upNextTooltipFlags.remove(holder)?.removeObservers(lifecycleOwner)
            // If the view model or its flag is null, no observer is added and no entry is stored.
            // The custom flag then stays false, so a focused row shows the default tooltip.
            binding.viewModel?.let { viewModel ->
                viewModel.shouldShowCustomUpNextTooltip?.asLiveData()?.also { upNextTooltipFlags[holder] = it }
                    ?.observe(lifecycleOwner) { shouldShowCustomTooltipValue ->
                        shouldShowCustomTooltip = shouldShowCustomTooltipValue
                        // LiveData delivers its latest value once the owner is active, so the
                        // tooltips are drawn from the flag even before any focus change.
                        updateTooltips(binding, hasFocus, shouldShowCustomTooltip)
                    }
            }
            // In this row the focus listener sits on the button itself, not on a container as in
            // the tooltip row.
            binding.topControlsButton.setOnFocusChangeListener { _, isFocused ->
                hasFocus = isFocused
                updateTooltips(binding, hasFocus, shouldShowCustomTooltip)
            }
        } else if (binding is ViewJasperTvTopControlsButtonWithTooltipListItemBinding) {
            // The container receives focus forwarded from the button, and its tooltip follows that
            // container's focus.
            binding.topControlsButtonContainer.setOnFocusChangeListener { v, hasFocus ->
                updateTooltipVisibility(binding, v, hasFocus)
            }
            // When the button gains focus, the focus moves on to the container, and a loss of
            // focus here changes nothing.
            binding.topControlsButton.setOnFocusChangeListener { v, hasFocus ->
                requestContainerFocus(binding, v, hasFocus)
            }
        }
    }

    private fun updateTooltips(
        binding: ViewJasperTvTopControlsNextEpisodeButtonListItemBinding,
        hasFocus: Boolean,
        shouldShowCustomTooltip: Boolean
    ) {
        // When unfocused, both tooltips are hidden whatever the flag says.
        if (!hasFocus) {
            binding.customTooltipContainer.isVisible = false
            binding.defaultTooltipContainer.isVisible = false
            return
        }
        // When focused, exactly one tooltip shows: with the flag true only the custom one, and
        // with it false only the default one.
        if (shouldShowCustomTooltip) {
            binding.customTooltipContainer.isVisible = true
            binding.defaultTooltipContainer.isVisible = false
        } else {
            binding.customTooltipContainer.isVisible = false
            binding.defaultTooltipContainer.isVisible = true
        }
    }

    companion object {
        private fun getLayoutForItem(item: JasperTopControlsButtonViewModel): Int {
            return when (item) {
                is JasperTopControlsButtonNextEpisode -> R.layout.view_jasper_tv_top_controls_next_episode_button_list_item
                is JasperTopControlsButtonWithTooltipViewModel -> R.layout.view_jasper_tv_top_controls_button_with_tooltip_list_item
                else -> {
                    // An unknown subtype is logged and gets 0 as its layout id.
                    AssertionLogger.logAssertion("Unsupported item type: ${item.javaClass.name}")
                    0
                }
            }
        }

        /**
         * These helpers use no adapter state, so they live in the companion. The cast holds
         * because they are attached only to rows whose binding has this type.
         */
        private fun requestContainerFocus(
            binding: ViewDataBinding,
            v: View?,
            hasFocus: Boolean
        ) {
            // Forward focus from the button to its container
            if (hasFocus) {
                (binding as ViewJasperTvTopControlsButtonWithTooltipListItemBinding).topControlsButtonContainer.requestFocus()
            }
        }

        /**
         * The tooltip is visible exactly while the container holds focus.
         */
        private fun updateTooltipVisibility(
            binding: ViewDataBinding,
            v: View?,
            hasFocus: Boolean
        ) {
            (binding as ViewJasperTvTopControlsButtonWithTooltipListItemBinding).topControlsTooltip.isVisible = hasFocus
        }
    }
}
