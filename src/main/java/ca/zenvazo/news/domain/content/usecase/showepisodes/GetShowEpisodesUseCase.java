/*
 * Streams the episodes of a show, identified by a content id string, from the content repository.
 * Argument failures caught as NullPointerException or IllegalArgumentException are logged and
 * returned as an Observable failing with UseCaseException. Repository errors are logged and
 * wrapped the same way, so both kinds of failure reach subscribers through onError.
 */
package ca.zenvazo.news.domain.content.usecase.showepisodes;

import ca.zenvazo.news.domain.content.model.ContentEntity;
import ca.zenvazo.news.domain.content.repository.ContentRepository;
import ca.zenvazo.news.domain.exception.UseCaseException;
import ca.zenvazo.news.domain.util.LogUtils;
import ca.zenvazo.news.domain.util.ValueHelper;

import io.reactivex.Observable;

public class GetShowEpisodesUseCase {

    private final String TAG = GetShowEpisodesUseCase.class.getSimpleName();

    private final ContentRepository mContentRepository;
    private final LogUtils mLog;

    public GetShowEpisodesUseCase(ContentRepository contentRepository, LogUtils logUtils) {
        mContentRepository = contentRepository;
        mLog = logUtils;
    }

    public final Observable<ContentEntity> execute(final String... params){
        try {
            if(params == null || params.length != 1){
                throw new IllegalArgumentException(
                        "Invalid number of arguments - expected 1 received " + (params != null ? params.length : 0)
                );
            }

            final String contentId = params[0];
            // The id is checked for type and then for a value; a NullPointerException or
            // IllegalArgumentException from either check is caught below.
            ValueHelper.requireInstance(contentId, String.class);

            ValueHelper.requireValue(contentId, "Content Id cannot be null or empty");

            mLog.d(TAG, "execute() called contentId = [" + contentId + "]");

            return mContentRepository.getShowEpisodes(contentId)
                    .flatMap(Observable::just)
                    .onErrorResumeNext(error -> {
                        mLog.e(TAG, "execute: " + error.getMessage(), error);
                        return Observable.error(new UseCaseException(error));
                    });
        }
        catch (NullPointerException | IllegalArgumentException e){
            mLog.e(TAG, "execute: " + e.getMessage(), e);
            return Observable.error(new UseCaseException(e));
        }
    }
}
