/*
 * Persists exactly one list of local sections through storage. An argument problem is logged and
 * returned as a Completable error holding a UseCaseException. Errors emitted later by the storage
 * Completable are neither logged nor wrapped.
 */
package ca.zenvazo.news.domain.localsections.usecase;

import ca.zenvazo.news.domain.configuration.model.LocalSectionEntity;
import ca.zenvazo.news.domain.exception.UseCaseException;
import ca.zenvazo.news.domain.localsections.storage.LocalSectionStorage;
import ca.zenvazo.news.domain.util.LogUtils;
import ca.zenvazo.news.domain.util.ValueHelper;

import io.reactivex.Completable;

import java.util.List;

public class SaveSelectedLocalSectionsUseCase {
    private static final String TAG = SaveSelectedLocalSectionsUseCase.class.getSimpleName();

    private final LocalSectionStorage mStorage;
    private final LogUtils mLog;

    public SaveSelectedLocalSectionsUseCase(final LocalSectionStorage storage,
                                        final LogUtils logUtils) {

        mStorage = storage;

        mLog = logUtils;
    }

    @SafeVarargs
    public final Completable execute(final List<LocalSectionEntity>... params) {
        try {
            // A null array, an empty array or more than one list is rejected; for example, an
            // empty call gives "expected 1 received 0".
            if (params ==null || params.length != 1) {
                throw new IllegalArgumentException("Invalid number of arguments - expected 1 received " +
                        (params != null ? params.length : 0));
            }

            List<LocalSectionEntity> localSectionEntityList = params[0];
            ValueHelper.requireInstance(localSectionEntityList, List.class);
            return mStorage.persistSelectedLocalSections(localSectionEntityList);
        } catch (IllegalArgumentException e) {
            mLog.e(TAG, "execute: " + e.getMessage(), e);
            return Completable.error(new UseCaseException(e));
        }
    }
}
