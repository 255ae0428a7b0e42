/*
 * Bundles a Media3 download request with the data-source factory that reads its content and an
 * optional separate data source for external closed captions. The companion builds one fixed
 * internal instance with a DASH mime type.
 */
package ca.zenvazo.jasper.player.request

import android.net.Uri
import androidx.annotation.OptIn
import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DataSpec
import androidx.media3.datasource.TransferListener
import androidx.media3.exoplayer.offline.DownloadRequest

@OptIn(UnstableApi::class)
data class JasperOfflineData(
  val downloadRequest: DownloadRequest,
  val dataSourceFactory: DataSource.Factory,
  val externalClosedCaptionsDataSource: DataSource?
) {
  companion object {
    /**
     * This single object fills both the factory and the captions slot of MockData, so every
     * factory call returns it. Its open and read report 0, and close and addTransferListener do
     * nothing.
     */
    private val mockDataSource = object: DataSource {
      override fun close() = Unit
      override fun open(dataSpec: DataSpec): Long = 0
      override fun read(buffer: ByteArray, offset: Int, length: Int): Int = 0
      override fun addTransferListener(transferListener: TransferListener) = Unit
      override fun getUri(): Uri = Uri.parse("https://host.com/manifest.mpd")
    }

    internal val MockData =
      JasperOfflineData(
        DownloadRequest
          .Builder("mockId", Uri.parse("https://host.com/manifest.mpd"))
          .setMimeType("application/dash+xml")
          .build(),
        DataSource.Factory { mockDataSource },
        mockDataSource
      )
  }
}
