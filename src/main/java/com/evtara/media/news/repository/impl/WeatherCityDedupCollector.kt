/*
 * Decodes each upstream JSON array into WeatherCity items, drops repeated cityId values, and emits
 * the remaining list once per input string.
 */
package com.evtara.media.news.repository.impl

import com.evtara.media.news.model.weather.WeatherCity
import kotlinx.serialization.builtins.ListSerializer

/** 解码城市列表，按 cityId 去重（保留首次出现的项）后转发给下游。 */
class WeatherCityDedupCollector(
    private val collector: kotlinx.coroutines.flow.FlowCollector<List<WeatherCity>>,
    private val repository: StorageRepositoryImpl
    ) : kotlinx.coroutines.flow.FlowCollector<String> {
    override suspend fun emit(value: String) {
        val listType = ListSerializer(WeatherCity.serializer())
        val list = repository.json.decodeFromString(listType, value)
        // distinctBy keeps the first item per cityId in original order: ids 1, 2, 1 yield two
        // items.
        val uniqueList = list.distinctBy { it.cityId }
        collector.emit(uniqueList)
    }
}
