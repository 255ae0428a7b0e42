/*
 * Resolves the ad unit id to show, picking the tablet or phone value from the app configuration by
 * one Boolean flag, and returns it as a Single. Argument errors become an
 * InvalidArgumentsException and errors while choosing the value become a UseCaseException, and
 * both are logged first.
 */
package ca.zenvazo.news.usecase;

import ca.zenvazo.news.NewsApp;
import ca.zenvazo.news.domain.exception.InvalidArgumentsException;
import ca.zenvazo.news.domain.exception.UseCaseException;
import ca.zenvazo.news.domain.usecase.UseCase;
import ca.zenvazo.news.domain.util.LogUtils;
import ca.zenvazo.news.domain.util.ValueHelper;

import io.reactivex.Single;

public class GetAdUnitUseCase implements UseCase<Single<String>, Boolean> {

    public static final String TAG = GetAdUnitUseCase.class.getSimpleName();

    private final LogUtils mLog;

    public GetAdUnitUseCase(final LogUtils log) {
        mLog = log;
    }


    @Override
    public Single<String> execute(Boolean... param) {
        mLog.d(TAG, "execute() called ");
        try {
            // Exactly one flag is required, so execute() or execute(true, false) ends here and
            // returns an InvalidArgumentsException error.
            if (param == null || param.length != 1) {
                throw new IllegalArgumentException("Invalid number of arguments - expected 1 received " + (param != null ? param.length : 0));
            }

            final Boolean isTabletOrLandscape = ValueHelper.requireInstance(param[0], Boolean.class);

            // The configuration is read when execute runs, not on subscription, so only errors
            // raised inside flatMap reach onErrorResumeNext. For example, true yields
            // getAdUnitTablet() and false yields getAdUnitPhone().
            return Single.just(NewsApp.getInstance().getServiceLocator().getConfigurationUseCase().getConfigurationValue())
                    .flatMap(configuration ->
                            Single.just(isTabletOrLandscape ? configuration.getAdUnitTablet() : configuration.getAdUnitPhone())
                    )
                    .onErrorResumeNext(throwable -> {
                        mLog.e(TAG, "execute: " + throwable.getMessage(), throwable);
                        return Single.error(new UseCaseException(throwable));
                    });

        } catch (final IllegalArgumentException ex) {
            mLog.e(TAG, "execute: " + ex.getMessage(), ex);
            return Single.error(new InvalidArgumentsException(ex));
        }
    }
}
