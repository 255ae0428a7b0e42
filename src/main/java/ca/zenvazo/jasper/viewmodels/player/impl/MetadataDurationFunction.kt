/*
 * Converts the content metadata's durationInSeconds into a Duration, so a value of 125 becomes 2m
 * 5s.
 */
package ca.zenvazo.jasper.viewmodels.player.impl

import ca.zenvazo.jasper.player.models.JasperContentMetadata
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

internal object MetadataDurationFunction : (JasperContentMetadata) -> Duration {
    override fun invoke(it: JasperContentMetadata): Duration {
        return it.durationInSeconds.toDuration(DurationUnit.SECONDS)
    }
}
