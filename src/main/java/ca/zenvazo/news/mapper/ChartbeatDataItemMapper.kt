/*
 * Converts Chartbeat data items into domain entities by passing each item's section, subsection,
 * title and view id through the entity builder, keeping input order.
 */
package ca.zenvazo.news.mapper

import ca.zenvazo.news.data.chartbeat.model.ChartbeatDataItem
import ca.zenvazo.news.domain.configuration.model.ChartbeatEntity
import ca.zenvazo.news.domain.exception.DomainEntityException
import ca.zenvazo.news.domain.util.LogUtils

class ChartbeatDataItemMapper(private val log: LogUtils) {

    fun from(items: List<ChartbeatDataItem>): List<ChartbeatEntity> {
        val chartbeats = ArrayList<ChartbeatEntity>()
        items.forEach { item ->
            try {
                val chartbeatEntity = ChartbeatEntity.newBuilder()
                    .withSection(item.section)
                    .withSubSection(item.subsection)
                    .withTitle(item.title)
                    .withViewId(item.viewId)
                    .build()

                chartbeats.add(chartbeatEntity)
            } catch (error: DomainEntityException) {
                // An item the builder rejects is logged as a warning and skipped, so the result
                // can be shorter than the input, or empty.
                log.w(TAG, "from: ${error.message}", error)
            }
        }

        return chartbeats
    }

    companion object {
        private val TAG = ChartbeatDataItemMapper::class.java.simpleName
    }
}
