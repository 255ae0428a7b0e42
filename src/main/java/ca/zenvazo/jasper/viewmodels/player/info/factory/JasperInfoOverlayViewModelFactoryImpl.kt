/*
 * Builds the label and image view models for a player info overlay from one stream of content
 * metadata states. Each label maps the stream to text and falls back to an empty string when no
 * data is loaded. Its hidden flag is derived from that text being blank, so empty fields hide
 * themselves. Title and subtitle combine the metadata with a trim flag and leave the formatting to
 * the presenter. Live-only fields filter on isLive. Labels are accessibility elements except on
 * ANDROID_TV, and the schedule label never is.
 */
package ca.zenvazo.jasper.viewmodels.player.info.factory

import ca.zenvazo.jasper.player.JasperPlatform
import ca.zenvazo.jasper.player.models.JasperContentMetadata
import ca.zenvazo.jasper.viewmodels.label
import ca.zenvazo.jasper.viewmodels.presenters.JasperContentMetadataPresenter
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.value
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableImageViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel
import com.dralanor.trikot.viewmodels.properties.ImageState
import com.dralanor.trikot.viewmodels.properties.SimpleImageFlow
import org.reactivestreams.Publisher

internal class JasperInfoOverlayViewModelFactoryImpl(
    private val contentMetadataPresenter: JasperContentMetadataPresenter,
    private val platform: JasperPlatform
) : JasperInfoOverlayViewModelFactory {

    override fun createContentMainTitle(metadata: Publisher<DataState<JasperContentMetadata, Throwable>>): LabelViewModel =
        label {
            accessibilityElement = just(platform != JasperPlatform.ANDROID_TV)
            // state.value is null while Pending or on Error, so the text becomes empty and the
            // label hides.
            text = metadata.map { state ->
                state.value
                    ?.mainTitle
                    .orEmpty()
            }
            // This reads the text assigned just above, so it must stay after that assignment.
            hidden = text.map { it.isBlank() }
        }

    override fun createContentSeriesSubtitle(
        metadata: Publisher<DataState<JasperContentMetadata, Throwable>>,
        isInvalidSeasonTrimEnabled: Publisher<Boolean>
    ): LabelViewModel {
        return label {
            accessibilityElement = just(platform != JasperPlatform.ANDROID_TV)
            text =
                metadata.safeCombine(isInvalidSeasonTrimEnabled).map {
                    val metadata = it.first.value
                    if (metadata != null) {
                        // A null result from the presenter becomes an empty string through
                        // orEmpty, which hides the label.
                        contentMetadataPresenter.subtitleWithSeasonAndEpisode(
                            metadata,
                            it.second
                        )
                            .orEmpty()
                    } else ""
                }
            hidden = text.map { it.isBlank() }
        }
    }

    override fun createContentTitle(
        metadata: Publisher<DataState<JasperContentMetadata, Throwable>>,
        isInvalidSeasonTrimEnabled: Publisher<Boolean>
    ): LabelViewModel {
        return label {
            accessibilityElement = just(platform != JasperPlatform.ANDROID_TV)

            text =
                metadata.safeCombine(isInvalidSeasonTrimEnabled).map {
                    val metadata = it.first.value
                    if (metadata != null) {
                        contentMetadataPresenter.contentTitle(metadata, it.second).orEmpty()
                    } else ""
                }

            hidden = text.map { it.isBlank() }
        }
    }

    override fun createLiveChannelLogo(metadata: Publisher<DataState<JasperContentMetadata, Throwable>>): ImageViewModel =
        MutableImageViewModel { _, _ ->
            metadata.map { state ->
                // Only live content shows a logo; a blank URL counts as no logo
                val logo =
                    state.value?.takeIf(JasperContentMetadata::isLive)?.logoUrl?.takeIf { it.isNotBlank() }
                // The url is null when there is no data, the content is not live, or the logo URL
                // is blank.
                SimpleImageFlow(url = logo)
            }
        }.also {
            // The logo stays hidden until loading reaches SUCCESS, so a missing, loading or failed
            // image is never shown.
            it.hidden = it.imageState.map { state -> state != ImageState.SUCCESS }
        }

    override fun createLiveChannelName(metadata: Publisher<DataState<JasperContentMetadata, Throwable>>): MutableLabelViewModel {
        return label {
            accessibilityElement = just(platform != JasperPlatform.ANDROID_TV)

            // Non-live content yields an empty name, which hides the label.
            text = metadata.map { state ->
                state.value?.takeIf(JasperContentMetadata::isLive)?.channelName.orEmpty()
            }
            hidden = text.map(String::isBlank)
        }
    }

    override fun createSchedule(
        metadata: Publisher<DataState<JasperContentMetadata, Throwable>>
    ): LabelViewModel {
        return label {
            // The schedule is never an accessibility element, on any platform.
            accessibilityElement = just(false)

            text = metadata.map {
                // Pending and Error both produce blank text, so the schedule only appears for
                // loaded live content.
                when (it) {
                    is DataState.Error -> ""
                    is DataState.Pending -> ""
                    is DataState.Data -> {
                        if (it.value.isLive) {
                            // The start time, end time and translation language are formatted
                            // through the presenter's companion function, so no presenter instance
                            // is needed here.
                            JasperContentMetadataPresenter.getScheduleText(
                                it.value.scheduleStartTime,
                                it.value.scheduleEndTime,
                                it.value.translationLanguage
                            )
                        } else ""
                    }
                }
            }

            hidden = text.map(String::isBlank)
        }
    }
}
