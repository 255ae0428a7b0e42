package ca.zenvazo.jasper.viewmodels.player.buttons

import org.reactivestreams.Publisher

/** A button that opens one of the player's panels, with its kind and accessibility role and state. */
interface JasperPanelButtonViewModel : JasperButtonListItemViewModel {
    val type: Publisher<JasperTvButtonType>
    val accessibilityRole: Publisher<String>
    val accessibilityExpanded: Publisher<Boolean>
}
