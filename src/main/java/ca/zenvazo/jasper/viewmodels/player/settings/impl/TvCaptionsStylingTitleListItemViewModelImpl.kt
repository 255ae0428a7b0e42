/*
 * Provides a plain title row for the TV captions styling list, showing the given title through a
 * label.
 */
package ca.zenvazo.jasper.viewmodels.player.settings.impl

import ca.zenvazo.jasper.viewmodels.label
import ca.zenvazo.jasper.viewmodels.player.settings.JasperTvCaptionsStylingTitleListItemViewModel

import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableListItemViewModel

internal class TvCaptionsStylingTitleListItemViewModelImpl(title: String)
    : MutableListItemViewModel(), JasperTvCaptionsStylingTitleListItemViewModel
{
    override val label = label {
        text = just(title)
    }

    // Derived from the title alone, so two titles with the same text share one id.
    override var comparableId: String = "jasper_tv_captions_styling_title_list_item_viewmodel_$title"
}
