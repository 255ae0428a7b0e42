/*
 * Re-emits each stored number from upstream as an AppearanceSetting, in upstream order.
 */
package com.evtara.media.news.repository.impl

import com.evtara.media.news.model.AppearanceSetting
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Maps stored numeric values to [AppearanceSetting] values. */
internal class AppearanceSettingFlow(private val upstream: Flow<Number>) :
    Flow<AppearanceSetting> {
    /**
     * toInt truncates fractional values, so 2.7 is looked up as 2.
     */
    override suspend fun collect(collector: FlowCollector<AppearanceSetting>) =
        upstream.collect {collector.emit(
            AppearanceSetting.valueOf(it.toInt())) }
}
