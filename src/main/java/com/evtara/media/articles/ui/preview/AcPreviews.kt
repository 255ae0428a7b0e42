/*
 * Combines phone, tablet and 1200 by 720 dp portrait device previews, each with a background, into
 * one annotation.
 */
package com.evtara.media.articles.ui.preview

import androidx.compose.ui.tooling.preview.Preview

@Preview(device = "id:medium_phone", showBackground = true)
@Preview(device = "id:medium_tablet", showBackground = true)
@Preview(device = "spec:width=1200dp,height=720dp,dpi=420,isRound=false,chinSize=0dp,orientation=portrait", showBackground = true)
internal annotation class AcPreviews
