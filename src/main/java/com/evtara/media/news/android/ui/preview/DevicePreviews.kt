package com.evtara.media.news.android.ui.preview

import androidx.compose.ui.tooling.preview.Preview

/**
 * Previews the annotated composable on a phone, a tablet and a 1200x720dp screen.
 */
@Preview(device = "id:medium_phone", showBackground = true)
@Preview(device = "id:medium_tablet", showBackground = true)
@Preview(device = "spec:width=1200dp,height=720dp,dpi=420,isRound=false,chinSize=0dp,orientation=portrait", showBackground = true)
annotation class DevicePreviews
