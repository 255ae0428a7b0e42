/*
 * Enumerates three news brands as a fixed set of named constants.
 */
package com.evtara.media.news.base.bootstrap

enum class NewsBrand {
    CTV_NEWS,
    BNN,
    CP24;
}
