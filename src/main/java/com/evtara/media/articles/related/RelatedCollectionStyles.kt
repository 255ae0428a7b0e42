/*
 * Maps each related-collection style to the theme colour of its collection title.
 */
package com.evtara.media.articles.related

import androidx.compose.runtime.Composable
import com.evtara.media.articles.ui.theme.ArticleTheme
import com.evtara.media.articles.viewmodel.related.AcRelatedCollectionStyle

@Composable
fun AcRelatedCollectionStyle.getCollectionTitleColor() = when (this) {
    AcRelatedCollectionStyle.MORE_STORIES -> ArticleTheme.colors.primary
    AcRelatedCollectionStyle.MORE_STORIES_FROM_BRAND -> ArticleTheme.colors.primaryText
    AcRelatedCollectionStyle.LEADER_PROFILE -> ArticleTheme.colors.primary
}
