package com.evtara.media.player.android;

public final class R {
    public static final class layout {
        public static int fragment_mini_controller_view = 2131560176;
    }
}
