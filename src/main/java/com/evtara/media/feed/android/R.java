package com.evtara.media.feed.android;

public final class R {
    public static final class drawable {
        public static int feed_article_icon_audio = 2131231098;
        public static int feed_article_icon_live = 2131231099;
        public static int feed_article_icon_lock = 2131231100;
        public static int feed_article_icon_play = 2131231101;
        public static int feed_article_image_placeholder = 2131231102;
        public static int feed_article_image_placeholder_small = 2131231103;
        public static int feed_error_icon = 2131231104;
        public static int feed_ic_bookmark = 2131231105;
        public static int feed_ic_bookmark_filled = 2131231106;
        public static int feed_right_chevron = 2131231107;
    }
}
