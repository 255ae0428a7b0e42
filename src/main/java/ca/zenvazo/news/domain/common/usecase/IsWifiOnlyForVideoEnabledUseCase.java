/*
 * Reads the WiFi-only video setting from app key-value storage and emits it as a Single<Boolean>,
 * ignoring any arguments. Storage errors are logged and re-emitted as UseCaseException, and each
 * call is logged at debug level.
 */
package ca.zenvazo.news.domain.common.usecase;

import ca.zenvazo.news.domain.common.storage.AppKeyValueStorage;
import ca.zenvazo.news.domain.exception.UseCaseException;
import ca.zenvazo.news.domain.util.LogUtils;

import io.reactivex.Single;

/**
 * Encapsulates use case for determining whether WiFi only video feature is enabled on the device or not.
 */
public class IsWifiOnlyForVideoEnabledUseCase {
	private static final String TAG = IsWifiOnlyForVideoEnabledUseCase.class.getSimpleName();

	private final AppKeyValueStorage mAppKeyValueStorage;
	private final LogUtils mLog;

	public IsWifiOnlyForVideoEnabledUseCase(final AppKeyValueStorage keyValueStorage, final LogUtils logUtils){
		this.mAppKeyValueStorage = keyValueStorage;
		this.mLog = logUtils;
	}

	public Single<Boolean> execute(final Void... args){
		this.mLog.d(TAG, "execute() called");
		// The error handler wraps the error rather than swallowing it, so subscribers must handle
		// onError; there is no fallback value.
		return mAppKeyValueStorage.isWifiOnlyForVideoEnabled()
				.onErrorResumeNext(
						throwable -> {
							mLog.e(TAG, "execute: " + throwable.getMessage(), throwable);
							return Single.error(new UseCaseException(throwable));
						});
	}
}
