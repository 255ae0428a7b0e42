/*
 * Shows the article main content for a controller inside its brand's theme, and ties the
 * controller to this composition while it is shown. A navigation delegate built from injected
 * services is attached to the controller on entry and cleared on dispose. The system dark setting
 * is pushed into the controller whenever it changes. The resource providers used by
 * TrikotViewModelDeclarative are set up for the displayed brand. That brand is the controller's
 * override when present, and otherwise the build configuration's brand.
 */
package com.evtara.media.news.android.ui.articles

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import com.evtara.media.articles.home.AcMainContent
import com.evtara.media.articles.resource.AcTextStyleResourceProvider
import com.evtara.media.articles.viewmodel.main.AcMainNavigationDelegate
import com.evtara.media.articles.viewmodel.main.AcMainViewModelController
import com.evtara.media.news.analytics.AnalyticsContextFormatter
import com.evtara.media.news.android.BuildConfig
import com.evtara.media.news.android.articles.NewsArticleImageResourceProvider
import com.evtara.media.news.android.articles.NewsArticleMainNavigationDelegate
import com.evtara.media.news.android.articles.NewsArticleTheme
import com.evtara.media.news.android.extensions.findActivity
import com.evtara.media.news.extensions.toNewsBrand
import com.evtara.media.news.service.DeeplinkService
import com.evtara.media.news.service.PermissionService
import com.evtara.media.news.viewmodel.navigation.NewsNavigationManager
import com.dralanor.trikot.viewmodels.declarative.configuration.TrikotViewModelDeclarative
import org.koin.compose.koinInject

@Composable
fun ArticleDetailsView(
    controller: AcMainViewModelController,
    manager: NewsNavigationManager,
    modifier: Modifier = Modifier,
) {
    val activity = LocalContext.current.findActivity()
    val coroutineScope = rememberCoroutineScope()

    val deeplinkService = koinInject<DeeplinkService>()
    val analyticsContextFormatter = koinInject<AnalyticsContextFormatter>()
    val permissionService = koinInject<PermissionService>()

    // The delegate is rebuilt only when controller, manager, activity or deeplinkService change;
    // the other values it captures come from the composition in which it was first built.
    val acMainNavigationDelegate: AcMainNavigationDelegate =
        remember(controller, manager, activity, deeplinkService) {
            NewsArticleMainNavigationDelegate(
                coroutineScope,
                controller,
                manager,
                activity,
                deeplinkService,
                analyticsContextFormatter,
                permissionService,
            )
        }

    val isDarkMode = isSystemInDarkTheme()

    // A null brandOverride falls back to BuildConfig.BRAND, so the theme and the image provider
    // below always receive the same brand value.
    val brand = controller.brandOverride?.toNewsBrand() ?: BuildConfig.BRAND

    // When either key changes, Compose runs the old onDispose first, which nulls the field, and
    // then assigns the new delegate.
    DisposableEffect(controller, acMainNavigationDelegate) {
        controller.navigationDelegate = acMainNavigationDelegate
        onDispose {
            controller.navigationDelegate = null
        }
    }

    // Runs on entry and again each time the system theme flips, e.g. false and then true after
    // dark mode is enabled.
    LaunchedEffect(controller, isDarkMode) {
        controller.setDark(isDarkMode)
    }

    // Image resources follow the displayed brand; the app's default brand is restored on dispose
    DisposableEffect(brand) {
        TrikotViewModelDeclarative.initialize(
            NewsArticleImageResourceProvider(brand),
            AcTextStyleResourceProvider(),
        )
        onDispose {
            TrikotViewModelDeclarative.initialize(
                NewsArticleImageResourceProvider(BuildConfig.BRAND),
                AcTextStyleResourceProvider(),
            )
        }
    }

    // AcMainContent receives only the view model and modifier; its theming comes from
    // NewsArticleTheme for the same brand used above.
    NewsArticleTheme(brand) {
        AcMainContent(controller.viewModel, modifier)
    }
}
