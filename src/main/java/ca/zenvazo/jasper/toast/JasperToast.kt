package ca.zenvazo.jasper.toast

import ca.zenvazo.jasper.JasperInternalAPI

/**
 * Sealed representation of the toast content that can be displayed by the system.
 */
@JasperInternalAPI
sealed class JasperToast {
    /**
     * The value object containing a message and specificities.
     *
     * @property message The text of the message to show.
     * @property autoHide The auto-hide behavior of the toast.
     * @property position The position of the toast on screen.
     * @property textAlignment The text alignment of the toast.
     * @property backgroundOpacity The background opacity of the toast.
     */
    @JasperInternalAPI
    data class Value(
        val message: String,
        val autoHide: JasperToastAutoHide,
        val position: JasperToastPosition,
        val textAlignment: JasperToastTextAlignment,
        val backgroundOpacity: JasperToastBackground,
    ) : JasperToast()

    /**
     * The default case where no toast is displayed. Can be seen as an "empty" value.
     */
    @JasperInternalAPI
    data object None : JasperToast()
}
