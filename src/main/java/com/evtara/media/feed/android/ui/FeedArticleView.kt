/*
 * Renders one feed article as a tappable column: a cropped 4:3 image with rounded corners, then
 * the title and the time-ago text. Tapping inside the column passes the item's id to
 * onArticleClicked through a small private helper.
 */
package com.evtara.media.feed.android.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.evtara.media.feed.viewmodel.FeedCollectionItemViewModel

@Composable
fun FeedArticleView(
    item: FeedCollectionItemViewModel,
    onArticleClicked: (articleId: String) -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = modifier
            .padding(horizontal = 16.dp)
            .clickable {
                notifyArticleClicked(onArticleClicked, item)
            },
    ) {
        AsyncImage(
            model = item.image,
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(4f / 3f)
                .clip(RoundedCornerShape(16.dp)),
            contentScale = ContentScale.Crop
        )

        Text(item.title, Modifier.padding(top = 8.dp), fontSize = 20.sp, fontWeight = FontWeight.Bold)
        Text(item.timeAgo, Modifier.padding(top = 8.dp), fontSize = 14.sp)
    }
}


private fun notifyArticleClicked(
    onArticleClicked: (articleId: String) -> Unit,
    item: FeedCollectionItemViewModel,
) {
    onArticleClicked(item.id)
}
