/*
 * Exposes the PelneVelConfiguration as a flow whose values may be null.
 */
package com.evtara.media.news.usecase

import com.evtara.media.news.configuration.PelneVelConfiguration
import kotlinx.coroutines.flow.Flow

interface GetPelneVelConfigurationUseCase {

    val pelneVelConfiguration: Flow<PelneVelConfiguration?>
}
