/*
 * Validates three Boolean flags, then streams news categories from the repository under the cache
 * key "myfeed". Every failure, whether a bad argument or an error emitted by the repository
 * stream, reaches the subscriber as a UseCaseException error rather than being thrown to the
 * caller.
 */
package ca.zenvazo.news.domain.categories.usecase;

import ca.zenvazo.news.domain.categories.model.CategoryEntity;
import ca.zenvazo.news.domain.categories.repository.CategoriesRepository;
import ca.zenvazo.news.domain.exception.UseCaseException;
import ca.zenvazo.news.domain.util.LogUtils;
import ca.zenvazo.news.domain.util.ValueHelper;

import io.reactivex.Observable;

public class GetMyFeedNewsCategoriesUseCase {
    private static final String TAG = GetMyFeedNewsCategoriesUseCase.class.getSimpleName();

    private CategoriesRepository mRepository;
    private LogUtils mLog;

    public GetMyFeedNewsCategoriesUseCase(final CategoriesRepository repository, final LogUtils logUtils){
        this.mRepository = repository;
        this.mLog = logUtils;
    }

    public Observable<CategoryEntity> execute(final Boolean... args) {
        try {

            // A null array or any count other than three fails here; execute(true, false) yields
            // the message "expected 3 received 2" and, through the catch, an error Observable.
            if (args == null || args.length != 3) {
                throw new IllegalArgumentException(
                        "Invalid number of arguments - expected 3 received " + (args != null ? args.length : 0)
                );
            }

            ValueHelper.requireInstance(args[0], Boolean.class);
            // Unboxing a null element would throw NullPointerException, which the catch below also
            // turns into an error Observable.
            boolean shouldIncludeDefaults = args[0];

            ValueHelper.requireInstance(args[1], Boolean.class);
            boolean topStories = args[1];

            ValueHelper.requireInstance(args[2], Boolean.class);
            boolean shouldIncludeFeatured = args[2];

            mLog.d(TAG, "execute() called with shouldIncludeDefaults = [" + shouldIncludeDefaults + "], topStories = [" + topStories + "]");

            // Passes "myfeed" as the cache key; GetNewsCategoriesUseCase passes "news" with the
            // same three flags.
            return mRepository.getNewsCategories(shouldIncludeDefaults, topStories, shouldIncludeFeatured, "myfeed")
                    .onErrorResumeNext(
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
