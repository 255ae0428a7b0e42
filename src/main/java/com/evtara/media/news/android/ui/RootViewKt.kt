/*
 * Builds the app's top-level screen. Inside the theme, the root model's state flow is collected,
 * and a navigation controller is wired to the model's navigation manager and an article navigator.
 * The nav host's content then picks a screen from that state. Two side-effect composables run
 * alongside it. One hands a pending intent deeplink to the deeplink service and then clears it.
 * The other sets the window background and the system bar icon style to match the state.
 */
package com.evtara.media.news.android.ui

import android.graphics.drawable.ColorDrawable
import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.core.view.WindowInsetsControllerCompat
import com.evtara.media.articles.ui.navigation.ArticleNavigator
import com.evtara.media.articles.ui.navigation.rememberArticleNavigator
import com.evtara.media.news.android.App
import com.evtara.media.news.android.extensions.clearDeeplink
import com.evtara.media.news.android.extensions.findActivity
import com.evtara.media.news.android.extensions.deeplink
import com.evtara.media.news.android.theme.NewsTheme
import com.evtara.media.news.android.ui.main.MainView
import com.evtara.media.news.android.ui.navigation.NewsNavHost
import com.evtara.media.news.android.ui.navigation.rememberNavController
import com.evtara.media.news.android.ui.onboarding.OnboardingView
import com.evtara.media.news.android.ui.shared.components.InterstitialState
import com.evtara.media.news.service.DeeplinkService
import com.evtara.media.news.viewmodel.root.RootViewModel
import org.koin.compose.currentKoinScope

/**
 * Root view of the app. Observes the root view model, installs the [NewsTheme], and renders the
 * navigation host inside the interstitial state.
 */
@Composable
public fun RootView(model: RootViewModel) {
  NewsTheme {
    // Each emission recomposes this block, so every state change re-runs the when below and passes
    // the new value to SystemBarTheme.
    val state by model.state.collectAsState()
    val articleNavigator: ArticleNavigator = rememberArticleNavigator()
    // The same articleNavigator instance goes to both the controller and NewsNavHost, so both
    // share it.
    val navController = rememberNavController(model.navigationManager, articleNavigator)
    InterstitialState {
      // Both effects sit before the when, so they stay active in every state, including LOADING
      // and ERROR.
      NewsNavHost(
        navHostController = navController,
        newsNavigationManager = model.navigationManager,
        articleNavigator = articleNavigator,
        showBottomNav = false,
        modifier = Modifier.fillMaxSize(),
        content = {
          // Draws the app depending on the state: a splash while loading or on error,
          // otherwise the main or onboarding content.
          DeeplinkEffect()
          SystemBarTheme(state = state)
          when (state) {
            RootViewModel.State.LOADING -> {
              Box(
                modifier = Modifier
                  .fillMaxSize()
                  .background(NewsTheme.colors.backgroundSplash),
                contentAlignment = Alignment.Center
              ) {
                CircularProgressIndicator(color = NewsTheme.colors.imageSplashLoading)
              }
            }

            RootViewModel.State.READY -> {
              MainView(
                viewModel = model.mainViewModel,
                modifier = Modifier.fillMaxSize()
              )
            }

            RootViewModel.State.ONBOARDING -> {
              OnboardingView(
                model = model.onboardingViewModel,
                modifier = Modifier.fillMaxSize()
              )
            }

            // ERROR draws the same splash background as LOADING but with no progress indicator.
            RootViewModel.State.ERROR -> {
              Box(modifier = Modifier.fillMaxSize().background(NewsTheme.colors.backgroundSplash))
            }
          }
        }
      )
    }
  }
}

/**
 * Consumes a pending deeplink from the activity intent by delegating to the [DeeplinkService] and
 * then clearing it so it is only handled once.
 */
@Composable
private fun DeeplinkEffect() {
  val context = LocalContext.current
  val koinScope = currentKoinScope()

  // The service is resolved once and cached; it is looked up again only if the Koin scope instance
  // changes.
  val deeplinkService = remember(koinScope) { koinScope.get<DeeplinkService>() }
  val activity = context.findActivity()

  // Keyed on the activity, the effect runs on first composition and again only when a different
  // activity is found, not on every recomposition.
  LaunchedEffect(activity) {
    val deeplink = activity.intent?.deeplink

    if (deeplink != null) {
      // The push-notification flag is read here, before it is reset below, so the service receives
      // the value set for this launch.
      deeplinkService.handleDeeplink(deeplink, App.instance.fromPushNotification)

      // The deeplink is removed from the intent after it is handled, so a later run of this effect
      // for the same intent finds nothing to handle. The flag is reset so a later deeplink counts
      // as coming from a push only if the flag is set again.
      activity.intent.clearDeeplink()
      App.instance.fromPushNotification = false
    }
  }
}

/**
 * Sets up the app's theme for the system bar icons and the background color based on the application state.
 */
@Composable
private fun SystemBarTheme(state: RootViewModel.State) {
  val context = LocalContext.current
  val window = context.findActivity().window

  val isDarkMode = isSystemInDarkTheme()

  val backgroundColor = NewsTheme.colors.backgroundPrimary.toArgb()

  // Re-runs whenever the root state or the system dark setting changes; other recompositions leave
  // the window untouched.
  LaunchedEffect(state, isDarkMode) {
    // LOADING and ERROR force false whatever the system mode. READY and ONBOARDING follow it. For
    // example, READY in light mode gives true, which asks for bar icons suited to a light
    // background.
    val isLight = when (state) {
      RootViewModel.State.LOADING -> false
      RootViewModel.State.READY -> !isDarkMode
      RootViewModel.State.ONBOARDING -> !isDarkMode
      RootViewModel.State.ERROR -> false
    }

    // The window background is set to the primary color in every state, even where the content
    // draws the splash color over it.
    window.setBackgroundDrawable(ColorDrawable(backgroundColor))

    // The same isLight value drives both the status and navigation bars, so the two always use the
    // same appearance.
    val windowInsetsController = WindowInsetsControllerCompat(window, window.decorView)
    windowInsetsController.isAppearanceLightStatusBars = isLight
    windowInsetsController.isAppearanceLightNavigationBars = isLight
  }
}
