// Stand-in for the mobile ads SDK's ad request (not served by the registry): it holds what the
// caller put in it; no ad server is asked.
package com.google.android.gms.ads;

import android.os.Bundle;
import com.google.android.gms.ads.mediation.MediationExtrasReceiver;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AdRequest {
    public static final int ERROR_CODE_INTERNAL_ERROR = 0;
    public static final int ERROR_CODE_INVALID_REQUEST = 1;
    public static final int ERROR_CODE_NETWORK_ERROR = 2;
    public static final int ERROR_CODE_NO_FILL = 3;

    protected final Map<String, List<String>> customTargeting;
    protected final Map<String, Bundle> networkExtras;
    protected final List<String> keywords;
    protected final String contentUrl;
    protected final String publisherProvidedId;

    protected AdRequest(Builder<?> builder) {
        customTargeting = new LinkedHashMap<>(builder.customTargeting);
        networkExtras = new HashMap<>(builder.networkExtras);
        keywords = new ArrayList<>(builder.keywords);
        contentUrl = builder.contentUrl;
        publisherProvidedId = builder.publisherProvidedId;
    }

    public Map<String, List<String>> getCustomTargeting() { return customTargeting; }
    public Bundle getNetworkExtrasBundle(Class<? extends MediationExtrasReceiver> adapterClass) {
        return networkExtras.get(adapterClass.getName());
    }
    public List<String> getKeywords() { return keywords; }
    public String getContentUrl() { return contentUrl; }
    public String getPublisherProvidedId() { return publisherProvidedId; }

    @SuppressWarnings("unchecked")
    public abstract static class Builder<T extends Builder<T>> {
        final Map<String, List<String>> customTargeting = new LinkedHashMap<>();
        final Map<String, Bundle> networkExtras = new HashMap<>();
        final List<String> keywords = new ArrayList<>();
        final List<String> categoryExclusions = new ArrayList<>();
        List<String> neighboringContentUrls = new ArrayList<>();
        String contentUrl;
        String publisherProvidedId;
        String requestAgent;
        int httpTimeoutMillis;

        public T addCustomTargeting(String key, String value) {
            List<String> values = new ArrayList<>();
            values.add(value);
            customTargeting.put(key, values);
            return (T) this;
        }
        public T addCustomTargeting(String key, List<String> values) {
            customTargeting.put(key, new ArrayList<>(values));
            return (T) this;
        }
        public T addNetworkExtrasBundle(Class<? extends MediationExtrasReceiver> adapterClass, Bundle extras) {
            networkExtras.put(adapterClass.getName(), extras);
            return (T) this;
        }
        public T addCustomEventExtrasBundle(Class<?> adapterClass, Bundle extras) {
            networkExtras.put(adapterClass.getName(), extras);
            return (T) this;
        }
        public T addKeyword(String keyword) { keywords.add(keyword); return (T) this; }
        public T addCategoryExclusion(String category) { categoryExclusions.add(category); return (T) this; }
        public T setContentUrl(String url) { contentUrl = url; return (T) this; }
        public T setNeighboringContentUrls(List<String> urls) { neighboringContentUrls = new ArrayList<>(urls); return (T) this; }
        public T setPublisherProvidedId(String id) { publisherProvidedId = id; return (T) this; }
        public T setRequestAgent(String agent) { requestAgent = agent; return (T) this; }
        public T setHttpTimeoutMillis(int millis) { httpTimeoutMillis = millis; return (T) this; }
    }
}
