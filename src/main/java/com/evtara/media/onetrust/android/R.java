package com.evtara.media.onetrust.android;

public final class R {
}
