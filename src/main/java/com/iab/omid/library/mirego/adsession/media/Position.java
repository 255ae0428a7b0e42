package com.iab.omid.library.mirego.adsession.media;

/** Where an ad plays against the content. */
public enum Position { PREROLL, MIDROLL, POSTROLL, STANDALONE }
