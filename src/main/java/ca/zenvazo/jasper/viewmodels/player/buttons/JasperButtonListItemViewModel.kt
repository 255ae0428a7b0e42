package ca.zenvazo.jasper.viewmodels.player.buttons

import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.ListItemViewModel

/** A button shown as an item of a list of buttons. */
interface JasperButtonListItemViewModel : ButtonViewModel, ListItemViewModel
