/*
 * Streams live video content items from the content repository for the sector that the brand
 * configuration names when the use case is built. Any repository error is logged and re-emitted as
 * a UseCaseException, so subscribers only ever handle that one error type from this stream.
 */
package ca.zenvazo.news.domain.content.usecase.live;

import ca.zenvazo.news.domain.content.model.ContentEntity;
import ca.zenvazo.news.domain.content.repository.ContentRepository;
import ca.zenvazo.news.domain.exception.UseCaseException;
import ca.zenvazo.news.domain.util.BrandConfigUtil;
import ca.zenvazo.news.domain.util.LogUtils;

import io.reactivex.Observable;

public class GetLiveContentItemsUseCase {

    private static final String TAG = GetLiveContentItemsUseCase.class.getSimpleName();

    private final ContentRepository mContentRepository;
    private final LogUtils mLog;
    private final String mLiveSector;

    public GetLiveContentItemsUseCase(ContentRepository contentRepository,
                                      BrandConfigUtil brandConfigUtil,
                                      LogUtils logUtils) {
        mContentRepository = contentRepository;
        // The sector is read once here into a final field, so an existing instance keeps the same
        // sector for its whole life.
        mLiveSector = brandConfigUtil.getLiveVideoSector();
        mLog = logUtils;
    }

    /**
     * The varargs argument is never read, so callers may pass nothing.
     */
    public final Observable<ContentEntity> execute(final Void... nothing) {
        mLog.d(TAG, "execute() called");
        return mContentRepository.getVideos(mLiveSector, true)
                .onErrorResumeNext(error -> {
                    mLog.e(TAG, "execute: " + error.getMessage(), error);
                    return Observable.error(new UseCaseException(error));
                });
    }
}
