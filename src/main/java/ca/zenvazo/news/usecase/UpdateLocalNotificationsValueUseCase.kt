/*
 * Saves the personal-notifications flag passed as the first argument to the local section storage
 * and returns the storage's Completable.
 */
package ca.zenvazo.news.usecase

import ca.zenvazo.news.domain.exception.UseCaseException
import ca.zenvazo.news.domain.usecase.UseCase
import ca.zenvazo.news.domain.util.LogUtils
import ca.zenvazo.news.storage.LocalSectionStorage

import io.reactivex.Completable

class UpdateLocalNotificationsValueUseCase(
    private val localSelectionStorage: LocalSectionStorage, private val logUtils: LogUtils
) : UseCase<Completable, Boolean> {

    companion object {
        const val TAG = "UpdatePersonalNotificationsValueUseCase"
    }

    override fun execute(vararg args: Boolean?): Completable {
        return try {
            // With no argument, require throws. The catch turns that into an error Completable
            // wrapping UseCaseException, so the failure appears on subscribe instead of as a
            // throw.
            require(args.isNotEmpty())
            // Arguments after the first are ignored. A null first argument throws
            // NullPointerException, which this catch does not handle.
            localSelectionStorage.personalNotificationsEnabled(args[0]!!)
        } catch (e: IllegalArgumentException) {
            Completable.error {
                UseCaseException(e)
            }
        }
    }
}
