/*
 * Loads the Chartbeat configuration list over a JSON Retrofit service and keeps the mapped
 * entities in memory. The first successful load fills the in-memory list, and later calls replay
 * that list without a network request. The list is refilled only while it is empty, so a mapper
 * result with no items leaves it empty and the next call fetches again.
 */
package ca.zenvazo.news.repository.impl;

import androidx.annotation.NonNull;

import ca.zenvazo.news.data.retrofit.RetrofitFactory;
import ca.zenvazo.news.domain.configuration.model.ChartbeatEntity;
import ca.zenvazo.news.domain.util.LogUtils;
import ca.zenvazo.news.mapper.ChartbeatDataItemMapper;
import ca.zenvazo.news.repository.ChartbeatConfigRepository;
import ca.zenvazo.news.service.ChartbeatConfigDataService;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class ChartbeatConfigRepositoryImpl implements ChartbeatConfigRepository {
    private static final String TAG = ChartbeatConfigRepositoryImpl.class.getSimpleName();

    private final LogUtils mLog;
    private final ChartbeatDataItemMapper mMapper;
    private final ChartbeatConfigDataService mDataService;

    private final String mEndpoint;

    /**
     * This list is shared between calls. It is written only inside the flatMapObservable step, and
     * getChartbeatConfig reads it to decide whether to skip the network.
     */
    private List mChartbeatEntities = new ArrayList();

    public ChartbeatConfigRepositoryImpl(@NonNull String baseUrl,
                                         @NonNull String endpoint,
                                         @NonNull LogUtils logUtils,
                                         @NonNull ChartbeatDataItemMapper mapper,
                                         boolean isDebug) {
        logUtils.d(TAG, "ChartbeatConfigRepositoryImpl() called with: baseUrl = [" + baseUrl + "], endpoint = [" + endpoint + "], isDebug = [" + isDebug + "]");

        this.mEndpoint = endpoint;

        this.mMapper = mapper;
        this.mLog = logUtils;

        this.mDataService = RetrofitFactory.newGsonInstance(baseUrl, isDebug, ChartbeatConfigDataService.class);
    }

    @Override
    public Observable<ChartbeatEntity> getChartbeatConfig() {
        // The cache check happens when the method is called, not at subscription, so an in-flight
        // first load does not stop a second call from fetching too.
        if (!mChartbeatEntities.isEmpty()) {
            mLog.w(TAG, "getChartbeatConfig() called :: Config already loaded");
            return Observable.fromIterable(mChartbeatEntities);
        }
        mLog.d(TAG, "getChartbeatConfig() called");


        return mDataService.getChartbeatConfig(mEndpoint)
                .map(item -> item.items)
                .flatMapObservable(items -> {
                            // The list is cleared before the new items are added, so a reload
                            // replaces the cached entries instead of appending duplicates.
                            mChartbeatEntities.clear();
                            mChartbeatEntities.addAll(mMapper.from(items));

                            return Observable.fromIterable(mChartbeatEntities);
                        }
                );

    }
}
