/*
 * Staging environment builds brand-specific configuration URLs, defaulting to the staging release
 * path.
 */
package com.evtara.media.news.environment

import com.evtara.media.news.base.bootstrap.NewsBrand
import com.evtara.media.news.base.bootstrap.code

class NewsEnvironmentStaging(private val brand: NewsBrand): NewsEnvironment {

    override val key: EnvironmentId = EnvironmentId.STAGING
    override val configurationUrl: String = "https://config-bucket.example/app/news/config/staging/release/11.1.0/${brand.code}/config.json"

    override fun configurationUrl(overrideNumber: String?): String {
        // A non-blank override such as "42" selects staging/42/merge/<brand code>; null or blank
        // input returns configurationUrl.
        return overrideNumber?.takeIf { it.isNotBlank() }?.let { overrideVersion ->
            "https://config-bucket.example/app/news/config/staging/${overrideVersion}/merge/${brand.code}/config.json"
        } ?: configurationUrl
    }

}
