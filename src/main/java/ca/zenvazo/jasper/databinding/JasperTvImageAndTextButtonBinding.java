package ca.zenvazo.jasper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.zenvazo.jasper.R;

/** View binding of jasper_tv_image_and_text_button: the image and the text of a TvTextButton. */
public final class JasperTvImageAndTextButtonBinding implements ViewBinding {
  @NonNull
  public final ImageView buttonImage;

  @NonNull
  public final TextView buttonText;

  @NonNull
  private final LinearLayout rootView;

  private JasperTvImageAndTextButtonBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView buttonImage, @NonNull TextView buttonText) {
    this.rootView = rootView;
    this.buttonImage = buttonImage;
    this.buttonText = buttonText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JasperTvImageAndTextButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.jasper_tv_image_and_text_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JasperTvImageAndTextButtonBinding bind(@NonNull View rootView) {
    ImageView buttonImage = ViewBindings.findChildViewById(rootView, R.id.button_image);
    TextView buttonText = ViewBindings.findChildViewById(rootView, R.id.button_text);
    if (buttonImage == null || buttonText == null) {
      int id = buttonImage == null ? R.id.button_image : R.id.button_text;
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    return new JasperTvImageAndTextButtonBinding((LinearLayout) rootView, buttonImage, buttonText);
  }
}
