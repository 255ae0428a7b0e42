// Stand-in for the mobile ads SDK's older publisher request (not served by the registry).
package com.google.android.gms.ads.doubleclick;

import com.google.android.gms.ads.AdRequest;

public final class PublisherAdRequest extends AdRequest {
    private PublisherAdRequest(Builder builder) { super(builder); }

    public static final class Builder extends AdRequest.Builder<Builder> {
        public PublisherAdRequest build() { return new PublisherAdRequest(this); }
    }
}
