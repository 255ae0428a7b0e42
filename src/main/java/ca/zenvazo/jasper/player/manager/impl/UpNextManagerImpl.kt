/*
 * Derives the up-next display and view types from brand configuration, with a runtime switch that
 * can force the display type to DISABLED.
 */
package ca.zenvazo.jasper.player.manager.impl

import ca.zenvazo.jasper.api.config.models.JasperBrandPlayerUpNextConfiguration
import ca.zenvazo.jasper.player.manager.UpNextManager
import ca.zenvazo.jasper.player.models.JasperUpNextDisplayType
import ca.zenvazo.jasper.player.models.JasperUpNextViewType
import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.map
import org.reactivestreams.Publisher

class UpNextManagerImpl(
    upNextConfiguration: JasperBrandPlayerUpNextConfiguration?,
) : UpNextManager {
    private val upNextDisabled: BehaviorSubject<Boolean> = Publishers.behaviorSubject(false)

    /**
     * Re-emits on each setUpNextDisabled call; while the flag is false, the value comes from the
     * configured displayType, which is passed as null when there is no configuration.
     */
    override val upNextDisplayType: Publisher<JasperUpNextDisplayType> =
        upNextDisabled.map { disabled ->
            when {
                disabled -> JasperUpNextDisplayType.DISABLED
                else -> JasperUpNextDisplayType.fromConfigValue(upNextConfiguration?.displayType)
            }
        }

    /**
     * Computed once at construction and not affected by the disabled flag.
     */
    override val upNextViewType: JasperUpNextViewType =
        JasperUpNextViewType.fromConfigValue(upNextConfiguration?.viewType)

    override fun setUpNextDisabled(disabled: Boolean) {
        upNextDisabled.value = disabled
    }
}
