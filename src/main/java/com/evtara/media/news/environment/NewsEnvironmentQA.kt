/*
 * QA environment builds brand-specific configuration URLs, defaulting to the qa release path.
 */
package com.evtara.media.news.environment

import com.evtara.media.news.base.bootstrap.NewsBrand
import com.evtara.media.news.base.bootstrap.code

class NewsEnvironmentQA(private val brand: NewsBrand): NewsEnvironment {

    override val key: EnvironmentId = EnvironmentId.QA
    override val configurationUrl: String = "https://config-bucket.example/app/news/config/qa/release/11.1.0/${brand.code}/config.json"

    override fun configurationUrl(overrideNumber: String?): String {
        // A non-blank override such as "42" selects qa/42/merge/<brand code>; null or blank input
        // returns configurationUrl.
        return overrideNumber?.takeIf { it.isNotBlank() }?.let { overrideVersion ->
            "https://config-bucket.example/app/news/config/qa/${overrideVersion}/merge/${brand.code}/config.json"
        } ?: configurationUrl
    }

}
