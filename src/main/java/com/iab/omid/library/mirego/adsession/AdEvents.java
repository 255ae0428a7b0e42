package com.iab.omid.library.mirego.adsession;

import com.iab.omid.library.mirego.adsession.media.VastProperties;

/** The impression and loaded events of one ad session, each sent once. */
public final class AdEvents {
    private final AdSession adSession;

    private AdEvents(AdSession adSession) {
        this.adSession = adSession;
    }

    public static AdEvents createAdEvents(AdSession adSession) {
        if (adSession == null) throw new IllegalArgumentException("AdSession is null");
        adSession.attachAdEvents();
        return new AdEvents(adSession);
    }

    public void impressionOccurred() {
        adSession.impression();
    }

    public void loaded() {
        adSession.loaded(null);
    }

    public void loaded(VastProperties vastProperties) {
        if (vastProperties == null) throw new IllegalArgumentException("VastProperties is null");
        adSession.loaded(vastProperties.toString());
    }
}
