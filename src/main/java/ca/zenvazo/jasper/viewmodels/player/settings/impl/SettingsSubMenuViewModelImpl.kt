/*
 * Gives each settings sub-menu a back button whose only effect is to run the close callback it was
 * handed.
 */
package ca.zenvazo.jasper.viewmodels.player.settings.impl

import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.resource.JasperImageResource
import ca.zenvazo.jasper.viewmodels.button
import ca.zenvazo.jasper.viewmodels.player.settings.JasperSettingsSubMenuViewModel
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.dralanor.trikot.viewmodels.properties.ViewModelAction

/**
 * The class is open so that sub-menu view models can inherit this back button.
 */
open class SettingsSubMenuViewModelImpl(
    i18N: I18N,
    closeSubMenu: () -> Unit
) : MutableViewModel(), JasperSettingsSubMenuViewModel {
    override val backButton = button {
        it.accessibilityLabel = just(i18N.get(JasperKWordTranslation.ACCESSIBILITY_SETTINGS_BACK_BUTTON))

        // The selector pairs the normal image with the image used in the highlighted state.
        it.imageResource = just(
            StateSelector(
                JasperImageResource.BACK_BUTTON,
                JasperImageResource.BACK_BUTTON_HIGHLIGHTED
            )
        )
        // Each tap calls the closeSubMenu callback. Any state change or interaction report comes
        // from the code that supplies the callback.
        it.action = just(ViewModelAction { closeSubMenu() })
    }
}
