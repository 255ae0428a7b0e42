/*
 * Adds a cleanup call to data sources read with MemoryDataSourceRequest.
 */
package ca.zenvazo.jasper.datasources.memorycache

import com.dralanor.trikot.datasources.DataSource

interface MemoryDataSource<T> : DataSource<MemoryDataSourceRequest, T> {
    fun cleanAllResources()
}
