/*
 * Represents one selectable value of a TV captions styling setting as a row in an option list. The
 * row counts as selected when selectedSetting equals the setting's value, and choosing it hands
 * the setting to onSelectionAction. The tooltip text serves as both the tooltip label and the
 * accessibility label.
 */
package ca.zenvazo.jasper.viewmodels.player.settings.impl

import ca.zenvazo.jasper.player.JasperPlatform
import ca.zenvazo.jasper.resource.JasperImageResource
import ca.zenvazo.jasper.viewmodels.label
import ca.zenvazo.jasper.viewmodels.player.settings.JasperTvCaptionsSetting
import ca.zenvazo.jasper.viewmodels.player.settings.JasperTvCaptionsStylingListItemViewModel

import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel

import org.reactivestreams.Publisher

/**
 * Selection is fixed at construction from selectedSetting, so a changed choice needs rebuilt rows;
 * highlighting of the selected row is turned off in the parent.
 */
internal class TvCaptionsStylingListItemViewModelImpl<T>(
        override val setting: JasperTvCaptionsSetting<T>,
        val selectedSetting: T,
        i18n: I18N,
        platform: JasperPlatform,
        optionLabel: String,
        tooltipText: String,
        onSelectionAction: (JasperTvCaptionsSetting<T>) -> Unit)
    : OptionListItemViewModelImpl(
        setImageResource = JasperImageResource.TV_PANEL_SELECTED_ICON,
        shouldHighlightSelected = false,
        i18n = i18n,
        optionLabel = optionLabel,
        customIdentifier = setting.value.toString(),
        isSelected = just(selectedSetting == setting.value),
        accessibilityLabel = optionLabel,
        platform = platform,
        onSelectionAction = { onSelectionAction.invoke(setting) }), JasperTvCaptionsStylingListItemViewModel<T> {

    override val tooltip = label {
        text = just(tooltipText)
    }

    // Combines option label and value; for example, label Size with value 2 gives
    // jasper_tv_captions_styling_list_item_viewmodel_Size_2.
    override var comparableId: String = "jasper_tv_captions_styling_list_item_viewmodel_$optionLabel" + "_${setting.value}"

    override val isSelectedValue: Boolean = selectedSetting == setting.value

    // Replaces the optionLabel-based accessibility label given to the parent with the tooltip
    // text.
    override var accessibilityLabel: Publisher<String> = just(tooltipText)

    // Two rows of this type match on value and selection alone, ignoring labels and tooltip; any
    // other item falls back to the parent's comparison.
    override fun haveTheSameContent(other: ListItemViewModel): Boolean {
        return if (other is TvCaptionsStylingListItemViewModelImpl<*>)
            setting.value == other.setting.value && isSelectedValue == other.isSelectedValue
        else
            super<OptionListItemViewModelImpl>.haveTheSameContent(other)
    }
}
