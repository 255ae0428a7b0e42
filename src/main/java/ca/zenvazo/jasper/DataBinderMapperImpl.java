/*
 * Turns a layout resource id and an inflated root view into the matching data-binding object, and
 * answers the reverse lookups the data-binding runtime asks of a module mapper. getDataBinder
 * first converts the resource id into a dense local index through layoutIds. It then reads the
 * root view's tag and builds a binding only when that tag equals the exact string expected for
 * that layout; otherwise it logs and returns null. getLayoutId turns such a tag string back into a
 * resource id through InnerLayoutIdLookup, and convertBrIdToString turns a small variable id into
 * its name through InnerBrLookup. All three tables are static, filled once during class
 * initialization and only read by the methods here, while collectDependencies names two further
 * mappers.
 */
package ca.zenvazo.jasper;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ca.zenvazo.jasper.databinding.JasperCastContentSwitcherFragmentBindingImpl;
import ca.zenvazo.jasper.databinding.JasperCastExpandedControllerActivityBindingImpl;
import ca.zenvazo.jasper.databinding.JasperCastExpandedControllerActivityBindingLandImpl;
import ca.zenvazo.jasper.databinding.JasperCastInfoPanelFragmentBindingImpl;
import ca.zenvazo.jasper.databinding.JasperCastLanguageFragmentBindingImpl;
import ca.zenvazo.jasper.databinding.JasperCastMiniControllerFragmentBindingImpl;
import ca.zenvazo.jasper.databinding.JasperTvPanelExtraButtonBindingImpl;
import ca.zenvazo.jasper.databinding.JasperTvSkipBreaksButtonBindingImpl;
import ca.zenvazo.jasper.databinding.ViewGenericListItemBindingImpl;
import ca.zenvazo.jasper.databinding.ViewJasperBlackoutOverlayBindingImpl;
import ca.zenvazo.jasper.databinding.ViewJasperCastAdsBannerBindingImpl;
import ca.zenvazo.jasper.databinding.ViewJasperCastBannerContainerBindingImpl;
import ca.zenvazo.jasper.databinding.ViewJasperCastSkipBannerBindingImpl;
import ca.zenvazo.jasper.databinding.ViewJasperCastUpNextBannerBindingImpl;
import ca.zenvazo.jasper.databinding.ViewJasperClosedCaptionBindingImpl;
import ca.zenvazo.jasper.databinding.ViewJasperConfirmationPopupBindingImpl;
import ca.zenvazo.jasper.databinding.ViewJasperContentSwitcherListItemBindingImpl;
import ca.zenvazo.jasper.databinding.ViewJasperContentSwitcherOverlayBindingImpl;
import ca.zenvazo.jasper.databinding.ViewJasperDebugButtonListViewBindingImpl;
import ca.zenvazo.jasper.databinding.ViewJasperDebugTextListViewBindingImpl;
import ca.zenvazo.jasper.databinding.ViewJasperHdrBadgeBindingImpl;
import ca.zenvazo.jasper.databinding.ViewJasperInfoOverlayBindingImpl;
import ca.zenvazo.jasper.databinding.ViewJasperLanguagesMenuBindingImpl;
import ca.zenvazo.jasper.databinding.ViewJasperLiveBackgroundOverlayBindingImpl;
import ca.zenvazo.jasper.databinding.ViewJasperLoadingOverlayBindingImpl;
import ca.zenvazo.jasper.databinding.ViewJasperMinimizedPlayerOverlayBindingImpl;
import ca.zenvazo.jasper.databinding.ViewJasperMinimizedPlayerOverlayHolderBindingImpl;
import ca.zenvazo.jasper.databinding.ViewJasperPerformanceValueViewBindingImpl;
import ca.zenvazo.jasper.databinding.ViewJasperPlayerAdBreakInfoBindingImpl;
import ca.zenvazo.jasper.databinding.ViewJasperPlayerAdOverlayBindingImpl;
import ca.zenvazo.jasper.databinding.ViewJasperPlayerAdOverlayProgressBarTvBindingImpl;
import ca.zenvazo.jasper.databinding.ViewJasperPlayerOverlayBindingImpl;
import ca.zenvazo.jasper.databinding.ViewJasperPlayerOverlaySeekbarTooltipBindingImpl;
import ca.zenvazo.jasper.databinding.ViewJasperPlayerOverlaySeekbarTooltipTvBindingImpl;
import ca.zenvazo.jasper.databinding.ViewJasperPlayerSettingsAdvancedSettingsBindingImpl;
import ca.zenvazo.jasper.databinding.ViewJasperPlayerSettingsHdrBindingImpl;
import ca.zenvazo.jasper.databinding.ViewJasperPlayerSettingsPlaybackSpeedBindingImpl;
import ca.zenvazo.jasper.databinding.ViewJasperPlayerTvInfoHeaderBindingImpl;
import ca.zenvazo.jasper.databinding.ViewJasperPlayerTvInfoOverlayBindingImpl;
import ca.zenvazo.jasper.databinding.ViewJasperPlayerTvOverlayBindingImpl;
import ca.zenvazo.jasper.databinding.ViewJasperSeasonListItemBindingImpl;
import ca.zenvazo.jasper.databinding.ViewJasperSeasonOverlayBindingImpl;
import ca.zenvazo.jasper.databinding.ViewJasperSeasonSelectionButtonBindingImpl;
import ca.zenvazo.jasper.databinding.ViewJasperSettingsBindingImpl;
import ca.zenvazo.jasper.databinding.ViewJasperSettingsMainMenuBindingImpl;
import ca.zenvazo.jasper.databinding.ViewJasperSettingsOptionBindingImpl;
import ca.zenvazo.jasper.databinding.ViewJasperSettingsSubMenuBindingImpl;
import ca.zenvazo.jasper.databinding.ViewJasperToastBindingImpl;
import ca.zenvazo.jasper.databinding.ViewJasperTvBaseMinimizedPlayerOverlayBindingImpl;
import ca.zenvazo.jasper.databinding.ViewJasperTvBlackoutOverlayBindingImpl;
import ca.zenvazo.jasper.databinding.ViewJasperTvBottomButtonListItemBindingImpl;
import ca.zenvazo.jasper.databinding.ViewJasperTvBottomControlsOverlayBindingImpl;
import ca.zenvazo.jasper.databinding.ViewJasperTvCaptionsStyleListItemBindingImpl;
import ca.zenvazo.jasper.databinding.ViewJasperTvCaptionsStyleTitleListItemBindingImpl;
import ca.zenvazo.jasper.databinding.ViewJasperTvCaptionsStylerOverlayBindingImpl;
import ca.zenvazo.jasper.databinding.ViewJasperTvContentSwitcherOverlayBindingImpl;
import ca.zenvazo.jasper.databinding.ViewJasperTvDebugButtonListViewBindingImpl;
import ca.zenvazo.jasper.databinding.ViewJasperTvDebugCloseButtonViewBindingImpl;
import ca.zenvazo.jasper.databinding.ViewJasperTvDebugModalBindingImpl;
import ca.zenvazo.jasper.databinding.ViewJasperTvDebugOverlayBindingImpl;
import ca.zenvazo.jasper.databinding.ViewJasperTvDebugTextListViewBindingImpl;
import ca.zenvazo.jasper.databinding.ViewJasperTvEndScreenOverlayBindingImpl;
import ca.zenvazo.jasper.databinding.ViewJasperTvErrorOverlayBindingImpl;
import ca.zenvazo.jasper.databinding.ViewJasperTvLiveContentSwitcherListItemBindingImpl;
import ca.zenvazo.jasper.databinding.ViewJasperTvLoadingOverlayBindingImpl;
import ca.zenvazo.jasper.databinding.ViewJasperTvMinimizedPlayerOverlayBindingImpl;
import ca.zenvazo.jasper.databinding.ViewJasperTvMinimizedPlayerOverlayHolderBindingImpl;
import ca.zenvazo.jasper.databinding.ViewJasperTvPanelBindingImpl;
import ca.zenvazo.jasper.databinding.ViewJasperTvPanelListItemBindingImpl;
import ca.zenvazo.jasper.databinding.ViewJasperTvPerformanceOverlayBindingImpl;
import ca.zenvazo.jasper.databinding.ViewJasperTvPerformanceValueViewBindingImpl;
import ca.zenvazo.jasper.databinding.ViewJasperTvPlayerAdOverlayBindingImpl;
import ca.zenvazo.jasper.databinding.ViewJasperTvPreviewOverlayBindingImpl;
import ca.zenvazo.jasper.databinding.ViewJasperTvSkipBreaksOverlayBindingImpl;
import ca.zenvazo.jasper.databinding.ViewJasperTvTopControlsButtonWithTooltipListItemBindingImpl;
import ca.zenvazo.jasper.databinding.ViewJasperTvTopControlsNextEpisodeButtonListItemBindingImpl;
import ca.zenvazo.jasper.databinding.ViewJasperTvTopControlsOverlayBindingImpl;
import ca.zenvazo.jasper.databinding.ViewJasperTvUpNextBaseCardBindingImpl;
import ca.zenvazo.jasper.databinding.ViewJasperTvUpNextBindingImpl;
import ca.zenvazo.jasper.databinding.ViewJasperTvUpNextOverlayBindingImpl;
import ca.zenvazo.jasper.databinding.ViewJasperTvVodContentSwitcherListItemBindingImpl;
import ca.zenvazo.jasper.databinding.ViewJasperTvWatchNextOverlayBindingImpl;
import ca.zenvazo.jasper.databinding.ViewJasperUpNextBindingImpl;
import ca.zenvazo.jasper.databinding.ViewJasperUpNextOverlayBindingImpl;
import ca.zenvazo.jasper.databinding.ViewJasperWatchNextOverlayBindingImpl;
import ca.zenvazo.jasper.databinding.ViewRelatedContentListItemBindingImpl;
import ca.zenvazo.jasper.databinding.ViewRelatedContentRestartButtonItemBindingImpl;
import ca.zenvazo.jasper.databinding.ViewRelatedContentSeparatorItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.ErrorLogger;
import unnamed.TagMismatchLogger;

/**
 * Instances hold no fields of their own, so every instance behaves the same and reads the same
 * static tables. A layout can be bound through this class only when it appears consistently in
 * four places: a LAYOUT_ constant, a layoutIds entry, a switch case in getDataBinder carrying its
 * tag literal, and a key in InnerLayoutIdLookup. If any one of these is missing or misspelled,
 * that layout yields null instead of a binding, and the shown code raises no exception for it.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  // Local index of each data-bound layout, as used by the lookup table below.
  private static final int LAYOUT_JASPERCASTCONTENTSWITCHERFRAGMENT = 1;
  /**
   * These indexes run from 1 to 87 without gaps, and 0 is left unused on purpose.
   * SparseIntArray.get returns 0 for a key it does not hold, and getDataBinder treats any result
   * that is not above 0 as an unknown layout. The values must also stay distinct, because they are
   * used as case labels and Java rejects duplicate case constants at compile time.
   */
  private static final int LAYOUT_JASPERCASTEXPANDEDCONTROLLERACTIVITY = 2;
  private static final int LAYOUT_JASPERCASTINFOPANELFRAGMENT = 3;
  private static final int LAYOUT_JASPERCASTLANGUAGEFRAGMENT = 4;
  private static final int LAYOUT_JASPERCASTMINICONTROLLERFRAGMENT = 5;
  /**
   * The two jasper_tv_* buttons take indexes 6 and 7. The shown code relies only on each index
   * being unique and positive, not on any ordering of the constants.
   */
  private static final int LAYOUT_JASPERTVPANELEXTRABUTTON = 6;
  private static final int LAYOUT_JASPERTVSKIPBREAKSBUTTON = 7;
  private static final int LAYOUT_VIEWGENERICLISTITEM = 8;
  private static final int LAYOUT_VIEWJASPERBLACKOUTOVERLAY = 9;
  private static final int LAYOUT_VIEWJASPERCASTADSBANNER = 10;
  private static final int LAYOUT_VIEWJASPERCASTBANNERCONTAINER = 11;
  private static final int LAYOUT_VIEWJASPERCASTSKIPBANNER = 12;
  private static final int LAYOUT_VIEWJASPERCASTUPNEXTBANNER = 13;
  private static final int LAYOUT_VIEWJASPERCLOSEDCAPTION = 14;
  private static final int LAYOUT_VIEWJASPERCONFIRMATIONPOPUP = 15;
  private static final int LAYOUT_VIEWJASPERCONTENTSWITCHERLISTITEM = 16;
  private static final int LAYOUT_VIEWJASPERCONTENTSWITCHEROVERLAY = 17;
  private static final int LAYOUT_VIEWJASPERDEBUGBUTTONLISTVIEW = 18;
  private static final int LAYOUT_VIEWJASPERDEBUGTEXTLISTVIEW = 19;
  /**
   * Index 20 belongs to one of three layouts whose binding class is built from a View array rather
   * than from a single View. The other two are index 28 and index 78, and only these three indexes
   * have cases in the array overload of getDataBinder.
   */
  private static final int LAYOUT_VIEWJASPERHDRBADGE = 20;
  private static final int LAYOUT_VIEWJASPERINFOOVERLAY = 21;
  private static final int LAYOUT_VIEWJASPERLANGUAGESMENU = 22;
  private static final int LAYOUT_VIEWJASPERLIVEBACKGROUNDOVERLAY = 23;
  private static final int LAYOUT_VIEWJASPERLOADINGOVERLAY = 24;
  private static final int LAYOUT_VIEWJASPERMINIMIZEDPLAYEROVERLAY = 25;
  /**
   * The minimized player overlay and its holder are separate layouts with indexes 25 and 26. A
   * view tagged for one of them and passed with the other's resource id lands in the wrong case,
   * where the tag check fails and null is returned.
   */
  private static final int LAYOUT_VIEWJASPERMINIMIZEDPLAYEROVERLAYHOLDER = 26;
  private static final int LAYOUT_VIEWJASPERPERFORMANCEVALUEVIEW = 27;
  private static final int LAYOUT_VIEWJASPERPLAYERADBREAKINFO = 28;
  private static final int LAYOUT_VIEWJASPERPLAYERADOVERLAY = 29;
  private static final int LAYOUT_VIEWJASPERPLAYERADOVERLAYPROGRESSBARTV = 30;
  /**
   * Index 31 is the phone player overlay, and the TV overlay is a different layout at index 39.
   * Each has its own binding class and tag literal, so the two are never interchangeable.
   */
  private static final int LAYOUT_VIEWJASPERPLAYEROVERLAY = 31;
  private static final int LAYOUT_VIEWJASPERPLAYEROVERLAYSEEKBARTOOLTIP = 32;
  private static final int LAYOUT_VIEWJASPERPLAYEROVERLAYSEEKBARTOOLTIPTV = 33;
  private static final int LAYOUT_VIEWJASPERPLAYERSETTINGSADVANCEDSETTINGS = 34;
  private static final int LAYOUT_VIEWJASPERPLAYERSETTINGSHDR = 35;
  private static final int LAYOUT_VIEWJASPERPLAYERSETTINGSPLAYBACKSPEED = 36;
  private static final int LAYOUT_VIEWJASPERPLAYERTVINFOHEADER = 37;
  private static final int LAYOUT_VIEWJASPERPLAYERTVINFOOVERLAY = 38;
  private static final int LAYOUT_VIEWJASPERPLAYERTVOVERLAY = 39;
  private static final int LAYOUT_VIEWJASPERSEASONLISTITEM = 40;
  private static final int LAYOUT_VIEWJASPERSEASONOVERLAY = 41;
  private static final int LAYOUT_VIEWJASPERSEASONSELECTIONBUTTON = 42;
  private static final int LAYOUT_VIEWJASPERSETTINGS = 43;
  private static final int LAYOUT_VIEWJASPERSETTINGSMAINMENU = 44;
  private static final int LAYOUT_VIEWJASPERSETTINGSOPTION = 45;
  private static final int LAYOUT_VIEWJASPERSETTINGSSUBMENU = 46;
  private static final int LAYOUT_VIEWJASPERTOAST = 47;
  private static final int LAYOUT_VIEWJASPERTVBASEMINIMIZEDPLAYEROVERLAY = 48;
  /**
   * Index 49 is the TV blackout overlay, distinct from the plain blackout overlay at 9. Passing
   * the TV layout's view under the plain layout's resource id reaches case 9, where the tag
   * comparison fails.
   */
  private static final int LAYOUT_VIEWJASPERTVBLACKOUTOVERLAY = 49;
  private static final int LAYOUT_VIEWJASPERTVBOTTOMBUTTONLISTITEM = 50;
  private static final int LAYOUT_VIEWJASPERTVBOTTOMCONTROLSOVERLAY = 51;
  private static final int LAYOUT_VIEWJASPERTVCAPTIONSSTYLELISTITEM = 52;
  private static final int LAYOUT_VIEWJASPERTVCAPTIONSSTYLETITLELISTITEM = 53;
  private static final int LAYOUT_VIEWJASPERTVCAPTIONSSTYLEROVERLAY = 54;
  private static final int LAYOUT_VIEWJASPERTVCONTENTSWITCHEROVERLAY = 55;
  private static final int LAYOUT_VIEWJASPERTVDEBUGBUTTONLISTVIEW = 56;
  private static final int LAYOUT_VIEWJASPERTVDEBUGCLOSEBUTTONVIEW = 57;
  private static final int LAYOUT_VIEWJASPERTVDEBUGMODAL = 58;
  private static final int LAYOUT_VIEWJASPERTVDEBUGOVERLAY = 59;
  private static final int LAYOUT_VIEWJASPERTVDEBUGTEXTLISTVIEW = 60;
  private static final int LAYOUT_VIEWJASPERTVENDSCREENOVERLAY = 61;
  private static final int LAYOUT_VIEWJASPERTVERROROVERLAY = 62;
  private static final int LAYOUT_VIEWJASPERTVLIVECONTENTSWITCHERLISTITEM = 63;
  private static final int LAYOUT_VIEWJASPERTVLOADINGOVERLAY = 64;
  private static final int LAYOUT_VIEWJASPERTVMINIMIZEDPLAYEROVERLAY = 65;
  private static final int LAYOUT_VIEWJASPERTVMINIMIZEDPLAYEROVERLAYHOLDER = 66;
  /**
   * The TV panel (67) and the TV panel list item (68) are separate layouts, even though one name
   * is a prefix of the other. Their tag literals differ, so neither can be bound in the other's
   * case.
   */
  private static final int LAYOUT_VIEWJASPERTVPANEL = 67;
  private static final int LAYOUT_VIEWJASPERTVPANELLISTITEM = 68;
  private static final int LAYOUT_VIEWJASPERTVPERFORMANCEOVERLAY = 69;
  private static final int LAYOUT_VIEWJASPERTVPERFORMANCEVALUEVIEW = 70;
  private static final int LAYOUT_VIEWJASPERTVPLAYERADOVERLAY = 71;
  private static final int LAYOUT_VIEWJASPERTVPREVIEWOVERLAY = 72;
  private static final int LAYOUT_VIEWJASPERTVSKIPBREAKSOVERLAY = 73;
  private static final int LAYOUT_VIEWJASPERTVTOPCONTROLSBUTTONWITHTOOLTIPLISTITEM = 74;
  private static final int LAYOUT_VIEWJASPERTVTOPCONTROLSNEXTEPISODEBUTTONLISTITEM = 75;
  private static final int LAYOUT_VIEWJASPERTVTOPCONTROLSOVERLAY = 76;
  /**
   * Indexes 77 to 79 belong to the TV up-next layouts, and 82 and 83 to the non-TV ones. Of all of
   * these, only 78 is also handled by the View-array overload.
   */
  private static final int LAYOUT_VIEWJASPERTVUPNEXT = 77;
  private static final int LAYOUT_VIEWJASPERTVUPNEXTBASECARD = 78;
  private static final int LAYOUT_VIEWJASPERTVUPNEXTOVERLAY = 79;
  private static final int LAYOUT_VIEWJASPERTVVODCONTENTSWITCHERLISTITEM = 80;
  private static final int LAYOUT_VIEWJASPERTVWATCHNEXTOVERLAY = 81;
  private static final int LAYOUT_VIEWJASPERUPNEXT = 82;
  private static final int LAYOUT_VIEWJASPERUPNEXTOVERLAY = 83;
  private static final int LAYOUT_VIEWJASPERWATCHNEXTOVERLAY = 84;
  private static final int LAYOUT_VIEWRELATEDCONTENTLISTITEM = 85;
  private static final int LAYOUT_VIEWRELATEDCONTENTRESTARTBUTTONITEM = 86;
  /**
   * The highest index, 87, equals the number of constants and the capacity passed to layoutIds
   * below. A new layout would take 88 and need a matching put, case, tag literal and
   * InnerLayoutIdLookup key.
   */
  private static final int LAYOUT_VIEWRELATEDCONTENTSEPARATORITEM = 87;

  /**
   * The 87 passed here is only the initial capacity; SparseIntArray grows if more keys are put. It
   * keeps its keys sorted and finds them by binary search, so each lookup costs about log2(87), or
   * roughly 7 comparisons. The field is public and mutable, but the shown code writes to it only
   * in the static block that follows.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(87);

  static {
    // Keys are the R.layout resource ids of this package and values are the local indexes declared
    // above. The JVM runs this block once, while the class is being initialized and before any
    // method here can read the table. For example, R.layout.jasper_cast_content_switcher_fragment
    // is stored with value 1, so getDataBinder sends that id to the first case.
    layoutIds.put(R.layout.jasper_cast_content_switcher_fragment, LAYOUT_JASPERCASTCONTENTSWITCHERFRAGMENT);
    // The expanded controller activity has a portrait tag and a landscape tag but a single
    // resource id, so it needs only this one entry. The switch case for index 2 then tells the two
    // variants apart by the view's tag.
    layoutIds.put(R.layout.jasper_cast_expanded_controller_activity, LAYOUT_JASPERCASTEXPANDEDCONTROLLERACTIVITY);
    layoutIds.put(R.layout.jasper_cast_info_panel_fragment, LAYOUT_JASPERCASTINFOPANELFRAGMENT);
    layoutIds.put(R.layout.jasper_cast_language_fragment, LAYOUT_JASPERCASTLANGUAGEFRAGMENT);
    layoutIds.put(R.layout.jasper_cast_mini_controller_fragment, LAYOUT_JASPERCASTMINICONTROLLERFRAGMENT);
    // Both jasper_tv_* button layouts are registered here under 6 and 7. A layout that has a case
    // below but no put here can never reach that case, because the lookup returns 0 for it.
    layoutIds.put(R.layout.jasper_tv_panel_extra_button, LAYOUT_JASPERTVPANELEXTRABUTTON);
    layoutIds.put(R.layout.jasper_tv_skip_breaks_button, LAYOUT_JASPERTVSKIPBREAKSBUTTON);
    layoutIds.put(R.layout.view_generic_list_item, LAYOUT_VIEWGENERICLISTITEM);
    layoutIds.put(R.layout.view_jasper_blackout_overlay, LAYOUT_VIEWJASPERBLACKOUTOVERLAY);
    layoutIds.put(R.layout.view_jasper_cast_ads_banner, LAYOUT_VIEWJASPERCASTADSBANNER);
    layoutIds.put(R.layout.view_jasper_cast_banner_container, LAYOUT_VIEWJASPERCASTBANNERCONTAINER);
    layoutIds.put(R.layout.view_jasper_cast_skip_banner, LAYOUT_VIEWJASPERCASTSKIPBANNER);
    layoutIds.put(R.layout.view_jasper_cast_up_next_banner, LAYOUT_VIEWJASPERCASTUPNEXTBANNER);
    layoutIds.put(R.layout.view_jasper_closed_caption, LAYOUT_VIEWJASPERCLOSEDCAPTION);
    layoutIds.put(R.layout.view_jasper_confirmation_popup, LAYOUT_VIEWJASPERCONFIRMATIONPOPUP);
    layoutIds.put(R.layout.view_jasper_content_switcher_list_item, LAYOUT_VIEWJASPERCONTENTSWITCHERLISTITEM);
    layoutIds.put(R.layout.view_jasper_content_switcher_overlay, LAYOUT_VIEWJASPERCONTENTSWITCHEROVERLAY);
    layoutIds.put(R.layout.view_jasper_debug_button_list_view, LAYOUT_VIEWJASPERDEBUGBUTTONLISTVIEW);
    layoutIds.put(R.layout.view_jasper_debug_text_list_view, LAYOUT_VIEWJASPERDEBUGTEXTLISTVIEW);
    layoutIds.put(R.layout.view_jasper_hdr_badge, LAYOUT_VIEWJASPERHDRBADGE);
    layoutIds.put(R.layout.view_jasper_info_overlay, LAYOUT_VIEWJASPERINFOOVERLAY);
    layoutIds.put(R.layout.view_jasper_languages_menu, LAYOUT_VIEWJASPERLANGUAGESMENU);
    layoutIds.put(R.layout.view_jasper_live_background_overlay, LAYOUT_VIEWJASPERLIVEBACKGROUNDOVERLAY);
    layoutIds.put(R.layout.view_jasper_loading_overlay, LAYOUT_VIEWJASPERLOADINGOVERLAY);
    layoutIds.put(R.layout.view_jasper_minimized_player_overlay, LAYOUT_VIEWJASPERMINIMIZEDPLAYEROVERLAY);
    layoutIds.put(R.layout.view_jasper_minimized_player_overlay_holder, LAYOUT_VIEWJASPERMINIMIZEDPLAYEROVERLAYHOLDER);
    layoutIds.put(R.layout.view_jasper_performance_value_view, LAYOUT_VIEWJASPERPERFORMANCEVALUEVIEW);
    layoutIds.put(R.layout.view_jasper_player_ad_break_info, LAYOUT_VIEWJASPERPLAYERADBREAKINFO);
    layoutIds.put(R.layout.view_jasper_player_ad_overlay, LAYOUT_VIEWJASPERPLAYERADOVERLAY);
    // The progress-bar TV layout maps to 30, which is separate from the seekbar tooltip TV layout
    // at 33. Both names end in tv, but they are unrelated entries.
    layoutIds.put(R.layout.view_jasper_player_ad_overlay_progress_bar_tv, LAYOUT_VIEWJASPERPLAYERADOVERLAYPROGRESSBARTV);
    layoutIds.put(R.layout.view_jasper_player_overlay, LAYOUT_VIEWJASPERPLAYEROVERLAY);
    layoutIds.put(R.layout.view_jasper_player_overlay_seekbar_tooltip, LAYOUT_VIEWJASPERPLAYEROVERLAYSEEKBARTOOLTIP);
    layoutIds.put(R.layout.view_jasper_player_overlay_seekbar_tooltip_tv, LAYOUT_VIEWJASPERPLAYEROVERLAYSEEKBARTOOLTIPTV);
    layoutIds.put(R.layout.view_jasper_player_settings_advanced_settings, LAYOUT_VIEWJASPERPLAYERSETTINGSADVANCEDSETTINGS);
    layoutIds.put(R.layout.view_jasper_player_settings_hdr, LAYOUT_VIEWJASPERPLAYERSETTINGSHDR);
    layoutIds.put(R.layout.view_jasper_player_settings_playback_speed, LAYOUT_VIEWJASPERPLAYERSETTINGSPLAYBACKSPEED);
    layoutIds.put(R.layout.view_jasper_player_tv_info_header, LAYOUT_VIEWJASPERPLAYERTVINFOHEADER);
    layoutIds.put(R.layout.view_jasper_player_tv_info_overlay, LAYOUT_VIEWJASPERPLAYERTVINFOOVERLAY);
    layoutIds.put(R.layout.view_jasper_player_tv_overlay, LAYOUT_VIEWJASPERPLAYERTVOVERLAY);
    layoutIds.put(R.layout.view_jasper_season_list_item, LAYOUT_VIEWJASPERSEASONLISTITEM);
    layoutIds.put(R.layout.view_jasper_season_overlay, LAYOUT_VIEWJASPERSEASONOVERLAY);
    layoutIds.put(R.layout.view_jasper_season_selection_button, LAYOUT_VIEWJASPERSEASONSELECTIONBUTTON);
    layoutIds.put(R.layout.view_jasper_settings, LAYOUT_VIEWJASPERSETTINGS);
    layoutIds.put(R.layout.view_jasper_settings_main_menu, LAYOUT_VIEWJASPERSETTINGSMAINMENU);
    layoutIds.put(R.layout.view_jasper_settings_option, LAYOUT_VIEWJASPERSETTINGSOPTION);
    layoutIds.put(R.layout.view_jasper_settings_sub_menu, LAYOUT_VIEWJASPERSETTINGSSUBMENU);
    layoutIds.put(R.layout.view_jasper_toast, LAYOUT_VIEWJASPERTOAST);
    layoutIds.put(R.layout.view_jasper_tv_base_minimized_player_overlay, LAYOUT_VIEWJASPERTVBASEMINIMIZEDPLAYEROVERLAY);
    layoutIds.put(R.layout.view_jasper_tv_blackout_overlay, LAYOUT_VIEWJASPERTVBLACKOUTOVERLAY);
    layoutIds.put(R.layout.view_jasper_tv_bottom_button_list_item, LAYOUT_VIEWJASPERTVBOTTOMBUTTONLISTITEM);
    layoutIds.put(R.layout.view_jasper_tv_bottom_controls_overlay, LAYOUT_VIEWJASPERTVBOTTOMCONTROLSOVERLAY);
    layoutIds.put(R.layout.view_jasper_tv_captions_style_list_item, LAYOUT_VIEWJASPERTVCAPTIONSSTYLELISTITEM);
    layoutIds.put(R.layout.view_jasper_tv_captions_style_title_list_item, LAYOUT_VIEWJASPERTVCAPTIONSSTYLETITLELISTITEM);
    layoutIds.put(R.layout.view_jasper_tv_captions_styler_overlay, LAYOUT_VIEWJASPERTVCAPTIONSSTYLEROVERLAY);
    layoutIds.put(R.layout.view_jasper_tv_content_switcher_overlay, LAYOUT_VIEWJASPERTVCONTENTSWITCHEROVERLAY);
    layoutIds.put(R.layout.view_jasper_tv_debug_button_list_view, LAYOUT_VIEWJASPERTVDEBUGBUTTONLISTVIEW);
    layoutIds.put(R.layout.view_jasper_tv_debug_close_button_view, LAYOUT_VIEWJASPERTVDEBUGCLOSEBUTTONVIEW);
    layoutIds.put(R.layout.view_jasper_tv_debug_modal, LAYOUT_VIEWJASPERTVDEBUGMODAL);
    layoutIds.put(R.layout.view_jasper_tv_debug_overlay, LAYOUT_VIEWJASPERTVDEBUGOVERLAY);
    layoutIds.put(R.layout.view_jasper_tv_debug_text_list_view, LAYOUT_VIEWJASPERTVDEBUGTEXTLISTVIEW);
    layoutIds.put(R.layout.view_jasper_tv_end_screen_overlay, LAYOUT_VIEWJASPERTVENDSCREENOVERLAY);
    layoutIds.put(R.layout.view_jasper_tv_error_overlay, LAYOUT_VIEWJASPERTVERROROVERLAY);
    layoutIds.put(R.layout.view_jasper_tv_live_content_switcher_list_item, LAYOUT_VIEWJASPERTVLIVECONTENTSWITCHERLISTITEM);
    layoutIds.put(R.layout.view_jasper_tv_loading_overlay, LAYOUT_VIEWJASPERTVLOADINGOVERLAY);
    layoutIds.put(R.layout.view_jasper_tv_minimized_player_overlay, LAYOUT_VIEWJASPERTVMINIMIZEDPLAYEROVERLAY);
    layoutIds.put(R.layout.view_jasper_tv_minimized_player_overlay_holder, LAYOUT_VIEWJASPERTVMINIMIZEDPLAYEROVERLAYHOLDER);
    layoutIds.put(R.layout.view_jasper_tv_panel, LAYOUT_VIEWJASPERTVPANEL);
    layoutIds.put(R.layout.view_jasper_tv_panel_list_item, LAYOUT_VIEWJASPERTVPANELLISTITEM);
    layoutIds.put(R.layout.view_jasper_tv_performance_overlay, LAYOUT_VIEWJASPERTVPERFORMANCEOVERLAY);
    layoutIds.put(R.layout.view_jasper_tv_performance_value_view, LAYOUT_VIEWJASPERTVPERFORMANCEVALUEVIEW);
    layoutIds.put(R.layout.view_jasper_tv_player_ad_overlay, LAYOUT_VIEWJASPERTVPLAYERADOVERLAY);
    layoutIds.put(R.layout.view_jasper_tv_preview_overlay, LAYOUT_VIEWJASPERTVPREVIEWOVERLAY);
    layoutIds.put(R.layout.view_jasper_tv_skip_breaks_overlay, LAYOUT_VIEWJASPERTVSKIPBREAKSOVERLAY);
    layoutIds.put(R.layout.view_jasper_tv_top_controls_button_with_tooltip_list_item, LAYOUT_VIEWJASPERTVTOPCONTROLSBUTTONWITHTOOLTIPLISTITEM);
    layoutIds.put(R.layout.view_jasper_tv_top_controls_next_episode_button_list_item, LAYOUT_VIEWJASPERTVTOPCONTROLSNEXTEPISODEBUTTONLISTITEM);
    layoutIds.put(R.layout.view_jasper_tv_top_controls_overlay, LAYOUT_VIEWJASPERTVTOPCONTROLSOVERLAY);
    layoutIds.put(R.layout.view_jasper_tv_up_next, LAYOUT_VIEWJASPERTVUPNEXT);
    layoutIds.put(R.layout.view_jasper_tv_up_next_base_card, LAYOUT_VIEWJASPERTVUPNEXTBASECARD);
    layoutIds.put(R.layout.view_jasper_tv_up_next_overlay, LAYOUT_VIEWJASPERTVUPNEXTOVERLAY);
    layoutIds.put(R.layout.view_jasper_tv_vod_content_switcher_list_item, LAYOUT_VIEWJASPERTVVODCONTENTSWITCHERLISTITEM);
    layoutIds.put(R.layout.view_jasper_tv_watch_next_overlay, LAYOUT_VIEWJASPERTVWATCHNEXTOVERLAY);
    layoutIds.put(R.layout.view_jasper_up_next, LAYOUT_VIEWJASPERUPNEXT);
    layoutIds.put(R.layout.view_jasper_up_next_overlay, LAYOUT_VIEWJASPERUPNEXTOVERLAY);
    layoutIds.put(R.layout.view_jasper_watch_next_overlay, LAYOUT_VIEWJASPERWATCHNEXTOVERLAY);
    layoutIds.put(R.layout.view_related_content_list_item, LAYOUT_VIEWRELATEDCONTENTLISTITEM);
    layoutIds.put(R.layout.view_related_content_restart_button_item, LAYOUT_VIEWRELATEDCONTENTRESTARTBUTTONITEM);
    // This is the last of the 87 entries. If a put is left out for a layout, getDataBinder returns
    // null for that layout without logging, because the unknown-id path writes no message, unlike
    // the null-tag and tag-mismatch paths.
    layoutIds.put(R.layout.view_related_content_separator_item, LAYOUT_VIEWRELATEDCONTENTSEPARATORITEM);
  }

  /**
   * Binds a single root view. There are three outcomes: a new binding when the resource id is
   * known and the tag matches; null after a log call when the tag is null or does not match; and
   * null without any log when the resource id is not in layoutIds. The component argument is
   * passed unchanged into whichever binding constructor runs.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A resource id that was never put into layoutIds comes back as 0, the SparseIntArray default.
    // Such an id skips the whole block and reaches the final return null.
    int localizedLayoutId = layoutIds.get(layoutId);
    // Every registered index is 1 or more, so this test separates registered layouts from the 0
    // default.
    if(localizedLayoutId > 0) {
      // Only the tag of the view passed in is examined. No child views are consulted here.
      final Object tag = view.getTag();
      // With a null tag no case can match. The method logs the fixed message and then falls
      // through to the final return null, rather than throwing.
      if(tag == null) {
        ErrorLogger.log("view must have a tag");
      } else {
        // Each case calls equals on a string literal and passes the tag as the argument. A tag
        // that is not a String, such as an Integer, therefore never matches and ends in the
        // mismatch log. Because the literal is the receiver of equals, this comparison cannot
        // throw a NullPointerException.
        switch(localizedLayoutId) {
          // Worked trace: R.layout.jasper_cast_content_switcher_fragment maps to index 1, which
          // reaches this case. A tag of "layout/jasper_cast_content_switcher_fragment_0" then
          // yields a new JasperCastContentSwitcherFragmentBindingImpl, and any other tag is logged
          // and gives null.
          case  LAYOUT_JASPERCASTCONTENTSWITCHERFRAGMENT: {
            if ("layout/jasper_cast_content_switcher_fragment_0".equals(tag)) {
              return new JasperCastContentSwitcherFragmentBindingImpl(component, view);
            }
            // The log call receives the layout name and the tag that was actually found. The
            // return null that follows ends the method here, so no other case is tried for this
            // view.
            TagMismatchLogger.log("The tag for jasper_cast_content_switcher_fragment is invalid. Received: ", tag);
            return null;
          }
          // The landscape tag is checked first and selects the Land binding class; the portrait
          // tag selects the plain class. Because the two literals differ, swapping the two checks
          // would not change the result. A third variant of this layout would need its own if here
          // and its own key in InnerLayoutIdLookup.
          case  LAYOUT_JASPERCASTEXPANDEDCONTROLLERACTIVITY: {
            if ("layout-land/jasper_cast_expanded_controller_activity_0".equals(tag)) {
              return new JasperCastExpandedControllerActivityBindingLandImpl(component, view);
            }
            if ("layout/jasper_cast_expanded_controller_activity_0".equals(tag)) {
              return new JasperCastExpandedControllerActivityBindingImpl(component, view);
            }
            // Reached when index 2 was selected but the tag matches neither variant, for example
            // "layout/view_jasper_toast_0". The method then logs and returns null.
            TagMismatchLogger.log("The tag for jasper_cast_expanded_controller_activity is invalid. Received: ", tag);
            return null;
          }
          case  LAYOUT_JASPERCASTINFOPANELFRAGMENT: {
            if ("layout/jasper_cast_info_panel_fragment_0".equals(tag)) {
              return new JasperCastInfoPanelFragmentBindingImpl(component, view);
            }
            TagMismatchLogger.log("The tag for jasper_cast_info_panel_fragment is invalid. Received: ", tag);
            return null;
          }
          case  LAYOUT_JASPERCASTLANGUAGEFRAGMENT: {
            if ("layout/jasper_cast_language_fragment_0".equals(tag)) {
              return new JasperCastLanguageFragmentBindingImpl(component, view);
            }
            TagMismatchLogger.log("The tag for jasper_cast_language_fragment is invalid. Received: ", tag);
            return null;
          }
          case  LAYOUT_JASPERCASTMINICONTROLLERFRAGMENT: {
            if ("layout/jasper_cast_mini_controller_fragment_0".equals(tag)) {
              return new JasperCastMiniControllerFragmentBindingImpl(component, view);
            }
            TagMismatchLogger.log("The tag for jasper_cast_mini_controller_fragment is invalid. Received: ", tag);
            return null;
          }
          // Index 6, the TV panel extra button, follows the single-variant pattern: one literal,
          // one binding class, and the mismatch path otherwise.
          case  LAYOUT_JASPERTVPANELEXTRABUTTON: {
            if ("layout/jasper_tv_panel_extra_button_0".equals(tag)) {
              return new JasperTvPanelExtraButtonBindingImpl(component, view);
            }
            TagMismatchLogger.log("The tag for jasper_tv_panel_extra_button is invalid. Received: ", tag);
            return null;
          }
          case  LAYOUT_JASPERTVSKIPBREAKSBUTTON: {
            if ("layout/jasper_tv_skip_breaks_button_0".equals(tag)) {
              return new JasperTvSkipBreaksButtonBindingImpl(component, view);
            }
            TagMismatchLogger.log("The tag for jasper_tv_skip_breaks_button is invalid. Received: ", tag);
            return null;
          }
          case  LAYOUT_VIEWGENERICLISTITEM: {
            if ("layout/view_generic_list_item_0".equals(tag)) {
              return new ViewGenericListItemBindingImpl(component, view);
            }
            TagMismatchLogger.log("The tag for view_generic_list_item is invalid. Received: ", tag);
            return null;
          }
          // Worked trace: the resource id of view_jasper_blackout_overlay maps to 9. If the view
          // actually carries "layout/view_jasper_tv_blackout_overlay_0", the comparison fails and
          // the method logs and returns null, even though that TV tag would be valid under index
          // 49.
          case  LAYOUT_VIEWJASPERBLACKOUTOVERLAY: {
            if ("layout/view_jasper_blackout_overlay_0".equals(tag)) {
              return new ViewJasperBlackoutOverlayBindingImpl(component, view);
            }
            TagMismatchLogger.log("The tag for view_jasper_blackout_overlay is invalid. Received: ", tag);
            return null;
          }
          case  LAYOUT_VIEWJASPERCASTADSBANNER: {
            if ("layout/view_jasper_cast_ads_banner_0".equals(tag)) {
              return new ViewJasperCastAdsBannerBindingImpl(component, view);
            }
            TagMismatchLogger.log("The tag for view_jasper_cast_ads_banner is invalid. Received: ", tag);
            return null;
          }
          case  LAYOUT_VIEWJASPERCASTBANNERCONTAINER: {
            if ("layout/view_jasper_cast_banner_container_0".equals(tag)) {
              return new ViewJasperCastBannerContainerBindingImpl(component, view);
            }
            TagMismatchLogger.log("The tag for view_jasper_cast_banner_container is invalid. Received: ", tag);
            return null;
          }
          case  LAYOUT_VIEWJASPERCASTSKIPBANNER: {
            if ("layout/view_jasper_cast_skip_banner_0".equals(tag)) {
              return new ViewJasperCastSkipBannerBindingImpl(component, view);
            }
            TagMismatchLogger.log("The tag for view_jasper_cast_skip_banner is invalid. Received: ", tag);
            return null;
          }
          case  LAYOUT_VIEWJASPERCASTUPNEXTBANNER: {
            if ("layout/view_jasper_cast_up_next_banner_0".equals(tag)) {
              return new ViewJasperCastUpNextBannerBindingImpl(component, view);
            }
            TagMismatchLogger.log("The tag for view_jasper_cast_up_next_banner is invalid. Received: ", tag);
            return null;
          }
          case  LAYOUT_VIEWJASPERCLOSEDCAPTION: {
            if ("layout/view_jasper_closed_caption_0".equals(tag)) {
              return new ViewJasperClosedCaptionBindingImpl(component, view);
            }
            TagMismatchLogger.log("The tag for view_jasper_closed_caption is invalid. Received: ", tag);
            return null;
          }
          case  LAYOUT_VIEWJASPERCONFIRMATIONPOPUP: {
            if ("layout/view_jasper_confirmation_popup_0".equals(tag)) {
              return new ViewJasperConfirmationPopupBindingImpl(component, view);
            }
            TagMismatchLogger.log("The tag for view_jasper_confirmation_popup is invalid. Received: ", tag);
            return null;
          }
          case  LAYOUT_VIEWJASPERCONTENTSWITCHERLISTITEM: {
            if ("layout/view_jasper_content_switcher_list_item_0".equals(tag)) {
              return new ViewJasperContentSwitcherListItemBindingImpl(component, view);
            }
            TagMismatchLogger.log("The tag for view_jasper_content_switcher_list_item is invalid. Received: ", tag);
            return null;
          }
          case  LAYOUT_VIEWJASPERCONTENTSWITCHEROVERLAY: {
            if ("layout/view_jasper_content_switcher_overlay_0".equals(tag)) {
              return new ViewJasperContentSwitcherOverlayBindingImpl(component, view);
            }
            TagMismatchLogger.log("The tag for view_jasper_content_switcher_overlay is invalid. Received: ", tag);
            return null;
          }
          case  LAYOUT_VIEWJASPERDEBUGBUTTONLISTVIEW: {
            if ("layout/view_jasper_debug_button_list_view_0".equals(tag)) {
              return new ViewJasperDebugButtonListViewBindingImpl(component, view);
            }
            TagMismatchLogger.log("The tag for view_jasper_debug_button_list_view is invalid. Received: ", tag);
            return null;
          }
          case  LAYOUT_VIEWJASPERDEBUGTEXTLISTVIEW: {
            if ("layout/view_jasper_debug_text_list_view_0".equals(tag)) {
              return new ViewJasperDebugTextListViewBindingImpl(component, view);
            }
            TagMismatchLogger.log("The tag for view_jasper_debug_text_list_view is invalid. Received: ", tag);
            return null;
          }
          // Index 20 is one of the three cases that take a View array.
          case  LAYOUT_VIEWJASPERHDRBADGE: {
            if ("layout/view_jasper_hdr_badge_0".equals(tag)) {
              // The single root view is wrapped in a new one-element array, because the
              // ViewJasperHdrBadgeBindingImpl constructor used here takes View[]. The array
              // overload further down hands the caller's whole array to the same constructor
              // instead.
              return new ViewJasperHdrBadgeBindingImpl(component, new View[]{view});
            }
            TagMismatchLogger.log("The tag for view_jasper_hdr_badge is invalid. Received: ", tag);
            return null;
          }
          case  LAYOUT_VIEWJASPERINFOOVERLAY: {
            if ("layout/view_jasper_info_overlay_0".equals(tag)) {
              return new ViewJasperInfoOverlayBindingImpl(component, view);
            }
            TagMismatchLogger.log("The tag for view_jasper_info_overlay is invalid. Received: ", tag);
            return null;
          }
          case  LAYOUT_VIEWJASPERLANGUAGESMENU: {
            if ("layout/view_jasper_languages_menu_0".equals(tag)) {
              return new ViewJasperLanguagesMenuBindingImpl(component, view);
            }
            TagMismatchLogger.log("The tag for view_jasper_languages_menu is invalid. Received: ", tag);
            return null;
          }
          case  LAYOUT_VIEWJASPERLIVEBACKGROUNDOVERLAY: {
            if ("layout/view_jasper_live_background_overlay_0".equals(tag)) {
              return new ViewJasperLiveBackgroundOverlayBindingImpl(component, view);
            }
            TagMismatchLogger.log("The tag for view_jasper_live_background_overlay is invalid. Received: ", tag);
            return null;
          }
          case  LAYOUT_VIEWJASPERLOADINGOVERLAY: {
            if ("layout/view_jasper_loading_overlay_0".equals(tag)) {
              return new ViewJasperLoadingOverlayBindingImpl(component, view);
            }
            TagMismatchLogger.log("The tag for view_jasper_loading_overlay is invalid. Received: ", tag);
            return null;
          }
          case  LAYOUT_VIEWJASPERMINIMIZEDPLAYEROVERLAY: {
            if ("layout/view_jasper_minimized_player_overlay_0".equals(tag)) {
              return new ViewJasperMinimizedPlayerOverlayBindingImpl(component, view);
            }
            TagMismatchLogger.log("The tag for view_jasper_minimized_player_overlay is invalid. Received: ", tag);
            return null;
          }
          case  LAYOUT_VIEWJASPERMINIMIZEDPLAYEROVERLAYHOLDER: {
            if ("layout/view_jasper_minimized_player_overlay_holder_0".equals(tag)) {
              return new ViewJasperMinimizedPlayerOverlayHolderBindingImpl(component, view);
            }
            TagMismatchLogger.log("The tag for view_jasper_minimized_player_overlay_holder is invalid. Received: ", tag);
            return null;
          }
          case  LAYOUT_VIEWJASPERPERFORMANCEVALUEVIEW: {
            if ("layout/view_jasper_performance_value_view_0".equals(tag)) {
              return new ViewJasperPerformanceValueViewBindingImpl(component, view);
            }
            TagMismatchLogger.log("The tag for view_jasper_performance_value_view is invalid. Received: ", tag);
            return null;
          }
          // Index 28 takes the same array path as index 20.
          case  LAYOUT_VIEWJASPERPLAYERADBREAKINFO: {
            if ("layout/view_jasper_player_ad_break_info_0".equals(tag)) {
              // ViewJasperPlayerAdBreakInfoBindingImpl is built from a one-element array holding
              // only the view passed in.
              return new ViewJasperPlayerAdBreakInfoBindingImpl(component, new View[]{view});
            }
            TagMismatchLogger.log("The tag for view_jasper_player_ad_break_info is invalid. Received: ", tag);
            return null;
          }
          case  LAYOUT_VIEWJASPERPLAYERADOVERLAY: {
            if ("layout/view_jasper_player_ad_overlay_0".equals(tag)) {
              return new ViewJasperPlayerAdOverlayBindingImpl(component, view);
            }
            TagMismatchLogger.log("The tag for view_jasper_player_ad_overlay is invalid. Received: ", tag);
            return null;
          }
          case  LAYOUT_VIEWJASPERPLAYERADOVERLAYPROGRESSBARTV: {
            if ("layout/view_jasper_player_ad_overlay_progress_bar_tv_0".equals(tag)) {
              return new ViewJasperPlayerAdOverlayProgressBarTvBindingImpl(component, view);
            }
            TagMismatchLogger.log("The tag for view_jasper_player_ad_overlay_progress_bar_tv is invalid. Received: ", tag);
            return null;
          }
          case  LAYOUT_VIEWJASPERPLAYEROVERLAY: {
            if ("layout/view_jasper_player_overlay_0".equals(tag)) {
              return new ViewJasperPlayerOverlayBindingImpl(component, view);
            }
            TagMismatchLogger.log("The tag for view_jasper_player_overlay is invalid. Received: ", tag);
            return null;
          }
          case  LAYOUT_VIEWJASPERPLAYEROVERLAYSEEKBARTOOLTIP: {
            if ("layout/view_jasper_player_overlay_seekbar_tooltip_0".equals(tag)) {
              return new ViewJasperPlayerOverlaySeekbarTooltipBindingImpl(component, view);
            }
            TagMismatchLogger.log("The tag for view_jasper_player_overlay_seekbar_tooltip is invalid. Received: ", tag);
            return null;
          }
          case  LAYOUT_VIEWJASPERPLAYEROVERLAYSEEKBARTOOLTIPTV: {
            if ("layout/view_jasper_player_overlay_seekbar_tooltip_tv_0".equals(tag)) {
              return new ViewJasperPlayerOverlaySeekbarTooltipTvBindingImpl(component, view);
            }
            TagMismatchLogger.log("The tag for view_jasper_player_overlay_seekbar_tooltip_tv is invalid. Received: ", tag);
            return null;
          }
          case  LAYOUT_VIEWJASPERPLAYERSETTINGSADVANCEDSETTINGS: {
            if ("layout/view_jasper_player_settings_advanced_settings_0".equals(tag)) {
              return new ViewJasperPlayerSettingsAdvancedSettingsBindingImpl(component, view);
            }
            TagMismatchLogger.log("The tag for view_jasper_player_settings_advanced_settings is invalid. Received: ", tag);
            return null;
          }
          case  LAYOUT_VIEWJASPERPLAYERSETTINGSHDR: {
            if ("layout/view_jasper_player_settings_hdr_0".equals(tag)) {
              return new ViewJasperPlayerSettingsHdrBindingImpl(component, view);
            }
            TagMismatchLogger.log("The tag for view_jasper_player_settings_hdr is invalid. Received: ", tag);
            return null;
          }
          case  LAYOUT_VIEWJASPERPLAYERSETTINGSPLAYBACKSPEED: {
            if ("layout/view_jasper_player_settings_playback_speed_0".equals(tag)) {
              return new ViewJasperPlayerSettingsPlaybackSpeedBindingImpl(component, view);
            }
            TagMismatchLogger.log("The tag for view_jasper_player_settings_playback_speed is invalid. Received: ", tag);
            return null;
          }
          // The TV info header (37) and the TV info overlay (38) have separate binding classes. A
          // tag of either one under the other's index fails the comparison.
          case  LAYOUT_VIEWJASPERPLAYERTVINFOHEADER: {
            if ("layout/view_jasper_player_tv_info_header_0".equals(tag)) {
              return new ViewJasperPlayerTvInfoHeaderBindingImpl(component, view);
            }
            TagMismatchLogger.log("The tag for view_jasper_player_tv_info_header is invalid. Received: ", tag);
            return null;
          }
          case  LAYOUT_VIEWJASPERPLAYERTVINFOOVERLAY: {
            if ("layout/view_jasper_player_tv_info_overlay_0".equals(tag)) {
              return new ViewJasperPlayerTvInfoOverlayBindingImpl(component, view);
            }
            TagMismatchLogger.log("The tag for view_jasper_player_tv_info_overlay is invalid. Received: ", tag);
            return null;
          }
          case  LAYOUT_VIEWJASPERPLAYERTVOVERLAY: {
            if ("layout/view_jasper_player_tv_overlay_0".equals(tag)) {
              return new ViewJasperPlayerTvOverlayBindingImpl(component, view);
            }
            TagMismatchLogger.log("The tag for view_jasper_player_tv_overlay is invalid. Received: ", tag);
            return null;
          }
          case  LAYOUT_VIEWJASPERSEASONLISTITEM: {
            if ("layout/view_jasper_season_list_item_0".equals(tag)) {
              return new ViewJasperSeasonListItemBindingImpl(component, view);
            }
            TagMismatchLogger.log("The tag for view_jasper_season_list_item is invalid. Received: ", tag);
            return null;
          }
          case  LAYOUT_VIEWJASPERSEASONOVERLAY: {
            if ("layout/view_jasper_season_overlay_0".equals(tag)) {
              return new ViewJasperSeasonOverlayBindingImpl(component, view);
            }
            TagMismatchLogger.log("The tag for view_jasper_season_overlay is invalid. Received: ", tag);
            return null;
          }
          case  LAYOUT_VIEWJASPERSEASONSELECTIONBUTTON: {
            if ("layout/view_jasper_season_selection_button_0".equals(tag)) {
              return new ViewJasperSeasonSelectionButtonBindingImpl(component, view);
            }
            TagMismatchLogger.log("The tag for view_jasper_season_selection_button is invalid. Received: ", tag);
            return null;
          }
          case  LAYOUT_VIEWJASPERSETTINGS: {
            if ("layout/view_jasper_settings_0".equals(tag)) {
              return new ViewJasperSettingsBindingImpl(component, view);
            }
            TagMismatchLogger.log("The tag for view_jasper_settings is invalid. Received: ", tag);
            return null;
          }
          case  LAYOUT_VIEWJASPERSETTINGSMAINMENU: {
            if ("layout/view_jasper_settings_main_menu_0".equals(tag)) {
              return new ViewJasperSettingsMainMenuBindingImpl(component, view);
            }
            TagMismatchLogger.log("The tag for view_jasper_settings_main_menu is invalid. Received: ", tag);
            return null;
          }
          case  LAYOUT_VIEWJASPERSETTINGSOPTION: {
            if ("layout/view_jasper_settings_option_0".equals(tag)) {
              return new ViewJasperSettingsOptionBindingImpl(component, view);
            }
            TagMismatchLogger.log("The tag for view_jasper_settings_option is invalid. Received: ", tag);
            return null;
          }
          case  LAYOUT_VIEWJASPERSETTINGSSUBMENU: {
            if ("layout/view_jasper_settings_sub_menu_0".equals(tag)) {
              return new ViewJasperSettingsSubMenuBindingImpl(component, view);
            }
            TagMismatchLogger.log("The tag for view_jasper_settings_sub_menu is invalid. Received: ", tag);
            return null;
          }
          // Index 47, the toast layout, is handled only by this single-view overload. The array
          // overload has no case for 47 and returns null for it without logging.
          case  LAYOUT_VIEWJASPERTOAST: {
            if ("layout/view_jasper_toast_0".equals(tag)) {
              return new ViewJasperToastBindingImpl(component, view);
            }
            TagMismatchLogger.log("The tag for view_jasper_toast is invalid. Received: ", tag);
            return null;
          }
          case  LAYOUT_VIEWJASPERTVBASEMINIMIZEDPLAYEROVERLAY: {
            if ("layout/view_jasper_tv_base_minimized_player_overlay_0".equals(tag)) {
              return new ViewJasperTvBaseMinimizedPlayerOverlayBindingImpl(component, view);
            }
            TagMismatchLogger.log("The tag for view_jasper_tv_base_minimized_player_overlay is invalid. Received: ", tag);
            return null;
          }
          case  LAYOUT_VIEWJASPERTVBLACKOUTOVERLAY: {
            if ("layout/view_jasper_tv_blackout_overlay_0".equals(tag)) {
              return new ViewJasperTvBlackoutOverlayBindingImpl(component, view);
            }
            TagMismatchLogger.log("The tag for view_jasper_tv_blackout_overlay is invalid. Received: ", tag);
            return null;
          }
          case  LAYOUT_VIEWJASPERTVBOTTOMBUTTONLISTITEM: {
            if ("layout/view_jasper_tv_bottom_button_list_item_0".equals(tag)) {
              return new ViewJasperTvBottomButtonListItemBindingImpl(component, view);
            }
            TagMismatchLogger.log("The tag for view_jasper_tv_bottom_button_list_item is invalid. Received: ", tag);
            return null;
          }
          case  LAYOUT_VIEWJASPERTVBOTTOMCONTROLSOVERLAY: {
            if ("layout/view_jasper_tv_bottom_controls_overlay_0".equals(tag)) {
              return new ViewJasperTvBottomControlsOverlayBindingImpl(component, view);
            }
            TagMismatchLogger.log("The tag for view_jasper_tv_bottom_controls_overlay is invalid. Received: ", tag);
            return null;
          }
          case  LAYOUT_VIEWJASPERTVCAPTIONSSTYLELISTITEM: {
            if ("layout/view_jasper_tv_captions_style_list_item_0".equals(tag)) {
              return new ViewJasperTvCaptionsStyleListItemBindingImpl(component, view);
            }
            TagMismatchLogger.log("The tag for view_jasper_tv_captions_style_list_item is invalid. Received: ", tag);
            return null;
          }
          case  LAYOUT_VIEWJASPERTVCAPTIONSSTYLETITLELISTITEM: {
            if ("layout/view_jasper_tv_captions_style_title_list_item_0".equals(tag)) {
              return new ViewJasperTvCaptionsStyleTitleListItemBindingImpl(component, view);
            }
            TagMismatchLogger.log("The tag for view_jasper_tv_captions_style_title_list_item is invalid. Received: ", tag);
            return null;
          }
          case  LAYOUT_VIEWJASPERTVCAPTIONSSTYLEROVERLAY: {
            if ("layout/view_jasper_tv_captions_styler_overlay_0".equals(tag)) {
              return new ViewJasperTvCaptionsStylerOverlayBindingImpl(component, view);
            }
            TagMismatchLogger.log("The tag for view_jasper_tv_captions_styler_overlay is invalid. Received: ", tag);
            return null;
          }
          case  LAYOUT_VIEWJASPERTVCONTENTSWITCHEROVERLAY: {
            if ("layout/view_jasper_tv_content_switcher_overlay_0".equals(tag)) {
              return new ViewJasperTvContentSwitcherOverlayBindingImpl(component, view);
            }
            TagMismatchLogger.log("The tag for view_jasper_tv_content_switcher_overlay is invalid. Received: ", tag);
            return null;
          }
          case  LAYOUT_VIEWJASPERTVDEBUGBUTTONLISTVIEW: {
            if ("layout/view_jasper_tv_debug_button_list_view_0".equals(tag)) {
              return new ViewJasperTvDebugButtonListViewBindingImpl(component, view);
            }
            TagMismatchLogger.log("The tag for view_jasper_tv_debug_button_list_view is invalid. Received: ", tag);
            return null;
          }
          case  LAYOUT_VIEWJASPERTVDEBUGCLOSEBUTTONVIEW: {
            if ("layout/view_jasper_tv_debug_close_button_view_0".equals(tag)) {
              return new ViewJasperTvDebugCloseButtonViewBindingImpl(component, view);
            }
            TagMismatchLogger.log("The tag for view_jasper_tv_debug_close_button_view is invalid. Received: ", tag);
            return null;
          }
          case  LAYOUT_VIEWJASPERTVDEBUGMODAL: {
            if ("layout/view_jasper_tv_debug_modal_0".equals(tag)) {
              return new ViewJasperTvDebugModalBindingImpl(component, view);
            }
            TagMismatchLogger.log("The tag for view_jasper_tv_debug_modal is invalid. Received: ", tag);
            return null;
          }
          case  LAYOUT_VIEWJASPERTVDEBUGOVERLAY: {
            if ("layout/view_jasper_tv_debug_overlay_0".equals(tag)) {
              return new ViewJasperTvDebugOverlayBindingImpl(component, view);
            }
            TagMismatchLogger.log("The tag for view_jasper_tv_debug_overlay is invalid. Received: ", tag);
            return null;
          }
          case  LAYOUT_VIEWJASPERTVDEBUGTEXTLISTVIEW: {
            if ("layout/view_jasper_tv_debug_text_list_view_0".equals(tag)) {
              return new ViewJasperTvDebugTextListViewBindingImpl(component, view);
            }
            TagMismatchLogger.log("The tag for view_jasper_tv_debug_text_list_view is invalid. Received: ", tag);
            return null;
          }
          case  LAYOUT_VIEWJASPERTVENDSCREENOVERLAY: {
            if ("layout/view_jasper_tv_end_screen_overlay_0".equals(tag)) {
              return new ViewJasperTvEndScreenOverlayBindingImpl(component, view);
            }
            TagMismatchLogger.log("The tag for view_jasper_tv_end_screen_overlay is invalid. Received: ", tag);
            return null;
          }
          case  LAYOUT_VIEWJASPERTVERROROVERLAY: {
            if ("layout/view_jasper_tv_error_overlay_0".equals(tag)) {
              return new ViewJasperTvErrorOverlayBindingImpl(component, view);
            }
            TagMismatchLogger.log("The tag for view_jasper_tv_error_overlay is invalid. Received: ", tag);
            return null;
          }
          case  LAYOUT_VIEWJASPERTVLIVECONTENTSWITCHERLISTITEM: {
            if ("layout/view_jasper_tv_live_content_switcher_list_item_0".equals(tag)) {
              return new ViewJasperTvLiveContentSwitcherListItemBindingImpl(component, view);
            }
            TagMismatchLogger.log("The tag for view_jasper_tv_live_content_switcher_list_item is invalid. Received: ", tag);
            return null;
          }
          case  LAYOUT_VIEWJASPERTVLOADINGOVERLAY: {
            if ("layout/view_jasper_tv_loading_overlay_0".equals(tag)) {
              return new ViewJasperTvLoadingOverlayBindingImpl(component, view);
            }
            TagMismatchLogger.log("The tag for view_jasper_tv_loading_overlay is invalid. Received: ", tag);
            return null;
          }
          case  LAYOUT_VIEWJASPERTVMINIMIZEDPLAYEROVERLAY: {
            if ("layout/view_jasper_tv_minimized_player_overlay_0".equals(tag)) {
              return new ViewJasperTvMinimizedPlayerOverlayBindingImpl(component, view);
            }
            TagMismatchLogger.log("The tag for view_jasper_tv_minimized_player_overlay is invalid. Received: ", tag);
            return null;
          }
          case  LAYOUT_VIEWJASPERTVMINIMIZEDPLAYEROVERLAYHOLDER: {
            if ("layout/view_jasper_tv_minimized_player_overlay_holder_0".equals(tag)) {
              return new ViewJasperTvMinimizedPlayerOverlayHolderBindingImpl(component, view);
            }
            TagMismatchLogger.log("The tag for view_jasper_tv_minimized_player_overlay_holder is invalid. Received: ", tag);
            return null;
          }
          // Index 67 accepts only "layout/view_jasper_tv_panel_0". The list-item tag, which shares
          // its prefix, is a different string and fails equals.
          case  LAYOUT_VIEWJASPERTVPANEL: {
            if ("layout/view_jasper_tv_panel_0".equals(tag)) {
              return new ViewJasperTvPanelBindingImpl(component, view);
            }
            TagMismatchLogger.log("The tag for view_jasper_tv_panel is invalid. Received: ", tag);
            return null;
          }
          case  LAYOUT_VIEWJASPERTVPANELLISTITEM: {
            if ("layout/view_jasper_tv_panel_list_item_0".equals(tag)) {
              return new ViewJasperTvPanelListItemBindingImpl(component, view);
            }
            TagMismatchLogger.log("The tag for view_jasper_tv_panel_list_item is invalid. Received: ", tag);
            return null;
          }
          case  LAYOUT_VIEWJASPERTVPERFORMANCEOVERLAY: {
            if ("layout/view_jasper_tv_performance_overlay_0".equals(tag)) {
              return new ViewJasperTvPerformanceOverlayBindingImpl(component, view);
            }
            TagMismatchLogger.log("The tag for view_jasper_tv_performance_overlay is invalid. Received: ", tag);
            return null;
          }
          case  LAYOUT_VIEWJASPERTVPERFORMANCEVALUEVIEW: {
            if ("layout/view_jasper_tv_performance_value_view_0".equals(tag)) {
              return new ViewJasperTvPerformanceValueViewBindingImpl(component, view);
            }
            TagMismatchLogger.log("The tag for view_jasper_tv_performance_value_view is invalid. Received: ", tag);
            return null;
          }
          case  LAYOUT_VIEWJASPERTVPLAYERADOVERLAY: {
            if ("layout/view_jasper_tv_player_ad_overlay_0".equals(tag)) {
              return new ViewJasperTvPlayerAdOverlayBindingImpl(component, view);
            }
            TagMismatchLogger.log("The tag for view_jasper_tv_player_ad_overlay is invalid. Received: ", tag);
            return null;
          }
          case  LAYOUT_VIEWJASPERTVPREVIEWOVERLAY: {
            if ("layout/view_jasper_tv_preview_overlay_0".equals(tag)) {
              return new ViewJasperTvPreviewOverlayBindingImpl(component, view);
            }
            TagMismatchLogger.log("The tag for view_jasper_tv_preview_overlay is invalid. Received: ", tag);
            return null;
          }
          case  LAYOUT_VIEWJASPERTVSKIPBREAKSOVERLAY: {
            if ("layout/view_jasper_tv_skip_breaks_overlay_0".equals(tag)) {
              return new ViewJasperTvSkipBreaksOverlayBindingImpl(component, view);
            }
            TagMismatchLogger.log("The tag for view_jasper_tv_skip_breaks_overlay is invalid. Received: ", tag);
            return null;
          }
          case  LAYOUT_VIEWJASPERTVTOPCONTROLSBUTTONWITHTOOLTIPLISTITEM: {
            if ("layout/view_jasper_tv_top_controls_button_with_tooltip_list_item_0".equals(tag)) {
              return new ViewJasperTvTopControlsButtonWithTooltipListItemBindingImpl(component, view);
            }
            TagMismatchLogger.log("The tag for view_jasper_tv_top_controls_button_with_tooltip_list_item is invalid. Received: ", tag);
            return null;
          }
          case  LAYOUT_VIEWJASPERTVTOPCONTROLSNEXTEPISODEBUTTONLISTITEM: {
            if ("layout/view_jasper_tv_top_controls_next_episode_button_list_item_0".equals(tag)) {
              return new ViewJasperTvTopControlsNextEpisodeButtonListItemBindingImpl(component, view);
            }
            TagMismatchLogger.log("The tag for view_jasper_tv_top_controls_next_episode_button_list_item is invalid. Received: ", tag);
            return null;
          }
          case  LAYOUT_VIEWJASPERTVTOPCONTROLSOVERLAY: {
            if ("layout/view_jasper_tv_top_controls_overlay_0".equals(tag)) {
              return new ViewJasperTvTopControlsOverlayBindingImpl(component, view);
            }
            TagMismatchLogger.log("The tag for view_jasper_tv_top_controls_overlay is invalid. Received: ", tag);
            return null;
          }
          case  LAYOUT_VIEWJASPERTVUPNEXT: {
            if ("layout/view_jasper_tv_up_next_0".equals(tag)) {
              return new ViewJasperTvUpNextBindingImpl(component, view);
            }
            TagMismatchLogger.log("The tag for view_jasper_tv_up_next is invalid. Received: ", tag);
            return null;
          }
          // Index 78 is the third layout that uses the array path.
          case  LAYOUT_VIEWJASPERTVUPNEXTBASECARD: {
            if ("layout/view_jasper_tv_up_next_base_card_0".equals(tag)) {
              // As with indexes 20 and 28, the single view is wrapped in a one-element array for
              // ViewJasperTvUpNextBaseCardBindingImpl.
              return new ViewJasperTvUpNextBaseCardBindingImpl(component, new View[]{view});
            }
            TagMismatchLogger.log("The tag for view_jasper_tv_up_next_base_card is invalid. Received: ", tag);
            return null;
          }
          case  LAYOUT_VIEWJASPERTVUPNEXTOVERLAY: {
            if ("layout/view_jasper_tv_up_next_overlay_0".equals(tag)) {
              return new ViewJasperTvUpNextOverlayBindingImpl(component, view);
            }
            TagMismatchLogger.log("The tag for view_jasper_tv_up_next_overlay is invalid. Received: ", tag);
            return null;
          }
          case  LAYOUT_VIEWJASPERTVVODCONTENTSWITCHERLISTITEM: {
            if ("layout/view_jasper_tv_vod_content_switcher_list_item_0".equals(tag)) {
              return new ViewJasperTvVodContentSwitcherListItemBindingImpl(component, view);
            }
            TagMismatchLogger.log("The tag for view_jasper_tv_vod_content_switcher_list_item is invalid. Received: ", tag);
            return null;
          }
          case  LAYOUT_VIEWJASPERTVWATCHNEXTOVERLAY: {
            if ("layout/view_jasper_tv_watch_next_overlay_0".equals(tag)) {
              return new ViewJasperTvWatchNextOverlayBindingImpl(component, view);
            }
            TagMismatchLogger.log("The tag for view_jasper_tv_watch_next_overlay is invalid. Received: ", tag);
            return null;
          }
          // Index 82 is the non-TV up-next layout, and its TV counterpart is index 77. Their tags
          // differ only by the tv_ segment, so each tag is accepted in exactly one of the two
          // cases.
          case  LAYOUT_VIEWJASPERUPNEXT: {
            if ("layout/view_jasper_up_next_0".equals(tag)) {
              return new ViewJasperUpNextBindingImpl(component, view);
            }
            TagMismatchLogger.log("The tag for view_jasper_up_next is invalid. Received: ", tag);
            return null;
          }
          case  LAYOUT_VIEWJASPERUPNEXTOVERLAY: {
            if ("layout/view_jasper_up_next_overlay_0".equals(tag)) {
              return new ViewJasperUpNextOverlayBindingImpl(component, view);
            }
            TagMismatchLogger.log("The tag for view_jasper_up_next_overlay is invalid. Received: ", tag);
            return null;
          }
          case  LAYOUT_VIEWJASPERWATCHNEXTOVERLAY: {
            if ("layout/view_jasper_watch_next_overlay_0".equals(tag)) {
              return new ViewJasperWatchNextOverlayBindingImpl(component, view);
            }
            TagMismatchLogger.log("The tag for view_jasper_watch_next_overlay is invalid. Received: ", tag);
            return null;
          }
          case  LAYOUT_VIEWRELATEDCONTENTLISTITEM: {
            if ("layout/view_related_content_list_item_0".equals(tag)) {
              return new ViewRelatedContentListItemBindingImpl(component, view);
            }
            TagMismatchLogger.log("The tag for view_related_content_list_item is invalid. Received: ", tag);
            return null;
          }
          case  LAYOUT_VIEWRELATEDCONTENTRESTARTBUTTONITEM: {
            if ("layout/view_related_content_restart_button_item_0".equals(tag)) {
              return new ViewRelatedContentRestartButtonItemBindingImpl(component, view);
            }
            TagMismatchLogger.log("The tag for view_related_content_restart_button_item is invalid. Received: ", tag);
            return null;
          }
          // Index 87 is the last case. Every index from 1 to 87 has its own case, so a registered
          // layout never falls out of this switch without either a binding or a mismatch log.
          case  LAYOUT_VIEWRELATEDCONTENTSEPARATORITEM: {
            if ("layout/view_related_content_separator_item_0".equals(tag)) {
              return new ViewRelatedContentSeparatorItemBindingImpl(component, view);
            }
            TagMismatchLogger.log("The tag for view_related_content_separator_item is invalid. Received: ", tag);
            return null;
          }
        }
      }
    }
    // Reached for an unregistered resource id, where the index is 0, and after a null tag has been
    // logged. A tag mismatch inside a case has already returned before this point.
    return null;
  }

  /**
   * Binds a layout whose root is given as several views. Only indexes 20, 28 and 78 have cases
   * here. Any other registered layout, such as index 47 (the toast), matches no case because the
   * switch has no default, and the method returns null without logging anything.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Rejects a null or empty array before views[0] is read, since reading index 0 of an empty
    // array would throw ArrayIndexOutOfBoundsException.
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same resource-id-to-index table as the single-view overload, so an unregistered id
    // again gives 0 and reaches the final return null.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag decides the case. Tags on the remaining views in the array are
      // not examined.
      final Object tag = views[0].getTag();
      // A null tag on the first view is logged, and the method then returns null through the final
      // return.
      if(tag == null) {
        ErrorLogger.log("view must have a tag");
      } else {
        switch(localizedLayoutId) {
          // Worked trace: the resource id of view_jasper_hdr_badge maps to 20, and a first-view
          // tag of "layout/view_jasper_hdr_badge_0" yields ViewJasperHdrBadgeBindingImpl built
          // from the caller's array.
          case  LAYOUT_VIEWJASPERHDRBADGE: {
            if ("layout/view_jasper_hdr_badge_0".equals(tag)) {
              // The constructor receives the caller's array itself, not the one-element array used
              // by the single-view overload.
              return new ViewJasperHdrBadgeBindingImpl(component, views);
            }
            TagMismatchLogger.log("The tag for view_jasper_hdr_badge is invalid. Received: ", tag);
            return null;
          }
          // Index 28 follows the same pattern, matching on the first view's tag.
          case  LAYOUT_VIEWJASPERPLAYERADBREAKINFO: {
            if ("layout/view_jasper_player_ad_break_info_0".equals(tag)) {
              return new ViewJasperPlayerAdBreakInfoBindingImpl(component, views);
            }
            TagMismatchLogger.log("The tag for view_jasper_player_ad_break_info is invalid. Received: ", tag);
            return null;
          }
          // Index 78 is the last array case. Any index not listed here falls out of the switch.
          case  LAYOUT_VIEWJASPERTVUPNEXTBASECARD: {
            if ("layout/view_jasper_tv_up_next_base_card_0".equals(tag)) {
              return new ViewJasperTvUpNextBaseCardBindingImpl(component, views);
            }
            TagMismatchLogger.log("The tag for view_jasper_tv_up_next_base_card is invalid. Received: ", tag);
            return null;
          }
        }
      }
    }
    // Reached for an empty or unknown lookup, a null tag, or a registered layout that has no array
    // case.
    return null;
  }

  /**
   * Reverse lookup from a tag string to a layout resource id, returning 0 when the tag is unknown.
   * For example, "layout-land/jasper_cast_expanded_controller_activity_0" and the portrait tag of
   * the same layout both return R.layout.jasper_cast_expanded_controller_activity.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 at once, without consulting the map.
    if (tag == null) {
      return 0;
    }
    // The keys are the same literals that getDataBinder compares against, so a tag accepted there
    // resolves here to the resource id that led to that case.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // A missing key gives a null Integer. Unboxing it directly would throw a NullPointerException,
    // so this conditional maps the null to 0 first.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps a variable id from 0 to 3 to its name. For example, 3 gives "viewModel". Any other id,
   * including a negative one, gives null, because SparseArray.get returns null for keys it does
   * not hold.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds a new list with two freshly created mapper instances on every call. The capacity of 2
   * matches the two add calls exactly, so the list is not resized.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // The first dependency is the base-adapters mapper from the androidx data-binding library.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // The second dependency is a mapper from another package, referenced by its fully qualified
    // name because it shares the simple name DataBinderMapperImpl with this class.
    result.add(new com.dralanor.trikot.viewmodels.android.DataBinderMapperImpl());
    return result;
  }

  /**
   * A holder for the variable-id-to-name table. Because the class is abstract it cannot be
   * instantiated, and only its static field is used.
   */
  public abstract static class InnerBrLookup {
    /**
     * Ids 0 to 3 are filled in the block below, which matches the initial capacity of 4.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(4);

    static {
      // Id 0 maps to "_all", and convertBrIdToString returns that string for 0 like it does for
      // any other key.
      sKeys.put(0, "_all");
      sKeys.put(1, "item");
      sKeys.put(2, "lifecycleOwnerWrapper");
      // Ids 1, 2 and 3 map to "item", "lifecycleOwnerWrapper" and "viewModel", and no other ids
      // are stored.
      sKeys.put(3, "viewModel");
    }
  }

  /**
   * A holder for the tag-to-resource-id table read by getLayoutId. There are 88 keys rather than
   * 87, because the expanded controller activity has both a portrait tag and a landscape tag.
   */
  public abstract static class InnerLayoutIdLookup {
    /**
     * HashMap rounds the requested 88 up to a table of 128 buckets, with a resize threshold of 128
     * × 0.75 = 96. The 88 keys stay below 96, so the map never resizes while it is being filled.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(88);

    static {
      // Each key here must equal, character for character, the literal in the matching
      // getDataBinder case. A typo on either side makes getLayoutId return 0, or return an id
      // whose case then rejects the tag.
      sKeys.put("layout/jasper_cast_content_switcher_fragment_0", R.layout.jasper_cast_content_switcher_fragment);
      // The landscape and portrait keys map to the same resource id. getLayoutId therefore cannot
      // tell the variants apart, while getDataBinder can, because it compares the full tag.
      sKeys.put("layout-land/jasper_cast_expanded_controller_activity_0", R.layout.jasper_cast_expanded_controller_activity);
      sKeys.put("layout/jasper_cast_expanded_controller_activity_0", R.layout.jasper_cast_expanded_controller_activity);
      sKeys.put("layout/jasper_cast_info_panel_fragment_0", R.layout.jasper_cast_info_panel_fragment);
      sKeys.put("layout/jasper_cast_language_fragment_0", R.layout.jasper_cast_language_fragment);
      sKeys.put("layout/jasper_cast_mini_controller_fragment_0", R.layout.jasper_cast_mini_controller_fragment);
      sKeys.put("layout/jasper_tv_panel_extra_button_0", R.layout.jasper_tv_panel_extra_button);
      sKeys.put("layout/jasper_tv_skip_breaks_button_0", R.layout.jasper_tv_skip_breaks_button);
      sKeys.put("layout/view_generic_list_item_0", R.layout.view_generic_list_item);
      sKeys.put("layout/view_jasper_blackout_overlay_0", R.layout.view_jasper_blackout_overlay);
      sKeys.put("layout/view_jasper_cast_ads_banner_0", R.layout.view_jasper_cast_ads_banner);
      sKeys.put("layout/view_jasper_cast_banner_container_0", R.layout.view_jasper_cast_banner_container);
      sKeys.put("layout/view_jasper_cast_skip_banner_0", R.layout.view_jasper_cast_skip_banner);
      sKeys.put("layout/view_jasper_cast_up_next_banner_0", R.layout.view_jasper_cast_up_next_banner);
      sKeys.put("layout/view_jasper_closed_caption_0", R.layout.view_jasper_closed_caption);
      sKeys.put("layout/view_jasper_confirmation_popup_0", R.layout.view_jasper_confirmation_popup);
      sKeys.put("layout/view_jasper_content_switcher_list_item_0", R.layout.view_jasper_content_switcher_list_item);
      sKeys.put("layout/view_jasper_content_switcher_overlay_0", R.layout.view_jasper_content_switcher_overlay);
      sKeys.put("layout/view_jasper_debug_button_list_view_0", R.layout.view_jasper_debug_button_list_view);
      sKeys.put("layout/view_jasper_debug_text_list_view_0", R.layout.view_jasper_debug_text_list_view);
      // Keys for the three array-based layouts (indexes 20, 28 and 78) look like every other key.
      // This table does not record whether a layout is bound from one view or from an array.
      sKeys.put("layout/view_jasper_hdr_badge_0", R.layout.view_jasper_hdr_badge);
      sKeys.put("layout/view_jasper_info_overlay_0", R.layout.view_jasper_info_overlay);
      sKeys.put("layout/view_jasper_languages_menu_0", R.layout.view_jasper_languages_menu);
      sKeys.put("layout/view_jasper_live_background_overlay_0", R.layout.view_jasper_live_background_overlay);
      sKeys.put("layout/view_jasper_loading_overlay_0", R.layout.view_jasper_loading_overlay);
      sKeys.put("layout/view_jasper_minimized_player_overlay_0", R.layout.view_jasper_minimized_player_overlay);
      sKeys.put("layout/view_jasper_minimized_player_overlay_holder_0", R.layout.view_jasper_minimized_player_overlay_holder);
      sKeys.put("layout/view_jasper_performance_value_view_0", R.layout.view_jasper_performance_value_view);
      sKeys.put("layout/view_jasper_player_ad_break_info_0", R.layout.view_jasper_player_ad_break_info);
      sKeys.put("layout/view_jasper_player_ad_overlay_0", R.layout.view_jasper_player_ad_overlay);
      sKeys.put("layout/view_jasper_player_ad_overlay_progress_bar_tv_0", R.layout.view_jasper_player_ad_overlay_progress_bar_tv);
      sKeys.put("layout/view_jasper_player_overlay_0", R.layout.view_jasper_player_overlay);
      sKeys.put("layout/view_jasper_player_overlay_seekbar_tooltip_0", R.layout.view_jasper_player_overlay_seekbar_tooltip);
      sKeys.put("layout/view_jasper_player_overlay_seekbar_tooltip_tv_0", R.layout.view_jasper_player_overlay_seekbar_tooltip_tv);
      sKeys.put("layout/view_jasper_player_settings_advanced_settings_0", R.layout.view_jasper_player_settings_advanced_settings);
      sKeys.put("layout/view_jasper_player_settings_hdr_0", R.layout.view_jasper_player_settings_hdr);
      sKeys.put("layout/view_jasper_player_settings_playback_speed_0", R.layout.view_jasper_player_settings_playback_speed);
      sKeys.put("layout/view_jasper_player_tv_info_header_0", R.layout.view_jasper_player_tv_info_header);
      sKeys.put("layout/view_jasper_player_tv_info_overlay_0", R.layout.view_jasper_player_tv_info_overlay);
      sKeys.put("layout/view_jasper_player_tv_overlay_0", R.layout.view_jasper_player_tv_overlay);
      sKeys.put("layout/view_jasper_season_list_item_0", R.layout.view_jasper_season_list_item);
      sKeys.put("layout/view_jasper_season_overlay_0", R.layout.view_jasper_season_overlay);
      sKeys.put("layout/view_jasper_season_selection_button_0", R.layout.view_jasper_season_selection_button);
      sKeys.put("layout/view_jasper_settings_0", R.layout.view_jasper_settings);
      sKeys.put("layout/view_jasper_settings_main_menu_0", R.layout.view_jasper_settings_main_menu);
      sKeys.put("layout/view_jasper_settings_option_0", R.layout.view_jasper_settings_option);
      sKeys.put("layout/view_jasper_settings_sub_menu_0", R.layout.view_jasper_settings_sub_menu);
      sKeys.put("layout/view_jasper_toast_0", R.layout.view_jasper_toast);
      sKeys.put("layout/view_jasper_tv_base_minimized_player_overlay_0", R.layout.view_jasper_tv_base_minimized_player_overlay);
      sKeys.put("layout/view_jasper_tv_blackout_overlay_0", R.layout.view_jasper_tv_blackout_overlay);
      sKeys.put("layout/view_jasper_tv_bottom_button_list_item_0", R.layout.view_jasper_tv_bottom_button_list_item);
      sKeys.put("layout/view_jasper_tv_bottom_controls_overlay_0", R.layout.view_jasper_tv_bottom_controls_overlay);
      sKeys.put("layout/view_jasper_tv_captions_style_list_item_0", R.layout.view_jasper_tv_captions_style_list_item);
      sKeys.put("layout/view_jasper_tv_captions_style_title_list_item_0", R.layout.view_jasper_tv_captions_style_title_list_item);
      sKeys.put("layout/view_jasper_tv_captions_styler_overlay_0", R.layout.view_jasper_tv_captions_styler_overlay);
      sKeys.put("layout/view_jasper_tv_content_switcher_overlay_0", R.layout.view_jasper_tv_content_switcher_overlay);
      sKeys.put("layout/view_jasper_tv_debug_button_list_view_0", R.layout.view_jasper_tv_debug_button_list_view);
      sKeys.put("layout/view_jasper_tv_debug_close_button_view_0", R.layout.view_jasper_tv_debug_close_button_view);
      sKeys.put("layout/view_jasper_tv_debug_modal_0", R.layout.view_jasper_tv_debug_modal);
      sKeys.put("layout/view_jasper_tv_debug_overlay_0", R.layout.view_jasper_tv_debug_overlay);
      sKeys.put("layout/view_jasper_tv_debug_text_list_view_0", R.layout.view_jasper_tv_debug_text_list_view);
      sKeys.put("layout/view_jasper_tv_end_screen_overlay_0", R.layout.view_jasper_tv_end_screen_overlay);
      sKeys.put("layout/view_jasper_tv_error_overlay_0", R.layout.view_jasper_tv_error_overlay);
      sKeys.put("layout/view_jasper_tv_live_content_switcher_list_item_0", R.layout.view_jasper_tv_live_content_switcher_list_item);
      sKeys.put("layout/view_jasper_tv_loading_overlay_0", R.layout.view_jasper_tv_loading_overlay);
      sKeys.put("layout/view_jasper_tv_minimized_player_overlay_0", R.layout.view_jasper_tv_minimized_player_overlay);
      sKeys.put("layout/view_jasper_tv_minimized_player_overlay_holder_0", R.layout.view_jasper_tv_minimized_player_overlay_holder);
      sKeys.put("layout/view_jasper_tv_panel_0", R.layout.view_jasper_tv_panel);
      sKeys.put("layout/view_jasper_tv_panel_list_item_0", R.layout.view_jasper_tv_panel_list_item);
      sKeys.put("layout/view_jasper_tv_performance_overlay_0", R.layout.view_jasper_tv_performance_overlay);
      sKeys.put("layout/view_jasper_tv_performance_value_view_0", R.layout.view_jasper_tv_performance_value_view);
      sKeys.put("layout/view_jasper_tv_player_ad_overlay_0", R.layout.view_jasper_tv_player_ad_overlay);
      sKeys.put("layout/view_jasper_tv_preview_overlay_0", R.layout.view_jasper_tv_preview_overlay);
      sKeys.put("layout/view_jasper_tv_skip_breaks_overlay_0", R.layout.view_jasper_tv_skip_breaks_overlay);
      sKeys.put("layout/view_jasper_tv_top_controls_button_with_tooltip_list_item_0", R.layout.view_jasper_tv_top_controls_button_with_tooltip_list_item);
      sKeys.put("layout/view_jasper_tv_top_controls_next_episode_button_list_item_0", R.layout.view_jasper_tv_top_controls_next_episode_button_list_item);
      sKeys.put("layout/view_jasper_tv_top_controls_overlay_0", R.layout.view_jasper_tv_top_controls_overlay);
      sKeys.put("layout/view_jasper_tv_up_next_0", R.layout.view_jasper_tv_up_next);
      sKeys.put("layout/view_jasper_tv_up_next_base_card_0", R.layout.view_jasper_tv_up_next_base_card);
      sKeys.put("layout/view_jasper_tv_up_next_overlay_0", R.layout.view_jasper_tv_up_next_overlay);
      sKeys.put("layout/view_jasper_tv_vod_content_switcher_list_item_0", R.layout.view_jasper_tv_vod_content_switcher_list_item);
      sKeys.put("layout/view_jasper_tv_watch_next_overlay_0", R.layout.view_jasper_tv_watch_next_overlay);
      sKeys.put("layout/view_jasper_up_next_0", R.layout.view_jasper_up_next);
      sKeys.put("layout/view_jasper_up_next_overlay_0", R.layout.view_jasper_up_next_overlay);
      sKeys.put("layout/view_jasper_watch_next_overlay_0", R.layout.view_jasper_watch_next_overlay);
      sKeys.put("layout/view_related_content_list_item_0", R.layout.view_related_content_list_item);
      sKeys.put("layout/view_related_content_restart_button_item_0", R.layout.view_related_content_restart_button_item);
      // This is the 88th and last key. A new layout needs its tag added here as well as in
      // layoutIds and in a switch case.
      sKeys.put("layout/view_related_content_separator_item_0", R.layout.view_related_content_separator_item);
    }
  }
}
