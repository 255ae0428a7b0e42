/*
 * Emits each local section from the configuration as a separate item, then completes. An empty
 * section list gives a stream that completes with no items. A repository failure is logged and
 * passed on as a UseCaseException built from the original error, so subscribers must handle that
 * error.
 */
package ca.zenvazo.news.domain.configuration.usecase;

import ca.zenvazo.news.domain.configuration.model.LocalSectionEntity;
import ca.zenvazo.news.domain.configuration.repository.ConfigRepository;
import ca.zenvazo.news.domain.exception.UseCaseException;
import ca.zenvazo.news.domain.util.LogUtils;

import io.reactivex.Observable;

public class GetLocalSectionsUseCase {

    private static final String TAG = GetLocalSectionsUseCase.class.getSimpleName();
    private final ConfigRepository mRepository;
    private final LogUtils mLog;

    public GetLocalSectionsUseCase(ConfigRepository repository, LogUtils log) {
        mRepository = repository;
        mLog = log;
    }

    public Observable<LocalSectionEntity> execute(Void... args) {
        mLog.d(TAG, "execute() called ");
        return mRepository.getConfig()
                .flatMapObservable(configEntity -> Observable.fromIterable(configEntity.getLocalSections()))
                .onErrorResumeNext(throwable -> {
                    mLog.e(TAG, "execute: " + throwable.getMessage(), throwable);
                    return Observable.error(new UseCaseException(throwable));
                });
    }

}
