/*
 * Enumerates three plain states, pending, success and failure, with no fields.
 */
package ca.zenvazo.jasper.advertising

enum class JasperDisplayAdLoadingState {
    PENDING,
    SUCCESS,
    FAILURE,
}
