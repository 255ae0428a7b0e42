package ca.zenvazo.jasper.usecase

import ca.zenvazo.jasper.api.model.JasperSSAIMetadata
import ca.zenvazo.jasper.api.model.JasperSkippableSection
import ca.zenvazo.jasper.utils.JasperOptional
import org.reactivestreams.Publisher

interface SkipBreaksUseCase {
    /**
     * Combine raw breaks from CSAI manifest with Timeline metadata breaks to get real break duration
     *
     * @param breaks Break from CSAI manifest
     * @param timeline Break from Timeline Metadata
     *
     * @return the list of formatted break with complete duration
     */
    fun formatBreaks(
        breaks: Publisher<List<JasperSkippableSection.JasperBreak>>,
        timeline: Publisher<JasperOptional<List<JasperSSAIMetadata.Section>>>
    ): Publisher<List<JasperSkippableSection.JasperBreak>>
}
