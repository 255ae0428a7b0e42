/*
 * Throwable with a fixed user-facing message saying a newer app version exists.
 */
package ca.zenvazo.news.domain.exception;

public class AppUpdateRecommendedException extends Throwable
{
	public AppUpdateRecommendedException()
	{
		super("A newer version of the app is available. Please download the latest version.");
	}
}
