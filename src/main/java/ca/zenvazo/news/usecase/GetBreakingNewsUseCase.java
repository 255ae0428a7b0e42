/*
 * Streams breaking news from the repository, logging any repository error and re-emitting it
 * wrapped in a UseCaseException so callers get one error type.
 */
package ca.zenvazo.news.usecase;

import ca.zenvazo.news.domain.breakingnews.model.BreakingNewsEntity;
import ca.zenvazo.news.domain.exception.UseCaseException;
import ca.zenvazo.news.domain.usecase.UseCase;
import ca.zenvazo.news.domain.util.LogUtils;
import ca.zenvazo.news.repository.BreakingNewsRepository;

import io.reactivex.Observable;

public class GetBreakingNewsUseCase implements UseCase<Observable<BreakingNewsEntity>, Void> {

    private static final String TAG = GetBreakingNewsUseCase.class.getSimpleName();

    private final BreakingNewsRepository mBreakingNewsRepository;
    private final LogUtils mLog;

    public GetBreakingNewsUseCase(final BreakingNewsRepository breakingNewsRepository, final LogUtils log) {
        mBreakingNewsRepository = breakingNewsRepository;
        mLog = log;
    }


    /**
     * Takes no arguments, and any that are passed are ignored. Apart from error handling the
     * repository stream is returned as is, so its items, timing and completion pass straight
     * through to the subscriber.
     */
    @Override
    public Observable<BreakingNewsEntity> execute(Void... param) {

        return mBreakingNewsRepository.getBreakingNews()
                .onErrorResumeNext(throwable -> {
                    mLog.e(TAG, "execute: " + throwable.getMessage(), throwable);
                    return Observable.error(new UseCaseException(throwable));
                });
    }
}
