package ca.zenvazo.jasper.viewmodels.player.settings

import ca.zenvazo.jasper.JasperInternalAPI
import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.ViewModel

/**
 * A Jasper targeted `./SettingsSubMenuViewModel`.
 *
 */
@JasperInternalAPI
interface JasperSettingsSubMenuViewModel : ViewModel {
    /**
     * A button allowing the user to return to the main setting `Menu`
     */
    val backButton: ButtonViewModel
}
