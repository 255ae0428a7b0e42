package ca.zenvazo.jasper.common

import com.dralanor.trikot.http.android.AndroidConnectivityPublisher

/** The connectivity publisher the configurator hands the player by default: the toolkit's Android one. */
typealias JasperAndroidConnectivityPublisher = AndroidConnectivityPublisher
