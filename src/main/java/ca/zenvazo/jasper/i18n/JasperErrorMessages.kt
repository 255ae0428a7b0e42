package ca.zenvazo.jasper.i18n

import ca.zenvazo.jasper.player.models.JasperPlayerError
import org.reactivestreams.Publisher

/** The user-facing message of a player error, emitted again when the UI language changes. */
interface JasperErrorMessages {
    fun errorMessage(error: JasperPlayerError): Publisher<String>
}
