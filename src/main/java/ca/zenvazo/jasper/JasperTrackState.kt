/*
 * Either no track, or an available one with an id and an active flag.
 */
package ca.zenvazo.jasper

sealed class JasperTrackState {
    data object None: JasperTrackState()
    data class Available(
        val id: String,
        val active: Boolean
    ): JasperTrackState()
}
