/*
 * Shows an article's trust label, and an info icon that opens a tooltip balloon with the label's
 * definition and a learn-more button. State comes from AcTrustLabelViewModel through
 * observeAsState, and its parts feed the VMD text, image and button composables. The whole row is
 * wrapped in HiddenAsGone keyed on the label, and the icon and balloon in HiddenAsGone keyed on
 * the definition. Clicking the icon launches a coroutine in the composition-bound scope that shows
 * the balloon below the icon.
 */
package com.evtara.media.articles.home

import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.evtara.media.articles.ui.balloon.Balloon
import com.evtara.media.articles.ui.theme.ArticleTheme
import com.evtara.media.articles.ui.vmd.HiddenAsGone
import com.evtara.media.articles.viewmodel.trust.AcTrustLabelViewModel
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.observeAsState
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDButton
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDImage
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.material3.VMDText
import com.skydoves.balloon.ArrowPositionRules
import com.skydoves.balloon.BalloonSizeSpec
import com.skydoves.balloon.compose.rememberBalloonBuilder
import com.skydoves.balloon.compose.setBackgroundColor
import com.skydoves.balloon.compose.setOverlayColor

import kotlinx.coroutines.launch

@Composable
fun ArticleTrustProjectLabel(model: AcTrustLabelViewModel, modifier: Modifier = Modifier) {
    // Reading through the delegated state means this composable recomposes whenever the view model
    // emits a new state.
    val vm by model.observeAsState()
    // The scope is remembered across recompositions and cancelled when this composable leaves
    // composition, so a pending show request dies with the screen.
    val scope = rememberCoroutineScope()
    // The row, including the icon, sits inside the label's HiddenAsGone block, so the definition
    // tooltip is nested under the label's visibility.
    HiddenAsGone(vm.label) {
        Row(
            modifier = modifier,
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            VMDText(
                viewModel = vm.label,
                color = ArticleTheme.colors.primary,
                fontSize = 16.sp,
                style = ArticleTheme.typography.alternateBold
            )
            // The icon and its balloon live only in this block, so an entry without a definition
            // gets plain text and no info icon.
            HiddenAsGone(vm.definition) {
                // This follows the device's dark-mode setting rather than any theme flag, choosing
                // the secondary background in dark mode and the primary one otherwise.
                val isDarkTheme = isSystemInDarkTheme()
                val backgroundColor = if (isDarkTheme) {
                    ArticleTheme.colors.secondaryBackground
                } else {
                    ArticleTheme.colors.primaryBackground
                }
                // Theme colors are read here, before the builder block, which captures them as
                // plain values.
                val overlayBackgroundOnImageColor = ArticleTheme.colors.overlayBackgroundOnImage
                Balloon(
                    builder = rememberBalloonBuilder {
                        // ALIGN_ANCHOR points the arrow at the icon instead of a fixed spot along
                        // the balloon edge.
                        setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR)
                        // Wrap sizing lets the Column's 216 dp width cap set the balloon's width.
                        setWidth(BalloonSizeSpec.WRAP)
                        setHeight(BalloonSizeSpec.WRAP)
                        // Padding, margin and corner radius are raw numbers passed to the balloon
                        // library.
                        setPadding(12)
                        setMarginHorizontal(12)
                        setCornerRadius(8f)
                        setBackgroundColor(color = backgroundColor)
                        // The overlay dims the screen behind the balloon in the overlay-on-image
                        // color.
                        setIsVisibleOverlay(true)
                        setOverlayColor(color = overlayBackgroundOnImageColor)
                    },
                    balloonContent = {
                        Column(
                            modifier = Modifier
                                .widthIn(max = 216.dp)
                                .padding(top = 4.dp),
                            verticalArrangement = Arrangement.spacedBy(4.dp),
                            horizontalAlignment = Alignment.Start
                        ) {
                            VMDText(
                                viewModel = vm.definition,
                                color = ArticleTheme.colors.primaryText,
                                fontSize = 12.sp,
                                style = ArticleTheme.typography.primary
                            )
                            // The button draws only the text from the content it receives.
                            VMDButton(viewModel = vm.learnMore) { content ->
                                Text(text = content.text)
                            }
                        }
                    },
                    icon = {
                        VMDImage(
                            viewModel = vm.icon,
                            modifier = Modifier
                                .size(16.dp)
                                .clickable {
                                    // The click handler is not a suspend context, so the show call
                                    // runs in a coroutine on the remembered scope.
                                    scope.launch {
                                        it.showAlignBottom()
                                    }
                                },
                            contentScale = ContentScale.Fit,
                            colorFilter = ColorFilter.tint(ArticleTheme.colors.primary)
                        )
                    }
                )
            }
        }
    }
}
