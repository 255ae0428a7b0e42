/*
 * Turns an SSAI timeline into skippable bumper sections when bumper skipping is enabled in the
 * SSAI configuration, and otherwise emits one empty list. Each timeline emission is walked in
 * order with a running position that counts bumper and content time but not break time, so each
 * bumper's start and end lie on that break-free timeline.
 */
package ca.zenvazo.jasper.usecase.impl

import ca.zenvazo.jasper.api.config.models.JasperBrandAdvertisingVideoAdSSAIConfiguration
import ca.zenvazo.jasper.api.config.models.isSkipBumperEnabled
import ca.zenvazo.jasper.api.model.JasperSSAIMetadata
import ca.zenvazo.jasper.api.model.JasperSSAIMetadata.Section.Type.BREAK
import ca.zenvazo.jasper.api.model.JasperSSAIMetadata.Section.Type.BUMPER
import ca.zenvazo.jasper.api.model.JasperSSAIMetadata.Section.Type.CONTENT
import ca.zenvazo.jasper.api.model.JasperSkippableSection
import ca.zenvazo.jasper.usecase.SkipSectionsUseCase
import ca.zenvazo.jasper.utils.JasperOptional

import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map

import kotlin.time.Duration.Companion.milliseconds

import org.reactivestreams.Publisher

class SkipSectionsUseCaseImpl(
    private val ssaiConfiguration: JasperBrandAdvertisingVideoAdSSAIConfiguration?
) : SkipSectionsUseCase {
    private fun buildSkippableSections(timeline: List<JasperSSAIMetadata.Section>): List<JasperSkippableSection.JasperSection> {
        // Running position in milliseconds, shared across the mapping lambda, so sections must be
        // visited in timeline order.
        var elapsed = 0L
        return timeline.mapNotNull { section ->
            val durationMs = (section.duration * 1000.0).toLong()

            val newSection = when (section.type) {
                BUMPER -> {
                    // Bounds are taken before the position advances: after 10 s of content, a 5 s
                    // bumper spans 10000 ms to 15000 ms.
                    val bumper = JasperSkippableSection.JasperSection(
                        type = JasperSkippableSection.JasperSection.Type.BUMPER,
                        start = elapsed.milliseconds,
                        end = (elapsed + durationMs).milliseconds,
                        onSkipNowClicked = null,
                    )
                    elapsed += durationMs
                    bumper
                }
                CONTENT -> {
                    // Content only moves the position forward and adds no entry.
                    elapsed += durationMs
                    null
                }

                BREAK -> {
                    // Don't count break time in the elapsed position.
                    null
                }
            }

            newSection
        }
    }

    override fun getSkippableSections(timeline: Publisher<JasperOptional<List<JasperSSAIMetadata.Section>>>): Publisher<List<JasperSkippableSection.JasperSection>> {
        return if (ssaiConfiguration.isSkipBumperEnabled) {
            // A missing timeline is treated as an empty list, so the emission is an empty list
            // rather than absent.
            timeline.map { it.value.orEmpty().let(::buildSkippableSections) }
        } else {
            emptyList<JasperSkippableSection.JasperSection>().just<List<JasperSkippableSection.JasperSection>>()
        }
    }
}
