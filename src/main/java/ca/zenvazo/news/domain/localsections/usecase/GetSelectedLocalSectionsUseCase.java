/*
 * Streams the saved local section selection from storage. Any error it emits is logged and
 * re-emitted wrapped in a UseCaseException.
 */
package ca.zenvazo.news.domain.localsections.usecase;

import ca.zenvazo.news.domain.configuration.model.LocalSectionEntity;
import ca.zenvazo.news.domain.exception.UseCaseException;
import ca.zenvazo.news.domain.localsections.storage.LocalSectionStorage;
import ca.zenvazo.news.domain.util.LogUtils;

import io.reactivex.Observable;

public class GetSelectedLocalSectionsUseCase {
    private static final String TAG = GetSelectedLocalSectionsUseCase.class.getSimpleName();

    private final LocalSectionStorage mStorage;
    private final LogUtils mLog;

    public GetSelectedLocalSectionsUseCase(final LocalSectionStorage storage,
                                       final LogUtils LogUtils) {
        mStorage = storage;
        mLog = LogUtils;
    }

    public Observable<LocalSectionEntity> execute(final Void... none) {
        // Entries emitted before a failure still reach the subscriber. The log call passes only
        // the message, so no stack trace is written for this error.
        return mStorage.readSelectedLocalSections()
                .onErrorResumeNext(error -> {
                    mLog.e(TAG,"execute: " + error.getMessage());
                    return Observable.error(new UseCaseException(error));
                });
    }
}
