/*
 * Reports whether personal notifications are enabled by returning the local section storage's
 * observable directly, without using any arguments.
 */
package ca.zenvazo.news.usecase

import ca.zenvazo.news.domain.usecase.UseCase
import ca.zenvazo.news.storage.LocalSectionStorage

import io.reactivex.Observable

class IsPersonalNotificationsEnabledUseCase (
    private val localSelectionStorage: LocalSectionStorage
) : UseCase<Observable<Boolean>, Void> {

    override fun execute(vararg args: Void): Observable<Boolean> {
        return localSelectionStorage.personalNotificationsEnabled()
    }
}
