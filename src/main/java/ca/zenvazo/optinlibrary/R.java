package ca.zenvazo.optinlibrary;

public final class R {
  public static final class color {
    public static int colorRipple = 0x7f060083;
  }

  public static final class dimen {
    public static int default_horizontal_margin = 0x7f0700b3;

    public static int default_horizontal_margin_half = 0x7f0700b4;

    public static int default_vertical_margin = 0x7f0700b7;

    public static int default_vertical_margin_half = 0x7f0700b8;

    public static int language_button_textsize = 0x7f070133;

    public static int optin_optout_button_minwidth_horizontal = 0x7f0704ac;

    public static int optin_optout_button_textsize = 0x7f0704ad;

    public static int toolbar_language_label_height = 0x7f070547;

    public static int toolbar_language_label_width = 0x7f070548;

    public static int toolbar_logo_height = 0x7f070549;

    public static int toolbar_logo_width = 0x7f07054a;
  }

  public static final class drawable {
    public static int ripple = 0x7f080452;
  }

  public static final class id {
    public static int btn_language = 0x7f0a0107;

    public static int btn_optin = 0x7f0a010a;

    public static int btn_optout = 0x7f0a010b;

    public static int buttons_layout = 0x7f0a0121;

    public static int img_logo = 0x7f0a039c;

    public static int layout_actionbar = 0x7f0a03cf;

    public static int toolbar = 0x7f0a06ae;

    public static int webview = 0x7f0a07c3;
  }

  public static final class layout {
    public static int activity_optin = 0x7f0d0026;

    public static int layout_actionbar = 0x7f0d02d5;

    public static int layout_optin_optout_buttons = 0x7f0d02d6;
  }

  public static final class string {
    public static int app_name = 0x7f12001d;

    public static int confirmation_dialog_button_ok = 0x7f120083;

    public static int message_on_optout_for_flowtype_free_en = 0x7f120151;

    public static int message_on_optout_for_flowtype_free_fr = 0x7f120152;

    public static int reload_button_label_en = 0x7f12020a;

    public static int reload_button_label_fr = 0x7f12020b;

    public static int reload_skip_message_en = 0x7f12020c;

    public static int reload_skip_message_fr = 0x7f12020d;

    public static int skip_button_label_en = 0x7f12021c;

    public static int skip_button_label_fr = 0x7f12021d;
  }

  public static final class style {
    public static int LibraryTheme = 0x7f130243;

    public static int LibraryTheme_NoActionBar = 0x7f130244;
  }
}
