/*
 * Streams feed news content items from the content repository for a list of section names. Each
 * repository error is logged and re-emitted as UseCaseException.
 */
package ca.zenvazo.news.domain.content.usecase.myfeed;

import ca.zenvazo.news.domain.content.model.ContentEntity;
import ca.zenvazo.news.domain.content.repository.ContentRepository;
import ca.zenvazo.news.domain.exception.UseCaseException;
import ca.zenvazo.news.domain.util.LogUtils;
import ca.zenvazo.news.domain.util.ValueHelper;

import io.reactivex.Observable;

import java.util.List;

public class GetMyFeedContentItemsUseCase {

    private static final String TAG = GetMyFeedContentItemsUseCase.class.getSimpleName();

    private final ContentRepository mContentRepository;
    private final LogUtils mLog;

    public GetMyFeedContentItemsUseCase(ContentRepository contentRepository, LogUtils logUtils) {
        mContentRepository = contentRepository;
        mLog = logUtils;
    }

    @SafeVarargs
    public final Observable<ContentEntity> execute(List<String>... params) {
        // params[0] is read with no count check, so execute() with no arguments throws
        // ArrayIndexOutOfBoundsException synchronously; the first list passes through
        // ValueHelper.nullToEmpty before reaching the repository.
        final List<String> sections = ValueHelper.nullToEmpty(params[0]);
        mLog.d(TAG, "execute() called sections = [" + sections + "]");
        return mContentRepository.getMyFeedNews(sections)
                .onErrorResumeNext(error -> {
                    mLog.e(TAG, "execute: " + error.getMessage(), error);
                    return Observable.error(new UseCaseException(error));
                });
    }
}
