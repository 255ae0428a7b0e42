package ca.zenvazo.jasper.api.rte.mapper

import ca.zenvazo.jasper.api.rte.model.RteContentPackage
import ca.zenvazo.jasper.api.rte.model.RteContentPlaybackContext
import org.junit.Assert.assertNull
import org.junit.Test

/** The watch-next contents made from the playback contexts the server lists. */
class RteWatchNextContentMapperTest {

    @Test
    fun aContextWithoutBroadcastDateGivesNoDate() {
        val context = RteContentPlaybackContext(contentId = "c1", name = "The harbour bridge", contentPackage = RteContentPackage(id = "p1"))

        assertNull(RteWatchNextContentMapper.mapNotNull(context).broadcastDate)
    }
}
