/*
 * Throwable with a fixed no-connection message, where the no-argument form supplies its own
 * IllegalStateException as the cause.
 */
package ca.zenvazo.news.domain.exception;

public class NetworkDisconnectedException extends Throwable
{
	public NetworkDisconnectedException()
	{
		this(new IllegalStateException("Network Disconnected"));
	}

	public NetworkDisconnectedException(final Throwable e)
	{
		super("Oops! No internet connection detected.", e);
	}
}
