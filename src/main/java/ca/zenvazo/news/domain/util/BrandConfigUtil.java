/*
 * Immutable brand configuration assembled through a Builder, where callers chain the with-methods
 * and call build. The private constructor copies each field and validates the brand name, version,
 * feedback URL, expiry threshold, live video sector and Chromecast namespace through ValueHelper.
 * Any exception raised while copying is rethrown as a RuntimeException. The Boolean flags and mock
 * ids are copied unchecked and may be null. Two getters combine flags, and weather in the toolbar
 * or in My Feed is reported only when the general weather flag is also true.
 */
package ca.zenvazo.news.domain.util;

import ca.zenvazo.news.domain.common.model.TimeValue;

import java.util.concurrent.TimeUnit;

public class BrandConfigUtil
{
	/**
	 * This is the only way to get a Builder, since the Builder constructor is private, and the
	 * builder starts with the defaults declared on its fields.
	 */
	public static Builder newBuilder()
	{
		return new Builder();
	}


	private final String mApplicationVersion;
	private final String mBrandName;
	private final String mFeedbackUrl;
	private final boolean mIsDebug;
	private final TimeValue mOpenedContentExpiryTimeThreshold;
	private final String mLiveVideoSector;
	private final String mChromecastNamespace;
	/**
	 * These boxed flags are copied from the builder without checks, so their getters return null
	 * when the setter was never called.
	 */
	private final Boolean mHasWeather;
	private final Boolean mHasWeather2;
	private final Boolean mHasWeatherInToolbar;
	private final Boolean mHasWeatherInMyFeed;
	private final Boolean mHasOnboardingSelectLocalCities;
	private final Boolean mHasOnboardingSelectMyFeedFavorites;
	private final Boolean mHasToolbarOnLive;
	private final Boolean mHasToolbarOnShows;
	private final Boolean misBlackToolbarOnHome;
	private final Boolean mHasToolbarOnNews;
	private final Boolean mHasPersonalNotifications;
	/**
	 * Optional strings that stay null unless set on the builder.
	 */
	private final String breakingNewsMockArticleId;
	private final String breakingNewsMockLiveContentId;

	/**
	 * Runs the checks in field order, so the first failing required value decides the wrapped
	 * message and later fields are never reached.
	 */
	private BrandConfigUtil(final Builder builder)
	{
		try
		{
			// Each required string is checked by requireValue with a message naming the field, and
			// its return value is what gets stored.
			mBrandName                             = ValueHelper.requireValue(builder.mBrandName, "Brand name value cannot be null or empty.");
			mApplicationVersion                    = ValueHelper.requireValue(builder.mApplicationVersion, "Application Version value cannot be null or empty.");
			mFeedbackUrl                           = ValueHelper.requireValue(builder.mFeedbackUrl, "Feedback Url value cannot be null or empty.");
			mIsDebug                               = builder.mIsDebug;
			// The threshold is assigned first because the next line reads it back through the
			// field. Converting it to milliseconds lets one check cover any unit, so 2 minutes is
			// checked as 120000.
			mOpenedContentExpiryTimeThreshold      = ValueHelper.requireNonNull(builder.mOpenedContentExpiryTimeThreshold);
			ValueHelper.verifyPositiveNonZero(mOpenedContentExpiryTimeThreshold.getValue(TimeUnit.MILLISECONDS), "Opened Content Expiry Time must be > 0");
			mLiveVideoSector                       = ValueHelper.requireValue(builder.mLiveVideoSector, "Live Video Sector value cannot be null or empty.");
			// The namespace has no builder default, so when it was never set it reaches
			// requireValue as null rather than empty.
			mChromecastNamespace                   = ValueHelper.requireValue(builder.mChromecastNamespace, "Chrome CastProvider Namespace value cannot be null or empty.");
			mHasWeather                            = builder.mHasWeather;
			mHasWeather2                           = builder.mHasWeather2;
			mHasWeatherInToolbar                   = builder.mHasWeatherInToolbar;
			mHasWeatherInMyFeed                    = builder.mHasWeatherInMyFeed;
			mHasOnboardingSelectLocalCities        = builder.mHasOnboardingSelectLocalCities;
			mHasOnboardingSelectMyFeedFavorites    = builder.mHasOnboardingSelectMyFeedFavorites;
			mHasToolbarOnLive                      = builder.mHasToolbarOnLive;
			mHasToolbarOnShows                     = builder.mHasToolbarOnShows;
			misBlackToolbarOnHome                  = builder.misBlackToolbarOnHome;
			mHasToolbarOnNews                      = builder.mHasToolbarOnNews;
			mHasPersonalNotifications              = builder.mHasPersonalNotifications;
			breakingNewsMockArticleId              = builder.breakingNewsMockArticleId;
			breakingNewsMockLiveContentId          = builder.breakingNewsMockLiveContentId;
		}
		catch (final Exception e)
		{
			// Keeps the original failure as the cause, and callers of build see only this
			// unchecked exception.
			throw new RuntimeException(e);
		}
	}

	/**
	 * Short-circuit && skips the toolbar flag when mHasWeather is false, so false with null gives
	 * false. A null mHasWeather, or a null toolbar flag while mHasWeather is true, throws
	 * NullPointerException on unboxing.
	 */
	public Boolean hasWeatherInToolbar()
	{
		return mHasWeather && mHasWeatherInToolbar;
	}

	/**
	 * Follows the same rule as hasWeatherInToolbar, so true with true gives true and true with
	 * false gives false.
	 */
	public Boolean hasWeatherInMyFeed()
	{
		return mHasWeather && mHasWeatherInMyFeed;
	}

	@Override
	public String toString()
	{
		return "BrandConfigUtil{" +
				", mBrandName='"                + mBrandName + '\'' +
				", mApplicationVersion='"       + mApplicationVersion + '\'' +
				", mFeedbackUrl='"              + mFeedbackUrl + '\'' +
				", mIsDebug="                   + mIsDebug +
				", mOpenedContentExpiryTimeThreshold="  + mOpenedContentExpiryTimeThreshold +
				", mLiveVideoSector='"                  + mLiveVideoSector + '\'' +
				", mChromecastNamespace='"              + mChromecastNamespace + '\'' +
				", mHasWeather="                        + mHasWeather +
				", mHasWeatherInToolbar="               + mHasWeatherInToolbar +
				", mHasWeatherInMyFeed="                + mHasWeatherInMyFeed +
				", mHasOnboardingSelectLocalCities="    + mHasOnboardingSelectLocalCities +
				", mHasOnboardingSelectMyFeedFavorites="+ mHasOnboardingSelectMyFeedFavorites +
				", mHasToolbarOnLive="                  + mHasToolbarOnLive +
				", mHasToolbarOnShows="                 + mHasToolbarOnShows +
				", mHasToolbarOnNews="                  + mHasToolbarOnNews +
				", mHasPersonalNotifications="          + mHasPersonalNotifications +
				", breakingNewsMockArticleId="          + breakingNewsMockArticleId +
				", breakingNewsMockLiveContentId="      + breakingNewsMockLiveContentId +
				'}';
	}

	public String getApplicationVersion()
	{
		return mApplicationVersion;
	}

	public String getBrandName()
	{
		return mBrandName;
	}

	public String getBreakingNewsMockArticleId()
	{
		return breakingNewsMockArticleId;
	}

	public String getBreakingNewsMockLiveContentId()
	{
		return breakingNewsMockLiveContentId;
	}

	public String getChromecastNamespace()
	{
		return mChromecastNamespace;
	}

	public String getFeedbackUrl()
	{
		return mFeedbackUrl;
	}

	public String getLiveVideoSector()
	{
		return mLiveVideoSector;
	}

	/**
	 * Returns the TimeValue stored at build time, which passed the constructor's
	 * verifyPositiveNonZero check in milliseconds.
	 */
	public TimeValue getOpenedContentExpiryTimeThreshold()
	{
		return mOpenedContentExpiryTimeThreshold;
	}

	public Boolean hasOnboardingSelectLocalCities()
	{
		return mHasOnboardingSelectLocalCities;
	}

	public Boolean hasOnboardingSelectMyFeedFavorites()
	{
		return mHasOnboardingSelectMyFeedFavorites;
	}

	public Boolean hasPersonalNotifications()
	{
		return mHasPersonalNotifications;
	}

	public Boolean hasToolbarOnLive()
	{
		return mHasToolbarOnLive;
	}

	public Boolean hasToolbarOnNews()
	{
		return mHasToolbarOnNews;
	}

	public Boolean hasToolbarOnShows()
	{
		return mHasToolbarOnShows;
	}

	/**
	 * Raw flag that combines nothing and may be null.
	 */
	public Boolean hasWeather()
	{
		return mHasWeather;
	}

	public Boolean hasWeather2()
	{
		// Independent of mHasWeather, and neither combined getter reads it.
		return mHasWeather2;
	}

	public Boolean isBlackToolbarOnHome()
	{
		return misBlackToolbarOnHome;
	}

	/**
	 * Primitive, so it is false when withIsDebug was never called.
	 */
	public boolean isDebug()
	{
		return mIsDebug;
	}


	/**
	 * Each with-method overwrites one field and returns this for chaining. build may be called
	 * repeatedly, and each call creates a new BrandConfigUtil from the current values.
	 */
	public static final class Builder
	{
		/**
		 * With these empty-string defaults, an unset brand name, version, feedback URL or live
		 * video sector reaches requireValue as empty rather than null.
		 */
		private String  mBrandName                             = "";
		private String  mApplicationVersion                    = "";
		private String  mFeedbackUrl                           = "";
		private boolean mIsDebug;
		private TimeValue mOpenedContentExpiryTimeThreshold;
		private String  mLiveVideoSector                       = "";
		private String  mChromecastNamespace;
		/**
		 * The flags default to null, not false, because they are boxed.
		 */
		private Boolean mHasWeather;
		private Boolean mHasWeather2;
		private Boolean mHasWeatherInToolbar;
		private Boolean mHasWeatherInMyFeed;
		private Boolean mHasOnboardingSelectLocalCities;
		private Boolean mHasOnboardingSelectMyFeedFavorites;
		private Boolean mHasToolbarOnLive;
		private Boolean mHasToolbarOnShows;
		private Boolean misBlackToolbarOnHome;
		private Boolean mHasToolbarOnNews;
		private Boolean mHasPersonalNotifications;

		private String breakingNewsMockArticleId;
		private String breakingNewsMockLiveContentId;

		private Builder()
		{
		}

		/**
		 * Validation happens here and not in the setters, so bad values are accepted until build
		 * runs.
		 */
		public BrandConfigUtil build() throws RuntimeException
		{
			return new BrandConfigUtil(this);
		}

		public Builder withApplicationVersion(final String applicationVersion)
		{
			mApplicationVersion = applicationVersion;
			return this;
		}

		public Builder withBrandName(final String brandName)
		{
			mBrandName = brandName;
			return this;
		}

		public Builder withBreakingNewsMockArticleId(final String breakingNewsMockArticleId)
		{
			this.breakingNewsMockArticleId = breakingNewsMockArticleId;
			return this;
		}

		public Builder withBreakingNewsMockLiveContentId(String breakingNewsMockLiveContentId)
		{
			this.breakingNewsMockLiveContentId = breakingNewsMockLiveContentId;
			return this;
		}

		public Builder withChromecastNamespace(final String chromecastNamespace)
		{
			mChromecastNamespace = chromecastNamespace;
			return this;
		}

		public Builder withFeedbackUrl(final String feedbackUrl)
		{
			mFeedbackUrl = feedbackUrl;
			return this;
		}

		public Builder withHasOnboardingSelectLocalCities(final Boolean hasOnboardingSelectLocalCities)
		{
			mHasOnboardingSelectLocalCities = hasOnboardingSelectLocalCities;
			return this;
		}

		public Builder withHasOnboardingSelectMyFeedFavorites(final Boolean hasOnboardingSelectMyFeedFavorites)
		{
			mHasOnboardingSelectMyFeedFavorites = hasOnboardingSelectMyFeedFavorites;
			return this;
		}

		public Builder withHasPersonalNotifications(final Boolean hasPersonalNotifications)
		{
			mHasPersonalNotifications = hasPersonalNotifications;
			return this;
		}

		/**
		 * Sets mHasToolbarOnShows despite the different method name, and hasToolbarOnShows reads
		 * it back.
		 */
		public Builder withHasShowsToolbar(final Boolean hasToolbarOnShows)
		{
			mHasToolbarOnShows = hasToolbarOnShows;
			return this;
		}

		public Builder withHasToolbarOnLive(final Boolean hasToolbarOnLive)
		{
			mHasToolbarOnLive = hasToolbarOnLive;
			return this;
		}

		public Builder withHasToolbarOnNews(final Boolean hasToolbarOnNews)
		{
			mHasToolbarOnNews = hasToolbarOnNews;
			return this;
		}

		public Builder withHasWeather(final Boolean hasWeather)
		{
			mHasWeather = hasWeather;
			return this;
		}

		public Builder withHasWeather2(final Boolean hasWeather2)
		{
			mHasWeather2 = hasWeather2;
			return this;
		}

		public Builder withHasWeatherInMyFeed(final Boolean hasWeatherInMyFeed)
		{
			mHasWeatherInMyFeed = hasWeatherInMyFeed;
			return this;
		}

		/**
		 * The value lands in mHasWeatherInToolbar, which hasWeatherInToolbar honours only when
		 * mHasWeather is true.
		 */
		public Builder withHasWeatherInToolbar(final Boolean hasWeatherMenu)
		{
			mHasWeatherInToolbar = hasWeatherMenu;
			return this;
		}

		public Builder withIsBlackToolbarOnHome(final Boolean hasBlackToolbarOnHome)
		{
			misBlackToolbarOnHome = hasBlackToolbarOnHome;
			return this;
		}

		public Builder withIsDebug(final boolean isDebug)
		{
			mIsDebug = isDebug;
			return this;
		}

		public Builder withLiveVideoSector(final String liveVideoSector)
		{
			mLiveVideoSector = liveVideoSector;
			return this;
		}

		/**
		 * The instance is stored as given, and build converts it to milliseconds for the
		 * positivity check.
		 */
		public Builder withOpenedContentExpiryTimeThreshold(final TimeValue openedContentExpiryTimeThreshold)
		{
			mOpenedContentExpiryTimeThreshold = openedContentExpiryTimeThreshold;
			return this;
		}
	}
}
