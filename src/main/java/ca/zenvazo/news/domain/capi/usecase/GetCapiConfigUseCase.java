/*
 * Fetches the Capi configuration from the injected repository and hands it to callers as a Single,
 * logging each call at debug level. Any repository error is replaced by a UseCaseException that
 * wraps it, so subscribers only ever see that error type.
 */
package ca.zenvazo.news.domain.capi.usecase;

import ca.zenvazo.news.domain.capi.model.CapiConfigEntity;
import ca.zenvazo.news.domain.capi.repository.CapiConfigRepository;
import ca.zenvazo.news.domain.exception.UseCaseException;
import ca.zenvazo.news.domain.util.LogUtils;

import io.reactivex.Single;

public class GetCapiConfigUseCase {
    private static final String TAG = GetCapiConfigUseCase.class.getSimpleName();

    private final CapiConfigRepository mRepository;
    private final LogUtils mLog;

    public GetCapiConfigUseCase(final CapiConfigRepository repository, final LogUtils logUtils){
        this.mRepository = repository;
        this.mLog = logUtils;
    }

    public Single<CapiConfigEntity> execute(final Void... args){
        this.mLog.d(TAG, "execute() called");
        return mRepository.getConfig()
                .onErrorResumeNext(throwable -> Single.error(new UseCaseException(throwable)));
    }
}
