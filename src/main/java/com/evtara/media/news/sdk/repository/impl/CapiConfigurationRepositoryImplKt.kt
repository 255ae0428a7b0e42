/*
 * Bridges a data source's reactive read into a Kotlin coroutine Flow, so repositories can consume
 * DataState results with coroutine operators.
 */
@file:JvmName("CapiConfigurationRepositoryImplKt")

package com.evtara.media.news.sdk.repository.impl

import com.dralanor.trikot.datasources.DataSource
import com.dralanor.trikot.datasources.DataSourceRequest
import com.dralanor.trikot.datasources.DataState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.reactive.asFlow

fun <R: DataSourceRequest, T> DataSource<R, T>.readAsFlow(request: R): Flow<DataState<T, Throwable>> {
    return read(request).asFlow()
}
