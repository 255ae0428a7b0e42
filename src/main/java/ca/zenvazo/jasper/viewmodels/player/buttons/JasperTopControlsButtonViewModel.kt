package ca.zenvazo.jasper.viewmodels.player.buttons

/** A button of the TV player's top controls row. */
interface JasperTopControlsButtonViewModel : JasperButtonListItemViewModel
