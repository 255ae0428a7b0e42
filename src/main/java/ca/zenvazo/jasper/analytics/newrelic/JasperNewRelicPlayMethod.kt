package ca.zenvazo.jasper.analytics.newrelic

/**
 * A list of supported values for the Play Method.
 *
 * @param newRelicName the name of the Play Method when sending the label to the NewRelic SDK
 */
enum class JasperNewRelicPlayMethod(val newRelicName: String) {
    /**
     * These snake_case values are the labels sent, not the constant names.
     */
    UP_NEXT("up_next_triggered"),
    USER("user_triggered")
}
