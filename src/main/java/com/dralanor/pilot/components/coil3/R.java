package com.dralanor.pilot.components.coil3;

public final class R {
}
