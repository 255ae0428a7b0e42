/*
 * Builds one settings list row whose look follows the isSelected stream: each Boolean it emits
 * both shows or hides the check icon and switches the label colour. Tapping the row runs
 * onSelectionAction.
 */
package ca.zenvazo.jasper.viewmodels.player.settings.impl

import ca.zenvazo.jasper.JasperColors
import ca.zenvazo.jasper.resource.JasperImageResource
import ca.zenvazo.jasper.viewmodels.image
import ca.zenvazo.jasper.viewmodels.label
import ca.zenvazo.jasper.viewmodels.player.settings.JasperPlaybackOptionViewModel
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.reverse
import com.dralanor.trikot.viewmodels.mutable.MutableImageViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableListItemViewModel
import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import org.reactivestreams.Publisher

class JasperPlaybackOptionViewModelImpl(
    optionLabel: String,
    accessibilityLabel: String? = null,
    isSelected: Publisher<Boolean>,
    onSelectionAction: () -> Unit
) : MutableListItemViewModel(),
    JasperPlaybackOptionViewModel {
    /**
     * The id depends only on the label text, so two options with the same label get the same id.
     */
    override var comparableId = "playback_option_view_model_$optionLabel"

    override val selectedIcon: MutableImageViewModel = image(
        JasperImageResource.SETTINGS_SELECTED_OPTION_ICON
    ).apply {
        // reverse() inverts each emission, so true (selected) gives hidden = false and the icon
        // shows.
        hidden = isSelected.reverse()
    }

    override val label = label {
        text = optionLabel.just()
        // A null accessibilityLabel falls back to the visible text, so screen readers always get a
        // label.
        this.accessibilityLabel = (accessibilityLabel ?: optionLabel).just()
        // Selected options are drawn white and the others gray. The colour updates on every
        // isSelected emission.
        textColor = isSelected.map {
            StateSelector(
                if (it) {
                    JasperColors.white
                } else JasperColors.gray
            )
        }
    }

    /**
     * The stream emits one action, and that action calls onSelectionAction each time the row is
     * activated.
     */
    override var action: Publisher<ViewModelAction> = ViewModelAction { onSelectionAction() }.just()
}
