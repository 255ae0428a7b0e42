/*
 * Converts CAPI breaks into JasperBreak sections. The JasperBreak.inactive value marks any break
 * that cannot be built, and list mapping then removes those markers.
 */
package ca.zenvazo.jasper.api.capi.mapper

import ca.zenvazo.jasper.api.Mapper
import ca.zenvazo.jasper.api.capi.models.CapiBreak
import ca.zenvazo.jasper.api.model.JasperSkippableSection

internal object CapiBreakMapper: Mapper<CapiBreak, JasperSkippableSection.JasperBreak>() {
    /**
     * Only list mapping drops inactive entries, so mapNotNull on a single break can still return
     * inactive.
     */
    override fun mapAll(inModelList: List<CapiBreak>?): List<JasperSkippableSection.JasperBreak> {
        return super.mapAll(inModelList).filter { it != JasperSkippableSection.JasperBreak.inactive }
    }

    override fun mapNotNull(model: CapiBreak): JasperSkippableSection.JasperBreak {
        val start = model.breakTimes?.start
        val end = model.breakTimes?.end
        val type = JasperSkippableSection.JasperBreak.Type.fromCapiTypeValue(model.breakType)

        // For example, a break with a known type and a start time but no end time yields inactive.
        return if(type != null && start != null && end != null) JasperSkippableSection.JasperBreak(type, start, end)
        else JasperSkippableSection.JasperBreak.inactive
    }
}
