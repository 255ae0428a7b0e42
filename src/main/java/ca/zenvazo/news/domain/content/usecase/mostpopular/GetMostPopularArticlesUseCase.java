/*
 * Emits the most-popular articles from the repository when the caller's single boolean flag is
 * true. When the flag is false it returns an empty stream that completes at once. Repository
 * errors are logged and wrapped in UseCaseException, but an argument error is thrown to the caller
 * when execute is called rather than emitted.
 */
package ca.zenvazo.news.domain.content.usecase.mostpopular;

import ca.zenvazo.news.domain.content.model.ContentEntity;
import ca.zenvazo.news.domain.content.repository.MostPopularRepository;
import ca.zenvazo.news.domain.exception.UseCaseException;
import ca.zenvazo.news.domain.util.LogUtils;
import ca.zenvazo.news.domain.util.ValueHelper;

import io.reactivex.Observable;

import java.util.ArrayList;

public class GetMostPopularArticlesUseCase {

    private final String TAG = GetMostPopularArticlesUseCase.class.getSimpleName();

    private final MostPopularRepository mRepository;
    private final LogUtils mLog;

    public GetMostPopularArticlesUseCase(MostPopularRepository repository, LogUtils logUtils) {
        mRepository = repository;
        mLog = logUtils;
    }

    public Observable<ContentEntity> execute(final Boolean... param){
        mLog.d(TAG, "execute() called");
        // Exactly one flag is required; a null array or any other count throws before any stream
        // is built, e.g. execute() reports "expected 1 received 0".
        if(param == null || param.length != 1){
            throw new IllegalArgumentException(
                    "Invalid number of arguments - expected 1 received " + (param != null ? param.length : 0)
            );
        }

        ValueHelper.requireInstance(param[0], Boolean.class);
        // Unboxing here would throw NullPointerException for a null flag, and nothing in this
        // method catches it.
        final boolean shouldIncludeMostPopularVideos = (boolean) param[0];
        mLog.d(TAG, "execute() called with shouldIncludeMostPopularVideos = [" + shouldIncludeMostPopularVideos + "]");

        // On false, the empty list gives an Observable that emits no items but still signals
        // onComplete, so subscribers finish normally.
        return shouldIncludeMostPopularVideos ? mRepository.getArticles()
                .onErrorResumeNext(error -> {
                    mLog.e(TAG, "execute: " + error.getMessage(), error);
                    return Observable.error(new UseCaseException(error));
                })
                : Observable.fromIterable(new ArrayList<>());
    }

}
