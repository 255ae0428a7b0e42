/*
 * A list row with a constant comparableId, so every separator instance diffs as the same item.
 */
package ca.zenvazo.jasper.common.ui.binding

import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel

class RelatedContentSeparatorViewModel : MutableViewModel(), ListItemViewModel {
    override var comparableId: String = "related_content_separator"
}
