/*
 * Builds a TV settings row whose selection state is a plain Boolean fixed when the row is created.
 * The row only sets the icon's visibility and the label text, and it runs the callback when the
 * row is chosen.
 */
package ca.zenvazo.jasper.viewmodels.player.tv.settings.option

import ca.zenvazo.jasper.resource.JasperImageResource
import ca.zenvazo.jasper.viewmodels.image
import ca.zenvazo.jasper.viewmodels.label
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.viewmodels.mutable.MutableImageViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableListItemViewModel
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import org.reactivestreams.Publisher

class JasperTvPanelOptionListItemViewModelImpl(
    optionLabel: String,
    isSelected: Boolean,
    onSelectionAction: () -> Unit
) : MutableListItemViewModel(),
    JasperTvPanelOptionListItemViewModel {
    /**
     * The id uses the same label-only format as the other option row, so equal labels give equal
     * ids.
     */
    override var comparableId = "playback_option_view_model_$optionLabel"

    override val selectedIcon: MutableImageViewModel = image(
        JasperImageResource.TV_PANEL_SELECTED_ICON
    ).apply {
        // Negated once at construction, so selected means the icon is visible. To show a change in
        // selection, a new item must be built.
        hidden = (!isSelected).just()
    }

    override val label = label {
        text = optionLabel.just()
    }

    override var action: Publisher<ViewModelAction> = ViewModelAction { onSelectionAction() }.just()
}
