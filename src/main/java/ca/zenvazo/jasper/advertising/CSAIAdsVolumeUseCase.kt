/*
 * Single-method contract for handling ad volume, scoped by the caller's CancellableManager.
 */
package ca.zenvazo.jasper.advertising

import com.dralanor.trikot.streams.cancellable.CancellableManager

interface CSAIAdsVolumeUseCase {
    fun handleAdsVolume(cancellableManager: CancellableManager)
}
