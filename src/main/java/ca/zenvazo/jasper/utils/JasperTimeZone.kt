package ca.zenvazo.jasper.utils

import kotlinx.datetime.TimeZone

/** The device's time zone id (for example "America/Toronto"), as the recommendation service takes it. */
class JasperTimeZone {
    val timezone: String = TimeZone.currentSystemDefault().id
}
