/*
 * Streams the Chartbeat configuration from its repository, logging the call and turning any
 * repository error into a logged UseCaseException.
 */
package ca.zenvazo.news.usecase;

import ca.zenvazo.news.domain.configuration.model.ChartbeatEntity;
import ca.zenvazo.news.domain.exception.UseCaseException;
import ca.zenvazo.news.domain.usecase.UseCase;
import ca.zenvazo.news.domain.util.LogUtils;
import ca.zenvazo.news.repository.ChartbeatConfigRepository;

import io.reactivex.Observable;

public class GetChartbeatConfigUseCase implements UseCase<Observable<ChartbeatEntity>, Void> {

    private static final String TAG = GetChartbeatConfigUseCase.class.getSimpleName();

    private final ChartbeatConfigRepository mRepository;
    private final LogUtils mLog;

    public GetChartbeatConfigUseCase(final ChartbeatConfigRepository repository, final LogUtils logUtils) {
        mRepository = repository;
        mLog = logUtils;
    }


    /**
     * Arguments are ignored. Items from the repository pass through unchanged, and only the error
     * path is rewritten, with a UseCaseException built from the original throwable.
     */
    @Override
    public Observable<ChartbeatEntity> execute(Void... param) {
        mLog.d(TAG, "execute() called ");
        return mRepository.getChartbeatConfig().onErrorResumeNext(error -> {
            mLog.e(TAG, "execute: " + error.getMessage(), error);
            return Observable.error(new UseCaseException(error));
        });
    }
}
