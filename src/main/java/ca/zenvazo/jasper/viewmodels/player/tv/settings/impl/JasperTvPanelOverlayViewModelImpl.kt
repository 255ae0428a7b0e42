/*
 * Holds the state of a TV settings panel overlay. The option items, selected index and hidden flag
 * are the publishers passed in, exposed unchanged. The title icon, the title label and a Fire TV
 * accessibility suffix are built once in the constructor. The elements, hidden flag and panel type
 * are var properties that owners can replace after construction, while the selected index is
 * fixed.
 */
package ca.zenvazo.jasper.viewmodels.player.tv.settings.impl

import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.resource.JasperImageResource
import ca.zenvazo.jasper.viewmodels.image
import ca.zenvazo.jasper.viewmodels.label
import ca.zenvazo.jasper.viewmodels.player.JasperPanel
import ca.zenvazo.jasper.viewmodels.player.settings.JasperOptionListItemViewModel
import ca.zenvazo.jasper.viewmodels.player.tv.settings.JasperTvPanelOverlayViewModel
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableListViewModel
import org.reactivestreams.Publisher

class JasperTvPanelOverlayViewModelImpl(
    imageResource: JasperImageResource,
    titleText: String,
    elements: Publisher<List<JasperOptionListItemViewModel>>,
    currentSelectedIndex: Publisher<Int>,
    hidden: Publisher<Boolean>,
    panelType: JasperPanel,
    i18N: I18N
) :
    MutableListViewModel<JasperOptionListItemViewModel>(),
    JasperTvPanelOverlayViewModel {

    /**
     * Reassigning this swaps in a different list stream; nothing is emitted into the existing one.
     */
    override var elements: Publisher<List<JasperOptionListItemViewModel>> = elements
    override val currentSelectedIndex: Publisher<Int> = currentSelectedIndex
    override var hidden: Publisher<Boolean> = hidden
    override var panelType: JasperPanel = panelType

    override val titleIcon: ImageViewModel = image(imageResource)

    override val title: LabelViewModel = label { configureTitle(titleText, this) }

    /**
     * Resolved from i18n once, at construction, and emitted as a single value.
     */
    override val fireTvAccessibilityLabelSuffix: Publisher<String> =
        i18N.get(JasperKWordTranslation.ACCESSIBILITY_TV_FIRE_TV_LIST_SUFFIX).just()

    private fun configureTitle(
        titleText: String,
        label: MutableLabelViewModel
    ) {
        // The title text never changes, so a single-value stream is enough.
        label.text = titleText.just()
    }
}
