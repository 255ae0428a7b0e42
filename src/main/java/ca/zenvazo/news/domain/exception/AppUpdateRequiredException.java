/*
 * Throwable with a fixed message saying the app must be updated to keep working.
 */
package ca.zenvazo.news.domain.exception;

public class AppUpdateRequiredException extends Throwable
{
	public AppUpdateRequiredException()
	{
		super("A newer version of the app is available. In order to continue using this app, you must download the latest version.");
	}
}
