package ca.zenvazo.jasper.viewmodels.player

import com.dralanor.trikot.viewmodels.mutable.MutableButtonViewModel

/** The end screen's button that plays the content again from its start. */
class WatchAgainButtonViewModel : MutableButtonViewModel()
