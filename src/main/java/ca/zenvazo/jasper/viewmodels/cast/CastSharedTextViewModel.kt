/*
 * Produces title and subtitle label text for cast content from the metadata loading state, falling
 * back to the cast receiver's content item. Each label's text switches on the metadata state:
 * pending gives an empty string, loaded data uses the metadata, and an error uses text from the
 * cast item. Configuration and localisation feed only the subtitle, through a season-trim flag and
 * a presenter.
 */
package ca.zenvazo.jasper.viewmodels.cast

import ca.zenvazo.jasper.api.config.JasperConfigurationProvider
import ca.zenvazo.jasper.api.config.models.isInvalidSeasonTrimEnabled
import ca.zenvazo.jasper.cast.JasperCastContentItem
import ca.zenvazo.jasper.i18n.JasperDynamicI18N
import ca.zenvazo.jasper.player.models.JasperContentMetadata
import ca.zenvazo.jasper.viewmodels.label
import ca.zenvazo.jasper.viewmodels.presenters.impl.ContentMetadataPresenterImpl
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel
import org.reactivestreams.Publisher

open class CastSharedTextViewModel(
    dynamicI18N: JasperDynamicI18N,
    contentMetadata: Publisher<DataState<JasperContentMetadata, Throwable>>,
    configuration: Publisher<JasperConfigurationProvider>,
    castReceiverContentItem: Publisher<JasperCastContentItem>
) {
    companion object {
        /**
         * Because switchMap drops the stream picked for the previous state, a cast-item title
         * cannot overwrite a title taken from newer loaded metadata.
         */
        private fun bindTitleLabel(
            contentMetadata: Publisher<DataState<JasperContentMetadata, Throwable>>,
            viewModel: CastSharedTextViewModel,
            labelViewModel: MutableLabelViewModel
        ) {
            labelViewModel.text = contentMetadata.switchMap { state ->
                titleForState(viewModel, state)
            }
        }

        /**
         * The trim flag and presenter streams are read when this runs, not lazily, so they must
         * already be initialised; the label properties are declared after them for that reason.
         * Each new presenter re-renders the subtitle.
         */
        private fun bindSubtitleLabel(
            contentMetadata: Publisher<DataState<JasperContentMetadata, Throwable>>,
            viewModel: CastSharedTextViewModel,
            labelViewModel: MutableLabelViewModel
        ) {
            labelViewModel.text = contentMetadata.safeCombine(
                viewModel.seasonTrimEnabled,
                viewModel.presenter
            ).switchMap { triple ->
                subtitleForState(viewModel, triple)
            }
        }

        private fun isSeasonTrimEnabled(config: JasperConfigurationProvider): Boolean =
            config.playerConfiguration.isInvalidSeasonTrimEnabled

        private fun createPresenter(i18N: I18N) = ContentMetadataPresenterImpl(i18N)

        /**
         * Returns an empty string for the none placeholder item instead of asking it for season
         * info.
         */
        private fun seasonInfo(item: JasperCastContentItem) =
            item.takeUnless { it == JasperCastContentItem.none }?.formattedSeasonInfo() ?: ""

        /**
         * The series title wins over the plain title; for example, seriesTitle null and title
         * "Pilot" gives "Pilot". The none item, or both titles null, gives an empty string.
         */
        private fun seriesTitleOrTitle(item: JasperCastContentItem) =
            item.takeUnless { it == JasperCastContentItem.none }?.run { seriesTitle ?: title } ?: ""

        private fun titleForState(
            viewModel: CastSharedTextViewModel,
            it: DataState<JasperContentMetadata, Throwable>
        ): Publisher<String> {
            return when (it) {
                is DataState.Pending -> just("")
                is DataState.Data -> {
                    // A null mainTitle falls back to the cast item's series or plain title rather
                    // than showing nothing.
                    return it.value.mainTitle?.let { title -> just(title) }
                        ?: viewModel.titleText
                }
                is DataState.Error -> viewModel.titleText
            }
        }

        private fun subtitleForState(
            viewModel: CastSharedTextViewModel,
            triple: Triple<DataState<JasperContentMetadata, Throwable>, Boolean, ContentMetadataPresenterImpl>
        ): Publisher<String> {
            // The second element of the triple is the configuration's season-trim flag, handed
            // unchanged to the presenter.
            return when (val state = triple.first) {
                is DataState.Pending -> just("")
                is DataState.Data -> {
                    val metadata = state.value
                    just(triple.third.subtitleWithSeasonAndEpisode(metadata, triple.second))
                }
                is DataState.Error -> viewModel.seasonInfoText
            }
        }
    }

    /**
     * A new presenter is built for every localisation emission, so the subtitle follows language
     * changes.
     */
    private val presenter: Publisher<ContentMetadataPresenterImpl> =
        dynamicI18N.i18N.map(::createPresenter)

    private val seasonTrimEnabled = configuration.map(::isSeasonTrimEnabled)

    /**
     * These are fallbacks: titleText when metadata failed or lacks mainTitle, and seasonInfoText
     * only when metadata failed.
     */
    private val titleText = castReceiverContentItem.map(::seriesTitleOrTitle)
    private val seasonInfoText = castReceiverContentItem.map(::seasonInfo)

    val contentTitleLabel =
        label { bindTitleLabel(contentMetadata, this@CastSharedTextViewModel, it) }
    val contentSubtitleLabel =
        label { bindSubtitleLabel(contentMetadata, this@CastSharedTextViewModel, it) }
}
