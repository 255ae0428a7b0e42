/*
 * Unwraps an expiring value to its held value; the class is a suspend function type, so an
 * instance can stand in for a lambda.
 */
package com.evtara.media.arcxp.data.repository

import com.dralanor.trikot.datasources.flow.FlowDataSourceExpiringValue

/**
 * Mapper that extracts the value from FlowDataSourceExpiringValue.
 */
class RefreshSectionsAndTagsMapper : suspend (FlowDataSourceExpiringValue<*>) -> Any? {
    override suspend fun invoke(expiringValue: FlowDataSourceExpiringValue<*>): Any? {
        return expiringValue.value
    }
}
