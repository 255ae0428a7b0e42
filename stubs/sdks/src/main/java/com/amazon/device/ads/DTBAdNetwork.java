// Stand-in for the publisher-services ad SDK's network names (not served by the registry).
package com.amazon.device.ads;

public enum DTBAdNetwork { GOOGLE_AD_MANAGER, ADMOB, OTHER }
