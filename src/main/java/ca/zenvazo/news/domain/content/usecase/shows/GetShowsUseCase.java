/*
 * Fetches the stream of shows from the content repository. Any error that stream emits is
 * swallowed, so subscribers only see completion. Only a NullPointerException or
 * IllegalArgumentException thrown while building the stream, such as one from a null repository,
 * is logged and returned as a UseCaseException error.
 */
package ca.zenvazo.news.domain.content.usecase.shows;

import ca.zenvazo.news.domain.content.model.ContentEntity;
import ca.zenvazo.news.domain.content.repository.ContentRepository;
import ca.zenvazo.news.domain.exception.UseCaseException;
import ca.zenvazo.news.domain.util.LogUtils;

import io.reactivex.Observable;

public class GetShowsUseCase {
    private final String TAG = GetShowsUseCase.class.getSimpleName();

    private final ContentRepository mContentRepository;
    private final LogUtils mLog;

    public GetShowsUseCase(final ContentRepository contentRepository,
                           final LogUtils LogUtils) {

        mContentRepository = contentRepository;

        mLog = LogUtils;
    }

    public final Observable<ContentEntity> execute(final Void... none){
        try {
            // An error emitted by the repository stream ends it as empty, so callers cannot tell a
            // failure from having no shows.
            return mContentRepository
                    .getShows()
                    .onErrorResumeNext(Observable.empty());
        }catch (final NullPointerException | IllegalArgumentException e){
            mLog.e(TAG, "execute: " + e.getMessage(), e);
            return Observable.error(new UseCaseException(e));
        }
    }
}
