/*
 * Emits the configured home tab list as one item. Unlike the other configuration use cases,
 * failures never reach subscribers: a repository error is logged and replaced by a single empty
 * list. Callers should treat an empty list as possibly meaning the configuration could not be
 * read.
 */
package ca.zenvazo.news.domain.configuration.usecase;

import ca.zenvazo.news.domain.configuration.model.HomeTabItemEntity;
import ca.zenvazo.news.domain.configuration.repository.ConfigRepository;
import ca.zenvazo.news.domain.util.LogUtils;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class GetHomeTabItemsUseCase {

    private static final String TAG = GetHomeTabItemsUseCase.class.getSimpleName();
    private final ConfigRepository mRepository;
    private final LogUtils mLog;

    public GetHomeTabItemsUseCase(ConfigRepository repository, LogUtils log) {
        mRepository = repository;
        mLog = log;
    }

    public Observable<List<HomeTabItemEntity>> execute(Void... args) {
        mLog.d(TAG, "execute() called ");
        // Arguments are ignored, and the whole list is passed on as one value rather than
        // flattened into separate items.
        return mRepository.getConfig()
                .flatMapObservable(configEntity -> Observable.just(configEntity.getHomeTabItems()))
                .onErrorResumeNext(throwable -> {
                    mLog.e(TAG, "execute: " + throwable.getMessage(), throwable);
                    return Observable.just(new ArrayList<>());
                });
    }
}
