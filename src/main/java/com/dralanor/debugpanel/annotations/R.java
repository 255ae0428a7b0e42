package com.dralanor.debugpanel.annotations;

public final class R {
}
