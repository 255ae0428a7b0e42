/*
 * Drives the photo gallery screen by loading gallery data through a retryable flow and turning
 * each data state, including pending and error, into screen content with an injected content
 * factory. The use case call is chosen by the navigation kind (collection, section or standalone).
 * The selected image index is one shared state flow: the content gets it, and the fullscreen
 * viewer writes to it through setSelectedImageIndex. Taps on a gallery or an image navigate
 * through the delegate and pass an analytics context built from the loaded data. That context
 * cannot be built until data has a value.
 */
package com.evtara.media.articles.viewmodel.gallery

import com.evtara.media.articles.analytics.AcAnalyticsReceiver
import com.evtara.media.articles.bootstrap.AcPlatform
import com.evtara.media.articles.extensions.GO_BACK_BUTTON_ACCESSIBILITY
import com.evtara.media.articles.localization.AcKWordTranslation
import com.evtara.media.articles.model.analytics.AcAnalyticsContext
import com.evtara.media.articles.resource.AcImageResource
import com.evtara.media.articles.usecase.AcGalleryPageUseCase
import com.evtara.media.articles.usecase.AcGalleryViewData
import com.evtara.media.articles.viewmodel.gallery.fullscreen.AcGalleryFullScreenNavigationData
import com.evtara.media.articles.viewmodel.gallery.fullscreen.AcGalleryImage
import com.evtara.media.utils.analytics.BmAnalyticsContext
import com.evtara.media.utils.extensions.mapToStateFlowEagerly
import com.dralanor.pilot.components.PilotButton
import com.dralanor.pilot.components.content.PilotLocalImageContent
import com.dralanor.pilot.viewmodel.viewModelScope
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.value
import com.dralanor.trikot.datasources.flow.RetryableDataFlow
import com.dralanor.trikot.datasources.flow.extensions.filterValue
import com.dralanor.trikot.kword.I18N
import korlibs.time.DateFormat
import korlibs.time.DateTimeTz
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.koin.core.annotation.Factory
import org.koin.core.annotation.InjectedParam
import org.koin.core.annotation.Named
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

@Factory
internal class AcGalleryPageViewModelImpl(
    i18n: I18N,
    platform: AcPlatform,
    galleryPageUseCase: AcGalleryPageUseCase,
    @Named("ANALYTICS_RECEIVER") private val analyticsReceiver: AcAnalyticsReceiver,
    @InjectedParam val navigationDelegate: AcGalleryPageNavigationDelegate,
    @InjectedParam val navigationData: AcGalleryPageNavigationData,
    @InjectedParam val parentAnalyticsContext: BmAnalyticsContext?,
) : AcGalleryPageViewModel(), KoinComponent {

    /**
     * Resolved lazily from Koin on first use, with viewModelScope passed as its creation
     * parameter.
     */
    private val contentFactory: AcGalleryPageContentFactory by inject(parameters = {
        AcGalleryPageContentFactory.parameters(viewModelScope)
    })

    /**
     * Starts at the first image and is handed to the content factory as a flow, so content can
     * observe later index changes.
     */
    private val selectedImageIndex = MutableStateFlow(0)

    /**
     * Runs the use case call for the current navigationData in viewModelScope; retry() runs it
     * again.
     */
    private val galleryDataFlow = RetryableDataFlow(viewModelScope) {
        getPageGalleryUseCase(galleryPageUseCase)
    }

    override val title: String = i18n.get(AcKWordTranslation.AC_PHOTO_GALLERY_TITLE)
    override val navigateUpButton = PilotButton(
        content = MutableStateFlow(
            PilotLocalImageContent(
                image = AcImageResource.NAVIGATE_UP_ICON,
                accessibility = i18n.get(platform.GO_BACK_BUTTON_ACCESSIBILITY),
            )
        ),
        onClick = navigationDelegate::navigateBack,
    )

    /**
     * Starts as pending and rebuilds the content for every data state, including errors, which the
     * factory receives together with the retry callback.
     */
    override val content: StateFlow<AcGalleryPageContent> = galleryDataFlow
        .mapToStateFlowEagerly(viewModelScope, initialValue = DataState.pending(), ::buildContent)

    private fun buildContent(state: DataState<AcGalleryViewData, Throwable>): AcGalleryPageContent = contentFactory.toGalleryContent(
        galleryId = navigationData.galleryId,
        galleryViewData = state,
        selectedImageIndex = selectedImageIndex,
        onGalleryTapped = ::onGalleryTapped,
        onImageTapped = ::onImageTapped,
        onRetryTapped = ::retry
    )

    override fun setSelectedImageIndex(index: Int) {
        selectedImageIndex.value = index
    }

    /**
     * The when has no else branch, so each navigation kind needs its own branch here and in
     * onGalleryTapped.
     */
    private fun AcGalleryPageViewModelImpl.getPageGalleryUseCase(galleryPageUseCase: AcGalleryPageUseCase) = when (
        val page = navigationData) {
        is AcGalleryPageNavigationData.Collection -> galleryPageUseCase.getCollectionGalleryData(
            galleryId = page.galleryId,
            collectionAlias = page.collectionAlias,
        )

        is AcGalleryPageNavigationData.Section -> galleryPageUseCase.getSectionGalleryData(
            galleryId = page.galleryId,
            sectionId = page.sectionId,
        )

        is AcGalleryPageNavigationData.Standalone -> galleryPageUseCase.getGalleryData(
            galleryId = page.galleryId,
        )
    }

    override fun onAppear(coroutineScope: CoroutineScope) {
        super.onAppear(coroutineScope)
        // Runs in the scope passed in by the caller, so if that scope is cancelled before data
        // arrives, no content-shown event is sent.
        coroutineScope.launch {
            // Wait until gallery data is loaded before reporting the content as shown
            galleryDataFlow.filterValue().first()
            // The data flow has just produced a value, so the analytics context can be built here
            // without throwing.
            analyticsReceiver.onContentShown(getAnalyticsContext())
        }
    }

    /**
     * Handed to the content as onRetryTapped.
     */
    fun retry() {
        galleryDataFlow.retry()
    }

    @Suppress("ReturnCount")
    fun buildAnalyticsContext(): AcAnalyticsContext.GalleryContext? {
        // Returns null while the current state holds no gallery value.
        val galleryData = galleryDataFlow.value.value ?: return null
        // collectionAlias and sectionId are set only for the matching navigation kind and are null
        // otherwise; publishingDate is the display date formatted to the millisecond, followed by
        // the zone offset.
        return AcAnalyticsContext.GalleryContext(
            parentContext = parentAnalyticsContext,
            id = navigationData.galleryId,
            source = galleryData.source,
            title = galleryData.title,
            collectionAlias = (navigationData as? AcGalleryPageNavigationData.Collection)?.collectionAlias,
            publishingDate = galleryData.displayDate?.let { instant ->
                DateFormat("yyyy-MM-ddTHH:mm:ss.SSSXXX")
                    .format(DateTimeTz.fromUnix(instant.toEpochMilliseconds()))
            },
            sectionId = (navigationData as? AcGalleryPageNavigationData.Section)?.sectionId,
            mainSectionId = galleryData.primarySectionId,
            keywords = galleryData.keywords,
            webUrl = galleryData.webUrl,
        )
    }

    fun onGalleryTapped(galleryId: String) {
        // Keeps the current navigation kind and its other fields and changes only the gallery id,
        // so the next page loads through the same use case branch.
        val navData = when (val data = navigationData) {
            is AcGalleryPageNavigationData.Collection -> data.copy(galleryId = galleryId)
            is AcGalleryPageNavigationData.Section -> data.copy(galleryId = galleryId)
            is AcGalleryPageNavigationData.Standalone -> data.copy(galleryId = galleryId)
        }
        // getAnalyticsContext throws if gallery data has not loaded yet.
        navigationDelegate.navigateToGallery(
            navigationData = navData,
            analyticsContext = getAnalyticsContext()
        )
    }

    fun onImageTapped(index: Int) {
        // Taps are ignored until gallery data has a value.
        val galleryViewData = galleryDataFlow.value.value ?: return
        val images = galleryViewData.images
        // The source image URL is used for both the thumbnail and the full image, and the gallery
        // id is also used as uniqueId; index changes in the viewer update selectedImageIndex.
        navigationDelegate.navigateToFullscreen(
            navigationData = AcGalleryFullScreenNavigationData(
                images = images.map { imageViewData ->
                    AcGalleryImage(
                        uniqueId = imageViewData.id,
                        thumbnailUrl = imageViewData.image.sourceImageUrl,
                        url = imageViewData.image.sourceImageUrl,
                        caption = imageViewData.caption
                    )
                },
                galleryId = navigationData.galleryId,
                uniqueId = navigationData.galleryId,
                initialIndex = index,
                onClose = { navigationDelegate.navigateBack() },
                onSelectedIndexChanged = ::setSelectedImageIndex
            ),
            analyticsContext = getAnalyticsContext()
        )
    }

    private fun getAnalyticsContext(): AcAnalyticsContext.GalleryContext {
        // error() throws IllegalStateException when the data has no value.
        return buildAnalyticsContext() ?: error("Analytics context is not available")
    }
}
