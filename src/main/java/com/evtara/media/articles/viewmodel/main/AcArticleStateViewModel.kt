/*
 * Defines the states of an article screen as a sealed hierarchy, so a when over Loading, Error and
 * Data can be exhaustive. Loading and Error carry only presentation pieces. Data exposes the full
 * article content, from hero carousel and body to related collections, corrections and videos. It
 * also has methods through which the screen reports events back: shown, swiped, shared, non-fatal
 * errors, video activity, selection and playback.
 */
package com.evtara.media.articles.viewmodel.main

import com.evtara.media.articles.model.AcSwipeDirection
import com.evtara.media.articles.viewmodel.author.AcAuthorViewModel
import com.evtara.media.articles.viewmodel.content.AcBodyContentViewModel
import com.evtara.media.articles.viewmodel.correction.AcCorrectionItemViewModel
import com.evtara.media.articles.viewmodel.hero.AcHeroCarouselItemViewModel
import com.evtara.media.articles.viewmodel.related.AcRelatedCollectionViewModel
import com.evtara.media.articles.viewmodel.shared.AcSelectableImageContent
import com.evtara.media.articles.viewmodel.sponsor.AcSponsorViewModel
import com.evtara.media.articles.viewmodel.trust.AcTrustFooterViewModel
import com.evtara.media.articles.viewmodel.trust.AcTrustLabelViewModel
import com.evtara.media.articles.viewmodel.video.AcSelectedVideoItemViewModel
import com.evtara.media.articles.viewmodel.video.AcVideoItemViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDImageViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDListViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextContent
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextImagePairContent
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel
import kotlinx.coroutines.flow.Flow

public sealed interface AcArticleStateViewModel : VMDViewModel {

    /**
     * Carries no visual components, only a string for accessibility tools.
     */
    public interface Loading : AcArticleStateViewModel {
        public val accessibilityText: String
    }

    public interface Error : AcArticleStateViewModel {
        public val carouselPlaceholderImage: VMDImageViewModel
        public val message: VMDTextViewModel
        public val image: VMDImageViewModel
        public val retryButton: VMDButtonViewModel<VMDTextContent>
    }

    /**
     * Content is exposed as component view models and lists; the methods below are the only way
     * events flow back into this state.
     */
    public interface Data : AcArticleStateViewModel {
        public val identifier: String
        public val isCurrentArticle: Boolean
        public val heroCarousel: VMDListViewModel<AcHeroCarouselItemViewModel>
        public val label: AcTrustLabelViewModel
        public val title: VMDTextViewModel
        public val authors: VMDListViewModel<AcAuthorViewModel>
        public val publishedDate: VMDTextViewModel
        public val publishedDateAccessibilityText: String
        /**
         * Nullable, so consumers must treat a missing value as distinct from both true and false.
         */
        public val autoPlayEnabled: Boolean?
        public val actions: List<AcArticleAction>
        public val body: VMDListViewModel<AcBodyContentViewModel>
        public val shareButton: VMDButtonViewModel<VMDTextImagePairContent>
        public val bookmarkButton: VMDButtonViewModel<AcSelectableImageContent>
        public val readMoreInTheAppButton: VMDButtonViewModel<VMDTextImagePairContent>
        public val upNextLabel: VMDTextViewModel
        public val relatedCollections: List<AcRelatedCollectionViewModel>
        public val sponsorViewModel: AcSponsorViewModel
        public val corrections: List<AcCorrectionItemViewModel>
        public val trustFooter: AcTrustFooterViewModel
        public val videoItems: VMDListViewModel<AcVideoItemViewModel>
        /**
         * Nullable, so consumers must handle the case where this returns null.
         */
        public val selectedVideo: AcSelectedVideoItemViewModel?
        public val playingVideoId: String?
        public fun onOpenedFromMoreArticle()
        public fun onArticleShown(isFullscreen: Boolean)
        public fun onArticleSwiped(direction: AcSwipeDirection)
        public fun onArticleShared(sharePlatform: String)
        public fun onArticleNonFatal(error: Throwable)
        public fun setIsVideoActive(isVideoActive: Boolean)
        /**
         * Takes a single clip id, unlike setPlayingVideo, which takes a stream of ids.
         */
        public fun setSelectedVideo(clipId: String)
        /**
         * Receives a Flow rather than one value, so the playing clip id can be supplied by later
         * emissions instead of one call.
         */
        public fun setPlayingVideo(clipIdFlow: Flow<String>)
    }
}
