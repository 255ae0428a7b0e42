package ca.zenvazo.news.domain.breakingnews.usecase;

import ca.zenvazo.news.domain.breakingnews.model.BreakingNewsEntity;
import ca.zenvazo.news.domain.breakingnews.repository.BreakingNewsRepository;
import ca.zenvazo.news.domain.exception.UseCaseException;
import ca.zenvazo.news.domain.util.LogUtils;

import io.reactivex.Observable;

/**
 * UseCase that will contain the core business logic to obtain the breaking news.
 */
public class GetBreakingNewsUseCase {

    // region Constants
    private static final String TAG = "GetBreakingNewsUseCase";
    // endregion

    // region Attributes
    private final BreakingNewsRepository mBreakingNewsRepository;
    private final LogUtils mLog;
    // endregion

    /**
     * Default constructor.
     *
     * @param breakingNewsRepository repository that will provides us with {@link BreakingNewsEntity}s.
     * @param log                    common interface for all the logging
     */
    public GetBreakingNewsUseCase(BreakingNewsRepository breakingNewsRepository,
                                  LogUtils log) {
        mBreakingNewsRepository = breakingNewsRepository;
        mLog = log;
    }

    /**
     * Executes the use case logic that enforces the business rules for this use case.
     *
     * @return a new Observable that will be the result of this use case execution.
     */
    public Observable<BreakingNewsEntity> execute(Void... args) {
        // Every repository failure is logged and re-emitted as a UseCaseException that wraps the
        // original, so subscribers see a single error type with the real failure kept as its
        // cause.
        return mBreakingNewsRepository.getBreakingNews()
                .onErrorResumeNext(throwable -> {
                    // getMessage() can be null, in which case the log line reads "execute: null";
                    // the throwable itself is still passed to the logger.
                    mLog.e(TAG, "execute: " + throwable.getMessage(), throwable);
                    return Observable.error(new UseCaseException(throwable));
                });
    }

}
