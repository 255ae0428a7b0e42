/*
 * Builds a GetCapiConfigUseCase by resolving a CapiConfigRepository and a LogUtils and passing
 * them to UseCaseModule.providesGetCapiResourcesMessagesUseCase. The method names speak of
 * resources messages while the returned type is GetCapiConfigUseCase. Each get() resolves both
 * providers afresh and goes through the static method, which rejects a null result.
 */
package ca.zenvazo.news.di.modules.app;

import ca.zenvazo.news.domain.capi.repository.CapiConfigRepository;
import ca.zenvazo.news.domain.capi.usecase.GetCapiConfigUseCase;
import ca.zenvazo.news.domain.util.LogUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UseCaseModule_ProvidesGetCapiResourcesMessagesUseCaseFactory implements Factory<GetCapiConfigUseCase> {
    private final UseCaseModule module;

    /**
     * Supplies the repository handed to the module. It is queried on each get().
     */
    private final Provider<CapiConfigRepository> capiConfigRepositoryProvider;

    private final Provider<LogUtils> logProvider;

    /**
     * Keeps references only. A null provider fails at the first get().
     */
    public UseCaseModule_ProvidesGetCapiResourcesMessagesUseCaseFactory(UseCaseModule module,
                                                                        Provider<CapiConfigRepository> capiConfigRepositoryProvider,
                                                                        Provider<LogUtils> logProvider) {
        this.module = module;
        this.capiConfigRepositoryProvider = capiConfigRepositoryProvider;
        this.logProvider = logProvider;
    }

    @Override
    public GetCapiConfigUseCase get() {
        // The repository provider is called before the log provider. If it throws, logging is
        // never resolved.
        return providesGetCapiResourcesMessagesUseCase(module, capiConfigRepositoryProvider.get(), logProvider.get());
    }

    public static UseCaseModule_ProvidesGetCapiResourcesMessagesUseCaseFactory create(UseCaseModule module,
                                                                                      Provider<CapiConfigRepository> capiConfigRepositoryProvider, Provider<LogUtils> logProvider) {
        return new UseCaseModule_ProvidesGetCapiResourcesMessagesUseCaseFactory(module, capiConfigRepositoryProvider, logProvider);
    }

    public static GetCapiConfigUseCase providesGetCapiResourcesMessagesUseCase(UseCaseModule instance,
                                                                               CapiConfigRepository capiConfigRepository, LogUtils log) {
        // Throws a NullPointerException with the message below when the module returns null.
        return Preconditions.checkNotNull(instance.providesGetCapiResourcesMessagesUseCase(capiConfigRepository, log), "Cannot return null from a non-@Nullable @Provides method");
    }
}
