/*
 * ErrorLoadingContentException subclass tagged for reporting that passes true as the parent's
 * third argument, and whose name-only form builds an IllegalStateException cause from the method
 * name.
 */
package ca.zenvazo.news.domain.exception;

public class WebViewContentException extends ErrorLoadingContentException implements ReportingException
{
	public WebViewContentException(final String methodName, final Throwable cause)
	{
		super(methodName, cause, true);
	}

	public WebViewContentException(final String methodName)
	{
		this(methodName, new IllegalStateException(methodName));
	}

}
