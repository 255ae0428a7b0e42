/*
 * Binds the rows of a caption-styling list so that each option row previews its own setting on its
 * title text. A size setting changes the text size. The shadow and outline styles turn the text
 * white and add a 2dp shadow or stroke, while box leaves the look the layout gives. Title items
 * get a separate layout from the companion's mapper, and only rows with the option binding get a
 * preview. Because holders are reused for other options, recycling undoes the color, shadow and
 * stroke a preview added.
 */
package ca.zenvazo.jasper.common.ui.binding

import android.graphics.Color
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import ca.zenvazo.jasper.BR
import ca.zenvazo.jasper.R
import ca.zenvazo.jasper.common.ui.toAndroidSize
import ca.zenvazo.jasper.common.utils.JasperMutableAccessibilityDelegate
import ca.zenvazo.jasper.common.utils.dpToPx
import ca.zenvazo.jasper.databinding.ViewJasperTvCaptionsStyleListItemBinding
import ca.zenvazo.jasper.viewmodels.player.settings.JasperTvCaptionsSetting
import ca.zenvazo.jasper.viewmodels.player.settings.JasperTvCaptionsStyle
import ca.zenvazo.jasper.viewmodels.player.settings.JasperTvCaptionsStylingListItemViewModel
import ca.zenvazo.jasper.viewmodels.player.settings.JasperTvCaptionsStylingTitleListItemViewModel
import com.dralanor.trikot.viewmodels.ListItemViewModel

class TvCaptionsStylerOverlayAdapter(
    lifecycleOwner: LifecycleOwner,
    private val focusListener: RecyclerViewListItemViewModelAdapterListener
) : BaseListItemViewModelAdapter<ListItemViewModel>(
    BR.viewModel,
    BR.lifecycleOwnerWrapper,
    lifecycleOwner,
    layoutMapper = ::getLayoutForItem
) {

    override fun onBindViewHolder(
        holder: ViewHolder<out ViewDataBinding>,
        position: Int
    ) {
        super.onBindViewHolder(holder, position)
        val item = getItem(position)
        // The delegate is null when the view has none or has another type, and then the selected
        // state is simply not pushed to it.
        val accessibilityDelegate = ViewCompat.getAccessibilityDelegate(holder.itemView) as? JasperMutableAccessibilityDelegate
        // Title rows inflate a different layout, so this cast yields null for them: they skip
        // styling and get only the focus listener below.
        val binding = holder.binding as? ViewJasperTvCaptionsStyleListItemBinding

        if (binding != null) {
            if (item is JasperTvCaptionsStylingListItemViewModel<*>) {
                // Mirrors the item's selected state into the view's accessibility delegate.
                accessibilityDelegate?.setIsSelected(item.isSelectedValue)
                when (val setting = item.setting) {
                    is JasperTvCaptionsSetting.Size -> {
                        binding.tvCaptionsStyleItemTitle.setTextSize(setting.value.toAndroidSize())
                    }
                    is JasperTvCaptionsSetting.Style -> {
                        when (setting.value) {
                            JasperTvCaptionsStyle.SHADOW -> {
                                binding.tvCaptionsStyleItemTitle.setTextColor(Color.WHITE)
                                // One dp value serves as the blur radius and both offsets, so the
                                // shadow falls down and to the right by as much as it blurs.
                                2f.dpToPx.let { value ->
                                    binding.tvCaptionsStyleItemTitle.setShadowLayer(value, value, value, Color.BLACK)
                                }
                            }

                            JasperTvCaptionsStyle.OUTLINE -> {
                                binding.tvCaptionsStyleItemTitle.setTextColor(Color.WHITE)
                                binding.tvCaptionsStyleItemTitle.strokeWith = 2f.dpToPx
                            }

                            JasperTvCaptionsStyle.BOX -> {
                                // The default styling is Box
                            }
                        }
                    }
                }
            }
        }
        // The listener is replaced on each bind, so it reports the position and item of this
        // holder's latest bind.
        holder.itemView.setOnFocusChangeListener { view, hasFocus ->
            if (hasFocus) {
                focusListener.onRecyclerViewItemFocusGained(position, item)
            }
            // This runs on both focus gain and loss, so the tooltip is shown exactly while the row
            // has focus.
            updateTooltipVisibility(holder.binding, hasFocus)
        }
    }

    private fun updateTooltipVisibility(binding: ViewDataBinding, hasFocus: Boolean) {
        if (binding is ViewJasperTvCaptionsStyleListItemBinding) {
            binding.tvCaptionsStyleItemTooltip.isVisible = hasFocus
        }
    }

    override fun onViewRecycled(holder: ViewHolder<out ViewDataBinding>) {
        super.onViewRecycled(holder)
        // Without this reset, a holder that previewed shadow or outline would keep the white text
        // and effect when rebound to a size row, because the size branch sets only the text size.
        resetTitleStyle(holder)
    }

    private fun resetTitleStyle(holder: ViewHolder<out ViewDataBinding>) {
        val binding = holder.binding as? ViewJasperTvCaptionsStyleListItemBinding
        if (binding != null) {
            // Restores the state-dependent tint selector that the single white color replaced,
            // with no theme passed.
            holder.itemView.context.resources.getColorStateList(R.color.jasper_tv_button_tint_selector, null)
                .let { colors ->
                    binding.tvCaptionsStyleItemTitle.setTextColor(colors)
                    // A zero radius with a transparent color removes the shadow layer.
                    binding.tvCaptionsStyleItemTitle.setShadowLayer(0f, 0f, 0f, Color.TRANSPARENT)
                    binding.tvCaptionsStyleItemTitle.strokeWith = 0f
                }
        }
    }

    companion object {
        /**
         * Anything other than a title view model, including every option row, gets the option-row
         * layout.
         */
        private fun getLayoutForItem(item: ListItemViewModel): Int {
            return when (item) {
                is JasperTvCaptionsStylingTitleListItemViewModel -> R.layout.view_jasper_tv_captions_style_title_list_item
                else -> R.layout.view_jasper_tv_captions_style_list_item
            }
        }
    }
}
