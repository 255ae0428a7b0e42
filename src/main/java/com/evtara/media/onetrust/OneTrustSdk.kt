package com.evtara.media.onetrust

/**
 * The third-party SDKs whose consent the app reads; the key is the SDK's id in the consent SDK.
 */
enum class OneTrustSdk(override val key: String) : OneTrustEntity {
    COM_SCORE("sdk-audience-measurement"),
    CHARTBEAT("sdk-content-analytics"),
    WELREDOR("sdk-ad-identity"),
    GOOGLE_ADS("sdk-ad-manager"),
    PREBID_MOBILE("sdk-header-bidding"),
    AMAZON_ADS("sdk-publisher-bids"),
}
