/*
 * Sends stored errors to the errors API. publish collects the DAO's flow of unpublished error
 * lists, drops empty lists and hands each remaining list to publishBatch through the inner
 * collector. publishBatch sends the whole list in one request, which the network handler retries
 * when connectivity returns. On success or on an HTTP client error, every ID in the list is marked
 * published, and any other failure leaves the rows unpublished.
 */
package com.welredor.android.internal.errorreporting

import com.welredor.android.common.isClientError
import com.welredor.android.common.log
import com.welredor.android.internal.errorreporting.api.ErrorsApi
import com.welredor.android.internal.errorreporting.db.ErrorDao
import com.welredor.android.internal.errorreporting.db.model.ErrorEntity
import com.welredor.android.common.Logger
import com.welredor.android.network.NetworkErrorHandler
import java.util.concurrent.CancellationException
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filter
import retrofit2.HttpException

@ExperimentalCoroutinesApi
@FlowPreview
internal class ErrorPublisher @Inject constructor(
    private val dao: ErrorDao,
    private val api: ErrorsApi,
    @param:Named("default") private val networkErrorHandler: NetworkErrorHandler,
    private val logger: Logger
) {
    @Suppress("TooGenericExceptionCaught")
    suspend fun publish() {
        try {
            dao
                .unpublishedErrors()
                .filter { it.isNotEmpty() }
                .log(logger, "Attempting to publish errors")
                .collect(PublishedErrorsCollector())
        } catch (e: Exception) {
            // Cancellation ends publishing quietly instead of being logged, and every other
            // exception is logged and swallowed so callers never receive it.
            if (e is CancellationException) return
            logger.e(e) { "Error publishing errors" }
        }
    }

    private suspend fun publishBatch(batch: List<ErrorEntity>) {
        @Suppress("TooGenericExceptionCaught")
        try {
            val response = networkErrorHandler.retryWhenConnected {
                api.reportError(batch.map { it.toReportBody() })
            }

            if (!response.isSuccessful) {
                // A non-successful response is turned into an HttpException so the catch below can
                // decide by status code whether to mark the batch.
                throw HttpException(response)
            } else {
                // IDs are spread into the vararg, so every entity sent in this request is marked
                // in one call.
                dao.setPublished(*batch.map(ErrorEntity::id).toLongArray())
            }
        } catch (t: Throwable) {
            // Client errors will not succeed on retry, so they are marked as published
            if (t is HttpException && t.code().isClientError()) {
                dao.setPublished(*batch.map(ErrorEntity::id).toLongArray())
            }
        }
    }

    /**
     * Because this is an inner class, emitting a list runs publishBatch on the enclosing publisher
     * with its dao, api and handler.
     */
    private inner class PublishedErrorsCollector : FlowCollector<List<ErrorEntity>> {
        override suspend fun emit(value: List<ErrorEntity>) = publishBatch(value)
    }
}
