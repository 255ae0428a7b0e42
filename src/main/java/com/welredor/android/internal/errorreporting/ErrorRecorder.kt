/*
 * Defines how an error is stored, returning Either a typed failure or Unit. Failures are either a
 * reached error quota or any other throwable wrapped in Other. Because this is a fun interface, a
 * lambda can stand in for it.
 */
package com.welredor.android.internal.errorreporting

import arrow.core.Either
import com.welredor.android.config.ConfigProvider
import com.welredor.android.internal.errorreporting.db.ErrorDao
import com.welredor.android.internal.errorreporting.db.model.ErrorEntity

internal fun interface ErrorRecorder {
    suspend fun recordError(error: ErrorEntity): Either<RecordErrorFailure, Unit>

    sealed class RecordErrorFailure {
        object ErrorQuotaReached : RecordErrorFailure()
        data class Other(val e: Throwable) : RecordErrorFailure()
    }

    companion object {
        /**
         * Lets callers write ErrorRecorder(dao, config, clock) as if calling a constructor, while
         * the implementation class stays hidden behind the interface.
         */
        internal operator fun invoke(
            errorDao: ErrorDao,
            configProvider: ConfigProvider,
            currentTimeFunc: () -> Long
        ): ErrorRecorder =
            ErrorRecorderImpl(
                errorDao = errorDao,
                configProvider = configProvider,
                currentTimeFunc = currentTimeFunc
            )
    }
}
