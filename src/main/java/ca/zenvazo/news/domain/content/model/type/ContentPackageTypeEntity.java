/*
 * Enum of content package kinds, each paired with a string that from() matches and toString()
 * returns.
 */
package ca.zenvazo.news.domain.content.model.type;

import java.io.Serializable;

public enum ContentPackageTypeEntity implements Serializable
{
	STORY   ("story"),
	STREAM  ("stream"),
	SEGMENT ("segment"),
	EPISODE ("episode"),
	UNKNOWN ("Unknown");

	private final String mValue;

	ContentPackageTypeEntity(final String type)
	{
		mValue = type;
	}

	/**
	 * Scans in declaration order, ignoring case: "Episode" gives EPISODE, and null, unmatched text
	 * or "unknown" all give UNKNOWN.
	 */
	public static ContentPackageTypeEntity from(final String value)
	{
		for (final ContentPackageTypeEntity contentPackageType : values())
		{
			if (contentPackageType.mValue.equalsIgnoreCase(value))
			{
				return contentPackageType;
			}
		}
		return UNKNOWN;
	}

	@Override
	public String toString()
	{
		return mValue;
	}
}
