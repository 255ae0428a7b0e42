package com.dralanor.debugpanel;

public final class R {
}
