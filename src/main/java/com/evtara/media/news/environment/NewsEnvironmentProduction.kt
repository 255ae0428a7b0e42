/*
 * Production environment builds its configuration URLs from the brand code, using a pinned release
 * path by default.
 */
package com.evtara.media.news.environment

import com.evtara.media.news.base.bootstrap.NewsBrand
import com.evtara.media.news.base.bootstrap.code

class NewsEnvironmentProduction(private val brand: NewsBrand): NewsEnvironment {

    override val key: EnvironmentId = EnvironmentId.PRODUCTION
    override val configurationUrl: String = "https://apps-config.example/app/news/config/11.1.0/${brand.code}/config.json"

    override fun configurationUrl(overrideNumber: String?): String {
        // A non-blank override such as "42" gives the prod/42/merge/<brand code> path; null, empty
        // or whitespace-only input falls back to configurationUrl.
        return overrideNumber?.takeIf { it.isNotBlank() }?.let { overrideVersion ->
            "https://config-bucket.example/app/news/config/prod/${overrideVersion}/merge/${brand.code}/config.json"
        } ?: configurationUrl
    }

}
