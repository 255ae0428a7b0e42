/*
 * Uploads stored error reports whenever the device is connected. publish follows connectivity, and
 * on each switch to connected it reads the unpublished errors and sends each one to the API. A row
 * is marked reported after a successful upload or a client-error HTTP response; any other failure
 * leaves it for a later pass.
 */
package com.welredor.android.errorreporting

import android.database.sqlite.SQLiteBlobTooBigException
import com.welredor.android.common.isClientError
import com.welredor.android.common.log
import com.welredor.android.errorreporting.api.ErrorApi
import com.welredor.android.errorreporting.api.model.ReportErrorBody
import com.welredor.android.errorreporting.db.ErrorDao
import com.welredor.android.errorreporting.db.model.ErrorEntity
import com.welredor.android.common.Logger
import com.welredor.android.network.NetworkConnectivityProvider
import com.welredor.android.network.NetworkConnectivityProvider.Status.NOT_CONNECTED
import com.welredor.android.network.NetworkErrorHandler
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import retrofit2.HttpException

internal class ErrorPublisher(
    private val api: ErrorApi,
    private val dao: ErrorDao,
    private val networkConnectivityProvider: NetworkConnectivityProvider,
    private val networkErrorHandler: NetworkErrorHandler,
    private val logger: Logger
) {

    /**
     * distinctUntilChanged stops repeated connected statuses from restarting uploads;
     * switchMapCompletable cancels a running upload when the status flips.
     */
    internal fun publish(): Completable =
        networkConnectivityProvider.observable
            .map { connectionStatus -> connectionStatus != NOT_CONNECTED }
            .distinctUntilChanged()
            .switchMapCompletable { connected ->
                when (connected) {
                    true -> doPublishErrors()

                    // Stays open while offline and waits for the next connected status.
                    false -> Completable.never()
                }
            }

    private fun doPublishErrors(): Completable =
        dao.unpublishedErrors()
            .doOnError { e ->
                if (e is SQLiteBlobTooBigException) {
                    // A row too large for the cursor fails the whole query, so every stored error
                    // is deleted to let later reads succeed.
                    dao.deleteAllErrors()
                }
            }
            .onErrorResumeNext { e ->
                if (e is SQLiteBlobTooBigException) {
                    // Ends this pass quietly after that wipe; any other database error fails
                    // publish.
                    Flowable.empty()
                } else {
                    Flowable.error(e)
                }
            }
            .filter { it.isNotEmpty() }
            .log(logger, "Attempting to publish errors")
            .flatMapCompletable { errors ->
                Observable.fromIterable(errors)
                    .flatMapCompletable { publishError(it) }
            }

    /**
     * The retry runs before the marking, so a row is marked only once the retried call settles;
     * onErrorComplete keeps one failed report from stopping the others.
     */
    private fun publishError(error: ErrorEntity): Completable =
        api.reportError(error.toReportErrorBody())
            .toSingleDefault(true)
            .compose(networkErrorHandler.retryWhenConnected())
            .ignoreElement()
            .doOnError { e ->
                if (e is HttpException && e.code().isClientError()) {
                    // A client-error response is final, so the report is marked rather than tried
                    // again.
                    dao.setReported(error.id)
                }
            }
            .doOnComplete { dao.setReported(error.id) }
            .onErrorComplete()

    private fun ErrorEntity.toReportErrorBody(): ReportErrorBody =
        ReportErrorBody(
            userId = userId,
            errorMessage = errorMessage,
            additionalDetails = additionalDetails,
            stackTrace = stackTrace,
            userAgent = userAgent,
            domain = domain,
            url = url,
            referrer = referrer
        )
}
