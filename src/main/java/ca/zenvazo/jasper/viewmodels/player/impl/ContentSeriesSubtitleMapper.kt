/*
 * Turns a metadata data state into the series subtitle with season and episode, formatted by
 * ContentMetadataPresenter. When the state holds no value, the result is an empty string.
 */
package ca.zenvazo.jasper.viewmodels.player.impl

import ca.zenvazo.jasper.api.config.models.isInvalidSeasonTrimEnabled
import ca.zenvazo.jasper.player.models.JasperContentMetadata
import ca.zenvazo.jasper.viewmodels.presenters.ContentMetadataPresenter

import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.value
import com.dralanor.trikot.kword.I18N

internal class ContentSeriesSubtitleMapper(
    private val i18n: I18N,
    private val viewModel: JasperPlayerOverlayViewModelImpl
) : (DataState<JasperContentMetadata, Throwable>) -> String {
    /**
     * The invalid-season trim flag is read from the player's brand configuration on each call
     * rather than once at construction.
     */
    override fun invoke(dataState: DataState<JasperContentMetadata, Throwable>): String =
        dataState.value()?.let { contentMetadata ->
            ContentMetadataPresenter.subtitleWithSeasonAndEpisode(
                i18n,
                contentMetadata,
                viewModel.player.brandConfiguration.playerConfiguration.isInvalidSeasonTrimEnabled()
            )
        } ?: ""
}
