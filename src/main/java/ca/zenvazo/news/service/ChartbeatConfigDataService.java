/*
 * A Retrofit interface that issues one GET to a caller-supplied path and emits the parsed
 * configuration root once.
 */
package ca.zenvazo.news.service;

import ca.zenvazo.news.data.chartbeat.model.ChartbeatDataRoot;

import io.reactivex.Single;

import retrofit2.http.GET;
import retrofit2.http.Path;

public interface ChartbeatConfigDataService {

    @GET("{endpoint}")
    Single<ChartbeatDataRoot> getChartbeatConfig(@Path("endpoint") String endpoint);

}
