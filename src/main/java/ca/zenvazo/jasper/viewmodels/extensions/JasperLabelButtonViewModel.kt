/*
 * Merges the button and label view model contracts into one type without adding members.
 */
package ca.zenvazo.jasper.viewmodels.extensions

import ca.zenvazo.jasper.JasperInternalAPI

import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel

@JasperInternalAPI
interface JasperLabelButtonViewModel : ButtonViewModel, LabelViewModel
