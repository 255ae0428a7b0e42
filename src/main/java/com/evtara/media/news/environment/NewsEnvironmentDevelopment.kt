/*
 * Development environment keeps a fixed configurationUrl and returns it whatever override is
 * passed.
 */
package com.evtara.media.news.environment

class NewsEnvironmentDevelopment(): NewsEnvironment {

    override val key: EnvironmentId = EnvironmentId.DEVELOPMENT
    override val configurationUrl: String = ""

    /**
     * overrideNumber is ignored, so null, blank and non-blank inputs all give the same result.
     */
    override fun configurationUrl(overrideNumber: String?): String {
        return configurationUrl
    }

}
