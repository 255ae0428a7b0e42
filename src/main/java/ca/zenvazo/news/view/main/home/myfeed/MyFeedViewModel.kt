/*
 * Supplies the My Feed screen's view model by passing every injected dependency unchanged to
 * CommonMyFeedViewModel, which holds all its behaviour, and this class adds no members of its own.
 */
package ca.zenvazo.news.view.main.home.myfeed

import ca.zenvazo.news.domain.provider.DeviceInfoProvider
import ca.zenvazo.news.domain.provider.MessageProvider
import ca.zenvazo.news.domain.provider.SchedulerProvider
import ca.zenvazo.news.domain.util.LogUtils
import ca.zenvazo.news.service.NewsFeedService
import ca.zenvazo.news.view.presentation.FlavorPresentationEntityMapper

import com.evtara.media.news.sdk.service.ConnectivityService
import com.evtara.media.news.sdk.usecase.MyFeedFavoritesUseCase
import com.evtara.media.news.sdk.usecase.OpenedContentUseCase

import javax.inject.Inject

class MyFeedViewModel @Inject constructor(
    deviceInfoProvider: DeviceInfoProvider,
    schedulerProvider: SchedulerProvider,
    messageProvider: MessageProvider,
    mapper: FlavorPresentationEntityMapper,
    log: LogUtils,
    myFeedFavoritesUseCase: MyFeedFavoritesUseCase,
    openedContentUseCase: OpenedContentUseCase,
    newsFeedService: NewsFeedService,
    connectivityService: ConnectivityService
) : CommonMyFeedViewModel(deviceInfoProvider, schedulerProvider, messageProvider, mapper, log, myFeedFavoritesUseCase, openedContentUseCase, newsFeedService, connectivityService) {
}
