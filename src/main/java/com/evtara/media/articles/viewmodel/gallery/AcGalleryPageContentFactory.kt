/*
 * Turns a gallery data state into the content for a gallery page. toGalleryContent picks Content,
 * Error or Loading, and uses the private helpers to format dates, the page counter and the
 * related-gallery strip. Taps and retries are passed back to caller-supplied callbacks. The page
 * counter is derived in the coroutineScope given at creation.
 */
package com.evtara.media.articles.viewmodel.gallery

import com.evtara.media.articles.localization.AcKWordTranslation
import com.evtara.media.articles.resource.AcImageResource
import com.evtara.media.articles.usecase.AcArticleErrorUseCase
import com.evtara.media.articles.usecase.AcGalleryViewData
import com.evtara.media.articles.usecase.AcRelatedGalleryViewData
import com.evtara.media.utils.extensions.mapToStateFlowLazily
import com.evtara.media.utils.formatter.ElapsedTimeFormat
import com.dralanor.pilot.components.PilotButton
import com.dralanor.pilot.components.PilotResizableRemoteImage
import com.dralanor.pilot.components.accessibility.PilotAccessibilityInfo
import com.dralanor.pilot.components.content.PilotLocalImageContent
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.error
import com.dralanor.trikot.datasources.extensions.value
import com.dralanor.trikot.kword.I18N
import korlibs.time.DateFormat
import korlibs.time.DateTimeTz
import kotlin.time.Clock
import kotlin.time.Instant
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import org.koin.core.annotation.Factory
import org.koin.core.annotation.InjectedParam
import org.koin.core.annotation.Named
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

/**
 * The scope is not taken from the Koin graph, so callers must supply it through parameters().
 */
@Factory
class AcGalleryPageContentFactory(
    private val i18N: I18N,
    private val errorUseCase: AcArticleErrorUseCase,
    @Named("LONG_DATE_FORMAT") private val longDateFormat: String,
    @InjectedParam val coroutineScope: CoroutineScope
) {

    companion object {
        /**
         * Wraps the view model's scope in the holder Koin expects for the InjectedParam
         * coroutineScope.
         */
        fun parameters(viewModelScope: CoroutineScope): ParametersHolder {
            return parametersOf(viewModelScope)
        }
    }

    private val elapsedTimeFormat = ElapsedTimeFormat(i18N)

    /**
     * Converts the instant to epoch milliseconds and formats it with the pattern injected as
     * LONG_DATE_FORMAT.
     */
    private fun formatDate(displayDate: Instant): String =
        DateFormat(longDateFormat).format(DateTimeTz.fromUnix(displayDate.toEpochMilliseconds()))

    private fun formatElapsedTime(displayDate: Instant): String {
        // Measured against the clock at the moment of the call, so the text is fixed when the
        // content is built and does not advance afterwards.
        return elapsedTimeFormat.formatElapsedTime(displayDate, Clock.System.now())
    }

    private fun formatPageNumber(currentPageIndex: Int, totalPages: Int): String {
        // Turns the zero-based index into a one-based counter; for example, index 2 of 7 images
        // gives 3/7.
        return "${currentPageIndex + 1}/$totalPages"
    }

    private fun formatSubtitle(section: String?, displayDate: Instant?): String? {
        // Yields null whenever section is null, even if a date exists, so a gallery without a
        // section gets no subtitle.
        return section?.let {
            listOfNotNull(
                section,
                displayDate?.let { "" }
            ).joinToString(" | ")
        }
    }

    private fun buildRelatedGalleries(
        relatedGalleries: List<AcRelatedGalleryViewData>,
        onGalleryTapped: (String) -> Unit
    ): AcRelatedGalleriesContent? {
        // An empty list gives null, so the content has no related section at all rather than a
        // title with nothing under it.
        if (relatedGalleries.isEmpty()) return null

        // Each related image URL is requested with both dimensions, and a gallery without an image
        // yields a null URL.
        return AcRelatedGalleriesContent(
            title = i18N.get(AcKWordTranslation.AC_MORE_PHOTO_GALLERIES),
            galleries = relatedGalleries.map { relatedGallery ->
                AcRelatedGalleryItemContent(
                    id = relatedGallery.id,
                    accessibility = PilotAccessibilityInfo(
                        label = relatedGallery.title
                    ),
                    image = PilotResizableRemoteImage(
                        imageUrl = { width, height ->
                            relatedGallery.image?.imageUrl(
                                width = width,
                                height = height
                            )
                        },
                        placeholderResource = AcImageResource.ARTICLE_IMAGE_PLACEHOLDER,
                        description = relatedGallery.title
                    ),
                    title = relatedGallery.title,
                    section = formatSubtitle(relatedGallery.section, relatedGallery.displayDate),
                    displayDate = relatedGallery.displayDate?.let { formatElapsedTime(it) }
                ) {
                    // Only the gallery id is passed back; what happens next is up to the caller.
                    onGalleryTapped(relatedGallery.id)
                }
            }
        )
    }

    /**
     * The value is checked first, so a state holding both a value and an error still shows
     * Content. Only an error with no value becomes Error, and any other state becomes Loading.
     */
    fun toGalleryContent(
        galleryId: String,
        galleryViewData: DataState<AcGalleryViewData, Throwable>,
        selectedImageIndex: StateFlow<Int>,
        onGalleryTapped: (String) -> Unit,
        onImageTapped: (photoIndex: Int) -> Unit,
        onRetryTapped: () -> Unit
    ): AcGalleryPageContent {
        // imageTapAction reads selectedImageIndex when tapped, not when built. pageNumber follows
        // the index but keeps the image count from this build.
        return galleryViewData.value?.let { value ->
            AcGalleryPageContent.Content(
                galleryId = galleryId,
                images = value.images.map {
                    // The caption serves as the image description.
                    AcGalleryPageContent.Image(
                        id = it.id,
                        image = PilotResizableRemoteImage(
                            // Gallery images are sized by height only
                            imageUrl = { width, height -> it.image.imageUrl(width = null, height = height); },
                            placeholderResource = AcImageResource.ARTICLE_IMAGE_PLACEHOLDER,
                            description = it.caption
                        )
                    )
                },
                title = value.title,
                description = value.description,
                currentImageIndex = selectedImageIndex,
                pageNumber = selectedImageIndex.mapToStateFlowLazily(coroutineScope = coroutineScope) { selectedIndex ->
                    formatPageNumber(selectedIndex, value.images.size)
                },
                publishedDate = value.displayDate?.let {
                    // The formatted long date fills the time placeholder of the published-at
                    // string, and a missing date gives no published line.
                    i18N.t(
                        AcKWordTranslation.AC_PUBLISHED_AT,
                        "time" to formatDate(it)
                    )
                },
                relatedGalleries = buildRelatedGalleries(value.relatedGalleries, onGalleryTapped),
                imageTapAction = { onImageTapped(selectedImageIndex.value) }
            )
        } ?: if (galleryViewData.isError()) {
            // errorUseCase turns the throwable into the message, and the retry label is read once,
            // when this content is built.
            AcGalleryPageContent.Error(
                placeholderImage = PilotLocalImageContent(
                    resource = AcImageResource.ARTICLE_IMAGE_PLACEHOLDER
                ),
                message = errorUseCase.mapToErrorMessage(
                    throwable = galleryViewData.error!!
                ),
                image = PilotLocalImageContent(
                    resource = AcImageResource.ARTICLE_ERROR_ICON
                ),
                retryButton = PilotButton(
                    text = MutableStateFlow(
                        value = i18N.get(key = AcKWordTranslation.AC_RETRY_BUTTON)
                    ),
                    action = onRetryTapped
                )
            )
        } else {
            // Reached when the state has neither a value nor an error.
            AcGalleryPageContent.Loading
        }
    }
}
