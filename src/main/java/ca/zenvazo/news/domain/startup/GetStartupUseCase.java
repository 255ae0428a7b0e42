/*
 * Produces the startup decision as one Single. It loads the app config, then the CAPI config, then
 * the first-run flag. It compares the installed version code with the config's minimum and current
 * codes and fetches a matching update message. Everything is packed into a StartupEntity. A
 * failure in the CAPI config or first-run step is absorbed as a first run. Any other failure is
 * logged and rewrapped as UseCaseException.
 */
package ca.zenvazo.news.domain.startup;

import ca.zenvazo.news.domain.capi.repository.CapiConfigRepository;
import ca.zenvazo.news.domain.common.storage.AppKeyValueStorage;
import ca.zenvazo.news.domain.configuration.repository.ConfigRepository;
import ca.zenvazo.news.domain.exception.AppUpdateRecommendedException;
import ca.zenvazo.news.domain.exception.AppUpdateRequiredException;
import ca.zenvazo.news.domain.exception.DomainEntityException;
import ca.zenvazo.news.domain.exception.UseCaseException;
import ca.zenvazo.news.domain.provider.MessageProvider;
import ca.zenvazo.news.domain.util.BrandConfigUtil;
import ca.zenvazo.news.domain.util.LogUtils;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Function;

public class GetStartupUseCase {
    private static final String TAG = GetStartupUseCase.class.getSimpleName();
    /**
     * Installed version code, compared against the config's minimum and current version codes to
     * choose the update type.
     */
    private final int mAppVersionCode;
    private final AppKeyValueStorage mAppKeyValueStorage;
    private final ConfigRepository mConfigRepository;
    private final CapiConfigRepository mCapiConfigRepository;
    private final MessageProvider mMessageProvider;
    private final BrandConfigUtil mBrandConfigUtil;
    private final LogUtils mLog;

    public GetStartupUseCase(
            final int appVersionCode,
            final AppKeyValueStorage appKeyValueStorage,
            final ConfigRepository configRepository,
            final CapiConfigRepository capiConfigRepository,
            final MessageProvider messageProvider,
            final BrandConfigUtil brandConfigUtil,
            final LogUtils log) {
        mAppVersionCode = appVersionCode;
        mAppKeyValueStorage = appKeyValueStorage;
        mConfigRepository = configRepository;
        mCapiConfigRepository = capiConfigRepository;
        mMessageProvider = messageProvider;
        mBrandConfigUtil = brandConfigUtil;
        mLog = log;
    }

    public Single<StartupEntity> execute(final Void... params) {
        mLog.d(TAG, "execute() called");

        // The CAPI chain is nested inside the config flatMap so that the later lambda can read
        // config alongside isFirstRun. An error from this outer getConfig is not covered by
        // onErrorReturnItem and goes straight to the final handler.
        return mConfigRepository.getConfig()
            .flatMap(config-> mCapiConfigRepository.getConfig()
                .flatMap(capiConfig -> mAppKeyValueStorage.isAppFirstRun())
                // Any failure while loading the CAPI config or first-run flag is treated as a first run
                .onErrorReturnItem(true)
                .flatMap(isFirstRun -> {
                    // Example: installed 40, minimum 42, current 45 makes both flags true, and
                    // REQUIRED wins because it is tested first. Installed 43 gives RECOMMENDED.
                    // Installed 45 or higher gives NONE, because equal codes are not greater.
                    boolean mustUpdate = config.getMinVersionCode() > mAppVersionCode;
                    boolean canUpdate = config.getCurrentVersionCode() > mAppVersionCode;

                    StartupEntity.UpdateType updateType;
                    if (mustUpdate)         updateType = StartupEntity.UpdateType.REQUIRED;
                    else if (canUpdate)     updateType = StartupEntity.UpdateType.RECOMMENDED;
                    else                    updateType = StartupEntity.UpdateType.NONE;

                    final Single<String> updateMessageSingle;

                    // Mirrors the update-type chain. REQUIRED and RECOMMENDED ask the provider for
                    // a message, and StartupEntity checks that message with requireValue. NONE
                    // uses an empty string, which StartupEntity accepts for that type.
                    if (mustUpdate)         updateMessageSingle = mMessageProvider.getMessage(new AppUpdateRequiredException());
                    else if (canUpdate)     updateMessageSingle = mMessageProvider.getMessage(new AppUpdateRecommendedException());
                    else                    updateMessageSingle = Single.just("");

                    return updateMessageSingle
                        .flatMap((Function<String, SingleSource<StartupEntity>>)
                            message -> {
                                try {
                                    StartupEntity.Builder builder = StartupEntity.newBuilder();

                                    builder.withIsFirstRun(isFirstRun);
                                    // True if the brand is configured for either onboarding step.
                                    builder.withHasOnboarding(mBrandConfigUtil.hasOnboardingSelectLocalCities() || mBrandConfigUtil.hasOnboardingSelectMyFeedFavorites());
                                    builder.withUpdateType(updateType);
                                    builder.withUpdateMessage(message);

                                    return Single.just(builder.build());
                                } catch (DomainEntityException e) {
                                    // Exceptions.propagate always throws, wrapping the checked
                                    // DomainEntityException in a RuntimeException. The flatMap
                                    // therefore errors, and the outer handler wraps it again. The
                                    // return null below is never reached.
                                    Exceptions.propagate(e);
                                }
                                return null;
                            }
                        );
                })
        ).onErrorResumeNext(e -> {
            // Every failure that reaches here is logged with its message and wrapped once more, so
            // subscribers see UseCaseException as the error type. This includes errors from either
            // config, the message provider or entity building.
            mLog.e(TAG, "execute: " + e.getMessage(), e);
            return Single.error(new UseCaseException(e));
        });
    }
}
