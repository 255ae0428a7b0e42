/*
 * Groups per-provider analytics settings; `@SerializedName` maps the lowercase JSON keys, such as
 * "adobeHeartbeat", onto the Config-suffixed properties, and each section is nullable.
 */
package ca.zenvazo.lib.brand.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AnalyticsConfiguration(
    @SerializedName(value = "comscore")
    val comscoreConfig: ComscoreAnalytics?,

    @SerializedName(value = "conviva")
    val convivaConfig: ConvivaAnalytics?,

    @SerializedName(value = "adobeHeartbeat")
    val adobeHeartbeatConfig: AdobeHeartbeatAnalytics?,

    @SerializedName(value = "google")
    val googleConfig: GoogleAnalytics?,

    @SerializedName(value = "welredor")
    val welredorConfig: WelredorAnalytics?,

    @SerializedName(value = "qos")
    val qosConfig: QosAnalytics?,
) : Serializable {
    companion object {
        /**
         * A fixed `serialVersionUID` keeps Java deserialization from rejecting streams written by
         * an identical class shape.
         */
        private const val serialVersionUID = 2348L
    }
}
