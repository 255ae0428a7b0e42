/*
 * Resolves the favorite category selected for a category type, falling back to the first category
 * from the category service when session storage has none stored. Only NEWS and VIDEO have a
 * fallback source. Bad arguments, an unknown type and stream errors are all logged and returned as
 * a UseCaseException.
 */
package ca.zenvazo.news.usecase;

import ca.zenvazo.news.domain.categories.model.CategoryEntity;
import ca.zenvazo.news.domain.categories.model.CategoryTypeEntity;
import ca.zenvazo.news.domain.exception.UseCaseException;
import ca.zenvazo.news.domain.storage.SessionStorage;
import ca.zenvazo.news.domain.usecase.UseCase;
import ca.zenvazo.news.domain.util.LogUtils;
import ca.zenvazo.news.domain.util.ValueHelper;
import ca.zenvazo.news.service.CategoryService;

import io.reactivex.Observable;

import java.io.Serializable;

public class GetSelectedFavoriteCategoryUseCase implements UseCase<Observable<CategoryEntity>, Serializable> {

    private static final String TAG = GetSelectedFavoriteCategoryUseCase.class.getSimpleName();

    private final SessionStorage storage;
    private final CategoryService categoryService;
    private final LogUtils log;

    public GetSelectedFavoriteCategoryUseCase(
            final SessionStorage storage,
            final CategoryService categoryService,
            final LogUtils log
    ) {
        this.storage = storage;
        this.categoryService = categoryService;
        this.log = log;
    }

    @Override
    public Observable<CategoryEntity> execute(final Serializable... params) {
        try {
            // At least one argument is needed, and only the first is read, so any extra ones are
            // ignored.
            if (params == null || params.length < 1) {
                throw new IllegalArgumentException("Invalid number of arguments - expected 2 received " + (params != null ? params.length : 0));
            }

            final CategoryTypeEntity type = ValueHelper.requireInstance((CategoryTypeEntity) params[0], CategoryTypeEntity.class);

            final Observable<CategoryEntity> observableCategories;

            // Switching on a null type throws NullPointerException, which the catch below turns
            // into an error result.
            switch (type) {
                case NEWS:
                    log.d(TAG, "execute() called with type = [" + type + "]");
                    observableCategories = categoryService.getNewsCategories();
                    break;
                case VIDEO:
                    log.d(TAG, "execute() called with type = [" + type + "]");
                    observableCategories = categoryService.getVideoCategories();
                    break;
                default:
                    // The error is only built here, not thrown, and it reaches the subscriber only
                    // when storage has no selection for this type.
                    observableCategories = Observable.error(new IllegalArgumentException("Unknown type = [" + type + "]"));
                    break;
            }

            // Storage wins when it emits, because switchIfEmpty subscribes to the fallback only
            // after storage completes empty. For example, if storage is empty and the service
            // emits A then B, the result is A. An empty service makes firstOrError fail with
            // NoSuchElementException, which is wrapped below.
            return storage.getSelectedFavoriteCategory(type)
                    .switchIfEmpty(observableCategories.firstOrError().toObservable())
                    .onErrorResumeNext(throwable -> {
                        log.e(TAG, "execute[" + type + "]: " + throwable.getMessage(), throwable);
                        return Observable.error(new UseCaseException(throwable));
                    });
        } catch (NullPointerException | IllegalArgumentException ex) {
            log.e(TAG, "execute: " + ex.getMessage(), ex);
            return Observable.error(new UseCaseException(ex));
        }
    }
}
