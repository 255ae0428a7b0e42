/*
 * Loads an image into an ImageView in two steps: load stores and checks the source string, then
 * into fetches it. Sources that do not start with "http", ignoring case, are decoded as a local
 * file path on the calling thread. Other sources are downloaded asynchronously with OkHttp and
 * decoded on the callback thread. The bitmap is then posted to the UI thread, and a fallback
 * drawable stands in when decoding runs out of memory.
 */
package ca.zenvazo.lib.vidi.player.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;

import ca.zenvazo.lib.shared.util.ApplicationUtil;
import ca.zenvazo.lib.vidi.player.R;
import ca.zenvazo.lib.vidi.util.log.Log;

import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.okhttp3.OkHttp3Instrumentation;

import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Utility class to download an image.
 */
@Instrumented
public class ImageDownloader {

  private String imageUrl;

  private Log log = Log.getInstance(ImageDownloader.class.getSimpleName());

  /**
   * Null or empty URLs throw at once, so into can rely on imageUrl being set once load has
   * succeeded.
   */
  public ImageDownloader load(String imageUrl) {
    if (!TextUtils.isEmpty(imageUrl)) {
      this.imageUrl = imageUrl;
    } else {
      throw new RuntimeException("need url for download");
    }
    return this;
  }

  /**
   * load must be called first, because this method reads imageUrl without checking it.
   */
  public void into(final ImageView imageView) {
    if (imageView != null) {
      if (!imageUrl.toLowerCase().startsWith("http")) {
        Bitmap imageBitmap = BitmapFactoryInstrumentation.decodeFile(imageUrl);
        imageView.setImageBitmap(imageBitmap);

      } else {
        // A new client is created for each call, so no connection pool is shared between
        // downloads.
        OkHttpClient client = new OkHttpClient();
        Request request = OkHttp3Instrumentation.build(new Request.Builder()
            .url(imageUrl));
        Call call = OkHttp3Instrumentation.newCall(client, request);
        call.enqueue(new Callback() {
          @Override
          public void onFailure(Call call, IOException e) {
            // When the request fails, the view is left unchanged and only a warning is logged.
            log.w("Image could not be downloaded, because: " + e.getMessage());
          }

          @Override
          public void onResponse(Call call, Response response) throws IOException {
            final Bitmap loadImage;
            try {
              loadImage = getBitmap(imageView.getContext(), response);
            } finally {
              response.close();
            }
            // OkHttp calls onResponse on a background thread, and views may only be changed on the
            // UI thread.
            ApplicationUtil.runOnUiThread(new Runnable() {
              @Override
              public void run() {
                imageView.setImageBitmap(loadImage);
              }
            });

          }
        });
      }
    } else {
      log.w("need imageView to load image ad paramter");
    }
  }

  /**
   * Decoding reads the whole response body, so a large image can run out of memory, and that case
   * is caught here.
   */
  private Bitmap getBitmap(Context context, Response response) {
    if (response != null) {
      try {
        InputStream inputStream = response.body().byteStream(); // Get Input Stream from response
        return BitmapFactoryInstrumentation.decodeStream(inputStream);
      } catch (OutOfMemoryError e) {
      }
    }
    // Fallback image when there is no response or decoding ran out of memory
    return BitmapFactoryInstrumentation.decodeResource(context.getResources(),
        R.drawable.bml_player_control_background_center);
  }
}
