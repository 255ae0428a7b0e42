/*
 * Renders a bookmark button from a button view model whose content supplies the icon, its
 * description, a text label and a selected flag. The icon is tinted according to the selected
 * flag. An optional label appears beside the icon and is hidden from accessibility, because the
 * icon's description already names the button.
 */
package com.evtara.media.articles.home

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.semantics.hideFromAccessibility
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

import com.evtara.media.articles.ui.theme.ArticleTheme
import com.evtara.media.articles.ui.vmd.HiddenAsGone
import com.evtara.media.articles.viewmodel.shared.AcSelectableImageContent
import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.painterResource
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDButton

@Composable
fun AcBookmarkButton(
    modifier: Modifier = Modifier,
    model: VMDButtonViewModel<AcSelectableImageContent>,
    withText: Boolean = false,
) {
    HiddenAsGone(model) {
        VMDButton(
            model = model,
            modifier = modifier,
        ) {
            // With text, the row fills the available width so that Center arrangement centres the
            // icon and label together. Without text, the row only wraps the icon.
            Row(
                modifier = Modifier.then(if (withText) Modifier.fillMaxWidth() else Modifier),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Here `it` is the button's AcSelectableImageContent handed in by VMDButton. The
                // image, description, selection state and text all come from it.
                Image(
                    painter = painterResource(it.image),
                    contentDescription = it.contentDescription,
                    modifier = Modifier
                        .padding(10.dp),
                    colorFilter = ColorFilter.tint(
                        if (it.selected) {
                            ArticleTheme.colors.primary
                        } else {
                            ArticleTheme.colors.primaryImageTintColor
                        },
                    ),
                )

                if (withText) {
                    Text(
                        text = it.text,
                        modifier = Modifier.semantics(false) {
                            hideFromAccessibility()
                        },
                        color = ArticleTheme.colors.primaryText,
                        style = ArticleTheme.typography.alternateBold,
                    )
                }
            }
        }
    }
}
