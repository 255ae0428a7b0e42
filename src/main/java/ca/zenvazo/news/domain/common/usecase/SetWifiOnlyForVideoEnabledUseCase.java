/*
 * Checks that exactly one non-null Boolean was passed, then persists it as the WiFi-only video
 * setting through app key-value storage. Argument failures complete with InvalidArgumentsException
 * and storage failures with UseCaseException, and the write happens only after validation succeeds
 * and the value is logged.
 */
package ca.zenvazo.news.domain.common.usecase;

import ca.zenvazo.news.domain.common.storage.AppKeyValueStorage;
import ca.zenvazo.news.domain.exception.InvalidArgumentsException;
import ca.zenvazo.news.domain.exception.UseCaseException;
import ca.zenvazo.news.domain.util.LogUtils;
import ca.zenvazo.news.domain.util.ValueHelper;

import io.reactivex.Completable;

/**
 * Encapsulates use case for storing WiFi only setting on the device.
 */
public class SetWifiOnlyForVideoEnabledUseCase {
    private static final String TAG = SetWifiOnlyForVideoEnabledUseCase.class.getSimpleName();

    private final AppKeyValueStorage mAppKeyValueStorage;
    private final LogUtils mLog;

    public SetWifiOnlyForVideoEnabledUseCase(final AppKeyValueStorage keyValueStorage, final LogUtils logUtils) {
        this.mAppKeyValueStorage = keyValueStorage;
        this.mLog = logUtils;
    }

	public Completable execute(final Boolean... args) {
		// Declared outside the try so it stays in scope for logging and the write once validation
		// has finished normally.
		Boolean isEnabledToPersist;

		try {
			if (args == null || args.length != 1) {
				throw new IllegalArgumentException(
						"Invalid number of arguments - expected 1 received " + (args != null ? args.length : 0)
				);
			}

			ValueHelper.requireInstance(args[0], Boolean.class);

			isEnabledToPersist = args[0];
		} catch (NullPointerException | IllegalArgumentException exception) {
			mLog.e(TAG, "execute: " + exception.getMessage(), exception);
			return Completable.error(new InvalidArgumentsException(exception));
		}

		mLog.d(TAG, "execute() called with result to persist = [" + isEnabledToPersist + "]");

		// Storage errors are wrapped here without an error log, while the argument failures above
		// are logged.
		return mAppKeyValueStorage.setIsWifiOnlyForVideoEnabled(isEnabledToPersist)
				.onErrorResumeNext(
						throwable -> Completable.error(new UseCaseException(throwable)));
	}
}
