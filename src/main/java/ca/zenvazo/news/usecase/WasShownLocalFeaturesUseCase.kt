/*
 * Returns the key-value storage's Single telling whether the local feature was shown, unchanged
 * and without using any arguments.
 */
package ca.zenvazo.news.usecase

import ca.zenvazo.news.domain.common.storage.AppKeyValueStorage
import ca.zenvazo.news.domain.usecase.UseCase
import ca.zenvazo.news.domain.util.LogUtils

import io.reactivex.Single

class WasShownLocalFeaturesUseCase (
    private val storage: AppKeyValueStorage,
    private val logUtils: LogUtils
)  : UseCase<Single<Boolean>, Void> {

    override fun execute(vararg args: Void?): Single<Boolean> {
        return storage.localFeatureShowed()
    }
}
