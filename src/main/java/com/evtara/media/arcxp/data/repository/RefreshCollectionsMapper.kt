/*
 * Unwraps an expiring value to the value it holds, as a suspend function object.
 */
package com.evtara.media.arcxp.data.repository

import com.dralanor.trikot.datasources.flow.FlowDataSourceExpiringValue

/**
 * Mapper that extracts the value from FlowDataSourceExpiringValue.
 */
class RefreshCollectionsMapper : suspend (FlowDataSourceExpiringValue<*>) -> Any? {
    /**
     * Returns Any? because the star-projected input hides the held type, so callers must cast.
     */
    override suspend fun invoke(expiringValue: FlowDataSourceExpiringValue<*>): Any? {
        return expiringValue.value
    }
}
