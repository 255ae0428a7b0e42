package com.evtara.media.articles.android;

public final class R {

    public static final class bool {
        public static int acIsTablet = 2131034114;
    }

    public static final class color {
        public static int ac_bookmark = 2131099673;
        public static int ac_bookmark_filled = 2131099674;
        public static int ac_brand = 2131099675;
        public static int ac_gray0d = 2131099676;
        public static int ac_gray100 = 2131099677;
        public static int ac_gray150 = 2131099678;
        public static int ac_gray20 = 2131099679;
        public static int ac_gray32 = 2131099680;
        public static int ac_gray50 = 2131099681;
        public static int ac_gray800 = 2131099682;
        public static int ac_hyperlink = 2131099683;
        public static int ac_ic_arrow_back = 2131099684;
        public static int ac_window_background = 2131099685;
    }

    public static final class drawable {
        public static int ac_article_error = 2131230841;
        public static int ac_article_image_placeholder = 2131230842;
        public static int ac_author_image_placeholder = 2131230846;
        public static int ac_font_size = 2131230847;
        public static int ac_gallery_icon = 2131230848;
        public static int ac_ic_arrow_back = 2131230849;
        public static int ac_ic_article_close = 2131230850;
        public static int ac_ic_big_chevron = 2131230851;
        public static int ac_ic_bookmark = 2131230852;
        public static int ac_ic_bookmark_filled = 2131230853;
        public static int ac_ic_bookmark_filled_small = 2131230854;
        public static int ac_ic_check = 2131230855;
        public static int ac_ic_chevron_left = 2131230856;
        public static int ac_ic_chevron_right = 2131230857;
        public static int ac_ic_chromecast = 2131230858;
        public static int ac_ic_external_link = 2131230859;
        public static int ac_ic_lock = 2131230860;
        public static int ac_ic_play = 2131230861;
        public static int ac_ic_trust_editorial_standards = 2131230862;
        public static int ac_ic_trust_label_more_information = 2131230863;
        public static int ac_ic_trust_report_an_error = 2131230864;
        public static int ac_ic_trust_why_trust_us = 2131230865;
        public static int ac_ic_video_close = 2131230866;
        public static int ac_ic_video_player_pause = 2131230867;
        public static int ac_ic_video_player_play = 2131230868;
        public static int ac_share = 2131230869;
        public static int ac_sponsor_image_placeholder = 2131230870;
        public static int ac_up_next_placeholder = 2131230871;
        public static int haze_noise = 2131231139;
    }

    public static final class id {
        public static int compose_view_saveable_id_tag = 2131362348;
    }

    public static final class integer {
        public static int ac_window_layout_in_display_cutout_mode = 2131427330;
    }

    public static final class raw {
        public static int swipe_navigation_tutorial_animation = 2131820614;
    }

    public static final class string {
        public static int title_activity_ac_fullscreen_image = 2131886651;
        public static int title_activity_ac_main = 2131886652;
    }

    public static final class style {
        public static int AcEdgeToEdgeFloatingDialogTheme = 2131951616;
        public static int AcEdgeToEdgeFloatingDialogWindowTheme = 2131951617;
        public static int AcFullscreenImageTheme = 2131951618;
        public static int ArticleTheme = 2131951632;
        public static int Base = 2131951639;
        public static int Base_ArticleTheme = 2131951645;
    }
}
