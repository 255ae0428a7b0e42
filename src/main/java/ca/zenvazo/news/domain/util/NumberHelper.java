/*
 * Static helpers that turn a missing or unparsable number into a caller-chosen default for int,
 * long, float and double. The boxed overloads unbox the value when it is non-null. The String
 * overloads parse the text, treating null and empty as the default and catching
 * NumberFormatException.
 */
package ca.zenvazo.news.domain.util;

@SuppressWarnings("RedundantSuppression")
public class NumberHelper
{
	/* INTEGER */
	public static int nullToDefault(final Integer value, final int defaultValue)
	{
		return (value != null) ? value : defaultValue;
	}

	public static int nullToZero(final Integer amount)
	{
		return nullToDefault(amount, 0);
	}

	public static int nullToDefaultInt(final String value, final int defaultValue)
	{
		try
		{
			// Null or empty parses String.valueOf(defaultValue), which gives back defaultValue.
			// Otherwise "42" gives 42, while "4x", " 42" or "2147483648" fall back to the default.
			return Integer.parseInt((value == null || value.isEmpty()) ? String.valueOf(defaultValue) : value);
		}
		catch (final NumberFormatException e)
		{
			return defaultValue;
		}
	}

	/* LONG */
	public static long nullToDefault(final Long value, final long defaultValue)
	{
		return (value != null) ? value : defaultValue;
	}

	public static long nullToZero(final Long amount)
	{
		return nullToDefault(amount, 0);
	}

	public static long nullToDefaultLong(final String value, final long defaultValue)
	{
		try
		{
			// "2147483648" parses here, although it overflows the int version.
			return Long.parseLong((value == null || value.isEmpty()) ? String.valueOf(defaultValue) : value);
		}
		catch (final NumberFormatException e)
		{
			return defaultValue;
		}
	}

	/* FLOAT */
	public static float nullToDefault(final Float value, final float defaultValue)
	{
		return (value != null) ? value : defaultValue;
	}

	@SuppressWarnings("unused")
	public static float nullToZero(final Float amount)
	{
		return nullToDefault(amount, 0);
	}

	public static float nullToDefaultFloat(final String value, final float defaultValue)
	{
		try
		{
			// parseFloat trims surrounding whitespace and accepts forms such as "NaN" or "1.5f",
			// so " 1.5 " gives 1.5 where the integer parsers return the default.
			return Float.parseFloat((value == null || value.isEmpty()) ? String.valueOf(defaultValue) : value);
		}
		catch (final NumberFormatException e)
		{
			return defaultValue;
		}
	}

	/* DOUBLE */
	public static double nullToDefault(final Double value, final double defaultValue)
	{
		return (value != null) ? value : defaultValue;
	}

	public static double nullToZero(final Double amount)
	{
		return nullToDefault(amount, 0);
	}

	public static double nullToDefaultDouble(final String value, final double defaultValue)
	{
		try
		{
			// Follows the same parsing rules as the float version, at double precision.
			return Double.parseDouble((value == null || value.isEmpty()) ? String.valueOf(defaultValue) : value);
		}
		catch (final NumberFormatException e)
		{
			return defaultValue;
		}
	}
}
