/*
 * UseCaseException also typed as ReportingException; both constructors keep the parent's default
 * external reporting.
 */
package ca.zenvazo.news.domain.exception

class GetAmpUrlUseCaseException : UseCaseException, ReportingException {

    constructor(message: String?, cause: Throwable?) : super(message, cause)
    constructor(cause: Throwable?) : super(cause)
}
