/*
 * Renders one related-collection entry as a clickable row: a cropped image on the left, then a
 * column with an optional title, an optional description and a bottom row. The bottom row can hold
 * a section, a date and a bookmark button. RelatedCollectionItem observes the view model as
 * Compose state, so a new model value recomposes the row. The helpers below receive the current
 * model value rather than the State. The row's accessibility tree is replaced by a single node
 * built from the model's accessibility text and actions.
 */
package com.evtara.media.articles.related

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.semantics.CustomAccessibilityAction
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.customActions
import androidx.compose.ui.semantics.role
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.evtara.media.articles.ui.components.AcSizedImage
import com.evtara.media.articles.ui.components.BottomRowLayout
import com.evtara.media.articles.ui.theme.ArticleTheme
import com.evtara.media.articles.viewmodel.related.AcRelatedCollectionItemViewModel
import com.dralanor.compose.utils.extensions.clickable
import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.observeAsState
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.painterResource
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDButton

@Composable
fun RelatedCollectionItem(
    modifier: Modifier = Modifier,
    model: AcRelatedCollectionItemViewModel
) {
    // Reading state.value during composition subscribes the row to model changes. The semantics
    // block gets the State itself and reads its value when the semantics are built.
    val state = model.observeAsState()

    Row(
        modifier = modifier
            .clickable(state.value.actionBlock)
            .clearAndSetSemantics {
                // clearAndSetSemantics removes the semantics of every child, including the image,
                // the texts and the bookmark button, so screen readers see only what
                // setAccessibilitySemantics sets.
                setAccessibilitySemantics(state, this)
            },
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Top
    ) {
        // A fixed 120 by 90 dp box with Crop makes images of any aspect ratio fill the same 4:3
        // frame. The clip then rounds the corners of that box.
        AcSizedImage(
            model = state.value.image,
            modifier = Modifier
                .size(120.dp, 90.dp)
                .clip(RoundedCornerShape(12.dp)),
            contentScale = ContentScale.Crop
        )

        // weight(1f) gives the column all the width left after the image and the 8 dp gap.
        Column(
            modifier = Modifier
                .weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The title and description are each skipped entirely when null, so no empty space is
            // reserved. Longer text is cut with an ellipsis after 3 lines for the title and after
            // 2 for the description.
            state.value.title?.let {
                Text(
                    text = it,
                    modifier = Modifier.fillMaxWidth(),
                    color = ArticleTheme.colors.primaryText,
                    fontSize = 16.sp,
                    lineHeight = 20.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 3,
                    style = ArticleTheme.typography.alternateBold
                )
            }

            state.value.description?.let {
                Text(
                    text = it,
                    modifier = Modifier.fillMaxWidth(),
                    color = ArticleTheme.colors.primaryText,
                    fontSize = 14.sp,
                    lineHeight = 20.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = ArticleTheme.typography.primary
                )
            }

            BottomRowContent(Modifier.fillMaxWidth(), state.value)
        }
    }
}

@Composable
private fun BottomRowContent(
    modifier: Modifier = Modifier,
    model: AcRelatedCollectionItemViewModel,
) {
    // Copying the fields into locals lets the null check and the slot lambdas see the same values.
    val section = model.section
    val displayDate = model.displayDate
    val bookmarkButtonModel = model.bookmarkButton

    // The bottom row is only shown when at least one of its parts is present
    if (section != null || displayDate != null || bookmarkButtonModel != null) {
        // Each slot is either a composable lambda or null. For example, a null date passes null as
        // middle. The text slot is handed an onTextLayout callback, which SectionText forwards to
        // its Text so BottomRowLayout receives the section's layout result.
        BottomRowLayout(
            modifier = modifier,
            text = section?.let {
                { onTextLayout ->
                    SectionText(model, onTextLayout)
                }
            },
            middle = displayDate?.let {
                {
                    DateText(it)
                }
            },
            end = bookmarkButtonModel?.let {
                {
                    BookmarkButton(it)
                }
            }
        )
    }
}

@Composable
private fun SectionText(
    model: AcRelatedCollectionItemViewModel,
    onTextLayout: (TextLayoutResult) -> Unit = {}
) {
    // The empty-string fallback only matters if section is null, and BottomRowContent creates this
    // slot only when it is not. The section has no line limit, so it may wrap.
    Text(
        text = model.section ?: "",
        modifier = Modifier.padding(top = 4.dp),
        color = ArticleTheme.colors.primary,
        fontSize = 14.sp,
        style = ArticleTheme.typography.alternateBold,
        onTextLayout = onTextLayout
    )
}

@Composable
private fun DateText(text: String) {
    // The date is kept to one line and ends with an ellipsis when too long.
    Text(
        text = text,
        modifier = Modifier.padding(top = 4.dp),
        color = ArticleTheme.colors.captionText,
        fontSize = 12.sp,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = ArticleTheme.typography.primary
    )
}

@Composable
private fun BookmarkButton(model: VMDButtonViewModel<com.evtara.media.articles.viewmodel.shared.AcSelectableImageContent>) {
    // The same image asset serves both bookmark states. The tint is the theme primary colour when
    // content.selected is true, and primaryImageTintColor otherwise.
    VMDButton(model = model) { content ->
        Image(
            painter = painterResource(content.image),
            contentDescription = content.contentDescription,
            modifier = Modifier
                .padding(4.dp)
                .height(18.dp),
            colorFilter = ColorFilter.tint(
                if (content.selected) {
                    ArticleTheme.colors.primary
                } else {
                    ArticleTheme.colors.primaryImageTintColor
                }
            )
        )
    }
}

/**
 * Marks the row as a button described by accessibilityText. Each model action is mapped one-to-one
 * to a CustomAccessibilityAction with the same label and action; an empty list adds no custom
 * actions.
 */
private fun setAccessibilitySemantics(
    model: State<AcRelatedCollectionItemViewModel>,
    semantics: SemanticsPropertyReceiver
) {
    semantics.contentDescription = model.value.accessibilityText
    semantics.role = Role.Button
    semantics.customActions = model.value.accessibilityActions.map {
        CustomAccessibilityAction(
            label = it.label,
            action = it.action
        )
    }
}
