package ca.zenvazo.jasper.player

import ca.zenvazo.jasper.player.models.JasperPlayerError

/** The host's handler of player errors; it returns true when it handled the error itself. */
interface JasperPlayerErrorListener {
    fun handleError(jasperPlayerError: JasperPlayerError): Boolean
}
