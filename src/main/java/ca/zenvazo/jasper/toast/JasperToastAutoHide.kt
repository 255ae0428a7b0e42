package ca.zenvazo.jasper.toast

import ca.zenvazo.jasper.JasperInternalAPI
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

/**
 * The auto-hide behavior of the toast.
 */
@JasperInternalAPI
sealed class JasperToastAutoHide {
    /**
     * Auto hide is disabled.
     */
    @JasperInternalAPI
    data object Disabled : JasperToastAutoHide()

    /**
     * Enables the auto hide behavior.
     *
     * @property delay The delay to be elapsed before auto-hiding the toast.
     * @property hideCloseButton Whether to hide the close button or not.
     */
    @JasperInternalAPI
    data class Enabled(
        val delay: Duration = 3.seconds,
        val hideCloseButton: Boolean = true,
    ) : JasperToastAutoHide() {
        /**
         * The delay prior to hiding the toast, never shorter than one second.
         */
        val autoHideDelay: Duration = if (delay >= 1.seconds) delay else 1.seconds

        /**
         * The delay in seconds for display purposes.
         */
        val autoHideDelayInSeconds: Long = autoHideDelay.inWholeSeconds
    }
}
