/*
 * Looks up the cached content of one gallery in session storage by its id. Argument problems are
 * logged and returned as an InvalidArgumentsException error, while storage failures are swallowed.
 */
package ca.zenvazo.news.usecase;

import ca.zenvazo.news.domain.content.model.ContentEntity;
import ca.zenvazo.news.domain.exception.InvalidArgumentsException;
import ca.zenvazo.news.domain.storage.SessionStorage;
import ca.zenvazo.news.domain.usecase.UseCase;
import ca.zenvazo.news.domain.util.LogUtils;
import ca.zenvazo.news.domain.util.ValueHelper;

import io.reactivex.Observable;

public class GetGalleryContentUseCase implements UseCase<Observable<ContentEntity>, String> {

    private final String TAG = GetGalleryContentUseCase.class.getSimpleName();

    private final SessionStorage mSessionStorage;

    private final LogUtils mLog;


    public GetGalleryContentUseCase(final SessionStorage sessionStorage, final LogUtils log) {
        mSessionStorage = sessionStorage;
        mLog = log;
    }


    @Override
    public Observable<ContentEntity> execute(String... param) {
        try {
            // Exactly one id must be given, and zero or several arguments fail before storage is
            // touched.
            if (param == null || param.length != 1) {
                throw new IllegalArgumentException("Invalid number of arguments - expected 1 received " + (param != null ? param.length : 0));
            }

            // Any NullPointerException or IllegalArgumentException that requireValue throws for
            // the id is caught below and reported the same way as a wrong argument count.
            final String galleryId = ValueHelper.requireValue(param[0], "Gallery Id cannot be null or empty");

            mLog.d(TAG, "execute() called galleryId = [" + galleryId + "]");

            // A storage error becomes a plain completion with no items, so subscribers cannot tell
            // a failed lookup from a gallery with nothing stored.
            return mSessionStorage.getGallery(galleryId).onErrorResumeNext(Observable.empty());

        } catch (final NullPointerException |
                IllegalArgumentException ex) {
            mLog.e(TAG, "execute: " + ex.getMessage(), ex);
            return Observable.error(new InvalidArgumentsException(ex));
        }
    }
}
