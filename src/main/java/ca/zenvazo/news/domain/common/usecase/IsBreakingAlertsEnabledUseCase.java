/*
 * Reads the breaking-alerts flag from app key-value storage as a Single<Boolean>. Each call is
 * logged at debug level, and a storage error is logged and re-emitted as UseCaseException;
 * arguments are ignored.
 */
package ca.zenvazo.news.domain.common.usecase;

import ca.zenvazo.news.domain.common.storage.AppKeyValueStorage;
import ca.zenvazo.news.domain.exception.UseCaseException;
import ca.zenvazo.news.domain.util.LogUtils;

import io.reactivex.Single;

/**
 * Encapsulate use case for determining whether breaking alerts are allowed.
 */
public class IsBreakingAlertsEnabledUseCase {
	private static final String TAG = IsBreakingAlertsEnabledUseCase.class.getSimpleName();

	private final AppKeyValueStorage mAppKeyValueStorage;
	private final LogUtils mLog;

	public IsBreakingAlertsEnabledUseCase(final AppKeyValueStorage keyValueStorage, final LogUtils logUtils){
		this.mAppKeyValueStorage = keyValueStorage;
		this.mLog = logUtils;
	}

	public Single<Boolean> execute(final Void... args){
		this.mLog.d(TAG, "execute() called");
		// No default value is supplied here, so a storage error reaches the subscriber as an
		// error, not as false.
		return mAppKeyValueStorage.isBreakingAlertsEnabled()
				.onErrorResumeNext(
						throwable -> {
							mLog.e(TAG, "execute: " + throwable.getMessage(), throwable);
							return Single.error(new UseCaseException(throwable));
						});
	}
}
