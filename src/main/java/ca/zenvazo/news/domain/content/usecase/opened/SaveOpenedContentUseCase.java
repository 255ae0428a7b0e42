/*
 * Records a content id as opened in content storage, the write side of
 * GetSavedOpenedContentUseCase. Argument problems raised as IllegalArgumentException come back as
 * a Completable that fails with UseCaseException. Errors from the storage write pass through
 * unwrapped.
 */
package ca.zenvazo.news.domain.content.usecase.opened;

import ca.zenvazo.news.domain.content.storage.ContentStorage;
import ca.zenvazo.news.domain.exception.UseCaseException;
import ca.zenvazo.news.domain.util.LogUtils;
import ca.zenvazo.news.domain.util.ValueHelper;

import io.reactivex.Completable;

public class SaveOpenedContentUseCase {

    private static final String TAG = SaveOpenedContentUseCase.class.getSimpleName();

    private final ContentStorage mStorage;
    private final LogUtils mLog;

    public SaveOpenedContentUseCase(ContentStorage storage, LogUtils logUtils) {
        mStorage = storage;
        mLog = logUtils;
    }

    public Completable execute(final String... params) {

        try {
            if (params == null || params.length != 1) {
                throw new IllegalArgumentException(
                        "Invalid number of arguments - expected 1 received " + (params != null ? params.length : 0)
                );
            }

            final String contentId = params[0];
            ValueHelper.requireNonNull(contentId);
            ValueHelper.requireValue(contentId, "Content Id cannot be null or empty");
            mLog.d(TAG, "execute() called contentId = [" + contentId + "]");
            // The storage Completable is returned as is, with no error mapping or logging, so its
            // errors reach subscribers in their own type.
            return mStorage.persistOpenedContent(contentId);
        } catch (IllegalArgumentException e) {
            mLog.e(TAG, "execute: " + e.getMessage(), e);
            return Completable.error(new UseCaseException(e));
        }
    }
}
