/*
 * Gathers the app's remote configuration into one immutable object built through its Builder:
 * version codes, ad unit ids, interstitial and rating thresholds, menus, sections, weather cities
 * and timing values. The builder stores raw values, with the two version codes still as strings.
 * build() hands the builder to the private constructor, which converts, checks or normalises each
 * value in declaration order and stops at the first exception. Any IllegalArgumentException or
 * NullPointerException raised there is rethrown as a DomainEntityException, so a ConfigEntity is
 * returned only when no check threw. Nested entities such as KruxConfigEntity and NavMenuEntity
 * are built and validated by their own builders before being passed in.
 */
package ca.zenvazo.news.domain.configuration.model;

import ca.zenvazo.news.domain.common.model.TimeValue;
import ca.zenvazo.news.domain.exception.DomainEntityException;
import ca.zenvazo.news.domain.util.NumberHelper;
import ca.zenvazo.news.domain.util.ValueHelper;
import ca.zenvazo.news.domain.weather.model.WeatherCityEntity;

import java.util.Date;
import java.util.List;

public class ConfigEntity {
    private final Date mDateTime;
    private final boolean mIsError;
    private final int mCurrentVersionCode;
    private final int mMinVersionCode;
    private final String mAdUnitPhone;
    private final String mAdUnitTablet;
    private final String mAdUnitSplashPhone;
    private final String mAdUnitSplashTablet;
    private final boolean mFlingGesture;
    private final String mHockeyAppId;
    private final int mInterstitialPager;
    private final int mInterstitialSections;
    private final boolean mAuthenticationEnabled;
    private final KruxConfigEntity mKruxConfig;
    private final List<String> mNavigationSections;
    private final NavMenuEntity mMenuConfig;
    private final List<HomeTabItemEntity> mHomeTabItems;
    private final int mRateAppDialog;
    private final TimeValue mSplashTimeout;
    private final List<String> mDefaultSections;
    private final List<LocalSectionEntity> mLocalSections;
    private final List<WeatherCityEntity> mWeatherCities;
    private final String mStockQuoteDelayMessage;
    private final int mMinNumberOfTriggerEvents;
    private final int mMinNumberOfAppLaunches;
    private final TimeValue mMinElapseTime;
    private final boolean mDisablePrompt;

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Mutable collector for the raw values; setters return the same builder for chaining and do no
     * checking, so bad input is only reported when build() is called.
     */
    public static final class Builder {
        private Date mDateTime;
        private boolean mIsError;
        /**
         * Version codes are held as strings here but as ints in the entity, and the constructor
         * does the conversion.
         */
        private String mCurrentVersionCode;
        private String mMinVersionCode;
        private String mAdUnitPhone;
        private String mAdUnitTablet;
        private String mAdUnitSplashPhone;
        private String mAdUnitSplashTablet;
        private boolean mFlingGesture;
        private String mHockeyAppId;
        private int mInterstitialPager;
        private int mInterstitialSections;
        private boolean mAuthenticationEnabled;
        private KruxConfigEntity mKruxConfig;
        private List<String> mNavigationSections;
        private NavMenuEntity mMenuConfig;
        private List<HomeTabItemEntity> mHomeTabItems;
        private int mRateAppDialog;
        private TimeValue mSplashTimeout;
        private List<String> mDefaultSections;
        private List<LocalSectionEntity> mLocalSections;
        private List<WeatherCityEntity> mWeatherCities;
        private String mStockQuoteDelayMessage;
        private int mMinNumberOfTriggerEvents;
        private int mMinNumberOfAppLaunches;
        private TimeValue mMinElapseTime;
        private boolean mDisablePrompt;

        /**
         * Unlike ChartbeatEntity's builder, nothing is preset here: reference fields start null,
         * booleans false and ints 0, and the constructor's checks see these as unset values.
         */
        private Builder() {
        }

        public Builder withDateTime(Date dateTime) {
            mDateTime = dateTime;
            return this;
        }

        public Builder withIsError(boolean isError) {
            mIsError = isError;
            return this;
        }

        public Builder withCurrentVersionCode(String currentVersionCode) {
            mCurrentVersionCode = currentVersionCode;
            return this;
        }

        public Builder withMinVersionCode(String minVersionCode) {
            mMinVersionCode = minVersionCode;
            return this;
        }

        public Builder withAdUnitPhone(String adUnitPhone) {
            mAdUnitPhone = adUnitPhone;
            return this;
        }

        public Builder withAdUnitTablet(String adUnitTablet) {
            mAdUnitTablet = adUnitTablet;
            return this;
        }

        public Builder withAdUnitSplashPhone(String adUnitSplashPhone) {
            mAdUnitSplashPhone = adUnitSplashPhone;
            return this;
        }

        public Builder withAdUnitSplashTablet(String adUnitSplashTablet) {
            mAdUnitSplashTablet = adUnitSplashTablet;
            return this;
        }

        public Builder withFlingGesture(boolean flingGesture) {
            mFlingGesture = flingGesture;
            return this;
        }

        public Builder withHockeyAppId(String hockeyAppId) {
            mHockeyAppId = hockeyAppId;
            return this;
        }

        public Builder withInterstitialPager(int interstitialPager) {
            mInterstitialPager = interstitialPager;
            return this;
        }

        public Builder withInterstitialSections(int interstitialSections) {
            mInterstitialSections = interstitialSections;
            return this;
        }

        public Builder withAuthenticationEnabled(boolean authenticationEnabled) {
            mAuthenticationEnabled = authenticationEnabled;
            return this;
        }

        public Builder withKruxConfig(KruxConfigEntity kruxConfig) {
            mKruxConfig = kruxConfig;
            return this;
        }

        public Builder withNavigationSections(List<String> navigationSections) {
            mNavigationSections = navigationSections;
            return this;
        }

        public Builder withMenuConfig(NavMenuEntity menuConfig) {
            mMenuConfig = menuConfig;
            return this;
        }

        public Builder withHomeTabItems(List<HomeTabItemEntity> homeTabItems) {
            mHomeTabItems = homeTabItems;
            return this;
        }

        public Builder withRateAppDialog(int rateAppDialog) {
            mRateAppDialog = rateAppDialog;
            return this;
        }

        public Builder withSplashTimeout(TimeValue splashTimeout) {
            mSplashTimeout = splashTimeout;
            return this;
        }

        public Builder withDefaultSections(List<String> defaultSections) {
            mDefaultSections = defaultSections;
            return this;
        }

        public Builder withLocalSections(List<LocalSectionEntity> localSections) {
            mLocalSections = localSections;
            return this;
        }

        public Builder withWeatherCities(List<WeatherCityEntity> weatherCities) {
            mWeatherCities = weatherCities;
            return this;
        }

        public Builder withStockQuoteDelayMessage(String stockQuoteDelayMessage) {
            mStockQuoteDelayMessage = stockQuoteDelayMessage;
            return this;
        }

        public Builder withMinNumberOfTriggerEvents(int minNumberOfTriggerEvents) {
            mMinNumberOfTriggerEvents = minNumberOfTriggerEvents;
            return this;
        }

        public Builder withMinNumberOfAppLaunches(int minNumberOfAppLaunches) {
            mMinNumberOfAppLaunches = minNumberOfAppLaunches;
            return this;
        }

        public Builder withMinElapseTime(TimeValue minElapseTime) {
            mMinElapseTime = minElapseTime;
            return this;
        }

        public Builder withDisablePrompt(boolean disablePrompt) {
            mDisablePrompt = disablePrompt;
            return this;
        }

        /**
         * Each call creates a new entity from the builder's current values, so the builder can be
         * changed and built again.
         */
        public ConfigEntity build() throws DomainEntityException {
            return new ConfigEntity(this);
        }
    }

    /**
     * Each assignment below copies a builder value after a check, substitutes a default or
     * normalised value, or throws. Because every field is final, the constructor must assign all
     * of them or leave through an exception, and the first failing check ends construction with no
     * object returned.
     */
    private ConfigEntity(Builder builder) throws DomainEntityException {
        try {
            // Only the presence of the date is checked, with no rule on its value.
            mDateTime = ValueHelper.requireNonNull(builder.mDateTime, "DateTime cannot be null");
            mIsError = ValueHelper.nullToDefault(builder.mIsError, Boolean.FALSE);
            // The version code arrives as a string and is converted to an int with 0 as the
            // fallback. Because the positive check runs afterwards, a value that falls back to 0,
            // for example an unset code, then fails with "Current version code must be > 0".
            mCurrentVersionCode = ValueHelper.verifyPositiveNonZero(
                    NumberHelper.nullToDefaultInt(builder.mCurrentVersionCode, 0),
                    "Current version code must be > 0");
            // Same conversion and check as the current version code; no rule here relates the two
            // codes to each other.
            mMinVersionCode = ValueHelper.verifyPositiveNonZero(
                    NumberHelper.nullToDefaultInt(builder.mMinVersionCode, 0),
                    "Min version code must be > 0");
            // All four ad unit ids are required, and there is no fallback between the phone and
            // tablet values.
            mAdUnitPhone = ValueHelper.requireValue(builder.mAdUnitPhone, "Ad Unit Phone cannot be null or empty");
            mAdUnitTablet = ValueHelper.requireValue(builder.mAdUnitTablet, "Ad Unit Tablet cannot be null or empty");
            mAdUnitSplashPhone = ValueHelper.requireValue(builder.mAdUnitSplashPhone,
                    "Ad Unit Splash Phone cannot be null or empty");
            mAdUnitSplashTablet = ValueHelper.requireValue(builder.mAdUnitSplashTablet,
                    "Ad Unit Splash Tablet cannot be null or empty");
            // The builder holds the fling gesture as a primitive boolean, so it is false when
            // withFlingGesture is never called.
            mFlingGesture = ValueHelper.requireValue(builder.mFlingGesture,
                    "Fling gesture cannot be null or empty");
            mHockeyAppId = ValueHelper.requireValue(builder.mHockeyAppId, "Hockey app id cannot be null or empty");
            // Builder ints start at 0, so leaving withInterstitialPager or
            // withInterstitialSections uncalled makes construction fail this check. Going by the
            // message, 3 is kept while 0 or -1 is rejected.
            mInterstitialPager = ValueHelper.verifyPositiveNonZero(builder.mInterstitialPager,
                    "Interstitial Pager must be a positive non-zero integer");
            mInterstitialSections = ValueHelper.verifyPositiveNonZero(builder.mInterstitialSections,
                    "Interstitial Sections must be a positive non-zero integer");
            mAuthenticationEnabled = ValueHelper.requireValue(builder.mAuthenticationEnabled,
                    "Authentication Enabled cannot be null or empty");
            // The nested Krux and menu entities have already run their own validation in their
            // builders, so only their presence is required here.
            mKruxConfig = ValueHelper.requireValue(builder.mKruxConfig, "Krux Config cannot be null");
            // Navigation, default and local sections and weather cities are optional lists that go
            // through nullToEmpty instead of a required check.
            mNavigationSections = ValueHelper.nullToEmpty(builder.mNavigationSections);
            mMenuConfig = ValueHelper.requireValue(builder.mMenuConfig, "Menu Config cannot be null");
            // Home tab items are stored exactly as passed with no check, so this field and
            // getHomeTabItems are null when withHomeTabItems is never called.
            mHomeTabItems = builder.mHomeTabItems;
            // Unlike the interstitial counts, zero is accepted here, so an unset value of 0 still
            // builds and, going by the message, only negatives are rejected.
            mRateAppDialog = ValueHelper.verifyPositiveOrZero(builder.mRateAppDialog,
                    "Rate App Dialog must be a positive or zero integer");
            // The splash timeout and minimum elapse time are TimeValue objects; only their
            // presence is enforced, not their size.
            mSplashTimeout = ValueHelper.requireNonNull(builder.mSplashTimeout, "Splash Timeout cannot be null");
            mDefaultSections = ValueHelper.nullToEmpty(builder.mDefaultSections);
            mLocalSections = ValueHelper.nullToEmpty(builder.mLocalSections);
            mWeatherCities = ValueHelper.nullToEmpty(builder.mWeatherCities);
            // Normalised in the opposite direction to the optional lists.
            mStockQuoteDelayMessage = ValueHelper.emptyToNull(builder.mStockQuoteDelayMessage);
            // Both prompt thresholds must be at least 1, and they start at 0 in the builder. For
            // example, withMinNumberOfAppLaunches(5) is kept, while leaving the setter uncalled
            // fails construction.
            mMinNumberOfTriggerEvents = ValueHelper.verifyPositiveNonZero(builder.mMinNumberOfTriggerEvents,
                    "Min Number Of Trigger Events must be a positive non-zero integer");
            mMinNumberOfAppLaunches = ValueHelper.verifyPositiveNonZero(builder.mMinNumberOfAppLaunches,
                    "Min Number Of App Launches must be a positive non-zero integer");
            mMinElapseTime = ValueHelper.requireNonNull(builder.mMinElapseTime, "Min Elapse Time cannot be null");
            // Copied without any check, so it is false unless withDisablePrompt(true) is called.
            mDisablePrompt = builder.mDisablePrompt;
        } catch (IllegalArgumentException | NullPointerException e) {
            // Only these two unchecked types are converted, and any other runtime exception from
            // the helpers passes through unwrapped.
            throw new DomainEntityException(e);
        }
    }

    /**
     * Builds a debug string of every field, with nested entities and lists shown through their own
     * toString.
     */
    @Override
    public String toString() {
        return "ConfigEntity{" +
                "mDateTime=" + mDateTime +
                ", mIsError=" + mIsError +
                ", mCurrentVersionCode=" + mCurrentVersionCode +
                ", mMinVersionCode=" + mMinVersionCode +
                ", mAdUnitPhone='" + mAdUnitPhone + '\'' +
                ", mAdUnitTablet='" + mAdUnitTablet + '\'' +
                ", mAdUnitSplashPhone='" + mAdUnitSplashPhone + '\'' +
                ", mAdUnitSplashTablet='" + mAdUnitSplashTablet + '\'' +
                ", mFlingGesture=" + mFlingGesture +
                ", mHockeyAppId='" + mHockeyAppId + '\'' +
                ", mInterstitialPager=" + mInterstitialPager +
                ", mInterstitialSections=" + mInterstitialSections +
                ", mAuthenticationEnabled=" + mAuthenticationEnabled +
                ", mKruxConfig=" + mKruxConfig +
                ", mNavigationSections=" + mNavigationSections +
                ", mMenuConfig=" + mMenuConfig +
                ", mHomeTabItems=" + mHomeTabItems +
                ", mRateAppDialog=" + mRateAppDialog +
                ", mSplashTimeout=" + mSplashTimeout +
                ", mDefaultSections=" + mDefaultSections +
                ", mLocalSections=" + mLocalSections +
                ", mWeatherCities=" + mWeatherCities +
                ", mStockQuoteDelayMessage='" + mStockQuoteDelayMessage + '\'' +
                ", mMinNumberOfTriggerEvents=" + mMinNumberOfTriggerEvents +
                ", mMinNumberOfAppLaunches=" + mMinNumberOfAppLaunches +
                ", mMinElapseTime=" + mMinElapseTime +
                ", mDisablePrompt=" + mDisablePrompt +
                '}';
    }

    public int getCurrentVersionCode() {
        return mCurrentVersionCode;
    }

    public int getMinVersionCode() {
        return mMinVersionCode;
    }

    public String getAdUnitPhone() {
        return mAdUnitPhone;
    }

    public String getAdUnitTablet() {
        return mAdUnitTablet;
    }

    public List<HomeTabItemEntity> getHomeTabItems() {
        return mHomeTabItems;
    }

    public List<LocalSectionEntity> getLocalSections() {
        return mLocalSections;
    }

    public List<WeatherCityEntity> getWeatherCities() {
        return mWeatherCities;
    }

    public int getMinNumberOfTriggerEvents() {
        return mMinNumberOfTriggerEvents;
    }

    public int getMinNumberOfAppLaunches() {
        return mMinNumberOfAppLaunches;
    }

    public TimeValue getMinElapseTime() {
        return mMinElapseTime;
    }

    public boolean isDisablePrompt() {
        return mDisablePrompt;
    }
}
