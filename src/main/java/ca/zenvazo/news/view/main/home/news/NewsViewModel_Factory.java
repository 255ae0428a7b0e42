/*
 * Builds NewsViewModel instances for Dagger from one Provider per constructor dependency. get()
 * asks each provider for a value at call time and hands the values to newInstance, which calls the
 * package-private constructor with them in parameter order. newInstance can also be called
 * directly with ready values. Each call creates a new view model, and because that constructor
 * subscribes its loading pipeline, each instance starts its own load.
 */
package ca.zenvazo.news.view.main.home.news;

import ca.zenvazo.news.domain.content.usecase.favorites.GetSelectedFavoriteCategoryUseCase;
import ca.zenvazo.news.domain.content.usecase.favorites.HasSelectedFavoriteCategoryUpdatedUseCase;
import ca.zenvazo.news.domain.content.usecase.news.GetNewsContentItemsUseCase;
import ca.zenvazo.news.domain.content.usecase.opened.GetSavedOpenedContentUseCase;
import ca.zenvazo.news.domain.content.usecase.opened.SaveOpenedContentUseCase;
import ca.zenvazo.news.domain.provider.MessageProvider;
import ca.zenvazo.news.domain.provider.SchedulerProvider;
import ca.zenvazo.news.domain.storage.SessionStorage;
import ca.zenvazo.news.domain.util.LogUtils;
import ca.zenvazo.news.view.presentation.FlavorPresentationEntityMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NewsViewModel_Factory implements Factory<NewsViewModel> {

    @Override
    public NewsViewModel get() {

        // Providers are read on every get(), not once in the constructor, so each view model
        // receives whatever each provider returns at that moment. Argument order must match
        // newInstance: the five shared dependencies first, then the five use cases.
        return newInstance(schedulerProvider.get(),
                messageProvider.get(),
                storage.get(),
                mapper.get(),
                logUtils.get(),
                getNewsContentItemsUseCase.get(),
                hasSelectedFavoriteCategoryUpdatedUseCase.get(),
                getSelectedFavoriteCategoryUseCase.get(),
                saveOpenedContentUseCase.get(),
                getSavedOpenedContentUseCase.get());
    }

    /**
     * Static, so code holding values rather than providers can build the view model; it does
     * nothing beyond the constructor call.
     */
    public static NewsViewModel newInstance(SchedulerProvider schedulerProvider,
                                            MessageProvider messageProvider,
                                            SessionStorage storage,
                                            FlavorPresentationEntityMapper mapper,
                                            LogUtils logUtils,
                                            GetNewsContentItemsUseCase getNewsContentItemsUseCase,
                                            HasSelectedFavoriteCategoryUpdatedUseCase hasSelectedFavoriteCategoryUpdatedUseCase,
                                            GetSelectedFavoriteCategoryUseCase getSelectedFavoriteCategoryUseCase,
                                            SaveOpenedContentUseCase saveOpenedContentUseCase,
                                            GetSavedOpenedContentUseCase getSavedOpenedContentUseCase) {

        return new NewsViewModel(schedulerProvider, messageProvider, storage, mapper, logUtils, getNewsContentItemsUseCase, hasSelectedFavoriteCategoryUpdatedUseCase, getSelectedFavoriteCategoryUseCase, saveOpenedContentUseCase, getSavedOpenedContentUseCase);
    }

    /**
     * One provider per constructor parameter, kept for the factory's lifetime and read only in
     * get().
     */
    private final Provider<SchedulerProvider> schedulerProvider;
    private final Provider<MessageProvider> messageProvider;
    private final Provider<SessionStorage> storage;
    private final Provider<FlavorPresentationEntityMapper> mapper;
    private final Provider<LogUtils> logUtils;
    private final Provider<GetNewsContentItemsUseCase> getNewsContentItemsUseCase;
    private final Provider<HasSelectedFavoriteCategoryUpdatedUseCase> hasSelectedFavoriteCategoryUpdatedUseCase;
    private final Provider<GetSelectedFavoriteCategoryUseCase> getSelectedFavoriteCategoryUseCase;
    private final Provider<SaveOpenedContentUseCase> saveOpenedContentUseCase;
    private final Provider<GetSavedOpenedContentUseCase> getSavedOpenedContentUseCase;

    /**
     * Only stores the providers; no value is requested until get() is called.
     */
    public NewsViewModel_Factory(Provider<SchedulerProvider> schedulerProvider, Provider<MessageProvider> messageProvider, Provider<SessionStorage> storage, Provider<FlavorPresentationEntityMapper> mapper, Provider<LogUtils> logUtils, Provider<GetNewsContentItemsUseCase> getNewsContentItemsUseCase, Provider<HasSelectedFavoriteCategoryUpdatedUseCase> hasSelectedFavoriteCategoryUpdatedUseCase, Provider<GetSelectedFavoriteCategoryUseCase> getSelectedFavoriteCategoryUseCase, Provider<SaveOpenedContentUseCase> saveOpenedContentUseCase, Provider<GetSavedOpenedContentUseCase> getSavedOpenedContentUseCase) {
        this.schedulerProvider = schedulerProvider;
        this.messageProvider = messageProvider;
        this.storage = storage;
        this.mapper = mapper;
        this.logUtils = logUtils;
        this.getNewsContentItemsUseCase = getNewsContentItemsUseCase;
        this.hasSelectedFavoriteCategoryUpdatedUseCase = hasSelectedFavoriteCategoryUpdatedUseCase;
        this.getSelectedFavoriteCategoryUseCase = getSelectedFavoriteCategoryUseCase;
        this.saveOpenedContentUseCase = saveOpenedContentUseCase;
        this.getSavedOpenedContentUseCase = getSavedOpenedContentUseCase;
    }
}
