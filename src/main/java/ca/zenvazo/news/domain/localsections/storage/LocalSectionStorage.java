/*
 * Storage contract for the selected local sections: a Completable saves a list and an Observable
 * streams the saved entries back.
 */
package ca.zenvazo.news.domain.localsections.storage;

import ca.zenvazo.news.domain.configuration.model.LocalSectionEntity;

import io.reactivex.Completable;
import io.reactivex.Observable;

import java.util.List;

public interface LocalSectionStorage {
    Completable persistSelectedLocalSections(List<LocalSectionEntity> localSections);
    Observable<LocalSectionEntity> readSelectedLocalSections();
}
