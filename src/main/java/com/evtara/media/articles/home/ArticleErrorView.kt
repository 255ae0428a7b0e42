/*
 * Renders the article screen's error state from an Error view model. It shows a full-width
 * placeholder image, then a rounded panel shifted by a theme offset that holds an error image, a
 * centered message and a retry button. The error state is observed, so any change to its image,
 * message or button recomposes the screen. ArticleRetryButton wraps the shared button component in
 * a rounded, themed background with a text label.
 */
package com.evtara.media.articles.home

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.evtara.media.articles.ui.theme.ArticleTheme
import com.evtara.media.articles.viewmodel.main.AcArticleStateViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.observeAsState
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDButton
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDImage
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDText
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextContent

/**
 * Callers may pass a modifier, which is applied to the outer scrolling column before the scroll
 * modifier.
 */
@Composable
fun ArticleErrorView(
    error: AcArticleStateViewModel.Error,
    modifier: Modifier = Modifier,
) {
    // Delegating to observeAsState means each property read below subscribes to the view model, so
    // an update to the error state triggers recomposition.
    val state by error.observeAsState()

    // The whole error layout scrolls vertically, so the message and button stay reachable when the
    // content is taller than the screen.
    Column(
        modifier = modifier
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        VMDImage(
            state.carouselPlaceholderImage,
            modifier = Modifier.fillMaxWidth().heroCarouselModifier()
        )
        // The background comes before the padding, so the panel colour spans the full width,
        // including the horizontal margin. Only the top two corners are rounded. The offset moves
        // where the panel is drawn without changing the space it takes in the layout.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .offset(y = ArticleTheme.dimensions.carouselOffset)
                .background(
                    color = ArticleTheme.colors.primaryBackground,
                    shape = RoundedCornerShape(
                        topStart = ArticleTheme.dimensions.contentRoundedCorners,
                        topEnd = ArticleTheme.dimensions.contentRoundedCorners
                    )
                )
                .padding(horizontal = ArticleTheme.dimensions.horizontalMargin),
            verticalArrangement = Arrangement.spacedBy(24.0.dp, Alignment.CenterVertically),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            VMDImage(state.image)
            // The 32dp inner padding narrows the centered message within the panel, which already
            // has the theme's horizontal margin.
            VMDText(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 32.dp),
                vmdTextViewModel = state.message,
                style = TextStyle(
                    color = ArticleTheme.colors.primaryText,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Medium,
                    textAlign = TextAlign.Center,
                    lineHeight = 24.sp
                )
            )
            // The minimum size of 192 by 40dp keeps a short label from shrinking the button, while
            // a longer label can still widen it.
            ArticleRetryButton(
                model = state.retryButton,
                modifier = Modifier.sizeIn(minWidth = 192.dp, minHeight = 40.dp)
            )
        }
    }
}

/**
 * The caller's modifier goes first, so size constraints such as sizeIn apply outside the clip and
 * background.
 */
@Composable
fun ArticleRetryButton(
    model: VMDButtonViewModel<VMDTextContent>,
    modifier: Modifier = Modifier,
) {
    // The label is read from the observed button state, so changes to the text recompose the
    // button.
    val button by model.observeAsState()
    // Clipping to the same 4dp shape as the background keeps drawing inside the rounded corners.
    VMDButton(
        modifier
            .clip(RoundedCornerShape(4.dp))
            .background(
                color = ArticleTheme.colors.secondaryBackground,
                shape = RoundedCornerShape(4.dp)
            ),
        model
    ) { content ->
        Text(
            (button.content as VMDTextContent).text,
            modifier = Modifier.padding(ButtonDefaults.ContentPadding),
            style = TextStyle(
                color = ArticleTheme.colors.primaryText,
                fontSize = 12.sp,
                fontWeight = FontWeight.Medium
            )
        )
    }
}
