/*
 * Checks that exactly three non-null Boolean flags were passed, then returns the repository's news
 * category stream, requested with the cache key "news". Argument errors are caught and returned as
 * an error Observable, and errors the stream emits are logged and re-emitted as UseCaseException,
 * so callers handle a single error type on subscribe.
 */
package ca.zenvazo.news.domain.categories.usecase;

import ca.zenvazo.news.domain.categories.model.CategoryEntity;
import ca.zenvazo.news.domain.categories.repository.CategoriesRepository;
import ca.zenvazo.news.domain.exception.UseCaseException;
import ca.zenvazo.news.domain.util.LogUtils;
import ca.zenvazo.news.domain.util.ValueHelper;

import io.reactivex.Observable;

public class GetNewsCategoriesUseCase {
    private static final String TAG = GetNewsCategoriesUseCase.class.getSimpleName();

    private CategoriesRepository mRepository;
    private LogUtils mLog;

    public GetNewsCategoriesUseCase(final CategoriesRepository repository, final LogUtils logUtils){
        this.mRepository = repository;
        this.mLog = logUtils;
    }

    public Observable<CategoryEntity> execute(final Boolean... args) {
        try {

            // The message reports 0 for a null array, so execute() with no flags and
            // execute((Boolean[]) null) both read "expected 3 received 0".
            if (args == null || args.length != 3) {
                throw new IllegalArgumentException(
                        "Invalid number of arguments - expected 3 received " + (args != null ? args.length : 0)
                );
            }

            // Each element is checked before it is unboxed. An unboxing NullPointerException is also
            // caught below.
            ValueHelper.requireInstance(args[0], Boolean.class);
            boolean shouldIncludeDefaults = args[0];

            ValueHelper.requireInstance(args[1], Boolean.class);
            boolean topStories = args[1];

            ValueHelper.requireInstance(args[2], Boolean.class);
            boolean shouldIncludeFeatured = args[2];

            // Only errors emitted after subscription pass through this handler; exceptions thrown
            // during validation are handled by the catch below.
            return mRepository.getNewsCategories(shouldIncludeDefaults, topStories, shouldIncludeFeatured, "news")
                    .onErrorResumeNext(
                            throwable -> {
                                mLog.e(TAG, "execute: " + throwable.getMessage(), throwable);
                                return Observable.error(new UseCaseException(throwable));
                            });


        } catch (NullPointerException | IllegalArgumentException exception) {
            // Logged here because no stream exists yet for the onErrorResumeNext handler to log
            // the error.
            mLog.e(TAG, "execute: " + exception.getMessage(), exception);
            return Observable.error(new UseCaseException(exception));
        }
    }
}
