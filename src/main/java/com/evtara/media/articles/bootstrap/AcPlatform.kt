/*
 * Lists the two target operating systems as plain enum constants.
 */
package com.evtara.media.articles.bootstrap

public enum class AcPlatform {
    ANDROID,
    IOS,
}
