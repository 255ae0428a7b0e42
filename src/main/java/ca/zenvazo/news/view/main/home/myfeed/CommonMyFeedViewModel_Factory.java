/*
 * Builds CommonMyFeedViewModel instances for Dagger from nine dependency providers held in fields.
 * Creating the factory only stores the providers and reads none of them. Each get() call pulls one
 * value from every provider in a fixed order and hands the values to newInstance, which calls the
 * view model's constructor. create and the public constructor are two equivalent ways to obtain a
 * factory. newInstance can also be used on its own when the nine dependencies are already at hand.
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

/**
 * Implements Dagger's Factory contract, so every get() call yields a newly constructed view model.
 * Whether the dependencies inside it are shared depends on how each Provider is bound, not on this
 * class.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CommonMyFeedViewModel_Factory implements Factory<CommonMyFeedViewModel> {
    /**
     * Each provider field is set once in the constructor and never reassigned. Nothing here checks
     * for null, so a null provider only fails, with a NullPointerException, when get() reaches it.
     */
    private final Provider<DeviceInfoProvider> deviceInfoProvider;

    private final Provider<SchedulerProvider> schedulerProvider;

    private final Provider<MessageProvider> messageProvider;

    private final Provider<FlavorPresentationEntityMapper> mapperProvider;

    private final Provider<LogUtils> logProvider;

    private final Provider<MyFeedFavoritesUseCase> myFeedFavoritesUseCaseProvider;

    private final Provider<OpenedContentUseCase> mOpenedContentUseCaseProvider;

    private final Provider<NewsFeedService> newsFeedServiceProvider;

    private final Provider<ConnectivityService> connectivityServiceProvider;

    /**
     * The argument order mirrors newInstance and the view model constructor. All nine types
     * differ, so a swapped pair would not compile, but adding a dependency means updating all
     * three parameter lists and get() together.
     */
    public CommonMyFeedViewModel_Factory(Provider<DeviceInfoProvider> deviceInfoProvider,
                                         Provider<SchedulerProvider> schedulerProvider,
                                         Provider<MessageProvider> messageProvider,
                                         Provider<FlavorPresentationEntityMapper> mapperProvider,
                                         Provider<LogUtils> logProvider,
                                         Provider<MyFeedFavoritesUseCase> myFeedFavoritesUseCaseProvider,
                                         Provider<OpenedContentUseCase> mOpenedContentUseCaseProvider,
                                         Provider<NewsFeedService> newsFeedServiceProvider,
                                         Provider<ConnectivityService> connectivityServiceProvider) {
        this.deviceInfoProvider = deviceInfoProvider;
        this.schedulerProvider = schedulerProvider;
        this.messageProvider = messageProvider;
        this.mapperProvider = mapperProvider;
        this.logProvider = logProvider;
        this.myFeedFavoritesUseCaseProvider = myFeedFavoritesUseCaseProvider;
        this.mOpenedContentUseCaseProvider = mOpenedContentUseCaseProvider;
        this.newsFeedServiceProvider = newsFeedServiceProvider;
        this.connectivityServiceProvider = connectivityServiceProvider;
    }

    /**
     * Resolves the providers left to right, deviceInfoProvider first and
     * connectivityServiceProvider last. If an earlier provider throws, the later ones are never
     * read and no view model is built.
     */
    @Override
    public CommonMyFeedViewModel get() {
        return newInstance(deviceInfoProvider.get(), schedulerProvider.get(), messageProvider.get(), mapperProvider.get(), logProvider.get(), myFeedFavoritesUseCaseProvider.get(), mOpenedContentUseCaseProvider.get(), newsFeedServiceProvider.get(), connectivityServiceProvider.get());
    }

    /**
     * Static shortcut that wraps the constructor and returns a factory holding the same nine
     * providers.
     */
    public static CommonMyFeedViewModel_Factory create(Provider<DeviceInfoProvider> deviceInfoProvider,
                                                       Provider<SchedulerProvider> schedulerProvider,
                                                       Provider<MessageProvider> messageProvider,
                                                       Provider<FlavorPresentationEntityMapper> mapperProvider,
                                                       Provider<LogUtils> logProvider,
                                                       Provider<MyFeedFavoritesUseCase> myFeedFavoritesUseCaseProvider,
                                                       Provider<OpenedContentUseCase> mOpenedContentUseCaseProvider,
                                                       Provider<NewsFeedService> newsFeedServiceProvider,
                                                       Provider<ConnectivityService> connectivityServiceProvider) {
        return new CommonMyFeedViewModel_Factory(deviceInfoProvider, schedulerProvider, messageProvider, mapperProvider, logProvider, myFeedFavoritesUseCaseProvider, mOpenedContentUseCaseProvider, newsFeedServiceProvider, connectivityServiceProvider);
    }

    /**
     * Takes already resolved dependencies and passes them straight to the CommonMyFeedViewModel
     * constructor in the same order, with no checks. This lets a caller that already holds the
     * instances build a view model without any providers.
     */
    public static CommonMyFeedViewModel newInstance(DeviceInfoProvider deviceInfoProvider,
                                                    SchedulerProvider schedulerProvider,
                                                    MessageProvider messageProvider,
                                                    FlavorPresentationEntityMapper mapper,
                                                    LogUtils logUtils,
                                                    MyFeedFavoritesUseCase myFeedFavoritesUseCase,
                                                    OpenedContentUseCase mOpenedContentUseCase,
                                                    NewsFeedService newsFeedService,
                                                    ConnectivityService connectivityService) {
        return new CommonMyFeedViewModel(deviceInfoProvider, schedulerProvider, messageProvider, mapper, logUtils, myFeedFavoritesUseCase, mOpenedContentUseCase, newsFeedService, connectivityService);
    }
}
