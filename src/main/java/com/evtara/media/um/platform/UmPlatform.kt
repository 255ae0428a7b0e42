package com.evtara.media.um.platform

enum class UmPlatform {
    ANDROID {
        override val platformName = "android"
        override val store = "GOOGLE"
        override val restorePurchaseRelativePath = "google-billing/v1.1/restore-purchase"
    },
    IOS {
        override val platformName = "ios"
        override val store = "APPLE"
        override val restorePurchaseRelativePath = "apple-billing/v1.2/restore-purchase"
    };

    /**
     * Each constant must override all three abstract values, so adding a platform means supplying
     * its name, store and restore path.
     */
    abstract val platformName: String
    abstract val store: String
    abstract val restorePurchaseRelativePath: String
}
