/*
 * Picks the tablet or the phone ad unit from the configuration. execute expects exactly one
 * Boolean: true selects getAdUnitTablet and false selects getAdUnitPhone, read from the
 * repository's ConfigEntity. Argument problems are logged and returned as a Single that fails with
 * InvalidArgumentsException, rather than being thrown. Repository failures are logged and
 * rewrapped as UseCaseException.
 */
package ca.zenvazo.news.domain.configuration.usecase;

import ca.zenvazo.news.domain.configuration.repository.ConfigRepository;
import ca.zenvazo.news.domain.exception.InvalidArgumentsException;
import ca.zenvazo.news.domain.exception.UseCaseException;
import ca.zenvazo.news.domain.util.LogUtils;
import ca.zenvazo.news.domain.util.ValueHelper;

import io.reactivex.Single;

public class GetAdUnitUseCase {

    public static final String TAG = GetAdUnitUseCase.class.getSimpleName();
    private final ConfigRepository mRepository;
    private final LogUtils mLog;

    public GetAdUnitUseCase(ConfigRepository repository, LogUtils log) {
        mRepository = repository;
        mLog = log;
    }

    public Single<String> execute(Boolean... args) {
        mLog.d(TAG, "execute() called ");
        try {
            // Checked synchronously inside execute: execute() fails with "expected 1 received 0",
            // and execute(true, false) fails with "received 2".
            if (args == null || args.length != 1) {
                throw new IllegalArgumentException("Invalid number of arguments - expected 1 received " + (args != null ? args.length : 0));
            }
            Boolean arg = args[0];
            ValueHelper.requireInstance(arg, Boolean.class);
            return mRepository.getConfig()
                    .flatMap(configEntity -> Single.just(arg ? configEntity.getAdUnitTablet() : configEntity.getAdUnitPhone()))
                    .onErrorResumeNext(throwable -> {
                        mLog.e(TAG, "execute: " + throwable.getMessage(), throwable);
                        return Single.error(new UseCaseException(throwable));
                    });
        } catch (IllegalArgumentException exception) {
            mLog.e(TAG, "execute: " + exception.getMessage(), exception);
            return Single.error(new InvalidArgumentsException(exception));
        }
    }

}
