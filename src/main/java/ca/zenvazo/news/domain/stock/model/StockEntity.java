/*
 * Immutable serializable stock value that is created only through its Builder by calling
 * newBuilder, the with-setters and then build. The private constructor runs both fields through
 * ValueHelper.requireNonNull, so build either returns an instance whose fields passed those checks
 * or throws DomainEntityException.
 */
package ca.zenvazo.news.domain.stock.model;

import ca.zenvazo.news.domain.exception.DomainEntityException;
import ca.zenvazo.news.domain.util.ValueHelper;

import java.io.Serializable;

public class StockEntity implements Serializable
{
	private static final long serialVersionUID = -1144912570581963665L;

	public static Builder newBuilder()
	{
		return new StockEntity.Builder();
	}

	private final String mRic;
	private final String mDescription;

	/**
	 * Checks the RIC before the description, so when both are missing the RIC message is the one
	 * wrapped.
	 */
	private StockEntity(final StockEntity.Builder builder) throws DomainEntityException
	{
		try
		{
			mRic         = ValueHelper.requireNonNull(builder.mRic, "ric cannot be null or empty");
			mDescription = ValueHelper.requireNonNull(builder.mDescription, " description cannot be null or empty");
		}
		catch (IllegalArgumentException | NullPointerException e)
		{
			// Only IllegalArgumentException and NullPointerException are wrapped, and any other
			// runtime exception from ValueHelper passes through unchanged.
			throw new DomainEntityException(e);
		}
	}

	@Override
	public String toString()
	{
		return "StockEntity{" + "ric = " + mRic +",description = " + mDescription +",}";
	}

	public String getDescription()
	{
		return mDescription;
	}

	public String getRic()
	{
		return mRic;
	}

	public static final class Builder
	{
		private            String  mRic;
		private            String  mDescription;

		public StockEntity build() throws DomainEntityException
		{
			return new StockEntity(this);
		}

		public Builder withDescription(final String description)
		{
			mDescription = description;
			return this;
		}

		public Builder withRic(final String ric)
		{
			mRic = ric;
			return this;
		}
	}
}
