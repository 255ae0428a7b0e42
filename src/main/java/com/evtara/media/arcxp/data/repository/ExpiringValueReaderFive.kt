/*
 * Returns the value held by a FlowDataSourceExpiringValue of any element type.
 */
package com.evtara.media.arcxp.data.repository

import com.dralanor.trikot.datasources.flow.FlowDataSourceExpiringValue

class ExpiringValueReaderFive {
    suspend operator fun invoke(expiringValue: FlowDataSourceExpiringValue<*>) = expiringValue.value
}
