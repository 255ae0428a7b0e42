/*
 * Throwable tagged for reporting that pairs a cause with a fixed multi-line startup failure
 * message.
 */
package ca.zenvazo.news.domain.exception;

public class StartupException extends Throwable implements ReportingException
{
	public StartupException(final Throwable e)
	{
		super("Sorry, we are experiencing issues\nstarting the application.\n\nPlease try again.", e);
	}
}
