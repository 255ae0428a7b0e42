/*
 * Resolves the favorite category for a category type. It prefers the category held in session
 * storage and, when storage has none, falls back to the first category the repository returns for
 * that type. execute reads the type from its first argument and builds the fallback stream for
 * that type. It logs each failure, whether from the argument checks or from either stream, and
 * emits it as a UseCaseException.
 */
package ca.zenvazo.news.domain.content.usecase.favorites;

import ca.zenvazo.news.domain.categories.model.CategoryEntity;
import ca.zenvazo.news.domain.categories.model.CategoryTypeEntity;
import ca.zenvazo.news.domain.categories.repository.CategoriesRepository;
import ca.zenvazo.news.domain.exception.UseCaseException;
import ca.zenvazo.news.domain.storage.SessionStorage;
import ca.zenvazo.news.domain.util.LogUtils;
import ca.zenvazo.news.domain.util.ValueHelper;

import io.reactivex.Observable;

import java.io.Serializable;

public class GetSelectedFavoriteCategoryUseCase {
    private static final String TAG = GetSelectedFavoriteCategoryUseCase.class.getSimpleName();

    private final SessionStorage mStorage;
    private final CategoriesRepository mCategoriesRepository;
    private final LogUtils mLog;

    public GetSelectedFavoriteCategoryUseCase(SessionStorage storage, CategoriesRepository categoriesRepository,
                                              LogUtils log) {
        mStorage = storage;
        mCategoriesRepository = categoriesRepository;
        mLog = log;
    }

    public Observable<CategoryEntity> execute(Serializable... args) {
        try {
            // Only the type is required at this point. NEWS then demands exactly three arguments,
            // while VIDEO and GALLERY ignore any extra ones.
            if (args == null || args.length < 1) {
                throw new IllegalArgumentException("Invalid number of arguments - expected 2 received " +
                        (args != null ? args.length : 0));
            }

            CategoryTypeEntity type = ValueHelper.requireInstance(args[0], CategoryTypeEntity.class);

            Observable<CategoryEntity> source;

            // The repository method is called here, but switchIfEmpty subscribes to the stream it
            // returns only if storage completes without a value.
            switch (type) {
                case NEWS:
                    if (args.length != 3) {
                        throw new IllegalArgumentException("Invalid number of arguments - expected 2 received " +
                                args.length);
                    }

                    // NEWS expects the arguments (type, topStories, includeAll). For example,
                    // (NEWS, true, false) requests top-story news categories without including all
                    // of them.
                    boolean topStories = ValueHelper.requireInstance(args[1], Boolean.class);
                    boolean includeAll = ValueHelper.requireInstance(args[2], Boolean.class);

                    mLog.d(TAG, "execute() called with type = [" + type + "], topStories = [" + topStories + "]");

                    source = mCategoriesRepository.getNewsCategories(false, topStories, includeAll, "news");

                    break;

                case VIDEO:
                    mLog.d(TAG, "execute() called with type = [" + type + "]");

                    source = mCategoriesRepository.getVideoCategories();

                    break;

                case GALLERY:
                    mLog.d(TAG, "execute() called with type = [" + type + "]");
                    source = mCategoriesRepository.getGalleryCategories();

                    break;

                // An unsupported type gets a failing fallback, so it errors only when storage
                // holds nothing for it.
                default:
                    source = Observable.error(new IllegalArgumentException("Unknown type = [" + type + "]"));
            }

            // firstOrError limits the fallback to one category and turns an empty repository
            // result into an error. That error, and any storage error, is then wrapped as a
            // UseCaseException.
            return mStorage.getSelectedFavoriteCategory(type)
                    .switchIfEmpty(source.firstOrError().toObservable())
                    .onErrorResumeNext(err -> {
                        mLog.e(TAG, "execute[" + type + "]: " + err.getMessage(), err);

                        return Observable.error(new UseCaseException(err));
                    });
        } catch (NullPointerException | IllegalArgumentException error) {
            mLog.e(TAG, "execute: " + error.getMessage(), error);

            return Observable.error(new UseCaseException(error));
        }
    }
}
