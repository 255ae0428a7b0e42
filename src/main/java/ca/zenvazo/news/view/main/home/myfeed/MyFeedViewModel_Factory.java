/*
 * Supplies MyFeedViewModel instances to Dagger, keeping one provider per constructor dependency in
 * nine fields. Creating the factory, through its constructor or create, only stores the providers.
 * get() then reads each provider once, in declaration order, and passes the results to
 * newInstance, which calls the MyFeedViewModel constructor. The dependency list matches the one
 * CommonMyFeedViewModel_Factory takes.
 */
package ca.zenvazo.news.view.main.home.myfeed;

import ca.zenvazo.news.domain.provider.DeviceInfoProvider;
import ca.zenvazo.news.domain.provider.MessageProvider;
import ca.zenvazo.news.domain.provider.SchedulerProvider;
import ca.zenvazo.news.domain.util.LogUtils;
import ca.zenvazo.news.service.NewsFeedService;
import ca.zenvazo.news.view.presentation.FlavorPresentationEntityMapper;

import com.evtara.media.news.sdk.service.ConnectivityService;
import com.evtara.media.news.sdk.usecase.MyFeedFavoritesUseCase;
import com.evtara.media.news.sdk.usecase.OpenedContentUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MyFeedViewModel_Factory implements Factory<MyFeedViewModel> {
    /**
     * Fields are assigned once and never null-checked, so a null provider shows up as a
     * NullPointerException only inside get().
     */
    private final Provider<DeviceInfoProvider> deviceInfoProvider;

    private final Provider<SchedulerProvider> schedulerProvider;

    private final Provider<MessageProvider> messageProvider;

    private final Provider<FlavorPresentationEntityMapper> mapperProvider;

    private final Provider<LogUtils> logProvider;

    private final Provider<MyFeedFavoritesUseCase> myFeedFavoritesUseCaseProvider;

    private final Provider<OpenedContentUseCase> openedContentUseCaseProvider;

    private final Provider<NewsFeedService> newsFeedServiceProvider;

    private final Provider<ConnectivityService> connectivityServiceProvider;

    /**
     * Keeps the same order as create and newInstance, so a new dependency must be added to all
     * three and to get().
     */
    public MyFeedViewModel_Factory(Provider<DeviceInfoProvider> deviceInfoProvider,
                                   Provider<SchedulerProvider> schedulerProvider,
                                   Provider<MessageProvider> messageProvider,
                                   Provider<FlavorPresentationEntityMapper> mapperProvider,
                                   Provider<LogUtils> logProvider,
                                   Provider<MyFeedFavoritesUseCase> myFeedFavoritesUseCaseProvider,
                                   Provider<OpenedContentUseCase> openedContentUseCaseProvider,
                                   Provider<NewsFeedService> newsFeedServiceProvider,
                                   Provider<ConnectivityService> connectivityServiceProvider) {
        this.deviceInfoProvider = deviceInfoProvider;
        this.schedulerProvider = schedulerProvider;
        this.messageProvider = messageProvider;
        this.mapperProvider = mapperProvider;
        this.logProvider = logProvider;
        this.myFeedFavoritesUseCaseProvider = myFeedFavoritesUseCaseProvider;
        this.openedContentUseCaseProvider = openedContentUseCaseProvider;
        this.newsFeedServiceProvider = newsFeedServiceProvider;
        this.connectivityServiceProvider = connectivityServiceProvider;
    }

    /**
     * Provider reads go from deviceInfoProvider to connectivityServiceProvider. If one throws, the
     * later ones are not read and no view model is built.
     */
    @Override
    public MyFeedViewModel get() {
        return newInstance(deviceInfoProvider.get(), schedulerProvider.get(),
                messageProvider.get(), mapperProvider.get(), logProvider.get(),
                myFeedFavoritesUseCaseProvider.get(), openedContentUseCaseProvider.get(),
                newsFeedServiceProvider.get(), connectivityServiceProvider.get());
    }

    /**
     * Wrapper that returns a factory over the given nine providers, the same as calling the
     * constructor.
     */
    public static MyFeedViewModel_Factory create(Provider<DeviceInfoProvider> deviceInfoProvider,
                                                 Provider<SchedulerProvider> schedulerProvider,
                                                 Provider<MessageProvider> messageProvider,
                                                 Provider<FlavorPresentationEntityMapper> mapperProvider,
                                                 Provider<LogUtils> logProvider,
                                                 Provider<MyFeedFavoritesUseCase> myFeedFavoritesUseCaseProvider,
                                                 Provider<OpenedContentUseCase> openedContentUseCaseProvider,
                                                 Provider<NewsFeedService> newsFeedServiceProvider,
                                                 Provider<ConnectivityService> connectivityServiceProvider) {
        return new MyFeedViewModel_Factory(deviceInfoProvider, schedulerProvider, messageProvider,
                mapperProvider, logProvider, myFeedFavoritesUseCaseProvider,
                openedContentUseCaseProvider, newsFeedServiceProvider, connectivityServiceProvider);
    }

    /**
     * Forwards the nine ready instances to the MyFeedViewModel constructor unchanged and in order,
     * so a caller holding the dependencies can build a view model without providers. It is the
     * only place in this class that calls that constructor.
     */
    public static MyFeedViewModel newInstance(DeviceInfoProvider deviceInfoProvider,
                                              SchedulerProvider schedulerProvider,
                                              MessageProvider messageProvider,
                                              FlavorPresentationEntityMapper mapper,
                                              LogUtils logUtils,
                                              MyFeedFavoritesUseCase myFeedFavoritesUseCase,
                                              OpenedContentUseCase openedContentUseCase,
                                              NewsFeedService newsFeedService,
                                              ConnectivityService connectivityService) {
        return new MyFeedViewModel(deviceInfoProvider, schedulerProvider, messageProvider, mapper,
                logUtils, myFeedFavoritesUseCase, openedContentUseCase, newsFeedService,
                connectivityService);
    }
}
