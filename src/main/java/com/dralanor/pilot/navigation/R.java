package com.dralanor.pilot.navigation;

public final class R {
}
