/*
 * Wraps news brands and other apps behind one sealed interface so callers can list and render them
 * the same way. Each variant forwards every member to extensions on its wrapped enum. Because the
 * interface is sealed, a when over ZenvaZoApp needs only the two cases.
 */
package com.evtara.media.news.bootstrap

import com.evtara.media.news.base.bootstrap.NewsBrand
import com.evtara.media.news.base.bootstrap.displayName
import com.evtara.media.news.base.bootstrap.urlScheme
import com.evtara.media.news.viewmodel.NewsImageResource
import com.dralanor.trikot.kword.I18N

/**
 * An app of the Bell Media family: either one of the news brands or another Bell Media app.
 */
sealed interface ZenvaZoApp {
    fun displayName(i18N: I18N): String
    val iconSettings: NewsImageResource
    val urlScheme: String
    val moreAppImage: NewsImageResource

    companion object {
        /**
         * Returns news brands first, then other apps, each in enum declaration order. For example,
         * excluding BNN gives the remaining two brands followed by both other apps, four entries
         * in all.
         */
        internal fun allApps(
            excludedBrands: List<NewsBrand> = emptyList(),
            excludedOtherApps: List<OtherZenvaZoApp> = emptyList()
        ): List<ZenvaZoApp> {
            return NewsBrand.entries.filterNot { excludedBrands.contains(it) }.map { NewsApp(it) } +
                    OtherZenvaZoApp.entries.filterNot { excludedOtherApps.contains(it) }.map { OtherApp(it) }
        }
    }

    /**
     * displayName and urlScheme come from the base module's NewsBrand extensions, while the icon
     * and image come from this package. As data classes, two wrappers are equal when they wrap the
     * same enum value.
     */
    data class NewsApp(val brand: NewsBrand) : ZenvaZoApp {
        override fun displayName(i18N: I18N): String = brand.displayName(i18N)
        override val iconSettings: NewsImageResource get() = brand.iconSettings
        override val urlScheme: String get() = brand.urlScheme
        override val moreAppImage: NewsImageResource get() = brand.moreAppImage
    }

    /**
     * Same delegation as NewsApp, backed by the OtherZenvaZoApp extensions.
     */
    data class OtherApp(val app: OtherZenvaZoApp) : ZenvaZoApp {
        override fun displayName(i18N: I18N): String = app.displayName(i18N)
        override val iconSettings: NewsImageResource get() = app.iconSettings
        override val urlScheme: String get() = app.urlScheme
        override val moreAppImage: NewsImageResource get() = app.moreAppImage
    }
}
