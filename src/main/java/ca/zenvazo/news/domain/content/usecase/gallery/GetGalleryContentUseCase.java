/*
 * Loads a gallery's content by id. It tries the copy held in session storage first and fetches
 * from the repository only when storage has none or fails. Argument errors are logged and returned
 * as InvalidArgumentsException, and repository errors as UseCaseException.
 */
package ca.zenvazo.news.domain.content.usecase.gallery;

import ca.zenvazo.news.domain.breakingnews.repository.BreakingNewsContentRepository;
import ca.zenvazo.news.domain.content.model.ContentEntity;
import ca.zenvazo.news.domain.exception.InvalidArgumentsException;
import ca.zenvazo.news.domain.exception.UseCaseException;
import ca.zenvazo.news.domain.storage.SessionStorage;
import ca.zenvazo.news.domain.util.LogUtils;
import ca.zenvazo.news.domain.util.ValueHelper;

import io.reactivex.Observable;

public class GetGalleryContentUseCase {
    private final String TAG = GetGalleryContentUseCase.class.getSimpleName();

    private final SessionStorage mSessionStorage;
    private final BreakingNewsContentRepository mRepository;
    private final LogUtils mLog;

    public GetGalleryContentUseCase(SessionStorage sessionStorage, BreakingNewsContentRepository repository, LogUtils
            log) {
        mSessionStorage = sessionStorage;
        mRepository = repository;
        mLog = log;
    }

    public Observable<ContentEntity> execute(String... args) {
        try {
            if (args == null || args.length != 1) {
                throw new IllegalArgumentException("Invalid number of arguments - expected 1 received " +
                        (args != null ? args.length : 0));
            }

            // A rejected id goes to the catch below and surfaces as InvalidArgumentsException, not
            // as UseCaseException.
            String galleryId = ValueHelper.requireValue(args[0], "Gallery Id cannot be null or empty");

            mLog.d(TAG, "execute() called galleryId = [" + galleryId + "]");

            // onErrorResumeNext comes before switchIfEmpty so that a storage failure counts as a
            // cache miss and still reaches the repository. In the reverse order, a storage error
            // would end the stream empty without trying the repository.
            return mSessionStorage.getGallery(galleryId)
                    .onErrorResumeNext(Observable.empty())
                    .switchIfEmpty(
                    mRepository.getContent(galleryId)
                            .onErrorResumeNext(err -> {
                                mLog.e(TAG, "execute: " + err.getMessage(), err);

                                return Observable.error(new UseCaseException(err));
                            }));
        } catch (NullPointerException | IllegalArgumentException error) {
            mLog.e(TAG, "execute: " + error.getMessage(), error);

            return Observable.error(new InvalidArgumentsException(error));
        }
    }
}
