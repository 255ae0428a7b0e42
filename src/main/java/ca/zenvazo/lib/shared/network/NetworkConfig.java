/*
 * Holds the network settings (base URI, three timeouts each paired with a TimeUnit, a cache
 * directory and size, header and cookie sets, a logging tag and an SSL flag) behind getters only.
 * Values are written solely by the nested Builder, which edits a private NetworkConfig and, in
 * build, hands out a fresh instance made by the copy constructor. Getters return fields as they
 * are, except the two sets, which pass through DefensiveUtil.copySet. equals and hashCode both
 * cover all thirteen fields, so two configs built with the same values compare equal field by
 * field.
 */
package ca.zenvazo.lib.shared.network;

import android.net.Uri;

import ca.zenvazo.lib.shared.exception.BMNullArgumentException;
import ca.zenvazo.lib.shared.util.AppCompatUtil;
import ca.zenvazo.lib.shared.util.DefensiveUtil;
import ca.zenvazo.lib.shared.util.log.LogFactory;

import java.io.File;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/**
 * Configuration object for the network module. Instances are created through {@link Builder}.
 *
 * @deprecated
 */
@Deprecated
public class NetworkConfig {

    // region ###### Fields ######

    private Uri uri;
    /**
     * Only meaningful together with connectTimeUnit; the Builder defaults give 20 with SECONDS.
     */
    private int connectTimeout;
    private TimeUnit connectTimeUnit;
    private int readTimeout;
    private TimeUnit readTimeUnit;
    private int writeTimeout;
    private TimeUnit writeTimeUnit;
    private File cacheDirectory;
    /**
     * Left at 0 unless setCacheSize is called, since neither Builder constructor sets it for a new
     * config.
     */
    private int cacheSize;
    /**
     * Stays null until the first setRequiredHeader call or a setRequiredHeaders call; equals,
     * hashCode and toString all handle null.
     */
    private Set<NetworkHeader> requiredHeaders;
    private Set<NetworkCookie> globalNetworkCookies;
    private String loggingTag;
    private boolean isSslDisabled;

    // endregion

    // region ###### Constructors ######
    private NetworkConfig() {
    }

    /**
     * Used by build and by Builder(NetworkConfig), so every NetworkConfig handed to callers comes
     * from this constructor.
     */
    private NetworkConfig(final NetworkConfig networkConfig) {
        uri = networkConfig.uri;
        connectTimeout = networkConfig.connectTimeout;
        connectTimeUnit = networkConfig.connectTimeUnit;
        readTimeout = networkConfig.readTimeout;
        readTimeUnit = networkConfig.readTimeUnit;
        writeTimeout = networkConfig.writeTimeout;
        writeTimeUnit = networkConfig.writeTimeUnit;
        cacheDirectory = networkConfig.cacheDirectory;
        cacheSize = networkConfig.cacheSize;
        // Only the two sets go through DefensiveUtil.copySet; Uri, File, String and the enums are
        // assigned as they are.
        requiredHeaders = DefensiveUtil.copySet(networkConfig.requiredHeaders);
        globalNetworkCookies = DefensiveUtil.copySet(networkConfig.globalNetworkCookies);
        loggingTag = networkConfig.loggingTag;
        isSslDisabled = networkConfig.isSslDisabled;
    }

    // endregion

    // region ###### Overriding ######

    @Override
    public String toString() {
        return "NetworkConfig{" +
            "uri=" + uri +
            ", connectTimeout=" + connectTimeout +
            ", connectTimeUnit=" + connectTimeUnit +
            ", readTimeout=" + readTimeout +
            ", readTimeUnit=" + readTimeUnit +
            ", writeTimeout=" + writeTimeout +
            ", writeTimeUnit=" + writeTimeUnit +
            ", cacheDirectory=" + cacheDirectory +
            ", cacheSize=" + cacheSize +
            ", requiredHeaders=" + requiredHeaders +
            ", globalNetworkCookies=" + globalNetworkCookies +
            ", loggingTag='" + loggingTag + '\'' +
            ", isSslDisabled=" + isSslDisabled +
            '}';
    }

    /**
     * Cheap primitive fields are compared first so most mismatches return before the object
     * comparisons.
     */
    @SuppressWarnings("SimplifiableIfStatement")
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        NetworkConfig config = (NetworkConfig) o;

        if (connectTimeout != config.connectTimeout) return false;
        if (readTimeout != config.readTimeout) return false;
        if (writeTimeout != config.writeTimeout) return false;
        if (cacheSize != config.cacheSize) return false;
        if (isSslDisabled != config.isSslDisabled) return false;
        // Treats two null values as equal and a null against a non-null as different; the same
        // pattern repeats for the other object fields.
        if (uri != null ? !uri.equals(config.uri) : config.uri != null) return false;
        // TimeUnit is an enum, so identity comparison is enough and also handles null units.
        if (connectTimeUnit != config.connectTimeUnit) return false;
        if (readTimeUnit != config.readTimeUnit) return false;
        if (writeTimeUnit != config.writeTimeUnit) return false;
        if (cacheDirectory != null ? !cacheDirectory.equals(config.cacheDirectory) : config.cacheDirectory != null)
            return false;
        if (requiredHeaders != null ? !requiredHeaders.equals(config.requiredHeaders) : config.requiredHeaders != null)
            return false;
        if (globalNetworkCookies != null ? !globalNetworkCookies.equals(config.globalNetworkCookies) : config.globalNetworkCookies != null)
            return false;
        return loggingTag != null ? loggingTag.equals(config.loggingTag) : config.loggingTag == null;

    }

    /**
     * Uses exactly the fields equals compares, so configs that are equal always produce the same
     * hash.
     */
    @Override
    public int hashCode() {
        int result = uri != null ? uri.hashCode() : 0;
        // With a null uri and connectTimeout 20, result is 0 after the first step and 31 * 0 + 20
        // = 20 after this one.
        result = 31 * result + connectTimeout;
        result = 31 * result + (connectTimeUnit != null ? connectTimeUnit.hashCode() : 0);
        result = 31 * result + readTimeout;
        result = 31 * result + (readTimeUnit != null ? readTimeUnit.hashCode() : 0);
        result = 31 * result + writeTimeout;
        result = 31 * result + (writeTimeUnit != null ? writeTimeUnit.hashCode() : 0);
        result = 31 * result + (cacheDirectory != null ? cacheDirectory.hashCode() : 0);
        result = 31 * result + cacheSize;
        result = 31 * result + (requiredHeaders != null ? requiredHeaders.hashCode() : 0);
        result = 31 * result + (globalNetworkCookies != null ? globalNetworkCookies.hashCode() : 0);
        result = 31 * result + (loggingTag != null ? loggingTag.hashCode() : 0);
        // The boolean adds 1 when SSL is flagged disabled and 0 otherwise.
        result = 31 * result + (isSslDisabled ? 1 : 0);
        return result;
    }
    // endregion

    // region ###### Getters ######
    public Uri getBaseUri() {
        return uri;
    }

    public int getConnectTimeout() {
        return connectTimeout;
    }

    public TimeUnit getConnectTimeUnit() {
        return connectTimeUnit;
    }

    public int getReadTimeout() {
        return readTimeout;
    }

    public TimeUnit getReadTimeUnit() {
        return readTimeUnit;
    }

    public int getWriteTimeout() {
        return writeTimeout;
    }

    public TimeUnit getWriteTimeUnit() {
        return writeTimeUnit;
    }

    public File getCacheDirectory() {
        return cacheDirectory;
    }

    public int getCacheSize() {
        return cacheSize;
    }

    /**
     * Returns whatever DefensiveUtil.copySet gives back rather than the field itself;
     * getGlobalCookies does the same.
     */
    public Set<NetworkHeader> getRequiredHeaders() {
        return DefensiveUtil.copySet(requiredHeaders);
    }

    public Set<NetworkCookie> getGlobalCookies() {
        return DefensiveUtil.copySet(globalNetworkCookies);
    }

    public String getLoggingTag() {
        return loggingTag;
    }

    public boolean isSslDisabled() {
        return isSslDisabled;
    }

    // endregion

    /**
     * The builder class you can use to construct a NetworkConfig instance
     */
    public static class Builder {

        /**
         * Builder() applies these, so an unconfigured config has 20-second connect, read and write
         * timeouts, cache size 0, SSL not disabled and every other field null.
         */
        public static final TimeUnit DEFAULT_TIME_UNIT = TimeUnit.SECONDS;
        public static final int DEFAULT_CONNECT_TIMEOUT = 20;
        public static final int DEFAULT_READ_TIMEOUT = 20;
        public static final int DEFAULT_WRITE_TIMEOUT = 20;

        /**
         * The config being edited; it is never returned, only copied by build.
         */
        private final NetworkConfig networkConfig;

        public Builder() {
            networkConfig = new NetworkConfig();

            networkConfig.connectTimeout = DEFAULT_CONNECT_TIMEOUT;
            networkConfig.connectTimeUnit = DEFAULT_TIME_UNIT;
            networkConfig.readTimeout = DEFAULT_READ_TIMEOUT;
            networkConfig.readTimeUnit = DEFAULT_TIME_UNIT;

            networkConfig.writeTimeout = DEFAULT_WRITE_TIMEOUT;
            networkConfig.writeTimeUnit = DEFAULT_TIME_UNIT;
        }

        /**
         * Starts from a copy, so scalar changes made through this builder do not alter the config
         * that was passed in.
         */
        public Builder(final NetworkConfig config) {
            networkConfig = new NetworkConfig(config);
        }

        // region ###### Overriding ######

        @Override
        public String toString() {
            return "NetworkConfig.Builder{" +
                "networkConfig=" + networkConfig +
                '}';
        }

        // endregion

        /**
         * Dynamic endpoint setter.
         */
        public Builder setBaseUri(final Uri value) {
            networkConfig.uri = value;
            return this;
        }

        /**
         * Offline caching directory.
         */
        public Builder setCacheDirectory(final File value) {
            networkConfig.cacheDirectory = value;
            return this;
        }

        /**
         * Offline caching file size, in bytes.
         */
        public Builder setCacheSize(final int value) {
            networkConfig.cacheSize = value;
            return this;
        }

        /**
         * Connection timeout.
         */
        public Builder setConnectionTimeout(final int value, final TimeUnit timeUnit) {
            // Value and unit are always replaced together; a null unit is stored as given.
            networkConfig.connectTimeout = value;
            networkConfig.connectTimeUnit = timeUnit;
            return this;
        }

        /**
         * Read timeout.
         */
        public Builder setReadTimeout(final int value, final TimeUnit timeUnit) {
            networkConfig.readTimeout = value;
            networkConfig.readTimeUnit = timeUnit;
            return this;
        }

        /**
         * Write timeout.
         */
        public Builder setWriteTimeout(final int value, final TimeUnit timeUnit) {
            networkConfig.writeTimeout = value;
            networkConfig.writeTimeUnit = timeUnit;
            return this;
        }

        /**
         * Http header added to every request. Replaces an equal header already set.
         */
        public Builder setRequiredHeader(final NetworkHeader value) {
            // Null is rejected before the set is created, so a failed call leaves the builder
            // unchanged.
            if (value == null) {
                throw new BMNullArgumentException("value can not be null.");
            }

            if (networkConfig.requiredHeaders == null) {
                // Created lazily on the first header, using AppCompatUtil.createSet.
                networkConfig.requiredHeaders = AppCompatUtil.createSet();
            }

            // Set.add keeps an existing equal element, so removing it first lets the new header
            // replace one that is equal but carries other data.
            if (networkConfig.requiredHeaders.contains(value)) {
                networkConfig.requiredHeaders.remove(value);
            }

            networkConfig.requiredHeaders.add(value);

            return this;
        }

        public Builder setRequiredHeaders(final Set<NetworkHeader> networkHeaders) {
            // Replaces the whole set with the one given, null included; a later setRequiredHeader
            // then starts a new set if this was null.
            networkConfig.requiredHeaders = networkHeaders;
            return this;
        }

        /**
         * Globally set cookie for every request
         */
        public Builder setGlobalCookie(final NetworkCookie value) {
            // Same null rule as setRequiredHeader.
            if (value == null) {
                throw new BMNullArgumentException("value can not be null.");
            }

            if (networkConfig.globalNetworkCookies == null) {
                networkConfig.globalNetworkCookies = AppCompatUtil.createSet();
            }

            // Same remove-then-add step as for headers, so a newer equal cookie replaces the
            // stored one.
            if (networkConfig.globalNetworkCookies.contains(value)) {
                networkConfig.globalNetworkCookies.remove(value);
            }
            networkConfig.globalNetworkCookies.add(value);

            return this;
        }

        /**
         * Tag used for network logs.
         */
        public Builder setNetworkLoggingTag(final String value) {
            networkConfig.loggingTag = value;
            return this;
        }

        /**
         * Flags SSL as disabled.
         */
        public Builder setIsSslDisabled(final boolean value) {
            networkConfig.isSslDisabled = value;
            return this;
        }

        /**
         * Create the NetworkConfig instance using the configured values.
         */
        public NetworkConfig build() {
            // Each call produces a separate instance, so the builder can keep being changed and
            // built again without affecting configs already returned.
            final NetworkConfig builtInstance = new NetworkConfig(this.networkConfig);

            // Logs the whole toString at debug level, including headers, cookies and the logging
            // tag.
            LogFactory.newInstance().d("NetworkConfig.Builder building " + builtInstance.toString());
            return builtInstance;
        }
    }
}
