/*
 * Draws a button from a `VMDButtonViewModel` as a single row: the content text on one line,
 * followed by a 16 dp icon. `VMDButton` supplies the content and click handling. The semantics of
 * everything inside are replaced, so accessibility services see only the content description and
 * the Button role.
 */
package com.evtara.media.articles.home

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.unit.dp
import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDButton
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.painterResource
import com.evtara.media.articles.ui.theme.ArticleTheme
import androidx.compose.foundation.Image
import androidx.compose.material3.Text
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextImagePairContent

@Composable
internal fun ArticleActionButton(
    modifier: Modifier = Modifier,
    model: VMDButtonViewModel<VMDTextImagePairContent>,
) {
    VMDButton(
        modifier.clearAndSetSemantics {
            // When the content has no description, none is set, and because child semantics are
            // cleared, the visible text is not announced either.
            model.content.contentDescription?.let { contentDescription = it }
            role = Role.Button
        },
        model,
    ) {
        Row {
            // `maxLines = 1` together with `softWrap = false` keeps long labels on a single line
            // so they do not wrap.
            Text(
                text = it.text,
                style = ArticleTheme.typography.primary.copy(color = ArticleTheme.colors.primaryText),
                maxLines = 1,
                softWrap = false,
            )

            // The icon is decorative, so it has no description of its own; the button's semantics
            // above describe it.
            Image(
                painter = it.image.painterResource(),
                contentDescription = null,
                modifier = Modifier.size(16.dp),
                contentScale = ContentScale.Fit,
            )
        }
    }
}
