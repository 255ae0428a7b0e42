/*
 * Builds the swipe navigation tutorial from the current page index and a stored count of articles
 * on which the tutorial was seen. Each new index or stored value is paired with the other and
 * mapped to view data, or to null once the count reaches three or the article set has one page or
 * fewer. incrementSeenCount stores the count plus one in the same repository that tutorial reads
 * from.
 */
package com.evtara.media.articles.usecase

import com.evtara.media.articles.localization.AcKWordTranslation
import com.evtara.media.articles.model.AcSwipeNavigationTutorial
import com.evtara.media.articles.repository.AcStorageRepository
import com.evtara.media.articles.resource.AcLottieAnimationResource
import com.evtara.media.utils.resource.LottieComposition
import com.dralanor.trikot.kword.I18N
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import org.koin.core.annotation.Factory

@Factory
internal class AcSwipeNavigationTutorialUseCaseImpl(
    private val i18n: I18N,
    private val storageRepository: AcStorageRepository
) : AcSwipeNavigationTutorialUseCase {
    // The tutorial is no longer shown once it has been seen on three articles
    private fun isSeenLimitReached(tutorial: AcSwipeNavigationTutorial) =
        tutorial.articleSeenCount >= 3

    /**
     * Read-modify-write of the stored count; for example 2 becomes 3, after which tutorial emits
     * null.
     */
    override fun incrementSeenCount() {
        storageRepository.swipeNavigationTutorial = AcSwipeNavigationTutorial(
            storageRepository.swipeNavigationTutorial.articleSeenCount + 1
        )
    }

    override fun tutorial(
        currentIndex: Flow<Int>,
        total: Int
    ) = currentIndex.combine(storageRepository.swipeNavigationTutorialFlow, ::Pair).map { (currentIndex, tutorial) ->
        AcSwipeNavigationTutorialViewData(
            text = i18n.get(AcKWordTranslation.AC_ARTICLE_SWIPE_NAVIGATION_TUTORIAL),
            right = LottieComposition.Local(AcLottieAnimationResource.AC_SWIPE_NAVIGATION_TUTORIAL_CHEVRONS).takeIf {
                // Right chevron only when a later page exists: with total 5, indices 0 to 3 show
                // it, index 4 does not, and the left one likewise needs an index above 0.
                currentIndex < total - 1
            },
            left = LottieComposition.Local(AcLottieAnimationResource.AC_SWIPE_NAVIGATION_TUTORIAL_CHEVRONS).takeIf {
                currentIndex > 0
            },
            leftRotation = 180.0f
        ).takeUnless {
            isSeenLimitReached(tutorial) || total <= 1
        }
    }
}
