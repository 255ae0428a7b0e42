/*
 * Source of the ConfigEntity read by the configuration use cases, emitted once as a Single.
 */
package ca.zenvazo.news.domain.configuration.repository;

import ca.zenvazo.news.domain.configuration.model.ConfigEntity;

import io.reactivex.Single;

public interface ConfigRepository {

    Single<ConfigEntity> getConfig();

}
