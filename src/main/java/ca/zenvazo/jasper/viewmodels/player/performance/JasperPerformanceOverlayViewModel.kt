/*
 * Types the performance overlay's view model as a list view model whose rows are generic list item
 * view models.
 */
package ca.zenvazo.jasper.viewmodels.player.performance

import ca.zenvazo.jasper.JasperInternalAPI

import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.dralanor.trikot.viewmodels.ListViewModel

@JasperInternalAPI
interface JasperPerformanceOverlayViewModel : ListViewModel<ListItemViewModel>
