package com.dralanor.trikot

import com.dralanor.trikot.datasources.BaseDataSource
import com.dralanor.trikot.datasources.DataSourceRequest
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.InvalidatableDataSource
import com.dralanor.trikot.datasources.MemoryCacheDataSource
import com.dralanor.trikot.datasources.flow.ExpiringExecutableFlowDataSource
import com.dralanor.trikot.datasources.flow.ExpiringExecutableFlowDataSourceRequest
import com.dralanor.trikot.datasources.flow.FlowDataSourceRequest
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.executable.BaseExecutablePublisher
import com.dralanor.trikot.streams.reactive.executable.ExecutablePublisher
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.subscribe
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class DataSourcesTest {
    private data class Request(override val cacheableId: String, override val requestType: DataSourceRequest.Type) : DataSourceRequest

    private class CountingSource(cache: MemoryCacheDataSource<Request, String>) : BaseDataSource<Request, String>(cache) {
        var runs = 0
        /** Answers the run waiting, as the network would later. */
        var answer: () -> Unit = {}

        override fun internalRead(request: Request): ExecutablePublisher<String> = object : BaseExecutablePublisher<String>() {
            override fun internalRun(cancellableManager: CancellableManager) {
                runs++
                answer = { if (request.cacheableId == "broken") dispatchError(IllegalStateException()) else dispatchSuccess("${request.cacheableId}#$runs") }
            }
        }
    }

    private fun CountingSource.states(request: Request): List<DataState<String, Throwable>> =
        mutableListOf<DataState<String, Throwable>>().also { states ->
            read(request).subscribe(CancellableManager()) { states.add(it) }
            answer()
            answer = {}
        }

    private fun pending(value: String?) = DataState.pending<String, Throwable>(value)
    private fun data(value: String) = DataState.data<String, Throwable>(value)

    @Test
    fun readsThroughTheCacheAndRefreshesOnRequest() {
        val source = CountingSource(MemoryCacheDataSource())
        assertEquals(listOf(pending(null), data("a#1")), source.states(Request("a", DataSourceRequest.Type.USE_CACHE)))
        assertEquals(listOf(data("a#1")), source.states(Request("a", DataSourceRequest.Type.USE_CACHE)))
        assertEquals(
            listOf(pending("a#1"), data("a#2")),
            source.states(Request("a", DataSourceRequest.Type.REFRESH_CACHE))
        )
        val failed = source.states(Request("broken", DataSourceRequest.Type.USE_CACHE)).last()
        assertEquals(true, (failed as DataState.Error).error is IllegalStateException)
    }

    @Test
    fun flowSourceAnswersFreshValuesFromCacheAndRefetchesExpiredOnes() = runBlocking {
        val source = ExpiringExecutableFlowDataSource<Int>(coroutineDispatcher = Dispatchers.Unconfined)
        var calls = 0
        fun request(expiration: Long, type: FlowDataSourceRequest.Type) =
            ExpiringExecutableFlowDataSourceRequest("key", expiration, type) { ++calls }
        suspend fun read(expiration: Long, type: FlowDataSourceRequest.Type) =
            source.read(request(expiration, type)).filter { it is DataState.Data }.first().let { (it as DataState.Data).value.value }

        assertEquals(1, read(60_000, FlowDataSourceRequest.Type.USE_CACHE))
        assertEquals(1, read(60_000, FlowDataSourceRequest.Type.USE_CACHE))
        assertEquals(2, read(60_000, FlowDataSourceRequest.Type.REFRESH_CACHE))
        assertEquals(3, read(-1, FlowDataSourceRequest.Type.REFRESH_CACHE))
        assertEquals(4, read(60_000, FlowDataSourceRequest.Type.USE_CACHE))
    }

    @Test
    fun invalidatingDropsTheEntryAndReadsItAnew() {
        val source = CountingSource(MemoryCacheDataSource())
        val invalidate = Publishers.publishSubject<Boolean>()
        val states = mutableListOf<DataState<String, Throwable>>()
        InvalidatableDataSource(source, invalidate).read(Request("a", DataSourceRequest.Type.USE_CACHE))
            .subscribe(CancellableManager()) { states.add(it) }
        source.answer()
        invalidate.value = false
        invalidate.value = true
        source.answer()
        assertEquals(listOf(pending(null), data("a#1"), pending(null), data("a#2")), states)
    }

    @Test
    fun stateFlagsCountAStateWithDataOnlyWhenAsked() {
        val pendingWithData = pending("old")
        assertEquals(listOf(true, false, true), listOf(pendingWithData.isPending(), pendingWithData.isPending(false), pendingWithData.hasData()))
        val errorWithData = DataState.error<String, Throwable>(IllegalStateException(), "old")
        assertEquals(listOf(true, false, false), listOf(errorWithData.isError(), errorWithData.isError(false), errorWithData.hasData(false, false)))
        assertEquals(true, pending(null).isPending(false))
    }
}
