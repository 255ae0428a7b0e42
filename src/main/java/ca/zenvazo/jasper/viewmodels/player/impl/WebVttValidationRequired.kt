/*
 * Maps a manifest WebVTT validation state to whether captions still need validation before the
 * button can be offered.
 */
package ca.zenvazo.jasper.viewmodels.player.impl

import ca.zenvazo.jasper.player.JasperManifestWebVTTValidationState

internal object WebVttValidationRequired : Function1<JasperManifestWebVTTValidationState, Boolean> {
    override fun invoke(webVTTValidationState: JasperManifestWebVTTValidationState): Boolean {
        // Only the valid and not-required states count as done. Every other state, including any
        // state added later, yields true.
        return when (webVTTValidationState) {
            JasperManifestWebVTTValidationState.VALID -> false
            JasperManifestWebVTTValidationState.NOT_REQUIRED -> false
            else -> true
        }
    }
}
