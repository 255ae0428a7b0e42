/*
 * Binds the compact weather card. Its ConstraintLayout root holds box and card containers, a
 * current section, a feels-like row, text for city, description and temperatures, a condition
 * image, a next image and a divider. inflate produces the detached tree and optionally attaches
 * it; bind then resolves eleven children by id in a fixed order and hands them to the private
 * constructor. Any missing id aborts the whole bind with an exception, so removing or renaming one
 * of these ids in the layout makes bind throw for it.
 */
package ca.zenvazo.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.zenvazo.news.R;

public final class LayoutCardMiniWeatherBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout box;

  @NonNull
  public final ConstraintLayout card;

  @NonNull
  public final LinearLayout currentSection;

  @NonNull
  public final LinearLayout feelsLike;

  @NonNull
  public final TextView feelsLikeTemperature;

  @NonNull
  public final ImageView imgCurrentDescription;

  /**
   * Bound as an ImageView, so the view under next_button must be an ImageView or a subclass, or
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ImageView nextButton;

  @NonNull
  public final TextView txtCity;

  @NonNull
  public final TextView txtCurrentDescription;

  @NonNull
  public final TextView txtCurrentTemperature;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View vDivider;

  private LayoutCardMiniWeatherBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout box, @NonNull ConstraintLayout card,
      @NonNull LinearLayout currentSection, @NonNull LinearLayout feelsLike,
      @NonNull TextView feelsLikeTemperature, @NonNull ImageView imgCurrentDescription,
      @NonNull ImageView nextButton, @NonNull TextView txtCity,
      @NonNull TextView txtCurrentDescription, @NonNull TextView txtCurrentTemperature,
      @NonNull View vDivider) {
    this.rootView = rootView;
    this.box = box;
    this.card = card;
    this.currentSection = currentSection;
    this.feelsLike = feelsLike;
    this.feelsLikeTemperature = feelsLikeTemperature;
    this.imgCurrentDescription = imgCurrentDescription;
    this.nextButton = nextButton;
    this.txtCity = txtCity;
    this.txtCurrentDescription = txtCurrentDescription;
    this.txtCurrentTemperature = txtCurrentTemperature;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCardMiniWeatherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCardMiniWeatherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout root, not the parent, so bind receives the
    // ConstraintLayout it casts.
    View root = inflater.inflate(R.layout.layout_card_mini_weather, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCardMiniWeatherBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below with its id.
    int id;
    // The eleven lookups run in field order and stop at the first null. With current_section and
    // txt_city both missing, only current_section is reported, because id still holds it when the
    // break happens.
    missingId: {
      id = R.id.box;
      ConstraintLayout box = ViewBindings.findChildViewById(rootView, id);
      if (box == null) {
        break missingId;
      }

      id = R.id.card;
      ConstraintLayout card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.current_section;
      LinearLayout currentSection = ViewBindings.findChildViewById(rootView, id);
      if (currentSection == null) {
        break missingId;
      }

      id = R.id.feels_like;
      LinearLayout feelsLike = ViewBindings.findChildViewById(rootView, id);
      if (feelsLike == null) {
        break missingId;
      }

      id = R.id.feels_like_temperature;
      TextView feelsLikeTemperature = ViewBindings.findChildViewById(rootView, id);
      if (feelsLikeTemperature == null) {
        break missingId;
      }

      id = R.id.img_current_description;
      ImageView imgCurrentDescription = ViewBindings.findChildViewById(rootView, id);
      if (imgCurrentDescription == null) {
        break missingId;
      }

      id = R.id.next_button;
      ImageView nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.txt_city;
      TextView txtCity = ViewBindings.findChildViewById(rootView, id);
      if (txtCity == null) {
        break missingId;
      }

      id = R.id.txt_current_description;
      TextView txtCurrentDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtCurrentDescription == null) {
        break missingId;
      }

      id = R.id.txt_current_temperature;
      TextView txtCurrentTemperature = ViewBindings.findChildViewById(rootView, id);
      if (txtCurrentTemperature == null) {
        break missingId;
      }

      id = R.id.v_divider;
      // Any widget type in the layout satisfies this lookup, since the result is only needed as a
      // View.
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      // Reached only when all eleven children were found. The root cast throws ClassCastException
      // if the layout root is not a ConstraintLayout.
      return new LayoutCardMiniWeatherBinding((ConstraintLayout) rootView, box, card, currentSection,
          feelsLike, feelsLikeTemperature, imgCurrentDescription, nextButton, txtCity,
          txtCurrentDescription, txtCurrentTemperature, vDivider);
    }
    // Builds the message from the id of the failed lookup, in package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
