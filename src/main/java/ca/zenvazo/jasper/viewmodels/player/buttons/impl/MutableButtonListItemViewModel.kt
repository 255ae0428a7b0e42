/*
 * Joins the library's mutable button view model with the list-item button contract, giving
 * concrete list buttons one common base to extend.
 */
package ca.zenvazo.jasper.viewmodels.player.buttons.impl

import ca.zenvazo.jasper.viewmodels.player.buttons.JasperButtonListItemViewModel

import com.dralanor.trikot.viewmodels.mutable.MutableButtonViewModel

abstract class MutableButtonListItemViewModel : MutableButtonViewModel(), JasperButtonListItemViewModel
