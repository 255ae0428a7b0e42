package ca.zenvazo.news.provider.image.glide;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

/**
 * The entry to Glide's requests that Glide's annotation processor writes beside the app's
 * {@link GlideAppModule}.
 */
public final class GlideApp {
  private GlideApp() {
  }

  @NonNull
  public static RequestManager with(@NonNull Activity activity) {
    return Glide.with(activity);
  }
}
