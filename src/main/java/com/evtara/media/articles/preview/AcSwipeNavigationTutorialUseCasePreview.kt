/*
 * Maps each emitted page index to swipe-tutorial view data with fixed text. A chevron animation is
 * shown only on a side where a neighbouring page exists.
 */
package com.evtara.media.articles.preview

import com.evtara.media.articles.resource.AcLottieAnimationResource
import com.evtara.media.articles.usecase.AcSwipeNavigationTutorialUseCase
import com.evtara.media.articles.usecase.AcSwipeNavigationTutorialViewData
import com.evtara.media.utils.resource.LottieComposition
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class AcSwipeNavigationTutorialUseCasePreview : AcSwipeNavigationTutorialUseCase {
    override fun tutorial(currentIndex: Flow<Int>, total: Int): Flow<AcSwipeNavigationTutorialViewData> {
        return currentIndex.map {
                // With total 3, index 0 gets only the right animation, index 1 gets both, and
                // index 2 gets only the left one. Both use the same chevron resource, and the left
                // one carries a 180 rotation.
                AcSwipeNavigationTutorialViewData(
                    text = "Swipe for more stories",
                    rightAnimationComposition = if (it < total - 1) LottieComposition.Local(
                        AcLottieAnimationResource.AC_SWIPE_NAVIGATION_TUTORIAL_CHEVRONS
                    ) else null,
                    leftAnimationComposition = if (it > 0) LottieComposition.Local(
                        AcLottieAnimationResource.AC_SWIPE_NAVIGATION_TUTORIAL_CHEVRONS
                    ) else null,
                    leftRotation = 180F,
                )
            }
    }

    /**
     * No seen count is kept here, so this call has no effect.
     */
    override fun incrementSeenCount() = Unit
}
