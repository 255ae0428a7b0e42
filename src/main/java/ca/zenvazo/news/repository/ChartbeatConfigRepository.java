/*
 * Declares one operation that streams Chartbeat configuration entities to callers as an
 * Observable.
 */
package ca.zenvazo.news.repository;

import ca.zenvazo.news.domain.configuration.model.ChartbeatEntity;

import io.reactivex.Observable;

public interface ChartbeatConfigRepository {

    Observable<ChartbeatEntity> getChartbeatConfig();

}
