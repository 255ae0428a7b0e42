/*
 * Turns each metadata data state into title text. A present value is formatted by
 * ContentMetadataPresenter with i18n and the player configuration's invalid-season-trim flag.
 */
package ca.zenvazo.jasper.viewmodels.player.impl

import ca.zenvazo.jasper.api.config.models.isInvalidSeasonTrimEnabled
import ca.zenvazo.jasper.player.models.JasperContentMetadata
import ca.zenvazo.jasper.viewmodels.presenters.ContentMetadataPresenter
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.value
import com.dralanor.trikot.kword.I18N

internal class ContentTitleTextMapper(
    private val i18n: I18N,
    private val viewModel: JasperPlayerOverlayViewModelImpl
) : (DataState<JasperContentMetadata, Throwable>) -> String {
    override fun invoke(it: DataState<JasperContentMetadata, Throwable>): String {
        // Any state whose value() is null yields an empty string. The trim flag is read from
        // brandConfiguration on every emission rather than once at construction.
        return it.value()?.let { metadata ->
            ContentMetadataPresenter.contentTitle(
                i18n,
                metadata,
                viewModel.player.brandConfiguration.playerConfiguration.isInvalidSeasonTrimEnabled()
            )
        } ?: ""
    }
}
