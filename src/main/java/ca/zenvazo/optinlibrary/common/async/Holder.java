package ca.zenvazo.optinlibrary.common.async;

/**
 * A type that holds a value. An alternative for holding a value for classes you cannot write, for
 * example objects located in namespaces contained inside packages you cannot alter.
 * <p>For example,</p>
 * <pre>
 * final Holder<String> value = new Holder<>(someString);
 * </pre>
 * @param <T> The type that the holder holds.
 */

public final class Holder<T> {
	/**
	 * The field is public and has no synchronization. In doWorkInBackground, the latch countDown
	 * and await are what make a value set on one thread visible on another.
	 */
	public T value;

	public Holder() {
		this(null);
	}

	public Holder(final T value) {
		this.value = value;
	}

	/**
	 * Returns the value as type {@link T}.
	 * @return The value as type {@link T}.
     */
	public T get() {
		return value;
	}

	/**
	 * Checks whether the value is null or not.
	 * @return Returns {@code true} if the value is not {@code null}. Otherwise, returns
	 * {@code false}.
     */
	public boolean isSet() {
		// This also returns false when null was set explicitly.
		return (value != null);
	}

	/**
	 * Sets the value to hold.
	 * @param value The object to hold.
     */
	public void set(final T value) {
		this.value = value;
	}
}
