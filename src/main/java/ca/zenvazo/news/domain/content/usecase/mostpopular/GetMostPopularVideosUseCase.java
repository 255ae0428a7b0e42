/*
 * Emits the most-popular videos from the repository when the caller's single boolean flag is true,
 * and otherwise an empty stream that completes immediately. Errors from the repository stream are
 * logged and become UseCaseException. A wrong argument count is thrown as IllegalArgumentException
 * directly from execute and is not turned into a stream error.
 */
package ca.zenvazo.news.domain.content.usecase.mostpopular;

import ca.zenvazo.news.domain.content.model.ContentEntity;
import ca.zenvazo.news.domain.content.repository.MostPopularRepository;
import ca.zenvazo.news.domain.exception.UseCaseException;
import ca.zenvazo.news.domain.util.LogUtils;
import ca.zenvazo.news.domain.util.ValueHelper;

import io.reactivex.Observable;

import java.util.ArrayList;

public class GetMostPopularVideosUseCase {

    private final String TAG = GetMostPopularVideosUseCase.class.getSimpleName();

    private final MostPopularRepository mRepository;
    private final LogUtils mLog;

    public GetMostPopularVideosUseCase(MostPopularRepository repository, LogUtils logUtils) {
        mRepository = repository;
        mLog = logUtils;
    }

    public Observable<ContentEntity> execute(final Boolean... param){
        mLog.d(TAG, "execute() called");
        // Both a null array and a count other than one end here, e.g. execute(true, false) throws
        // "expected 1 received 2".
        if(param == null || param.length != 1){
            throw new IllegalArgumentException(
                    "Invalid number of arguments - expected 1 received " + (param != null ? param.length : 0)
            );
        }

        ValueHelper.requireInstance(param[0], Boolean.class);
        // A null flag would fail on unboxing with NullPointerException, which propagates out of
        // execute.
        final boolean shouldIncludeMostPopularVideos = (boolean) param[0];

        mLog.d(TAG, "execute() called with shouldIncludeMostPopularVideos = [" + shouldIncludeMostPopularVideos + "]");


        // When false, the repository is not called at all and subscribers receive only onComplete.
        return shouldIncludeMostPopularVideos
                ? mRepository.getVideos()
                .onErrorResumeNext(error -> {
                    mLog.e(TAG, "execute: " + error.getMessage(), error);
                    return Observable.error(new UseCaseException(error));
                })
                : Observable.fromIterable(new ArrayList<>());
    }

}
