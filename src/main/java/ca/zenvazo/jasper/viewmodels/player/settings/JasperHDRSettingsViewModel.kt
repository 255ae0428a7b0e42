package ca.zenvazo.jasper.viewmodels.player.settings

import ca.zenvazo.jasper.JasperInternalAPI
import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ListViewModel
import com.dralanor.trikot.viewmodels.ViewModel
import org.reactivestreams.Publisher

/**
 * A Jasper targeted `./HDRSettingsViewModel`.
 *
 */
@JasperInternalAPI
interface JasperHDRSettingsViewModel : ViewModel, JasperSettingsSubMenuViewModel {
    /**
     * An image visually representing the `HDRSettingsViewModel`.
     */
    val titleIcon: ImageViewModel

    /**
     * A label containing the `HDRSettingsViewModel`'s title.
     */
    val title: LabelViewModel

    /**
     * Emits `true` if HDR is enabled.
     */
    val isHDREnabled: Publisher<Boolean>

    /**
     * A list containing the available HDR options.
     */
    val options: ListViewModel<JasperOptionListItemViewModel>
}
