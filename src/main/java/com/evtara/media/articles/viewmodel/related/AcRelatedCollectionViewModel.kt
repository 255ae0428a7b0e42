/*
 * Defines a titled related-collection section: a style, a non-null title, and a list view model
 * holding the item view models.
 */
package com.evtara.media.articles.viewmodel.related

import com.dralanor.trikot.viewmodels.declarative.components.VMDListViewModel
import com.dralanor.trikot.viewmodels.declarative.content.VMDIdentifiableContent
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel

interface AcRelatedCollectionViewModel :
    VMDIdentifiableContent,
    VMDViewModel {
    val style: AcRelatedCollectionStyle
    val title: String
    val items: VMDListViewModel<AcRelatedCollectionItemViewModel>
}
