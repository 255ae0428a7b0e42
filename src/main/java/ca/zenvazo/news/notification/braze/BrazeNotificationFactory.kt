/*
 * Builds Braze push notifications with a custom expanded view. Braze's stock factory builds the
 * notification first. If a big image can be downloaded, that image with rounded corners, together
 * with a title and summary, is placed in a RemoteViews layout used as the expanded content.
 * Without an image the stock notification is rebuilt unchanged.
 */
package ca.zenvazo.news.notification.braze

import android.app.Notification
import android.content.Context
import android.graphics.Bitmap
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import ca.zenvazo.news.R
import com.braze.IBrazeNotificationFactory
import com.braze.models.push.BrazeNotificationPayload
import com.braze.push.support.getHtmlSpannedTextIfEnabled
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions

class BrazeNotificationFactory : IBrazeNotificationFactory {

  override fun createNotification(payload: BrazeNotificationPayload): Notification? {
    // When the stock factory gives null, no notification is shown.
    val notification = com.braze.push.BrazeNotificationFactory.instance.createNotification(payload) ?: return null
    // Without a context nothing can be customised, so the stock notification is returned as it is.
    val context = payload.context ?: return notification
    // The builder starts from the stock notification, so all of its settings carry over.
    val builder = NotificationCompat.Builder(context, notification)
    val bigImage = loadBigImage(payload.bigImageUrl, context)
    if (bigImage != null) {
      // A blank big title such as "  " falls back to the normal title; the summary works the same
      // way.
      val title = payload.bigTitleText?.takeIf { it.isNotBlank() } ?: payload.titleText
      val summary = payload.bigSummaryText?.takeIf { it.isNotBlank() } ?: payload.contentText
      val rawStyleConfig = payload.configurationProvider
      // This style keeps the system header around the custom layout.
      builder.setStyle(NotificationCompat.DecoratedCustomViewStyle())
      val remoteViews = RemoteViews(context.packageName, R.layout.notification_template_material_big_picture)
      // With no configuration provider the text views are not filled, and the layout keeps its own
      // defaults.
      if (rawStyleConfig != null) {
        remoteViews.setTextViewText(R.id.notification_title, title?.getHtmlSpannedTextIfEnabled(rawStyleConfig))
        remoteViews.setTextViewText(R.id.notification_content, summary?.getHtmlSpannedTextIfEnabled(rawStyleConfig))
      }
      remoteViews.setImageViewBitmap(R.id.notification_big_picture, bigImage)
      builder.setCustomBigContentView(remoteViews)
    }
    return builder.build()
  }

  private fun loadBigImage(url: String?, context: Context): Bitmap? {
    // A null or empty URL skips the download.
    val safeUrl = url?.takeIf { it.isNotEmpty() } ?: return null
    return try {
      // submit().get() blocks the calling thread until the bitmap loads or fails. The corner
      // radius is 16 pixels.
      Glide.with(context)
        .asBitmap()
        .load(safeUrl)
        .apply(RequestOptions()
          .transform(RoundedCorners(16)))
        .submit()
        .get()
    } catch (e: Exception) {
      // On any failure the notification keeps Braze's stock expanded view.
      null
    }
  }
}
