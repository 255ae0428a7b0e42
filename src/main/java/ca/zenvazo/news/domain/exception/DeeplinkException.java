/*
 * Throwable for deeplink failures that keeps a message and cause and is tagged ReportingException.
 */
package ca.zenvazo.news.domain.exception;

public class DeeplinkException extends Throwable implements ReportingException
{
	public DeeplinkException(final String message, final Throwable throwable)
	{
		super(message, throwable);
	}
}
