/*
 * Gives settings sub-menus a back button with a translated accessibility label, plain and
 * highlighted back icons, and an action that calls the closeSubMenu callback passed in. The class
 * is open, so subclasses inherit this button.
 */
package ca.zenvazo.jasper.viewmodels.player.settings.impl

import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.resource.JasperImageResource
import ca.zenvazo.jasper.viewmodels.button
import ca.zenvazo.jasper.viewmodels.player.settings.JasperSettingsSubMenuViewModel

import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.viewmodels.mutable.MutableButtonViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.dralanor.trikot.viewmodels.properties.ViewModelAction

open class JasperSettingsSubMenuViewModelImpl(
    i18N: I18N,
    closeSubMenu: () -> Unit
) : MutableViewModel(), JasperSettingsSubMenuViewModel {

    /**
     * The button is set up once at construction, with single-value publishers built from the
     * constructor arguments.
     */
    override val backButton = button(bindBackButton(i18N, closeSubMenu))

    companion object {

        // Wraps the callback in a ViewModelAction so the button can hold it, and each tap calls
        // closeSubMenu.
        private fun closeSubMenuAction(closeSubMenu: () -> Unit) = ViewModelAction {
            closeSubMenu()
        }

        // StateSelector receives the plain back icon first and the highlighted one second.
        private fun bindBackButton(
            i18n: I18N,
            closeSubMenu: () -> Unit
        ) = { button: MutableButtonViewModel ->
            button.setAccessibilityLabel(
                just(i18n.get(JasperKWordTranslation.ACCESSIBILITY_SETTINGS_BACK_BUTTON))
            )
            button.setImageResource(
                just(
                    StateSelector(
                        JasperImageResource.BACK_BUTTON,
                        JasperImageResource.BACK_BUTTON_HIGHLIGHTED
                    )
                )
            )
            button.setAction(
                just(
                    closeSubMenuAction(closeSubMenu)
                )
            )
        }
    }
}
