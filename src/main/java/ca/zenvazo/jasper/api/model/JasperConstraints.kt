package ca.zenvazo.jasper.api.model

import ca.zenvazo.jasper.JasperInternalAPI

/**
 * All four groups are required here, unlike the nullable fields inside several of them.
 */
@JasperInternalAPI
data class JasperConstraints(

    /** Authentication requirements to view this video  */
    val authentication: JasperAuthentication,

    /** Security requirements for this video  */
    val security: JasperSecurity,

    /** Geographic constraints for this video  */
    val geo: JasperGeo,

    /** Blackout constraints for this video  */
    val blackouts: JasperBlackouts
) {

    @JasperInternalAPI
    data class JasperSecurity(
        val type: String? = null
    )

    @JasperInternalAPI
    data class JasperGeo(
        /** Is the end user allowed to view this video based on their geo location?  */
        val allowed: Boolean
    )

    /**
     * allowed has no default; image defaults to null when none is supplied.
     */
    @JasperInternalAPI
    data class JasperBlackouts(
        /** Is the end user allowed to view this video based on the current time?  */
        val allowed: Boolean,

        /** An image to display if the end user cannot view the content  */
        val image: JasperImage? = null
    )
}
