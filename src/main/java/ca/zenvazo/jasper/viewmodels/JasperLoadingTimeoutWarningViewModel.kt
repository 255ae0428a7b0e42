/*
 * Describes the view model for a loading-timeout warning, with a replaceable title label and retry
 * button.
 */
package ca.zenvazo.jasper.viewmodels

import ca.zenvazo.jasper.JasperInternalAPI
import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ViewModel

@JasperInternalAPI
interface JasperLoadingTimeoutWarningViewModel : ViewModel {
    var retryButton: ButtonViewModel
    var title: LabelViewModel
}
