package ca.zenvazo.jasper.player.manager

import ca.zenvazo.jasper.player.models.JasperUpNextDisplayType
import ca.zenvazo.jasper.player.models.JasperUpNextViewType
import org.reactivestreams.Publisher

/**
 * Manages the logic related to Up Next feature.
 */
interface UpNextManager {
    val upNextDisplayType: Publisher<JasperUpNextDisplayType>
    val upNextViewType: JasperUpNextViewType
    /**
     * Passing true suppresses Up Next. Passing false allows it again.
     */
    fun setUpNextDisabled(disabled: Boolean)
}
