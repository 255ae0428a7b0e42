/*
 * Builds PreferencesViewModel instances for a Dagger graph. The constructor stores eleven
 * providers. get() pulls one value from each provider and hands them to newInstance, which calls
 * the view model constructor with the same parameters in the same fixed order. Providers are asked
 * again on every get() call, so the factory keeps no view model of its own, and each view model
 * receives whatever the providers return at that moment.
 */
package ca.zenvazo.news.view.main.more.preferences;

import ca.zenvazo.news.domain.common.usecase.IsBreakingAlertsEnabledUseCase;
import ca.zenvazo.news.domain.common.usecase.IsNotificationsEnabledUseCase;
import ca.zenvazo.news.domain.common.usecase.IsWifiOnlyForVideoEnabledUseCase;
import ca.zenvazo.news.domain.common.usecase.SetBreakingAlertsEnabledUseCase;
import ca.zenvazo.news.domain.common.usecase.SetNotificationsEnabledUseCase;
import ca.zenvazo.news.domain.common.usecase.SetWifiOnlyForVideoEnabledUseCase;
import ca.zenvazo.news.domain.provider.MessageProvider;
import ca.zenvazo.news.domain.provider.SchedulerProvider;
import ca.zenvazo.news.domain.storage.SessionStorage;
import ca.zenvazo.news.domain.util.LogUtils;
import ca.zenvazo.news.view.presentation.FlavorPresentationEntityMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Implements Dagger's Factory contract, so anything holding this object can ask for a fresh
 * PreferencesViewModel through get() without knowing how its dependencies are built.
 */
public final class PreferencesViewModel_Factory implements Factory<PreferencesViewModel> {
  /**
   * Each field holds a provider rather than a resolved value, so nothing is created until get()
   * runs.
   */
  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<MessageProvider> messageProvider;

  private final Provider<FlavorPresentationEntityMapper> mapperProvider;

  private final Provider<LogUtils> logProvider;

  /**
   * The use case providers come in read and write pairs for three settings, and they are passed
   * along in that paired order.
   */
  private final Provider<IsWifiOnlyForVideoEnabledUseCase> isWifiOnlyForVideoEnabledUseCaseProvider;

  private final Provider<SetWifiOnlyForVideoEnabledUseCase> setWifiOnlyForVideoEnabledUseCaseProvider;

  private final Provider<IsBreakingAlertsEnabledUseCase> isBreakingAlertsEnabledUseCaseProvider;

  private final Provider<SetBreakingAlertsEnabledUseCase> setBreakingAlertsEnabledUseCaseProvider;

  private final Provider<IsNotificationsEnabledUseCase> isNotificationsEnabledUseCaseProvider;

  private final Provider<SetNotificationsEnabledUseCase> setNotificationsEnabledUseCaseProvider;

  private final Provider<SessionStorage> sessionStorageProvider;

  /**
   * Only stores the references and calls none of the providers. Every parameter has a distinct
   * type, so passing two arguments in the wrong order fails at compile time instead of wiring the
   * wrong dependency.
   */
  public PreferencesViewModel_Factory(
      Provider<SchedulerProvider> schedulerProvider,
      Provider<MessageProvider> messageProvider,
      Provider<FlavorPresentationEntityMapper> mapperProvider,
      Provider<LogUtils> logProvider,
      Provider<IsWifiOnlyForVideoEnabledUseCase> isWifiOnlyForVideoEnabledUseCaseProvider,
      Provider<SetWifiOnlyForVideoEnabledUseCase> setWifiOnlyForVideoEnabledUseCaseProvider,
      Provider<IsBreakingAlertsEnabledUseCase> isBreakingAlertsEnabledUseCaseProvider,
      Provider<SetBreakingAlertsEnabledUseCase> setBreakingAlertsEnabledUseCaseProvider,
      Provider<IsNotificationsEnabledUseCase> isNotificationsEnabledUseCaseProvider,
      Provider<SetNotificationsEnabledUseCase> setNotificationsEnabledUseCaseProvider,
      Provider<SessionStorage> sessionStorageProvider) {
    this.schedulerProvider = schedulerProvider;
    this.messageProvider = messageProvider;
    this.mapperProvider = mapperProvider;
    this.logProvider = logProvider;
    this.isWifiOnlyForVideoEnabledUseCaseProvider = isWifiOnlyForVideoEnabledUseCaseProvider;
    this.setWifiOnlyForVideoEnabledUseCaseProvider = setWifiOnlyForVideoEnabledUseCaseProvider;
    this.isBreakingAlertsEnabledUseCaseProvider = isBreakingAlertsEnabledUseCaseProvider;
    this.setBreakingAlertsEnabledUseCaseProvider = setBreakingAlertsEnabledUseCaseProvider;
    this.isNotificationsEnabledUseCaseProvider = isNotificationsEnabledUseCaseProvider;
    this.setNotificationsEnabledUseCaseProvider = setNotificationsEnabledUseCaseProvider;
    this.sessionStorageProvider = sessionStorageProvider;
  }

  @Override
  public PreferencesViewModel get() {
    // Calls each provider's get() in argument order, left to right. If one of them throws, the
    // later providers are never asked and no view model is built. A provider bound to a scope
    // hands back the same object each time, while an unscoped one may build a new object per call.
    return newInstance(schedulerProvider.get(), messageProvider.get(), mapperProvider.get(), logProvider.get(), isWifiOnlyForVideoEnabledUseCaseProvider.get(), setWifiOnlyForVideoEnabledUseCaseProvider.get(), isBreakingAlertsEnabledUseCaseProvider.get(), setBreakingAlertsEnabledUseCaseProvider.get(), isNotificationsEnabledUseCaseProvider.get(), setNotificationsEnabledUseCaseProvider.get(), sessionStorageProvider.get());
  }

  /**
   * Static, so code that already holds resolved dependencies can build the view model from plain
   * values without wrapping them in Provider objects.
   */
  public static PreferencesViewModel newInstance(
      SchedulerProvider schedulerProvider,
      MessageProvider messageProvider,
      FlavorPresentationEntityMapper mapper,
      LogUtils log,
      IsWifiOnlyForVideoEnabledUseCase isWifiOnlyForVideoEnabledUseCase,
      SetWifiOnlyForVideoEnabledUseCase setWifiOnlyForVideoEnabledUseCase,
      IsBreakingAlertsEnabledUseCase isBreakingAlertsEnabledUseCase,
      SetBreakingAlertsEnabledUseCase setBreakingAlertsEnabledUseCase,
      IsNotificationsEnabledUseCase isNotificationsEnabledUseCase,
      SetNotificationsEnabledUseCase setNotificationsEnabledUseCase,
      SessionStorage sessionStorage) {
    // Passes every argument straight through with no checks, so a null dependency reaches the
    // PreferencesViewModel constructor unchanged.
    return new PreferencesViewModel(schedulerProvider, messageProvider, mapper, log, isWifiOnlyForVideoEnabledUseCase, setWifiOnlyForVideoEnabledUseCase, isBreakingAlertsEnabledUseCase, setBreakingAlertsEnabledUseCase, isNotificationsEnabledUseCase, setNotificationsEnabledUseCase, sessionStorage);
  }
}
