/*
 * Callback notified when text-track availability changes, receiving the new availability flag.
 */
package ca.zenvazo.jasper.viewmodels.texttrack

import ca.zenvazo.jasper.JasperInternalAPI

@JasperInternalAPI
interface JasperTextTrackViewListener {
    fun textTrackAvailabilityDidChange(isAvailable: Boolean)
}
