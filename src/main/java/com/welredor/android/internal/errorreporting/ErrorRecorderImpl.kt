/*
 * Records an error entity in the local store only while a quota per time period allows it.
 * recordError waits for the first SDK configuration, computes a cutoff time from its quota period,
 * and hands the entity, the cutoff and the quota limit to the DAO. Any exception thrown along the
 * way becomes Other, and a null DAO result becomes ErrorQuotaReached.
 */
package com.welredor.android.internal.errorreporting

import arrow.core.Either
import arrow.core.flatMap
import arrow.core.left
import arrow.core.right
import com.welredor.android.config.ConfigProvider
import com.welredor.android.config.api.model.SdkConfiguration
import com.welredor.android.internal.errorreporting.db.ErrorDao
import com.welredor.android.internal.errorreporting.db.model.ErrorEntity
import kotlinx.coroutines.rx2.awaitFirstOrElse
import java.util.Date
import java.util.NoSuchElementException
import java.util.concurrent.TimeUnit
import javax.inject.Inject

internal class ErrorRecorderImpl @Inject constructor(
    private val errorDao: ErrorDao,
    private val configProvider: ConfigProvider,
    private val currentTimeFunc: () -> Long
) : ErrorRecorder {

    override suspend fun recordError(error: ErrorEntity): Either<ErrorRecorder.RecordErrorFailure, Unit> {
        return Either.catch {
            val config = configProvider.configuration.awaitFirstOrElse { missingConfiguration() }

            // Cutoff is now minus the quota period, e.g. a period of 3600 s at now = 10,000,000 ms
            // gives Date(6,400,000).
            val period = Date(
                currentTimeFunc() - TimeUnit.MILLISECONDS.convert(
                    config.errorQuotaPeriodInSeconds.toLong(),
                    TimeUnit.SECONDS
                )
            )

            errorDao.cullAndAttemptToReportError(
                error,
                period,
                config.errorQuotaLimit
            )
        }.mapLeft { ErrorRecorder.RecordErrorFailure.Other(it) }
            .flatMap {
                when {
                    // The DAO result counts as success whenever it is non-null.
                    it == null -> ErrorRecorder.RecordErrorFailure.ErrorQuotaReached.left()
                    else -> Unit.right()
                }
            }
    }

    /**
     * Thrown inside Either.catch, so a configuration stream that ends empty is reported as Other
     * instead of escaping.
     */
    private fun missingConfiguration(): SdkConfiguration {
        throw NoSuchElementException("Missing SDK configuration")
    }
}
