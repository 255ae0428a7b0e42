package com.iab.omid.library.mirego.adsession.media;

/** How large the player is. */
public enum PlayerState { MINIMIZED, COLLAPSED, NORMAL, EXPANDED, FULLSCREEN }
