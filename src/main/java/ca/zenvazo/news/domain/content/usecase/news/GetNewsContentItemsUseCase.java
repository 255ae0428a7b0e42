/*
 * Streams news content items for one category from the content repository. Argument failures
 * caught as NullPointerException or IllegalArgumentException, and repository errors, are both
 * logged and delivered as UseCaseException through the returned Observable. Callers therefore
 * handle these failures in onError rather than around the call.
 */
package ca.zenvazo.news.domain.content.usecase.news;

import ca.zenvazo.news.domain.categories.model.CategoryEntity;
import ca.zenvazo.news.domain.content.model.ContentEntity;
import ca.zenvazo.news.domain.content.repository.ContentRepository;
import ca.zenvazo.news.domain.exception.UseCaseException;
import ca.zenvazo.news.domain.util.LogUtils;
import ca.zenvazo.news.domain.util.ValueHelper;

import io.reactivex.Observable;

public class GetNewsContentItemsUseCase {

    private final String TAG = GetNewsContentItemsUseCase.class.getSimpleName();

    private final ContentRepository mContentRepository;
    private final LogUtils mLog;

    public GetNewsContentItemsUseCase(ContentRepository contentRepository, LogUtils logUtils) {
        mContentRepository = contentRepository;
        mLog = logUtils;
    }

    public Observable<ContentEntity> execute(final CategoryEntity... params){
        // The try only covers building the stream; errors raised after subscription go through
        // onErrorResumeNext, not the catch below.
        try {
            if(params == null || params.length != 1){
                throw new IllegalArgumentException(
                        "Invalid number of arguments - expected 1 received " + (params != null ? params.length : 0)
                );
            }

            final CategoryEntity category = params[0];
            // Any NullPointerException or IllegalArgumentException from this check, or from the
            // count check above, lands in the catch below.
            ValueHelper.requireInstance(category, CategoryEntity.class);
            mLog.d(TAG, "execute() called category = [" + category + "]");
            return mContentRepository.getNews(category)
                    .onErrorResumeNext(error -> {
                        mLog.e(TAG, "execute: " + error.getMessage(), error);
                        return Observable.error(new UseCaseException(error));
                    });
        }
        catch (NullPointerException | IllegalArgumentException e){
            mLog.e(TAG, "execute: " + e.getMessage(), e);
            return Observable.error(new UseCaseException(e));
        }
    }

}
