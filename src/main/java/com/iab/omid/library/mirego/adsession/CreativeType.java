package com.iab.omid.library.mirego.adsession;

/** The kind of ad a session measures. */
public enum CreativeType { DEFINED_BY_JAVASCRIPT, HTML_DISPLAY, NATIVE_DISPLAY, VIDEO, AUDIO }
