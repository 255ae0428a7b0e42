/*
 * Throwable for storage failures, where the operation form prefixes the text and the plain-message
 * form uses it as is.
 */
package ca.zenvazo.news.domain.exception;

public class StorageException extends Throwable
{
	public StorageException(final String operation, final Throwable exception)
	{
		super("Failed to perform storage operation :: " + operation, exception);
	}

	public StorageException(final Throwable exception)
	{
		// Uses the cause's own message as the operation name, so a null cause throws
		// NullPointerException here.
		this(exception.getMessage(), exception);
	}

	public StorageException(final String message)
	{
		super(message);
	}
}
