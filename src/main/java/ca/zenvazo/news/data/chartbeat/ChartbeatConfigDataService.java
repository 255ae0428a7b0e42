/*
 * Retrofit interface whose single GET call fetches the Chartbeat configuration root from a path
 * given at call time.
 */
package ca.zenvazo.news.data.chartbeat;

import ca.zenvazo.news.data.chartbeat.model.ChartbeatDataRoot;

import io.reactivex.Single;

import retrofit2.http.GET;
import retrofit2.http.Path;

public interface ChartbeatConfigDataService {
    @GET("{endpoint}")
    Single<ChartbeatDataRoot> getChartbeatConfig(@Path("endpoint") String endpoint);
}
