/*
 * Builds concrete view models from dependencies passed in once through the constructor. Each call
 * creates a new instance and keeps no cache, so the caller owns what it receives. The i18N,
 * storage use case, environment repository and coroutine scope are handed to more than one view
 * model, so those view models share the same objects. Device information is obtained through a
 * function at each creation rather than captured when the factory is built.
 */
package com.evtara.media.news.sdk.factories.impl

import com.evtara.media.news.sdk.bootstrap.DeviceInfo
import com.evtara.media.news.sdk.environment.EnvironmentId
import com.evtara.media.news.sdk.factories.ViewModelFactory
import com.evtara.media.news.sdk.model.topicalcard.TopicalCard
import com.evtara.media.news.sdk.repository.EnvironmentRepository
import com.evtara.media.news.sdk.service.AppRatingRepository
import com.evtara.media.news.sdk.usecase.SmartIdUseCase
import com.evtara.media.news.sdk.usecase.StorageUseCase
import com.evtara.media.news.sdk.viewmodel.debugpanel.DebugPanelViewModel
import com.evtara.media.news.sdk.viewmodel.debugpanel.DebugPanelViewModelImpl
import com.evtara.media.news.sdk.viewmodel.preference.PreferenceViewModel
import com.evtara.media.news.sdk.viewmodel.preference.impl.PreferenceViewModelImpl
import com.evtara.media.news.sdk.viewmodel.topicalcard.TopicalCardViewModel
import com.evtara.media.news.sdk.viewmodel.topicalcard.impl.HiddenTopicalCardViewModel
import com.evtara.media.news.sdk.viewmodel.topicalcard.impl.TopicalCardViewModelImpl
import com.evtara.media.um.usecase.UmAuthenticationUseCase
import com.dralanor.trikot.kword.I18N
import kotlinx.coroutines.CoroutineScope

class ViewModelFactoryImpl(
    private val i18N: I18N,
    private val environmentId: EnvironmentId,
    private val storageUseCase: StorageUseCase,
    private val authenticationUseCase: UmAuthenticationUseCase,
    private val smartIdUseCase: SmartIdUseCase,
    private val environmentRepository: EnvironmentRepository,
    private val appRatingRepository: AppRatingRepository,
    private val coroutineScope: CoroutineScope,
    private val deviceInfo: () -> DeviceInfo
) : ViewModelFactory {

    override fun topicalCardViewModel(topicalCard: TopicalCard?): TopicalCardViewModel =
        when (topicalCard) {
            // A null card yields a hidden view model that takes no dependencies; any other card is
            // wrapped together with storage and i18N.
            null -> HiddenTopicalCardViewModel()
            else -> TopicalCardViewModelImpl(topicalCard, storageUseCase, i18N)
        }

    override fun preferenceViewModel(): PreferenceViewModel {
        return PreferenceViewModelImpl(
            i18N, authenticationUseCase, environmentRepository, storageUseCase, coroutineScope, deviceInfo()
        )
    }

    override fun debugPanelViewModel(): DebugPanelViewModel {
        return DebugPanelViewModelImpl(
            i18N = i18N,
            environmentId = environmentId,
            deviceInfo = deviceInfo(),
            storageUseCase = storageUseCase,
            environmentRepository = environmentRepository,
            appRatingRepository = appRatingRepository,
            umAuthenticationUseCase = authenticationUseCase,
            smartIdUseCase = smartIdUseCase,
            coroutineScope = coroutineScope
        )
    }
}
