package com.evtara.media.news.viewmodel.main.tabbar

import com.evtara.media.news.viewmodel.NewsImageResource

/**
 * Model holding the information required to display no internet connection banner information
 */
data class NoInternetBannerContent(val label: String, val icon: NewsImageResource)
