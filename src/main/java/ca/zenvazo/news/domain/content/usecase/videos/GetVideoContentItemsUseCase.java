/*
 * Loads video content for exactly one category. The category's URL is passed as the sector, and
 * the request is marked live when that URL matches the brand's live sector. Bad arguments and a
 * null URL are logged and returned as a UseCaseException error stream rather than thrown. Errors
 * emitted later by the repository stream are logged and wrapped the same way.
 */
package ca.zenvazo.news.domain.content.usecase.videos;

import ca.zenvazo.news.domain.categories.model.CategoryEntity;
import ca.zenvazo.news.domain.content.model.ContentEntity;
import ca.zenvazo.news.domain.content.repository.ContentRepository;
import ca.zenvazo.news.domain.exception.UseCaseException;
import ca.zenvazo.news.domain.util.BrandConfigUtil;
import ca.zenvazo.news.domain.util.LogUtils;
import ca.zenvazo.news.domain.util.ValueHelper;

import io.reactivex.Observable;

public class GetVideoContentItemsUseCase {
    private final String TAG = GetVideoContentItemsUseCase.class.getSimpleName();

    private final ContentRepository mContentRepository;
    private final String mLiveSector;
    private final LogUtils mLog;

    public GetVideoContentItemsUseCase(final ContentRepository contentRepository,
                                       final BrandConfigUtil brandConfigUtil,
                                       final LogUtils LogUtils) {

        mContentRepository = contentRepository;

        // The live sector is read once here, and every execute call compares against this stored
        // value.
        mLiveSector = brandConfigUtil.getLiveVideoSector();
        mLog = LogUtils;
    }

    public Observable<ContentEntity> execute(CategoryEntity... params) {
        try {
            // Exactly one category is required, so a null array, an empty array or two categories
            // all fail here; the message reports 0 for a null array.
            if (params ==null || params.length != 1) {
                throw new IllegalArgumentException("Invalid number of arguments - expected 1 received " +
                        (params != null ? params.length : 0));
            }

            CategoryEntity category = params[0];
            ValueHelper.requireInstance(category, CategoryEntity.class);

            String sector = category.getURL();
            // The match ignores case, so a URL of "Abc" matches a configured "abc". A null URL
            // throws a NullPointerException, which the catch below turns into an error stream.
            boolean isLive = sector.equalsIgnoreCase(mLiveSector);
            mLog.d(TAG, "execute() called category = [" + category + "], isLive = [" + isLive + "]");
            return mContentRepository
                    .getVideos(sector, isLive)
                    .onErrorResumeNext(error -> {
                        mLog.e(TAG, "execute: " + error.getMessage(), error);
                        return Observable.error(new UseCaseException(error));
                    });
        } catch (NullPointerException | IllegalArgumentException e) {
            mLog.e(TAG, "execute: " + e.getMessage(), e);
            return Observable.error(new UseCaseException(e));
        }
    }
}
