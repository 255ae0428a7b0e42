/*
 * Turns raw breaks into typed breaks with numeric start and end times. The inactive break acts as
 * a sentinel for unusable entries, and mapAll drops those entries.
 */
package ca.zenvazo.jasper.api.rte.mapper

import ca.zenvazo.jasper.api.Mapper
import ca.zenvazo.jasper.api.model.JasperSkippableSection
import ca.zenvazo.jasper.api.rte.model.RteBreak

object RteBreakMapper : Mapper<RteBreak, JasperSkippableSection.JasperBreak>() {
    override fun mapAll(inModelList: List<RteBreak>?): List<JasperSkippableSection.JasperBreak> {
        // Equality against the inactive sentinel removes every break that mapNotNull could not
        // build.
        return super.mapAll(inModelList).filterNot { it == JasperSkippableSection.JasperBreak.inactive }
    }

    override fun mapNotNull(model: RteBreak): JasperSkippableSection.JasperBreak {
        val startTime = model.startTime?.toLongOrNull()
        val endTime = model.endTime?.toLongOrNull()
        val breakType = JasperSkippableSection.JasperBreak.Type.fromCapiTypeValue(model.type)
        // Any null among type, start or end yields the sentinel; for example, an endTime of "12s"
        // fails toLongOrNull.
        return breakType?.let { type ->
            startTime?.let { startTimeIn ->
                endTime?.let { endTimeIn ->
                    JasperSkippableSection.JasperBreak(type, startTimeIn, endTimeIn)
                }
            }
        } ?: JasperSkippableSection.JasperBreak.inactive
    }
}
