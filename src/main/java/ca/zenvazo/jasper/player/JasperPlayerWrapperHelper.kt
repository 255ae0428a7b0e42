package ca.zenvazo.jasper.player

import ca.zenvazo.jasper.JasperInternalAPI

/**
 * Casts a Kore player's wrapper to T without a runtime check on T, and returns null when the
 * wrapper is null.
 */
@JasperInternalAPI
class JasperPlayerWrapperHelper<T: JasperPlatformPlayer> {
    @Suppress("UNCHECKED_CAST")
    fun getWrapper(korePlayer: JasperKorePlayer): T? {
        return korePlayer.wrapper as T?
    }
}
