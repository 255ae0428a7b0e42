/*
 * Checked exception whose message joins a service path and error text, so ("feed", "timeout")
 * gives "Data service /feed error: timeout".
 */
package ca.zenvazo.news.domain.exception;

public class DataServiceException extends Exception
{
	public DataServiceException(final String dataServiceUrl, final String errorMessage)
	{
		super(fullMessage(dataServiceUrl, errorMessage));
	}

	private static String fullMessage(final String dataServiceUrl, final String errorMessage)
	{
		return String.format("Data service /%s error: %s", dataServiceUrl, errorMessage);
	}
}
