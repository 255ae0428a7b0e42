// Stand-in for the mobile ads SDK's ad-manager request (not served by the registry).
package com.google.android.gms.ads.admanager;

import com.google.android.gms.ads.AdRequest;

public final class AdManagerAdRequest extends AdRequest {
    private AdManagerAdRequest(Builder builder) { super(builder); }

    public static final class Builder extends AdRequest.Builder<Builder> {
        public AdManagerAdRequest build() { return new AdManagerAdRequest(this); }
    }
}
