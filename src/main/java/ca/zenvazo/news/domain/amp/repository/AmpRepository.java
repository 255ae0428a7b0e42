/*
 * Contract returning a Single that emits the AMP response for one polopolyId.
 */
package ca.zenvazo.news.domain.amp.repository;

import ca.zenvazo.news.domain.amp.model.AmpResponseEntity;

import io.reactivex.Single;

public interface AmpRepository {
    Single<AmpResponseEntity> getAmpUrl(String polopolyId);
}
