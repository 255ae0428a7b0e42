/*
 * Emits each city favorite held by the application singleton as a separate item, logging the call
 * and wrapping stream errors in a UseCaseException.
 */
package ca.zenvazo.news.usecase;

import ca.zenvazo.news.NewsApp;
import ca.zenvazo.news.domain.exception.UseCaseException;
import ca.zenvazo.news.domain.usecase.UseCase;
import ca.zenvazo.news.domain.util.LogUtils;

import com.evtara.media.news.sdk.model.favorites.CityFavorite;

import io.reactivex.Observable;

public class GetLocalSectionsUseCase implements UseCase<Observable<CityFavorite>, Void> {

    private static final String TAG = GetLocalSectionsUseCase.class.getSimpleName();

    private final LogUtils mLog;

    public GetLocalSectionsUseCase(final LogUtils log) {
        mLog = log;
    }

    @Override
    public Observable<CityFavorite> execute(final Void... param) {
        mLog.d(TAG, "execute() called ");
        // The list is fetched when execute runs. A null list makes fromIterable throw right away
        // instead of emitting an error, while failures during iteration go through
        // onErrorResumeNext.
        return Observable.fromIterable(NewsApp.getInstance().getLocalSectionEntities())
                .onErrorResumeNext(throwable -> {
                    mLog.e(TAG, "execute: " + throwable.getMessage(), throwable);
                    return Observable.error(new UseCaseException(throwable));
                });
    }
}
