/*
 * Exposes the repository's Chartbeat configuration stream unchanged and ignores its arguments.
 * Values pass straight through. If the stream fails, the error is logged and replaced by a
 * UseCaseException built from it, so subscribers see one domain exception type whatever the
 * repository raised.
 */
package ca.zenvazo.news.domain.configuration.usecase;

import ca.zenvazo.news.domain.configuration.model.ChartbeatEntity;
import ca.zenvazo.news.domain.configuration.repository.ChartbeatConfigRepository;
import ca.zenvazo.news.domain.exception.UseCaseException;
import ca.zenvazo.news.domain.util.LogUtils;

import io.reactivex.Observable;

public class GetChartbeatConfigUseCase {

    private static final String TAG = GetChartbeatConfigUseCase.class.getSimpleName();
    private final ChartbeatConfigRepository mRepository;
    private final LogUtils mLog;

    public GetChartbeatConfigUseCase(ChartbeatConfigRepository repository, LogUtils log) {
        mRepository = repository;
        mLog = log;
    }

    public Observable<ChartbeatEntity> execute(Void... args) {
        mLog.d(TAG, "execute() called ");
        return mRepository.getChartbeatConfig()
                .onErrorResumeNext(throwable -> {
                    mLog.e(TAG, "execute: " + throwable.getMessage(), throwable);
                    return Observable.error(new UseCaseException(throwable));
                });
    }

}
