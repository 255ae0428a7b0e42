package start

import android.app.Activity
import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.android.play.core.review.testing.FakeReviewManager
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * The host's stand-in for the Play Store's in-app review service, which the host lacks (the review
 * library answers PLAY_STORE_NOT_FOUND there): the library's own FakeReviewManager, which answers as the
 * service does and shows no card; the start prints the review flow that the app launches.
 */
@Implements(value = ReviewManagerFactory::class, isInAndroidSdk = false)
class ShadowReviewManagerFactory {
    companion object {
        @JvmStatic
        @Implementation
        fun create(context: Context): ReviewManager = object : FakeReviewManager(context) {
            override fun launchReviewFlow(activity: Activity, reviewInfo: ReviewInfo): Task<Void> {
                println("== in-app review flow launched over ${activity.javaClass.name}")
                return super.launchReviewFlow(activity, reviewInfo)
            }
        }
    }
}
