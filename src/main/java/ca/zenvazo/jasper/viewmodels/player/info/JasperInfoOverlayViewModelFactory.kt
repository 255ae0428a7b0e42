/*
 * Builds the shared title, subtitle, channel and schedule view models from one stream of content
 * metadata in DataState form, so each label can react to loading, data and error states. Callers
 * pass the same metadata publisher to each method.
 */
package ca.zenvazo.jasper.viewmodels.player.info

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.player.models.JasperContentMetadata

import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel

import org.reactivestreams.Publisher

@JasperInternalAPI
interface JasperInfoOverlayViewModelFactory {
    fun createContentMainTitle(metadata: Publisher<DataState<JasperContentMetadata, Throwable>>): LabelViewModel
    /**
     * Subtitle and title also take the season-trim flag as a stream, so their text can change when
     * the flag changes.
     */
    fun createContentSeriesSubtitle(
        metadata: Publisher<DataState<JasperContentMetadata, Throwable>>,
        isInvalidSeasonTrimEnabled: Publisher<Boolean>,
    ): LabelViewModel
    fun createContentTitle(
        metadata: Publisher<DataState<JasperContentMetadata, Throwable>>,
        isInvalidSeasonTrimEnabled: Publisher<Boolean>,
    ): LabelViewModel
    /**
     * The channel name comes back mutable, unlike the other labels, so the caller can still change
     * it after creation.
     */
    fun createLiveChannelName(metadata: Publisher<DataState<JasperContentMetadata, Throwable>>): MutableLabelViewModel
    fun createLiveChannelLogo(metadata: Publisher<DataState<JasperContentMetadata, Throwable>>): ImageViewModel
    fun createSchedule(metadata: Publisher<DataState<JasperContentMetadata, Throwable>>): LabelViewModel
}
