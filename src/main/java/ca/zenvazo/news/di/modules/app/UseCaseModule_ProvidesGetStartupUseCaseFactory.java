/*
 * Supplies a GetStartupUseCase from six dependencies: key-value storage, config repository,
 * CapiConfigRepository, message provider, brand config utility and logger. These are handed to
 * UseCaseModule. Construction captures only the module and provider references. Each get resolves
 * all six afresh and routes them through the static helper, which turns a null module result into
 * an exception.
 */
package ca.zenvazo.news.di.modules.app;

import ca.zenvazo.news.domain.capi.repository.CapiConfigRepository;
import ca.zenvazo.news.domain.common.storage.AppKeyValueStorage;
import ca.zenvazo.news.domain.configuration.repository.ConfigRepository;
import ca.zenvazo.news.domain.provider.MessageProvider;
import ca.zenvazo.news.domain.startup.GetStartupUseCase;
import ca.zenvazo.news.domain.util.BrandConfigUtil;
import ca.zenvazo.news.domain.util.LogUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UseCaseModule_ProvidesGetStartupUseCaseFactory implements Factory<GetStartupUseCase> {
  private final UseCaseModule module;

  private final Provider<AppKeyValueStorage> appKeyValueStorageProvider;

  private final Provider<ConfigRepository> configRepositoryProvider;

  private final Provider<CapiConfigRepository> capiConfigRepositoryProvider;

  /**
   * Unlike its sibling fields, this one drops the Provider suffix in its name. It is a Provider of
   * MessageProvider, so get must call messageProvider.get() to obtain the MessageProvider itself.
   */
  private final Provider<MessageProvider> messageProvider;

  private final Provider<BrandConfigUtil> brandConfigUtilProvider;

  private final Provider<LogUtils> logProvider;

  public UseCaseModule_ProvidesGetStartupUseCaseFactory(UseCaseModule module,
      Provider<AppKeyValueStorage> appKeyValueStorageProvider,
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<CapiConfigRepository> capiConfigRepositoryProvider,
      Provider<MessageProvider> messageProvider, Provider<BrandConfigUtil> brandConfigUtilProvider,
      Provider<LogUtils> logProvider) {
    this.module = module;
    this.appKeyValueStorageProvider = appKeyValueStorageProvider;
    this.configRepositoryProvider = configRepositoryProvider;
    this.capiConfigRepositoryProvider = capiConfigRepositoryProvider;
    this.messageProvider = messageProvider;
    this.brandConfigUtilProvider = brandConfigUtilProvider;
    this.logProvider = logProvider;
  }

  @Override
  public GetStartupUseCase get() {
    // Java evaluates arguments left to right, so the providers are asked in declaration order. A
    // provider that throws stops the chain, and the providers after it are not called.
    return providesGetStartupUseCase(module, appKeyValueStorageProvider.get(), configRepositoryProvider.get(), capiConfigRepositoryProvider.get(), messageProvider.get(), brandConfigUtilProvider.get(), logProvider.get());
  }

  public static UseCaseModule_ProvidesGetStartupUseCaseFactory create(UseCaseModule module,
      Provider<AppKeyValueStorage> appKeyValueStorageProvider,
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<CapiConfigRepository> capiConfigRepositoryProvider,
      Provider<MessageProvider> messageProvider, Provider<BrandConfigUtil> brandConfigUtilProvider,
      Provider<LogUtils> logProvider) {
    // Forwards to the constructor in the same parameter order. Nothing is validated or resolved at
    // this point.
    return new UseCaseModule_ProvidesGetStartupUseCaseFactory(module, appKeyValueStorageProvider, configRepositoryProvider, capiConfigRepositoryProvider, messageProvider, brandConfigUtilProvider, logProvider);
  }

  public static GetStartupUseCase providesGetStartupUseCase(UseCaseModule instance,
      AppKeyValueStorage appKeyValueStorage, ConfigRepository configRepository,
      CapiConfigRepository capiConfigRepository, MessageProvider messageProvider,
      BrandConfigUtil brandConfigUtil, LogUtils logUtils) {
    // Throws NullPointerException with this message when the module method returns null. The check
    // applies only to that result, not to the six arguments passed in.
    return Preconditions.checkNotNull(instance.providesGetStartupUseCase(appKeyValueStorage, configRepository, capiConfigRepository, messageProvider, brandConfigUtil, logUtils), "Cannot return null from a non-@Nullable @Provides method");
  }
}
