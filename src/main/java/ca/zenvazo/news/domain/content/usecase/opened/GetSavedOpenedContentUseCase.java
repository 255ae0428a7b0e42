/*
 * Reports whether a content id is recorded as opened in content storage. An argument problem that
 * surfaces as IllegalArgumentException, or any storage error, resolves to false rather than to an
 * error.
 */
package ca.zenvazo.news.domain.content.usecase.opened;

import ca.zenvazo.news.domain.content.storage.ContentStorage;
import ca.zenvazo.news.domain.util.LogUtils;
import ca.zenvazo.news.domain.util.ValueHelper;

import io.reactivex.Single;

public class GetSavedOpenedContentUseCase {

    private static final String TAG = GetSavedOpenedContentUseCase.class.getSimpleName();

    private final ContentStorage mStorage;
    private final LogUtils mLog;

    public GetSavedOpenedContentUseCase(ContentStorage storage, LogUtils logUtils) {
        mStorage = storage;
        mLog = logUtils;
    }

    public Single<Boolean> execute(final String... params) {

        try {
            if (params == null || params.length != 1) {
                throw new IllegalArgumentException(
                        "Invalid number of arguments - expected 1 received " + (params != null ? params.length : 0)
                );
            }

            final String contentId = params[0];
            ValueHelper.requireNonNull(contentId);
            ValueHelper.requireValue(contentId, "Content Id cannot be null or empty");
            // onErrorReturnItem(false) makes a failed storage read indistinguishable from content
            // that was never opened.
            return mStorage.readOpenedContent(contentId).onErrorReturnItem(false);
        } catch (IllegalArgumentException e) {
            mLog.e(TAG, "execute: " + e.getMessage(), e);
            return Single.just(false);
        }
    }
}
