/*
 * Internal contract exposing a CastCapiRepository and a CastRteRepository as properties.
 */
package ca.zenvazo.jasper.api

import ca.zenvazo.jasper.api.capi.repository.CastCapiRepository
import ca.zenvazo.jasper.api.rte.repository.CastRteRepository

internal interface CastRepositoryProvider {
    val castCapiRepository: CastCapiRepository
    val castRteRepository: CastRteRepository
}
