package com.iab.omid.library.mirego.adsession;

/** Which layer sends a kind of event: the native code, the ad's scripts, or none. */
public enum Owner { NATIVE, JAVASCRIPT, NONE }
