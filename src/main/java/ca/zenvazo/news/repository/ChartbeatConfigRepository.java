package ca.zenvazo.news.repository;

import ca.zenvazo.news.domain.configuration.entity.ChartbeatEntity;

import io.reactivex.Observable;

public interface ChartbeatConfigRepository {

    /**
     * Emits the Chartbeat configuration one entry at a time.
     */
    Observable<ChartbeatEntity> getChartbeatConfig();

}
