/*
 * Throwable wrapping a cause and tagged with the ReportingException marker.
 */
package ca.zenvazo.news.domain.exception;

public class FatalException extends Throwable implements ReportingException
{
	public FatalException(final Throwable e)
	{
		super(e);
	}
}
