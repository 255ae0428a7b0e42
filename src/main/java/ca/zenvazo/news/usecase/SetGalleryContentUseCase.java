/*
 * Saves a gallery's content items into session storage under the gallery id. It checks two
 * arguments, casts each item to ContentEntity, gathers them into one list and hands that list to
 * storage, returning a Completable. Argument errors and storage errors are logged and wrapped in a
 * UseCaseException.
 */
package ca.zenvazo.news.usecase;

import ca.zenvazo.news.domain.content.model.ContentEntity;
import ca.zenvazo.news.domain.exception.UseCaseException;
import ca.zenvazo.news.domain.storage.SessionStorage;
import ca.zenvazo.news.domain.usecase.UseCase;
import ca.zenvazo.news.domain.util.LogUtils;
import ca.zenvazo.news.domain.util.ValueHelper;

import io.reactivex.Completable;
import io.reactivex.Observable;

import java.io.Serializable;
import java.util.ArrayList;

public class SetGalleryContentUseCase implements UseCase<Completable, Serializable> {

    private final String TAG = SetGalleryContentUseCase.class.getSimpleName();

    private final SessionStorage mSessionStorage;

    private final LogUtils mLog;

    public SetGalleryContentUseCase(final SessionStorage sessionStorage, final LogUtils log) {
        mSessionStorage = sessionStorage;
        mLog = log;
    }


    @Override
    public Completable execute(Serializable... param) {
        try {
            // The first argument is the gallery id and the second is an ArrayList of items, and
            // any other count fails at once with an error Completable.
            if (param == null || param.length != 2) {
                throw new IllegalArgumentException("Invalid number of arguments - expected 2 received " + (param != null ? param.length : 0));
            }

            // The id may be any non-null Serializable, and its toString() becomes the storage key.
            final String galleryId = ValueHelper.requireValue(ValueHelper.requireNonNull(param[0]).toString(), "Gallery Id cannot be null or empty");
            final ArrayList<?> items = ValueHelper.requireValue(ValueHelper.requireNonNull((ArrayList<?>) param[1]), "Items cannot be null");

            mLog.d(TAG, "execute() called galleryId = [" + galleryId + "], items = [" + items.size() + "]");

            // Items are cast one by one and collected, so an empty list still calls setGallery
            // with no entries. The error wrapping sits only on the setGallery Completable, so it
            // covers storage failures and not a failed cast. For example, ("g1", [a, b]) stores
            // [a, b] under g1.
            return Observable.fromIterable(items).cast(ContentEntity.class).toList().flatMapCompletable(contentEntities ->
                    mSessionStorage.setGallery(galleryId, contentEntities).onErrorResumeNext(throwable -> {
                        mLog.e(TAG, "execute: " + throwable.getMessage(), throwable);
                        return Completable.error(new UseCaseException(throwable));
                    }));

        } catch (final NullPointerException |
                IllegalArgumentException ex) {
            mLog.e(TAG, "execute: " + ex.getMessage(), ex);
            return Completable.error(new UseCaseException(ex));
        }
    }
}
