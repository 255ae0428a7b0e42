package com.evtara.media.ads.android;

public final class R {

    public static final class color {
        public static int loading_shimmer_background_light = 2131099988;
    }

    public static final class id {
        public static int ad_loading = 2131361899;
    }

    public static final class string {
        public static int bmad_accessibility_content_description = 2131886114;
        public static int bmad_accessibility_role_description = 2131886115;
    }
}
