package ca.zenvazo.news;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ca.zenvazo.news.databinding.ActivityJasperPlayerBindingImpl;
import ca.zenvazo.news.databinding.ActivityVidiPlayerBindingImpl;
import ca.zenvazo.news.databinding.DebugActivityBindingImpl;
import ca.zenvazo.news.databinding.DialogWebviewBindingImpl;
import ca.zenvazo.news.databinding.FragmentEmbeddedWeatherBindingImpl;
import ca.zenvazo.news.databinding.FragmentSplashBindingImpl;
import ca.zenvazo.news.databinding.LayoutCardBannerAdBindingImpl;
import ca.zenvazo.news.databinding.LayoutCardBannerAdBindingSw600dpImpl;
import ca.zenvazo.news.databinding.LayoutCardTopicalBindingImpl;
import ca.zenvazo.news.databinding.LayoutDialogHeaderDarkBindingImpl;
import ca.zenvazo.news.databinding.LayoutFeedGoToTopBindingImpl;
import ca.zenvazo.news.databinding.LayoutWeatherBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.ErrorLogger;
import unnamed.TagMismatchLogger;

/**
 * Connects the older app's data-bound layouts, the tags their inflated roots carry and their binding
 * classes. The tag, not the layout id alone, picks the class, which is how the tablet banner gets its
 * own.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_ACTIVITYJASPERPLAYER = 1;
  private static final int LAYOUT_ACTIVITYVIDIPLAYER = 2;
  private static final int LAYOUT_DEBUGACTIVITY = 3;
  private static final int LAYOUT_DIALOGWEBVIEW = 4;
  private static final int LAYOUT_FRAGMENTEMBEDDEDWEATHER = 5;
  private static final int LAYOUT_FRAGMENTSPLASH = 11;
  private static final int LAYOUT_LAYOUTCARDBANNERAD = 6;
  private static final int LAYOUT_LAYOUTCARDTOPICAL = 7;
  private static final int LAYOUT_LAYOUTDIALOGHEADERDARK = 8;
  private static final int LAYOUT_LAYOUTFEEDGOTOTOP = 9;
  private static final int LAYOUT_LAYOUTWEATHER = 10;

  public static final SparseIntArray layoutIds = new SparseIntArray(11);

  static {
    layoutIds.put(R.layout.activity_jasper_player, LAYOUT_ACTIVITYJASPERPLAYER);
    layoutIds.put(R.layout.activity_vidi_player, LAYOUT_ACTIVITYVIDIPLAYER);
    layoutIds.put(R.layout.debug_activity, LAYOUT_DEBUGACTIVITY);
    layoutIds.put(R.layout.dialog_webview, LAYOUT_DIALOGWEBVIEW);
    layoutIds.put(R.layout.fragment_embedded_weather, LAYOUT_FRAGMENTEMBEDDEDWEATHER);
    layoutIds.put(R.layout.fragment_splash, LAYOUT_FRAGMENTSPLASH);
    layoutIds.put(R.layout.layout_card_banner_ad, LAYOUT_LAYOUTCARDBANNERAD);
    layoutIds.put(R.layout.layout_card_topical, LAYOUT_LAYOUTCARDTOPICAL);
    layoutIds.put(R.layout.layout_dialog_header_dark, LAYOUT_LAYOUTDIALOGHEADERDARK);
    layoutIds.put(R.layout.layout_feed_go_to_top, LAYOUT_LAYOUTFEEDGOTOTOP);
    layoutIds.put(R.layout.layout_weather, LAYOUT_LAYOUTWEATHER);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        ErrorLogger.log("view must have a tag");
      } else {
        switch(localizedLayoutId) {
          case  LAYOUT_ACTIVITYJASPERPLAYER: {
            if ("layout/activity_jasper_player_0".equals(tag)) {
              return new ActivityJasperPlayerBindingImpl(component, view);
            }
            TagMismatchLogger.log("The tag for activity_jasper_player is invalid. Received: ", tag);
            return null;
          }
          case  LAYOUT_ACTIVITYVIDIPLAYER: {
            if ("layout/activity_vidi_player_0".equals(tag)) {
              return new ActivityVidiPlayerBindingImpl(component, view);
            }
            TagMismatchLogger.log("The tag for activity_vidi_player is invalid. Received: ", tag);
            return null;
          }
          case  LAYOUT_DEBUGACTIVITY: {
            if ("layout/debug_activity_0".equals(tag)) {
              return new DebugActivityBindingImpl(component, view);
            }
            TagMismatchLogger.log("The tag for debug_activity is invalid. Received: ", tag);
            return null;
          }
          case  LAYOUT_DIALOGWEBVIEW: {
            if ("layout/dialog_webview_0".equals(tag)) {
              return new DialogWebviewBindingImpl(component, view);
            }
            TagMismatchLogger.log("The tag for dialog_webview is invalid. Received: ", tag);
            return null;
          }
          case  LAYOUT_FRAGMENTEMBEDDEDWEATHER: {
            if ("layout/fragment_embedded_weather_0".equals(tag)) {
              return new FragmentEmbeddedWeatherBindingImpl(component, view);
            }
            TagMismatchLogger.log("The tag for fragment_embedded_weather is invalid. Received: ", tag);
            return null;
          }
          case  LAYOUT_LAYOUTCARDBANNERAD: {
            if ("layout-sw600dp/layout_card_banner_ad_0".equals(tag)) {
              return new LayoutCardBannerAdBindingSw600dpImpl(component, view);
            }
            if ("layout/layout_card_banner_ad_0".equals(tag)) {
              return new LayoutCardBannerAdBindingImpl(component, view);
            }
            TagMismatchLogger.log("The tag for layout_card_banner_ad is invalid. Received: ", tag);
            return null;
          }
          case  LAYOUT_LAYOUTCARDTOPICAL: {
            if ("layout/layout_card_topical_0".equals(tag)) {
              return new LayoutCardTopicalBindingImpl(component, view);
            }
            TagMismatchLogger.log("The tag for layout_card_topical is invalid. Received: ", tag);
            return null;
          }
          case  LAYOUT_LAYOUTDIALOGHEADERDARK: {
            if ("layout/layout_dialog_header_dark_0".equals(tag)) {
              return new LayoutDialogHeaderDarkBindingImpl(component, view);
            }
            TagMismatchLogger.log("The tag for layout_dialog_header_dark is invalid. Received: ", tag);
            return null;
          }
          case  LAYOUT_LAYOUTFEEDGOTOTOP: {
            if ("layout/layout_feed_go_to_top_0".equals(tag)) {
              return new LayoutFeedGoToTopBindingImpl(component, view);
            }
            TagMismatchLogger.log("The tag for layout_feed_go_to_top is invalid. Received: ", tag);
            return null;
          }
          case  LAYOUT_FRAGMENTSPLASH: {
            if ("layout/fragment_splash_0".equals(tag)) {
              return new FragmentSplashBindingImpl(component, view);
            }
            TagMismatchLogger.log("The tag for fragment_splash is invalid. Received: ", tag);
            return null;
          }
          case  LAYOUT_LAYOUTWEATHER: {
            if ("layout/layout_weather_0".equals(tag)) {
              return new LayoutWeatherBindingImpl(component, view);
            }
            TagMismatchLogger.log("The tag for layout_weather is invalid. Received: ", tag);
            return null;
          }
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // None of these layouts has a merge root, so no binding spans several root views.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(4);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "item");
      sKeys.put(2, "lifecycleOwnerWrapper");
      sKeys.put(3, "viewModel");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(12);

    static {
      sKeys.put("layout/activity_jasper_player_0", R.layout.activity_jasper_player);
      sKeys.put("layout/activity_vidi_player_0", R.layout.activity_vidi_player);
      sKeys.put("layout/debug_activity_0", R.layout.debug_activity);
      sKeys.put("layout/dialog_webview_0", R.layout.dialog_webview);
      sKeys.put("layout/fragment_embedded_weather_0", R.layout.fragment_embedded_weather);
      sKeys.put("layout/fragment_splash_0", R.layout.fragment_splash);
      sKeys.put("layout-sw600dp/layout_card_banner_ad_0", R.layout.layout_card_banner_ad);
      sKeys.put("layout/layout_card_banner_ad_0", R.layout.layout_card_banner_ad);
      sKeys.put("layout/layout_card_topical_0", R.layout.layout_card_topical);
      sKeys.put("layout/layout_dialog_header_dark_0", R.layout.layout_dialog_header_dark);
      sKeys.put("layout/layout_feed_go_to_top_0", R.layout.layout_feed_go_to_top);
      sKeys.put("layout/layout_weather_0", R.layout.layout_weather);
    }
  }
}
