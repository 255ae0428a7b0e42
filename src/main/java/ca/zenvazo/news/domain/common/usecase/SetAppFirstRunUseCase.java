package ca.zenvazo.news.domain.common.usecase;

import ca.zenvazo.news.domain.common.storage.AppKeyValueStorage;
import ca.zenvazo.news.domain.exception.InvalidArgumentsException;
import ca.zenvazo.news.domain.exception.UseCaseException;
import ca.zenvazo.news.domain.util.LogUtils;
import ca.zenvazo.news.domain.util.ValueHelper;

import io.reactivex.Completable;

/**
 * Encapsulates use case for storing whether the application runs for the first time.
 */
public class SetAppFirstRunUseCase {
    private static final String TAG = SetAppFirstRunUseCase.class.getSimpleName();

    private final AppKeyValueStorage mAppKeyValueStorage;
    private final LogUtils mLog;

    public SetAppFirstRunUseCase(final AppKeyValueStorage keyValueStorage, final LogUtils logUtils) {
        this.mAppKeyValueStorage = keyValueStorage;
        this.mLog = logUtils;
    }

    public Completable execute(final Boolean... args) {
        final Boolean isFirstRun;
        try {
            if (args == null || args.length != 1) {
                throw new IllegalArgumentException(
                        "Invalid number of arguments - expected 1 received " + (args != null ? args.length : 0));
            }
            isFirstRun = ValueHelper.requireInstance(args[0], Boolean.class);
        } catch (IllegalArgumentException exception) {
            mLog.e(TAG, "execute: " + exception.getMessage(), exception);
            return Completable.error(new InvalidArgumentsException(exception));
        }

        mLog.d(TAG, "execute() called with first run = [" + isFirstRun + "]");
        return mAppKeyValueStorage.setIsAppFirstRun(isFirstRun)
                .onErrorResumeNext(throwable -> Completable.error(new UseCaseException(throwable)));
    }
}
