/*
 * Dispose result that unregisters the cast listener from the activity's JasperCaster instance when
 * the effect leaves composition; with a null activity it does nothing.
 */
package com.evtara.media.articles.home

import android.app.Activity
import androidx.compose.runtime.DisposableEffectResult
import ca.zenvazo.jasper.common.cast.JasperCaster

class CastListenerDisposer(
    private val activity: Activity?,
    private val listener: ArticleDataViewCastEventListener,
) : DisposableEffectResult {
    override fun dispose() {
        activity?.let {
            JasperCaster
                .getInstance(it)
                .removeCastEventListener(listener)
        }
    }
}
