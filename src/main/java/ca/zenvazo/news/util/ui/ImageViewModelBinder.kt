package ca.zenvazo.news.util.ui

import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.dralanor.trikot.viewmodels.resource.TrikotImageResource

/**
 * True if any state holds an image that is neither null nor none.
 */
fun StateSelector<*>.atLeastOneNotNone(): Boolean {
    return default != null && default != TrikotImageResource.none ||
        selected != null && selected != TrikotImageResource.none ||
        highlighted != null && highlighted != TrikotImageResource.none ||
        disabled != null && disabled != TrikotImageResource.none
}
