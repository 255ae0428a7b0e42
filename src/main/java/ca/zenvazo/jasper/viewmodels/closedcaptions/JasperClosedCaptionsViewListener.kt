/*
 * Interface through which the closed captions view model reports caption availability changes.
 */
package ca.zenvazo.jasper.viewmodels.closedcaptions

interface JasperClosedCaptionsViewListener {
    fun closedCaptionsAvailabilityDidChange(isAvailable: Boolean)
}
