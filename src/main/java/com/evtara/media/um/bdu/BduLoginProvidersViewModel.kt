package com.evtara.media.um.bdu

import com.evtara.media.um.bdu.components.ProviderListItemViewModel
import com.evtara.media.um.viewmodel.common.UmLegalFooterViewModel
import com.evtara.media.um.viewmodel.common.UmRetryableErrorViewModel
import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.InputTextViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.dralanor.trikot.viewmodels.ListViewModel
import com.dralanor.trikot.viewmodels.ViewModel

/**
 * The TV providers screen: a searchable grid of providers, a placeholder grid while they load,
 * and an error that can be retried.
 */
interface BduLoginProvidersViewModel : ViewModel {
    val titleLabel: LabelViewModel
    val subtitleLabel: LabelViewModel
    val searchInput: InputTextViewModel
    val searchIcon: ImageViewModel
    val grid: ListViewModel<ProviderListItemViewModel>
    val loadingGrid: ListViewModel<ListItemViewModel>
    val retryableError: UmRetryableErrorViewModel
    val legalFooter: UmLegalFooterViewModel
}
