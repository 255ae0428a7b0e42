package com.iab.omid.library.mirego.adsession;

/** Who sends a session's impression and media events, and for what kind of ad. */
public final class AdSessionConfiguration {
    private final CreativeType creativeType;
    private final ImpressionType impressionType;
    private final Owner impressionOwner;
    private final Owner mediaEventsOwner;
    private final boolean isolateVerificationScripts;

    private AdSessionConfiguration(CreativeType creativeType, ImpressionType impressionType, Owner impressionOwner,
                                   Owner mediaEventsOwner, boolean isolateVerificationScripts) {
        this.creativeType = creativeType;
        this.impressionType = impressionType;
        this.impressionOwner = impressionOwner;
        this.mediaEventsOwner = mediaEventsOwner;
        this.isolateVerificationScripts = isolateVerificationScripts;
    }

    public static AdSessionConfiguration createAdSessionConfiguration(CreativeType creativeType, ImpressionType impressionType,
                                                                      Owner impressionOwner, Owner mediaEventsOwner,
                                                                      boolean isolateVerificationScripts) {
        if (creativeType == null) throw new IllegalArgumentException("CreativeType is null");
        if (impressionType == null) throw new IllegalArgumentException("ImpressionType is null");
        if (impressionOwner == null || impressionOwner == Owner.NONE) throw new IllegalArgumentException("Impression owner is none");
        if (creativeType == CreativeType.DEFINED_BY_JAVASCRIPT && impressionOwner == Owner.NATIVE) {
            throw new IllegalArgumentException("ImpressionType/CreativeType can only be defined as DEFINED_BY_JAVASCRIPT if Impression Owner is JavaScript");
        }
        return new AdSessionConfiguration(creativeType, impressionType, impressionOwner,
                mediaEventsOwner == null ? Owner.NONE : mediaEventsOwner, isolateVerificationScripts);
    }

    public CreativeType getCreativeType() {
        return creativeType;
    }

    public ImpressionType getImpressionType() {
        return impressionType;
    }

    public boolean isNativeImpressionOwner() {
        return impressionOwner == Owner.NATIVE;
    }

    public boolean isNativeMediaEventsOwner() {
        return mediaEventsOwner == Owner.NATIVE;
    }

    public boolean isolateVerificationScripts() {
        return isolateVerificationScripts;
    }
}
