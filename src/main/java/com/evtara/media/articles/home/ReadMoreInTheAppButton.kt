/*
 * Renders a centered, bordered button whose label is the view model's text followed by a tinted
 * icon. ReadMoreInTheAppButton hands the model to HiddenAsGone, which wraps ReadMoreButton.
 * ReadMoreButton puts a VMDButton in a Row, and the button's content is laid out by
 * ButtonLabelLayout through SpacedRow. ButtonText and ButtonIcon both read model.content for the
 * text, image and content description. SpacedRow measures the icon before the text, so a long text
 * wraps beside the icon rather than pushing it out.
 */
package com.evtara.media.articles.home

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.evtara.media.articles.ui.theme.ArticleTheme
import com.evtara.media.articles.ui.vmd.HiddenAsGone
import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.painterResource
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDButton
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextImagePairContent

@Composable
fun ReadMoreInTheAppButton(
    model: VMDButtonViewModel<VMDTextImagePairContent>,
    modifier: Modifier = Modifier
) {
    // The button is composed only as HiddenAsGone's content, with the same model passed to both.
    HiddenAsGone(model) {
        ReadMoreButton(modifier, model)
    }
}

@Composable
fun ReadMoreButton(
    modifier: Modifier,
    model: VMDButtonViewModel<VMDTextImagePairContent>
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The caller's modifier goes on the outer Row, while the 8dp rounded border in the primary
        // color goes on the button itself.
        VMDButton(
            Modifier.border(1.dp, ArticleTheme.colors.primary, RoundedCornerShape(8.dp)),
            model
        ) { content ->
            ButtonLabelLayout(model, this, content)
        }
    }
}

@Composable
fun SpacedRow(
    modifier: Modifier = Modifier,
    spacing: Dp = 0.dp,
    first: @Composable () -> Unit,
    second: @Composable () -> Unit,
) {
    // The measure policy indexes measurables[0] and measurables[1], so first and second must each
    // emit exactly one layout child.
    Layout(
        content = { first(); second() },
        modifier = modifier,
        measurePolicy = remember(spacing) {
            object : MeasurePolicy {
                override fun MeasureScope.measure(
                    measurables: List<Measurable>,
                    constraints: Constraints
                ): MeasureResult {
                    // Measure second at its natural size
                    val secondPlaceable = measurables[1].measure(constraints)

                    // Now measure first within a usable width (constraints minus second and spacing)
                    val firstConstraints = constraints.copy(
                        maxWidth = (constraints.maxWidth - secondPlaceable.width - spacing.toPx().toInt()).coerceAtLeast(0),
                    )
                    // Measure first only after second, because first gets whatever width second
                    // and the spacing leave. With maxWidth 300 and a 40px icon, the text gets at most
                    // 260 less the spacing and wraps instead of pushing the icon out.
                    val firstPlaceable = measurables[0].measure(firstConstraints)

                    // For example, with a 200px text, 8dp spacing at density 2 (16px) and a 28px
                    // icon, the width is 244. toInt truncates any fractional pixels of the
                    // spacing.
                    val width = firstPlaceable.width + spacing.toPx().toInt() + secondPlaceable.width
                    // The row is as tall as its taller child. In the example, a 40px text and a
                    // 28px icon give height 40, and the icon is placed at y = (40 - 28) / 2 = 6,
                    // while the text stays at the top.
                    val height = maxOf(firstPlaceable.height, secondPlaceable.height)

                    val spacingPx = spacing.toPx().toInt()

                    return layout(width, height) {
                        firstPlaceable.placeRelative(0, 0)
                        secondPlaceable.placeRelative(
                            firstPlaceable.width + spacingPx,
                            (height - secondPlaceable.height) / 2
                        )
                    }
                }
            }
        }
    )
}

@Composable
fun ButtonLabelLayout(
    model: VMDButtonViewModel<VMDTextImagePairContent>,
    scope: BoxScope,
    content: VMDTextImagePairContent
) {
    // The row gets 16dp of horizontal and 10dp of vertical padding inside the border, with 8dp
    // between the text and the icon.
    SpacedRow(
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 10.dp),
        spacing = 8.dp,
        first = { ButtonText(model) },
        second = { ButtonIcon(model) }
    )
}

@Composable
fun ButtonText(model: VMDButtonViewModel<VMDTextImagePairContent>) {
    // The text color uses the same primary color as the border and the icon tint, so the whole
    // button reads as one color.
    Text(
        text = model.content.text,
        color = ArticleTheme.colors.primary,
        fontSize = 14.sp,
        lineHeight = 20.sp,
        style = ArticleTheme.typography.mediumBold
    )
}

@Composable
fun ButtonIcon(model: VMDButtonViewModel<VMDTextImagePairContent>) {
    // Only the height is fixed at 14dp, matching the text's 14sp size. The width is left to
    // Image's own sizing of the painter.
    Image(
        painter = painterResource(model.content.image),
        contentDescription = model.content.contentDescription,
        modifier = Modifier.height(14.dp),
        colorFilter = ColorFilter.tint(ArticleTheme.colors.primary),
    )
}
