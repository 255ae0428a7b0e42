/*
 * Caches a gallery's content items in session storage under the gallery's id. execute takes the id
 * and an ArrayList of items, casts each item to ContentEntity, and collects them into one list for
 * a single storage write. Argument failures and storage failures are logged and returned as
 * UseCaseException errors.
 */
package ca.zenvazo.news.domain.content.usecase.gallery;

import ca.zenvazo.news.domain.content.model.ContentEntity;
import ca.zenvazo.news.domain.exception.UseCaseException;
import ca.zenvazo.news.domain.storage.SessionStorage;
import ca.zenvazo.news.domain.util.LogUtils;
import ca.zenvazo.news.domain.util.ValueHelper;

import io.reactivex.Completable;
import io.reactivex.Observable;

import java.io.Serializable;
import java.util.ArrayList;

public class SetGalleryContentUseCase {
    private final String TAG = SetGalleryContentUseCase.class.getSimpleName();

    private final SessionStorage mSessionStorage;
    private final LogUtils mLog;

    public SetGalleryContentUseCase(SessionStorage sessionStorage, LogUtils log) {
        mSessionStorage = sessionStorage;
        mLog = log;
    }

    public Completable execute(Serializable... args) {
        try {
            if (args == null || args.length != 2) {
                throw new IllegalArgumentException("Invalid number of arguments - expected 2 received " +
                        (args != null ? args.length : 0));
            }

            // Any non-null Serializable is accepted as the id and converted with toString, so an
            // Integer 42 becomes "42".
            String galleryId = ValueHelper.requireNonNull(args[0]).toString();

            ValueHelper.requireValue(galleryId, "Gallery Id cannot be null or empty");

            // The second argument must be an ArrayList, and the raw type allows any element type
            // until the cast step.
            ArrayList items = (ArrayList) args[1];
            ValueHelper.requireNonNull(items);
            ValueHelper.requireValue(items, "Items cannot be null");

            mLog.d(TAG, "execute() called galleryId = [" + galleryId + "], items = [" + items.size() + "]");

            // cast fails the stream on any item that is not a ContentEntity. Because toList waits
            // for every item, one bad item means nothing is written. That cast error is not
            // wrapped, since onErrorResumeNext covers only setGallery.
            return Observable.fromIterable(items)
                    .cast(ContentEntity.class)
                    .toList()
                    .flatMapCompletable(content ->
                    mSessionStorage.setGallery(galleryId, content)
                            .onErrorResumeNext(err -> {
                                mLog.e(TAG, "execute: " + err.getMessage(), err);

                                return Completable.error(new UseCaseException(err));
                            }));
        } catch (NullPointerException | IllegalArgumentException error) {
            mLog.e(TAG, "execute: " + error.getMessage(), error);

            return Completable.error(new UseCaseException(error));
        }
    }
}
