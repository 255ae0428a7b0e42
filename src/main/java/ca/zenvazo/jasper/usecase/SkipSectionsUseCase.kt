package ca.zenvazo.jasper.usecase

import ca.zenvazo.jasper.api.model.JasperSSAIMetadata
import ca.zenvazo.jasper.api.model.JasperSkippableSection
import ca.zenvazo.jasper.utils.JasperOptional
import org.reactivestreams.Publisher

interface SkipSectionsUseCase {
    /**
     * Convert timeline metadata to JasperSection
     *
     * @param timeline Metadata retrieved from timeline
     *
     * @return the list of JasperSection
     */
    fun getSkippableSections(
        timeline: Publisher<JasperOptional<List<JasperSSAIMetadata.Section>>>
    ): Publisher<List<JasperSkippableSection.JasperSection>>
}
