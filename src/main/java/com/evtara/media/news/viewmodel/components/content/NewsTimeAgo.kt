/*
 * Declares a component that exposes a relative timestamp as a StateFlow of LoadingText. Its
 * companion packs the Koin creation parameters and offers a fixed loading placeholder.
 */
package com.evtara.media.news.viewmodel.components.content

import com.evtara.media.news.viewmodel.components.LoadingText
import com.evtara.media.utils.extensions.stateFlowOf
import com.dralanor.trikot.kword.I18N
import kotlin.time.Instant
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

interface NewsTimeAgo {
    val timeAgo: StateFlow<LoadingText?>

    companion object {
        fun parameters(
            coroutineScope: CoroutineScope,
            date: Instant?,
            forceDisplayTime: Boolean = false,
        ): ParametersHolder {
            // The order must match the implementation's injected parameters: scope, then date,
            // then the force flag.
            return parametersOf(coroutineScope, date, forceDisplayTime)
        }

        // Emits one fixed sample text flagged as loading and never updates it.
        fun loading(i18n: I18N) = object : NewsTimeAgo {
            private val timeAgoFlow = stateFlowOf<LoadingText?>(
                value = LoadingText.create(
                    i18N = i18n,
                    text = "30m ago",
                    isLoading = true,
                ),
            )

            override val timeAgo: StateFlow<LoadingText?>
                get() = timeAgoFlow
        }
    }
}
