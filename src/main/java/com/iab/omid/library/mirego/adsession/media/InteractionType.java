package com.iab.omid.library.mirego.adsession.media;

/** What the user did with an ad. */
public enum InteractionType { CLICK, INVITATION_ACCEPTED }
