/*
 * Returns the repository's video category stream, ignoring any arguments, and replaces each
 * emitted error with a UseCaseException after logging it. A NullPointerException or
 * IllegalArgumentException thrown while obtaining the stream is likewise logged and returned as an
 * error Observable instead of propagating.
 */
package ca.zenvazo.news.domain.categories.usecase;

import ca.zenvazo.news.domain.categories.model.CategoryEntity;
import ca.zenvazo.news.domain.categories.repository.CategoriesRepository;
import ca.zenvazo.news.domain.exception.UseCaseException;
import ca.zenvazo.news.domain.util.LogUtils;

import io.reactivex.Observable;

public class GetVideoCategoriesUseCase {
    private static final String TAG = GetVideoCategoriesUseCase.class.getSimpleName();

    private final CategoriesRepository mRepository;
    private final LogUtils mLog;

    public GetVideoCategoriesUseCase(final CategoriesRepository repository, final LogUtils logUtils){
        this.mRepository = repository;
        this.mLog = logUtils;
    }

    public Observable<CategoryEntity> execute(final Void... args) {
        try {
            // Errors from getVideoCategories() arrive by two routes: thrown synchronously here and
            // caught below, or emitted later and mapped by this handler.
            return mRepository.getVideoCategories().onErrorResumeNext(
                    throwable -> {
                        mLog.e(TAG, "execute: " + throwable.getMessage(), throwable);
                        return Observable.error(new UseCaseException(throwable));
                    });

        } catch (NullPointerException | IllegalArgumentException exception) {
            mLog.e(TAG, "execute: " + exception.getMessage(), exception);
            return Observable.error(new UseCaseException(exception));
        }
    }
}
