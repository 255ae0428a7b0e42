/*
 * Validates a single Boolean argument and writes it to app key-value storage as the
 * breaking-alerts setting, returning a Completable. Bad arguments become an
 * InvalidArgumentsException error and storage errors a UseCaseException error, so subscribers can
 * tell the two kinds of failure apart by type.
 */
package ca.zenvazo.news.domain.common.usecase;

import ca.zenvazo.news.domain.common.storage.AppKeyValueStorage;
import ca.zenvazo.news.domain.exception.InvalidArgumentsException;
import ca.zenvazo.news.domain.exception.UseCaseException;
import ca.zenvazo.news.domain.util.LogUtils;
import ca.zenvazo.news.domain.util.ValueHelper;

import io.reactivex.Completable;

/**
 * Encapsulates use case for storing breaking alert user preferences on the device.
 */
public class SetBreakingAlertsEnabledUseCase {
	private static final String TAG = SetBreakingAlertsEnabledUseCase.class.getSimpleName();

	private final AppKeyValueStorage mAppKeyValueStorage;
	private final LogUtils mLog;

	public SetBreakingAlertsEnabledUseCase(final AppKeyValueStorage keyValueStorage, final LogUtils logUtils){
		this.mAppKeyValueStorage = keyValueStorage;
		this.mLog = logUtils;
	}

	public Completable execute(final Boolean... args){

		Boolean isEnabledToPersist;

		try {
			// Zero arguments, or two as in execute(true, false), land in the catch and complete
			// with InvalidArgumentsException.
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

		// This call sits outside the try block, so only errors that the returned Completable emits
		// are wrapped; unlike errors on the argument path, they are not logged.
		return mAppKeyValueStorage.setIsBreakingAlertsEnabled(isEnabledToPersist)
				.onErrorResumeNext(
						throwable -> Completable.error(new UseCaseException(throwable)));
	}
}
