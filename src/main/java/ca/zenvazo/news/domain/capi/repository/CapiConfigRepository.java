/*
 * Declares the single-value source from which the Capi configuration entity is read.
 */
package ca.zenvazo.news.domain.capi.repository;

import ca.zenvazo.news.domain.capi.model.CapiConfigEntity;

import io.reactivex.Single;

public interface CapiConfigRepository {
    Single<CapiConfigEntity> getConfig();
}
