/*
 * Supplies a GetLiveContentItemsUseCase by resolving a ContentRepository, a brand config and a
 * LogUtils and passing them to UseCaseModule.providesGetLiveContentItemsUseCase. The constructor
 * and create record the module and the providers only. Each get() fetches fresh values and calls
 * the static method, where a null module result is turned into a NullPointerException.
 */
package ca.zenvazo.news.di.modules.app;

import ca.zenvazo.news.domain.content.repository.ContentRepository;
import ca.zenvazo.news.domain.content.usecase.live.GetLiveContentItemsUseCase;
import ca.zenvazo.news.domain.util.BrandConfigUtil;
import ca.zenvazo.news.domain.util.LogUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UseCaseModule_ProvidesGetLiveContentItemsUseCaseFactory implements Factory<GetLiveContentItemsUseCase> {
    private final UseCaseModule module;

    /**
     * Supplies the content source, which is looked up again on every get().
     */
    private final Provider<ContentRepository> contentRepositoryProvider;

    private final Provider<BrandConfigUtil> brandConfigUtilProvider;

    private final Provider<LogUtils> logProvider;

    /**
     * Stores references without checks. A null provider shows up as an exception only at the first
     * get().
     */
    public UseCaseModule_ProvidesGetLiveContentItemsUseCaseFactory(UseCaseModule module,
                                                                   Provider<ContentRepository> contentRepositoryProvider,
                                                                   Provider<BrandConfigUtil> brandConfigUtilProvider, Provider<LogUtils> logProvider) {
        this.module = module;
        this.contentRepositoryProvider = contentRepositoryProvider;
        this.brandConfigUtilProvider = brandConfigUtilProvider;
        this.logProvider = logProvider;
    }

    @Override
    public GetLiveContentItemsUseCase get() {
        // The providers run in order: content repository, brand config, log. A failure stops the
        // rest.
        return providesGetLiveContentItemsUseCase(module, contentRepositoryProvider.get(), brandConfigUtilProvider.get(), logProvider.get());
    }

    public static UseCaseModule_ProvidesGetLiveContentItemsUseCaseFactory create(UseCaseModule module,
                                                                                 Provider<ContentRepository> contentRepositoryProvider,
                                                                                 Provider<BrandConfigUtil> brandConfigUtilProvider, Provider<LogUtils> logProvider) {
        return new UseCaseModule_ProvidesGetLiveContentItemsUseCaseFactory(module, contentRepositoryProvider, brandConfigUtilProvider, logProvider);
    }

    public static GetLiveContentItemsUseCase providesGetLiveContentItemsUseCase(UseCaseModule instance,
                                                                                ContentRepository contentRepository, BrandConfigUtil brandConfigUtil, LogUtils log) {
        // Usable directly with resolved values. A null from the module raises a
        // NullPointerException with the message below.
        return Preconditions.checkNotNull(instance.providesGetLiveContentItemsUseCase(contentRepository, brandConfigUtil, log), "Cannot return null from a non-@Nullable @Provides method");
    }
}
