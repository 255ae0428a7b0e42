/*
 * Defines what one item in a related collection offers to the UI: an image, text fields that may
 * be null, an optional bookmark button, a click action and accessibility actions. The item's
 * identity comes from VMDIdentifiableContent.
 */
package com.evtara.media.articles.viewmodel.related

import com.evtara.media.articles.viewmodel.image.AcResizableImageViewModel
import com.evtara.media.articles.viewmodel.shared.AcAccessibilityAction
import com.evtara.media.articles.viewmodel.shared.AcSelectableImageContent
import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.content.VMDIdentifiableContent
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel

interface AcRelatedCollectionItemViewModel :
    VMDViewModel,
    VMDIdentifiableContent {
    val image: AcResizableImageViewModel
    /**
     * A single string for screen readers, which may combine several of the fields below.
     */
    val accessibilityText: String
    val title: String?
    val description: String?
    val section: String?
    val displayDate: String?
    val bookmarkButton: VMDButtonViewModel<AcSelectableImageContent>?
    val actionBlock: () -> Unit
    val accessibilityActions: List<AcAccessibilityAction>
}
