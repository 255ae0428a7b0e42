/*
 * Picks the onboarding start screen from brand configuration and passes a first-onboarding flag
 * into the navigation graph. createIntent stores the flag as an extra. onCreate inflates the
 * graph, sets its start destination and argument default, and then installs it on the controller.
 */
package ca.zenvazo.news.view.onboarding

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.navigation.NavArgument
import androidx.navigation.NavType
import androidx.navigation.Navigation
import ca.zenvazo.news.R
import ca.zenvazo.news.view.base.BaseActivity

class OnboardingActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val navController = Navigation.findNavController(this, R.id.onboardingNavHostFragment)
        val navInflater = navController.navInflater
        val navGraph = navInflater.inflate(R.navigation.onboarding_nav_graph)
        // Local cities takes priority when both options are enabled; with neither enabled, startup
        // fails with an exception.
        val startDestinationId = when {
            mBrandConfigUtil.hasOnboardingSelectLocalCities() -> R.id.onboardingSelectLocalCitiesFragment
            mBrandConfigUtil.hasOnboardingSelectMyFeedFavorites() -> R.id.onboardingSelectMyFeedFavoritesFragment
            else -> throw RuntimeException("Illegal condition reached - Must have at least one onboarding start destination")
        }
        navGraph.setStartDestination(startDestinationId)
        // The extra becomes the argument's default, so destinations receive it; a missing extra
        // yields false.
        navGraph.addArgument("key_first_onboarding", NavArgument.Builder()
            .setType(NavType.BoolType)
            .setDefaultValue(intent.extras?.getBoolean("key_first_onboarding") ?: false)
            .build())
        // Assigned last because installing the graph navigates to its start destination.
        navController.graph = navGraph
    }

    override fun getLayoutResId() = R.layout.activity_onboarding

    companion object {
        @JvmStatic
        fun createIntent(context: Context, firstOnboarding: Boolean): Intent = Intent(context, OnboardingActivity::class.java).apply {
            putExtra("key_first_onboarding", firstOnboarding)
        }
    }
}
