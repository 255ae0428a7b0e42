/*
 * Returns the key-value storage's feature-status update as a Completable and ignores all
 * arguments. The update itself runs only as that storage's Completable defines.
 */
package ca.zenvazo.news.usecase

import ca.zenvazo.news.domain.common.storage.AppKeyValueStorage
import ca.zenvazo.news.domain.usecase.UseCase
import ca.zenvazo.news.domain.util.LogUtils

import io.reactivex.Completable

class UpdateLocalFeatureShownUseCase(
    private val storage: AppKeyValueStorage,
    private val logUtils: LogUtils
) : UseCase<Completable, Void> {

    override fun execute(vararg args: Void): Completable {
        return storage.updateFeatureStatus()
    }
}
