package com.evtara.media.player.android;

public final class R {
}
