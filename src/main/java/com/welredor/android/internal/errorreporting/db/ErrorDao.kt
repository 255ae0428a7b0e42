/*
 * Keeps error reports in the errors table under a quota. The transactional cull-and-insert first
 * deletes rows older than the cutoff or already published, then inserts only while fewer than the
 * limit remain. Observers read all rows or only unpublished rows as Flows. Marking rows published
 * makes the next cull delete them.
 */
package com.welredor.android.internal.errorreporting.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import com.welredor.android.internal.errorreporting.db.model.ErrorEntity
import java.util.Date
import kotlinx.coroutines.flow.Flow

@Dao
internal abstract class ErrorDao {

    /**
     * Delete, count and insert run in one transaction, so two reports cannot both pass the count.
     * For example, with a limit of 5 and 5 recent rows it returns null; with 4 rows it returns the
     * new row id.
     */
    @Transaction
    open suspend fun cullAndAttemptToReportError(error: ErrorEntity, fromTime: Date, errorQuotaLimit: Int): Long? {
        // 1. Cull old and already published errors
        dropErrors(fromTime)

        // 2. Insert if we aren't outside our quota
        return if (countErrors(fromTime) < errorQuotaLimit) reportError(error) else null
    }

    @Query(
        """
        SELECT count(*) FROM errors
        WHERE timeStamp >= :fromTime
        """
    )
    abstract suspend fun countErrors(fromTime: Date): Int

    @Query(
        """
        DELETE FROM errors
        WHERE timeStamp < :fromTime OR isPublished = 1
    """
    )
    abstract suspend fun dropErrors(fromTime: Date)

    @Query(
        """
        SELECT * FROM errors
        """
    )
    @Transaction
    abstract fun allErrors(): Flow<List<ErrorEntity>>

    @Query(
        """
        SELECT * FROM errors
        WHERE isPublished = 0
        """
    )
    @Transaction
    abstract fun unpublishedErrors(): Flow<List<ErrorEntity>>

    @Query(
        """
        UPDATE errors SET isPublished = 1
        WHERE id IN (:errorId)
        """
    )
    abstract suspend fun setPublished(errorId: LongArray)

    @Insert
    abstract suspend fun reportError(error: ErrorEntity): Long

    @Query(
        """
        DELETE FROM errors
    """
    )
    abstract suspend fun deleteAllErrors()
}
