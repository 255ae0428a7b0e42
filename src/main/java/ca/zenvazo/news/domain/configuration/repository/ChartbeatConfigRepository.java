/*
 * Source of the Chartbeat configuration, delivered as an Observable stream of ChartbeatEntity
 * values.
 */
package ca.zenvazo.news.domain.configuration.repository;

import ca.zenvazo.news.domain.configuration.model.ChartbeatEntity;

import io.reactivex.Observable;

public interface ChartbeatConfigRepository {

    Observable<ChartbeatEntity> getChartbeatConfig();

}
