package ca.zenvazo.optinlibrary.config;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import ca.zenvazo.optinlibrary.R;
import ca.zenvazo.optinlibrary.common.helpers.GsonHelper;
import ca.zenvazo.optinlibrary.exceptions.InvalidConfigurationException;
import ca.zenvazo.optinlibrary.exceptions.InvalidFlowTypeException;
import ca.zenvazo.optinlibrary.exceptions.InvalidLanguageCodeException;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;

import lombok.SneakyThrows;

import unnamed.StatusbarConfig;
import unnamed.ToolbarConfig;
import unnamed.WindowConfig;

/**
 * Class that represents a configuration for the opt-in library.  Use this to define
 * the various configuration and UI elements to be displayed.
 *
 * Example:
 * <pre>
 * OptInConfig optInConfig = new OptInConfig.Builder(yourJsonObj).build(this.getApplicationContext());
 * </pre>
 *
 *
 *
 * <b>Sample structure of the JsonObject definition:</b>
 *
 * <code>
 * <pre>
 *
 * {
 *     "flowType": "Free",
 *     "connectionTimeoutMs": "350000",
 *     "decisionStateExpiryDays": "7",
 *     "decisionStateUrl": "test_",
 *     "smartIdBaseUrl": "test_",
 *     "smartIdApiKey": "test_",
 *     "smartIdApiSecret": "test_",
 *     "applicationId": "test_",
 *     "ui": {
 *         "optInButton": {
 *             "backgroundColor": "#ffffff",
 *             "textColor": "#303030",
 *             "label": {
 *                 "en": "I Opt-In",
 *                 "fr": "J’adhère"
 *             }
 *         },
 *         "optOutButton": {
 *             "backgroundColor": "#ffffff",
 *             "textColor": "#303030",
 *             "label": {
 *                 "en": "I Opt-Out",
 *                 "fr": "J’adhère"
 *             }
 *         },
 *         "statusbar": {
 *             "backgroundColor": "#40b4e5"
 *         },
 *         "toolbar": {
 *             "backgroundColor": "#40b4e5",
 *             "textColor": "#6f6f6f"
 *         },
 *         "window": {
 *             "backgroundColor": "#e6e7e8"
 *         },
 *         "html": {
 *             "urls": {
 *                 "en": "https://<link>",
 *                 "fr": "https://<link>"
 *             }
 *         }
 *     }
 * }
 *
 * </pre>
 * </code>
 *
 * The auth token and the toolbar logo resource id are not read from the JsonObject and must be set on the {@link Builder}.
 */
public final class OptInConfig implements Parcelable {

    /**
     * The minimum value in milliseconds allowed for the connectionTimeoutMs
     */
    public static final long MIN_CONNECTION_TIMEOUT_MS = 1000L;

    /**
     * The minimum value allowed for the decisionStateExpiryDays
     */
    public static final int MIN_DECISIONSTATE_EXPIRY_DAYS = 1;

    /**
     * Enum that represents the supported language codes.
     */
    public enum LanguageCode {

        /**
         * Each constant's value is the lowercase code that from() matches and toString() returns.
         * writeToParcel stores this code and the Parcel constructor reads it back through from(),
         * so changing a value stops older parcelled configs from restoring.
         */
        ENGLISH("en"),
        FRENCH("fr");

        public final String value;

        /**
         * The trivial private constructor of this enum.
         *
         * @param value
         */
        private LanguageCode(final String value) {
            this.value = value;
        }

        /**
         * Returns an array containing all values of this enum
         *
         * @return An array containing all values of this enum
         */
        public static LanguageCode[] allValues() {
            // Builds a new array on each call, in the same order as values(), so a caller that
            // changes its copy does not affect other callers.
            return new LanguageCode[]{ENGLISH, FRENCH};
        }

        /**
         * Gets an instance of {@link LanguageCode} based on the provided String value
         *
         * @param value
         * @return The {@link LanguageCode} with the provided value
         * @throws InvalidLanguageCodeException Exception thrown if no value is found for the provided value.
         */
        public static LanguageCode from(String value) throws InvalidLanguageCodeException {
            // Matching ignores case, so "EN" and "en" both give ENGLISH. A null value matches
            // nothing, because equalsIgnoreCase returns false for null, and falls through to the
            // exception below.
            for (LanguageCode v : values()) {
                if (v.value.equalsIgnoreCase(value)) {
                    return v;
                }
            }

            throw new InvalidLanguageCodeException("Failed to convert string value \"" + value + "\" to a suitable LanguageCode");
        }

        /**
         * Must keep returning value, because writeToParcel and LanguageCode.from rely on this
         * string to round-trip the constant.
         */
        @Override
        public final String toString() {
            return value;
        }
    }

    /**
     * Enum that represents the two flow types.
     */
    public enum FlowType {

        /**
         * "Free" is the spelling used in the JSON sample. from() ignores case, so "free" and
         * "FREE" also give FREE.
         */
        TVE("TVE"),
        FREE("Free");

        public final String value;

        /**
         * The trivial private constructor of this enum.
         *
         * @param value
         */
        private FlowType(final String value) {
            this.value = value;
        }

        /**
         * Returns an array containing all values of this enum
         *
         * @return An array containing all values of this enum
         */
        public static FlowType[] allValues() {
            return new FlowType[]{TVE, FREE};
        }

        /**
         * Gets an instance of {@link FlowType} based on the provided String value
         *
         * @param value
         * @return The {@link FlowType} with the provided value
         * @throws InvalidFlowTypeException Exception thrown if no value is found for the provided value.
         */
        public static FlowType from(String value) throws InvalidFlowTypeException {
            // Uses the same case-insensitive scan as LanguageCode.from, so null or an unknown
            // string ends in the exception.
            for (FlowType v : values()) {
                if (v.value.equalsIgnoreCase(value)) {
                    return v;
                }
            }

            throw new InvalidFlowTypeException("Failed to convert string value \"" + value + "\" to a suitable FlowType");
        }

        /**
         * This string is written to the parcel and read back through from(), so it must stay equal
         * to value.
         */
        @Override
        public final String toString() {
            return value;
        }
    }

    /**
     * Abstract class that contains the various static keys representing various fields of JsonObject used by this class.
     *
     */
    public static abstract class ConfigKeys {
        /**
         * These keys are public and static but not final. Reassigning one changes which JSON field
         * parseJson reads and also the field name shown in every error message built from it.
         * authTokenKey is used only in messages, because the token itself is never read from JSON.
         */
        public static String authTokenKey = "authToken";
        public static String flowTypeKey = "flowType";
        public static String connectionTimeoutMsKey = "connectionTimeoutMs";
        public static String decisionStateExpiryDaysKey = "decisionStateExpiryDays";
        public static String decisionStateUrlKey = "decisionStateUrl";
        public static String smartIdBaseUrlKey = "smartIdBaseUrl";
        public static String smartIdApiSecretKey = "smartIdApiSecret";
        public static String smartIdApiKeyKey = "smartIdApiKey";
        public static String applicationIdKey = "applicationId";
        public static String uiKey = "ui";


        /**
         * Gets the key representing the <b>authToken</b> field in the JSON.
         * @return The key representing the <b>authToken</b> field in the JSON.
         */
        public static String getAuthTokenKey() {
            return authTokenKey;
        }

        /**
         * Gets the key representing the <b>smartIdApiKey</b> field in the JSON.
         * @return The key representing the <b>smartIdApiKey</b> field in the JSON.
         */
        public static String getSmartIdApiKeyKey() {
            return smartIdApiKeyKey;
        }

        /**
         * Gets the key representing the <b>applicationId</b> field in the JSON.
         * @return The key representing the <b>applicationId</b> field in the JSON.
         */
        public static String getApplicationIdKey() {
            return applicationIdKey;
        }

        /**
         * Gets the key representing the <b>flowType</b> field in the JSON.
         * @return The key representing the <b>flowType</b> field in the JSON.
         */
        public static String getFlowTypeKey() {
            return flowTypeKey;
        }

        /**
         * Gets the key representing the <b>connectionTimeoutMs</b> field in the JSON.
         * @return The key representing the <b>connectionTimeoutMs</b> field in the JSON.
         */
        public static String getConnectionTimeoutMsKey() {
            return connectionTimeoutMsKey;
        }

        /**
         * Gets the key representing the <b>decisionStateExpiryDays</b> field in the JSON.
         * @return The key representing the <b>decisionStateExpiryDays</b> field in the JSON.
         */
        public static String getDecisionStateExpiryDaysKey() {
            return decisionStateExpiryDaysKey;
        }

        /**
         * Gets the key representing the <b>ui</b> field in the JSON.
         * @return The key representing the <b>ui</b> field in the JSON.
         */
        public static String getUiKey() {
            return uiKey;
        }

        /**
         * Gets the key representing the <b>decisionStateUrl</b> field in the JSON.
         * @return The key representing the <b>decisionStateUrl</b> field in the JSON.
         */
        public static String getDecisionStateUrlKey() {
            return decisionStateUrlKey;
        }

        /**
         * Gets the key representing the <b>smartIdBaseUrl</b> field in the JSON.
         * @return The key representing the <b>smartIdBaseUrl</b> field in the JSON.
         */
        public static String getSmartIdBaseUrlKey() {
            return smartIdBaseUrlKey;
        }

        /**
         * Gets the key representing the <b>smartIdApiSecret</b> field in the JSON.
         * @return The key representing the <b>smartIdApiSecret</b> field in the JSON.
         */
        public static String getSmartIdApiSecretKey() {
            return smartIdApiSecretKey;
        }

        /**
         * Abstract class that contains the various static keys representing various fields of JsonObject used by this class under the <b>ui</b> node.
         */
        public static abstract class UiKeys {
            /**
             * These keys are looked up inside the ui node, not at the top level. The html node
             * holds the terms urls that become webview.
             */
            public static String optInButtonKey = "optInButton";
            public static String optOutButtonKey = "optOutButton";
            public static String statusbarKey = "statusbar";
            public static String toolbarKey = "toolbar";
            public static String windowKey = "window";
            public static String htmlKey = "html";

            /**
             * Gets the key representing the <b>optInButton</b> field in the JSON.
             * @return The key representing the <b>optInButton</b> field in the JSON.
             */
            public static String getOptInButtonKey() {
                return optInButtonKey;
            }

            /**
             * Gets the key representing the <b>optOutButton</b> field in the JSON.
             * @return The key representing the <b>optOutButton</b> field in the JSON.
             */
            public static String getOptOutButtonKey() {
                return optOutButtonKey;
            }

            /**
             * Gets the key representing the <b>statusbar</b> field in the JSON.
             * @return The key representing the <b>statusbar</b> field in the JSON.
             */
            public static String getStatusbarKey() {
                return statusbarKey;
            }

            /**
             * Gets the key representing the <b>toolbar</b> field in the JSON.
             * @return The key representing the <b>toolbar</b> field in the JSON.
             */
            public static String getToolbarKey() {
                return toolbarKey;
            }

            /**
             * Gets the key representing the <b>window</b> field in the JSON.
             * @return The key representing the <b>window</b> field in the JSON.
             */
            public static String getWindowKey() {
                return windowKey;
            }

            /**
             * Gets the key representing the <b>html</b> field in the JSON.
             * @return The key representing the <b>html</b> field in the JSON.
             */
            public static String getHtmlKey() {
                return htmlKey;
            }
        }
    }

    /**
     * The connection timeout in milliseconds
     */
    public final long connectionTimeoutMs;

    /**
     * The number of days until decision states expire
     */
    public final int decisionStateExpiryDays;

    /**
     * The auth token to be used for this config.
     */
    public final String authToken;

    /**
     * The message to display when the user has opted-out of a FREE flow.
     */
    public final LocalizedText messageOnOptOutForFlowTypeFree;

    /**
     * The default language code to use if an unsupported languageCode is passed when requesting strings.
     */
    public final LanguageCode defaultLanguageCode;

    /**
     * The type of flow
     */
    public final FlowType flowType;

    /**
     * The UI configuration details used for the Opt in button
     */
    public final ButtonConfig optInButton;

    /**
     * The UI configuration details used for the Opt out button
     */
    public final ButtonConfig optOutButton;

    /**
     * The UI configuration details used for the status bar
     */
    public final StatusbarConfig statusbar;

    /**
     * The UI configuration details used for the toolbar
     */
    public final ToolbarConfig toolbar;

    /**
     * The UI configuration details used for the window
     */
    public final WindowConfig window;

    /**
     * The UI configuration details used for the webview
     */
    public final TermsModel webview;

    /**
     * The url to the SmartId decision state service
     */
    public final String decisionStateUrl;

    /**
     * The SmartId base url
     */
    public final String smartIdBaseUrl;

    /**
     * The API secret used for making connections for SmartId
     */
    public final String smartIdApiSecret;

    /**
     * The API key used for making connections for SmartId
     */
    public final String smartIdApiKey;

    /**
     * The application id
     */
    public final String applicationId;

    /**
     * Plain constructor
     */
    public OptInConfig(Parcel parcel) throws InvalidConfigurationException {
        // Fields must be read in exactly the order writeToParcel writes them: token, opt-out
        // message, language code, flow type, timeout, expiry days, the five strings, then the six
        // UI parcelables. A mismatch shifts every later read.
        authToken = parcel.readString();
        messageOnOptOutForFlowTypeFree = parcel.readParcelable(LocalizedText.class.getClassLoader());

        try {
            // The language code and flow type travel as their toString() strings. A string that no
            // constant matches becomes InvalidConfigurationException, which CREATOR turns into
            // null.
            defaultLanguageCode = LanguageCode.from(parcel.readString());
        } catch (InvalidLanguageCodeException e) {
            throw new InvalidConfigurationException(e);
        }

        try {
            flowType = FlowType.from(parcel.readString());
        } catch (InvalidFlowTypeException e) {
            throw new InvalidConfigurationException(e);
        }

        // These values are read with no range check, so the minimums enforced on the builder path
        // are not re-applied when restoring from a parcel.
        connectionTimeoutMs = parcel.readLong();
        decisionStateExpiryDays = parcel.readInt();

        decisionStateUrl = parcel.readString();
        smartIdBaseUrl = parcel.readString();
        smartIdApiSecret = parcel.readString();
        smartIdApiKey = parcel.readString();
        applicationId = parcel.readString();

        optInButton = parcel.readParcelable(ButtonConfig.class.getClassLoader());
        optOutButton = parcel.readParcelable(ButtonConfig.class.getClassLoader());
        statusbar = parcel.readParcelable(StatusbarConfig.class.getClassLoader());
        toolbar = parcel.readParcelable(ToolbarConfig.class.getClassLoader());
        window = parcel.readParcelable(WindowConfig.class.getClassLoader());
        webview = parcel.readParcelable(TermsModel.class.getClassLoader());
    }

    /**
     * Plain constructor
     */
    @SneakyThrows
    public OptInConfig(final Context ctx, final OptInConfig.Builder builder) {
        // Validates the builder fields in a fixed order and throws InvalidConfigurationException
        // at the first failure, so each build reports only one problem. @SneakyThrows lets that
        // exception escape without a throws clause. Builder fields left at their defaults fail:
        // null strings and objects, a timeout of 0 and an expiry of 0.
        String messages;
        // TextUtils.isEmpty rejects both a null token and an empty one.
        if (TextUtils.isEmpty(builder.authToken)) {
            messages = "Field " + ConfigKeys.authTokenKey + " cannot be null";
            throw new InvalidConfigurationException(messages);
        }

        authToken = builder.authToken;

        if (builder.flowType == null) {
            messages = "Field " + ConfigKeys.flowTypeKey + " cannot be null";
            throw new InvalidConfigurationException(messages);
        }

        flowType = builder.flowType;

        // The string fields are rejected when null or empty. parseJson checks them only for null,
        // so an empty string in the JSON passes parsing and fails here.
        if (TextUtils.isEmpty(builder.decisionStateUrl)) {
            messages = "Field " + ConfigKeys.decisionStateUrlKey + " cannot be null or empty";
            throw new InvalidConfigurationException(messages);
        }

        decisionStateUrl = builder.decisionStateUrl;

        if (TextUtils.isEmpty(builder.smartIdBaseUrl)) {
            messages = "Field " + ConfigKeys.smartIdBaseUrlKey + " cannot be null";
            throw new InvalidConfigurationException(messages);
        }

        smartIdBaseUrl = builder.smartIdBaseUrl;

        if (TextUtils.isEmpty(builder.smartIdApiSecret)) {
            messages = "Field " + ConfigKeys.smartIdApiSecretKey + " cannot be null";
            throw new InvalidConfigurationException(messages);
        }

        smartIdApiSecret = builder.smartIdApiSecret;

        if (TextUtils.isEmpty(builder.smartIdApiKey)) {
            messages = "Field " + ConfigKeys.smartIdApiKeyKey + " cannot be null";
            throw new InvalidConfigurationException(messages);
        }

        smartIdApiKey = builder.smartIdApiKey;

        if (TextUtils.isEmpty(builder.applicationId)) {
            messages = "Field " + ConfigKeys.applicationIdKey + " cannot be null";
            throw new InvalidConfigurationException(messages);
        }

        applicationId = builder.applicationId;

        // This field is optional. Without a builder value the text comes from the library's string
        // resources, which is why this constructor needs a Context.
        if (builder.messageOnOptOutForFlowTypeFree == null) {
            messageOnOptOutForFlowTypeFree = new LocalizedText(
                    ctx.getString(R.string.message_on_optout_for_flowtype_free_en),
                    ctx.getString(R.string.message_on_optout_for_flowtype_free_fr)
            );
        } else {
            messageOnOptOutForFlowTypeFree = builder.messageOnOptOutForFlowTypeFree;
        }

        // Required on both paths. parseJson never sets it, so configs built from JSON still need
        // setDefaultLanguageCode().
        if (builder.defaultLanguageCode == null) {
            messages = "Default language code is not set; Did you forget to call \"setDefaultLanguageCode()\" ?";
            throw new InvalidConfigurationException(messages);
        }

        defaultLanguageCode = builder.defaultLanguageCode;

        if (builder.optInButton == null) {
            messages = "Field " + ConfigKeys.UiKeys.optInButtonKey + " cannot be null or empty";
            throw new InvalidConfigurationException(messages);
        }

        optInButton = builder.optInButton;

        if (builder.optOutButton == null) {
            messages = "Field " + ConfigKeys.UiKeys.optOutButtonKey + " cannot be null or empty";
            throw new InvalidConfigurationException(messages);
        }

        optOutButton = builder.optOutButton;

        if (builder.statusbar == null) {
            messages = "Field " + ConfigKeys.UiKeys.statusbarKey + " cannot be null or empty";
            throw new InvalidConfigurationException(messages);
        }

        statusbar = builder.statusbar;

        if (builder.toolbar == null) {
            messages = "Field " + ConfigKeys.UiKeys.toolbarKey + " cannot be null or empty";
            throw new InvalidConfigurationException(messages);
        }

        // -1 is the builder's unset marker. setToolbar() replaces it, but a toolbar parsed from
        // JSON does not, so JSON users must call setToolbarLogoResourceId(). Any other value,
        // including 0, passes.
        if (builder.toolbarLogoResourceId == -1) {
            messages = "Toolbar logo is not set.  If you are building the config using a JsonObject, make sure to call setToolbarLogoResourceId()";
            throw new InvalidConfigurationException(messages);
        }

        // The field refers to the builder's own ToolbarConfig instance, and the next line changes
        // that instance in place.
        toolbar = builder.toolbar;
        // Overrides whatever logo id the ToolbarConfig already held, so the builder's
        // toolbarLogoResourceId always wins. For example, setToolbar(5, ...) followed by
        // setToolbarLogoResourceId(7) gives a logo id of 7.
        toolbar.setLogoResourceId(builder.toolbarLogoResourceId);

        if (builder.window == null) {
            messages = "Field " + ConfigKeys.UiKeys.windowKey + " cannot be null or empty";
            throw new InvalidConfigurationException(messages);
        }

        window = builder.window;

        if (builder.webview == null) {
            messages = "Field " + ConfigKeys.UiKeys.htmlKey + " cannot be null or empty";
            throw new InvalidConfigurationException(messages);
        }

        webview = builder.webview;

        // The bound is inclusive: 1000 passes and 999 fails. The builder default of 0 fails, so a
        // config built with setters must call setConnectionTimeoutMs.
        if (builder.connectionTimeoutMs < MIN_CONNECTION_TIMEOUT_MS) {
            messages = "Field " + ConfigKeys.connectionTimeoutMsKey + " has a value of "
                    + builder.connectionTimeoutMs
                    + " which must be greater than or equal to " + MIN_CONNECTION_TIMEOUT_MS;
            throw new InvalidConfigurationException(messages);
        }

        connectionTimeoutMs = builder.connectionTimeoutMs;

        // 1 day is the smallest accepted value. The builder default of 0 is rejected.
        if (builder.decisionStateExpiryDays < MIN_DECISIONSTATE_EXPIRY_DAYS) {
            messages = "Field " + ConfigKeys.decisionStateExpiryDaysKey + " has a value of "
                    + builder.decisionStateExpiryDays
                    + " which must be greater than or equal to " + MIN_DECISIONSTATE_EXPIRY_DAYS;
            throw new InvalidConfigurationException(messages);
        }

        decisionStateExpiryDays = builder.decisionStateExpiryDays;
    }

    @Override
    public final int describeContents() {
        // No file descriptors are written, so no content flags are set.
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // This write order is the contract that OptInConfig(Parcel) reads. Add or move a field in
        // both places together.
        dest.writeString(authToken);

        dest.writeParcelable(messageOnOptOutForFlowTypeFree, flags);

        // toString() gives the short code ("en", "fr", "TVE", "Free") that from() parses back.
        // Neither field can be null here, because both constructors reject null.
        dest.writeString(defaultLanguageCode.toString());

        dest.writeString(flowType.toString());

        dest.writeLong(connectionTimeoutMs);

        dest.writeInt(decisionStateExpiryDays);

        dest.writeString(decisionStateUrl);
        dest.writeString(smartIdBaseUrl);
        dest.writeString(smartIdApiSecret);
        dest.writeString(smartIdApiKey);
        dest.writeString(applicationId);

        dest.writeParcelable(optInButton, flags);
        dest.writeParcelable(optOutButton, flags);
        dest.writeParcelable(statusbar, flags);
        dest.writeParcelable(toolbar, flags);
        dest.writeParcelable(window, flags);
        dest.writeParcelable(webview, flags);
    }

    /**
     * Creator
     */
    public static final Creator<OptInConfig> CREATOR = new Creator<OptInConfig>() {
        // A parcel whose language code or flow type does not parse yields null instead of an
        // exception, so receivers must handle a null config.
        public OptInConfig createFromParcel(Parcel source) {
            try {
                return new OptInConfig(source);
            } catch (InvalidConfigurationException e) {
                return null;
            }
        }

        public OptInConfig[] newArray(int size) {
            return new OptInConfig[size];
        }
    };

    /**
     * Internal inline class used for building an {@link OptInConfig}.
     *
     */
    public static class Builder {
        public long connectionTimeoutMs;
        public int decisionStateExpiryDays;
        public String authToken;
        public LocalizedText messageOnOptOutForFlowTypeFree;
        public LanguageCode defaultLanguageCode;
        public ca.zenvazo.optinlibrary.config.ButtonConfig optInButton;
        public ca.zenvazo.optinlibrary.config.ButtonConfig optOutButton;
        public StatusbarConfig statusbar;
        public ToolbarConfig toolbar;
        /**
         * -1 marks the logo id as not set. The OptInConfig constructor rejects a builder that
         * still carries it.
         */
        public int toolbarLogoResourceId = -1;
        public WindowConfig window;
        public TermsModel webview;
        public FlowType flowType;
        public String decisionStateUrl;
        public String smartIdBaseUrl;
        public String smartIdApiSecret;
        public String smartIdApiKey;
        public String applicationId;
        /**
         * When this is non-null, build() runs parseJson, which overwrites the fields it reads even
         * if setters were called first. authToken, defaultLanguageCode, toolbarLogoResourceId and
         * messageOnOptOutForFlowTypeFree are not read from JSON and keep their setter values.
         */
        public JsonObject jsonObject;

        public Builder(JsonObject jsonObject) {
            this.jsonObject = jsonObject;
        }

        /**
         * Plain constructor.  Creates an instance with null values, and no json object.  To use GSON to parse data, use {@link #Builder(JsonObject)}
         */
        public Builder() {
            this.jsonObject = null;
        }

        /**
         * Plain constructor which takes a string representing JSON to build the Builder upon.
         *
         * Same as calling {@link #Builder(JsonObject)} except it parses the json string param into a JsonObject first.
         *
         * @param json The JSON which represents the data in the proper form.
         */
        @SneakyThrows
        public Builder(String json) {
            // Only JSON syntax errors are wrapped into InvalidConfigurationException, and
            // @SneakyThrows passes that exception on without a throws clause.
            try {
                jsonObject = new JsonParser().parse(json).getAsJsonObject();
            } catch (JsonSyntaxException e) {
                throw new InvalidConfigurationException(e);
            }

        }

        /**
         * Builds the {@link OptInConfig} instance based on the parameters set in this {@link Builder}.
         *
         * @param ctx
         * @return The {@link OptInConfig} instance.
         */
        public final OptInConfig build(Context ctx) {
            // parseJson fills this same builder and returns it, so both branches construct from
            // this builder. The JSON branch just refreshes the parsed fields first.
            return jsonObject != null ? new OptInConfig(ctx, parseJson()) : new OptInConfig(ctx, this);
        }

        @SneakyThrows
        public final Builder parseJson() {
            // Reads the JSON from top to bottom and throws at the first missing or out-of-range
            // field. Each field is assigned only after its check passes, and fields assigned
            // before a failure stay on the builder.
            String configurator;
            JsonObject urlsObj;
            String urlString;
            configurator = GsonHelper.getAsStringSafe(this.jsonObject, ConfigKeys.flowTypeKey);
            try {
                flowType = FlowType.from(configurator);
            } catch (InvalidFlowTypeException e) {
                throw new InvalidConfigurationException("Field " + ConfigKeys.flowTypeKey + " contains an invalid value. " + e.getMessage());
            }

            // Long.MIN_VALUE is passed as the fallback. Because it is below
            // MIN_CONNECTION_TIMEOUT_MS, a fallback result is rejected by the same check as a
            // timeout that is too small.
            long timeoutMs = GsonHelper.getAsLongSafe(this.jsonObject, ConfigKeys.connectionTimeoutMsKey, Long.MIN_VALUE);
            if (timeoutMs < MIN_CONNECTION_TIMEOUT_MS) {
                throw new InvalidConfigurationException("Field " + ConfigKeys.connectionTimeoutMsKey + " has a value of " + timeoutMs + " which must be greater than or equal to " + MIN_CONNECTION_TIMEOUT_MS);
            } else {
                this.connectionTimeoutMs = timeoutMs;
                // Follows the same pattern, with Integer.MIN_VALUE as the fallback checked against
                // MIN_DECISIONSTATE_EXPIRY_DAYS.
                int expiryDays = GsonHelper.getAsIntegerSafe(this.jsonObject, ConfigKeys.decisionStateExpiryDaysKey, Integer.MIN_VALUE);
                if (expiryDays < MIN_DECISIONSTATE_EXPIRY_DAYS) {
                    throw new InvalidConfigurationException("Field " + ConfigKeys.decisionStateExpiryDaysKey + " has a value of " + expiryDays + " which must be greater than or equal to " + MIN_DECISIONSTATE_EXPIRY_DAYS);
                } else {
                    this.decisionStateExpiryDays = expiryDays;
                    // Only null is rejected here. An empty string passes and is caught later by
                    // the isEmpty check in the OptInConfig constructor. urlString is also reused
                    // for the following strings that are not urls.
                    urlString = GsonHelper.getAsStringSafe(this.jsonObject, ConfigKeys.decisionStateUrlKey);
                    if (urlString == null) {
                        throw new InvalidConfigurationException("Field " + ConfigKeys.decisionStateUrlKey + " cannot be null");
                    } else {
                        this.decisionStateUrl = urlString;
                        urlString = GsonHelper.getAsStringSafe(this.jsonObject, ConfigKeys.smartIdBaseUrlKey);
                        if (urlString == null) {
                            throw new InvalidConfigurationException("Field " + ConfigKeys.smartIdBaseUrlKey + " cannot be null");
                        } else {
                            this.smartIdBaseUrl = urlString;
                            urlString = GsonHelper.getAsStringSafe(this.jsonObject, ConfigKeys.smartIdApiSecretKey);
                            if (urlString == null) {
                                throw new InvalidConfigurationException("Field " + ConfigKeys.smartIdApiSecretKey + " cannot be null");
                            } else {
                                this.smartIdApiSecret = urlString;
                                urlString = GsonHelper.getAsStringSafe(this.jsonObject, ConfigKeys.smartIdApiKeyKey);
                                if (urlString == null) {
                                    throw new InvalidConfigurationException("Field " + ConfigKeys.smartIdApiKeyKey + " cannot be null");
                                } else {
                                    this.smartIdApiKey = urlString;
                                    urlString = GsonHelper.getAsStringSafe(this.jsonObject, ConfigKeys.applicationIdKey);
                                    if (urlString == null) {
                                        throw new InvalidConfigurationException("Field " + ConfigKeys.applicationIdKey + " cannot be null");
                                    } else {
                                        this.applicationId = urlString;
                                        // urlsObj holds the ui node here and is later reassigned
                                        // to that node's html child.
                                        urlsObj = GsonHelper.getAsJsonObjectSafe(this.jsonObject, ConfigKeys.uiKey);
                                        if (urlsObj == null) {
                                            throw new InvalidConfigurationException("Field " + ConfigKeys.uiKey + " cannot be null");
                                        } else {
                                            // Each of these ui children is read with get() and
                                            // must be a JSON object. ButtonConfig validates its
                                            // own colors and label.
                                            this.optInButton = new ButtonConfig(urlsObj.get(ConfigKeys.UiKeys.optInButtonKey).getAsJsonObject());
                                            this.optOutButton = new ButtonConfig(urlsObj.get(ConfigKeys.UiKeys.optOutButtonKey).getAsJsonObject());
                                            this.statusbar = new StatusbarConfig(urlsObj.get(ConfigKeys.UiKeys.statusbarKey).getAsJsonObject());
                                            this.toolbar = new ToolbarConfig(urlsObj.get(ConfigKeys.UiKeys.toolbarKey).getAsJsonObject());
                                            this.window = new WindowConfig(urlsObj.get(ConfigKeys.UiKeys.windowKey).getAsJsonObject());
                                            // html is looked up inside ui, not at the top level,
                                            // matching the sample structure.
                                            urlsObj = GsonHelper.getAsJsonObjectSafe(urlsObj, ConfigKeys.UiKeys.htmlKey);
                                            if (urlsObj == null) {
                                                throw new InvalidConfigurationException("Field " + ConfigKeys.UiKeys.htmlKey + " cannot be null or empty");
                                            } else {
                                                this.webview = new TermsModel(urlsObj);
                                                return this;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        /**
         * Sets the value for the {@link #connectionTimeoutMs} field
         *
         * @param value
         * @return
         */
        public final Builder setConnectionTimeoutMs(long value) {
            connectionTimeoutMs = value;
            return this;
        }

        /**
         * Sets the value for the {@link #decisionStateExpiryDays} field
         *
         * @param value
         * @return
         */
        public final Builder setDecisionStateExpiryDays(int value) {
            decisionStateExpiryDays = value;
            return this;
        }

        /**
         * Sets the value for the {@link #authToken} field
         *
         * @param value
         * @return
         */
        public final Builder setAuthToken(String value) {
            authToken = value;
            return this;
        }

        /**
         * Sets the value for the {@link #optInButton} field
         *
         * @param backgroundColor
         * @param textColor
         * @param englishText
         * @param frenchText
         * @return
         */
        public final Builder setOptInButton(int backgroundColor, int textColor,
                                      String englishText, String frenchText) {

            optInButton = new ButtonConfig(backgroundColor, textColor, englishText, frenchText);
            return this;
        }

        /**
         * Sets the value for the {@link #optOutButton} field
         *
         * @param backgroundColor
         * @param textColor
         * @param englishText
         * @param frenchText
         * @return
         */
        public final Builder setOptOutButton(int backgroundColor, int textColor,
                                       String englishText, String frenchText) {

            optOutButton = new ButtonConfig(backgroundColor, textColor, englishText, frenchText);
            return this;
        }

        /**
         * Sets the value for the {@link #statusbar} field
         *
         * @param backgroundColor
         * @return
         */
        public final Builder setStatusbar(int backgroundColor) {
            statusbar = new StatusbarConfig(backgroundColor);
            return this;
        }

        /**
         * Sets the value for the {@link #toolbar} field
         *
         * @param drawableId
         * @param textColor
         * @param backgroundColor
         * @return
         */
        public final Builder setToolbar(int drawableId, int textColor, int backgroundColor) {
            // Setting the toolbar also records its drawable id as the logo, so the constructor's
            // -1 check passes without calling setToolbarLogoResourceId. A later call to that
            // setter still overrides the id.
            toolbarLogoResourceId = drawableId;
            toolbar = new ToolbarConfig(drawableId, textColor, backgroundColor);
            return this;
        }

        /**
         * Sets the field {@link #toolbarLogoResourceId}
         * @param value
         * @return
         */
        public final Builder setToolbarLogoResourceId(int value){
            // Needed on the JSON path, where nothing else sets the logo id. A value of -1 is
            // treated as not set.
            toolbarLogoResourceId = value;
            return this;
        }

        /**
         * Sets the value for the {@link #window} field
         *
         * @param backgroundColor
         * @return
         */
        public final Builder setWindow(int backgroundColor) {
            window = new WindowConfig(backgroundColor);
            return this;
        }

        /**
         * Sets the value for the {@link #webview} field
         *
         * @param englishUrl
         * @param frenchUrl
         * @return
         */
        public final Builder setWebview(String englishUrl, String frenchUrl) {
            webview = new TermsModel(englishUrl, frenchUrl);
            return this;
        }

        /**
         * Sets the value for the {@link #flowType} field
         *
         * @param value
         * @return
         */
        public final Builder setFlowType(FlowType value) {
            flowType = value;
            return this;
        }

        /**
         * Sets the value for the {@link #decisionStateUrl} field
         *
         * @param value
         * @return
         */
        public final Builder setDecisionStateUrl(String value) {
            decisionStateUrl = value;
            return this;
        }

        /**
         * Sets the value for the {@link #smartIdBaseUrl} field
         *
         * @param value
         * @return
         */
        public final Builder setSmartIdBaseUrl(String value) {
            smartIdBaseUrl = value;
            return this;
        }

        /**
         * Sets the value for the {@link #smartIdApiSecret} field
         *
         * @param value
         * @return
         */
        public final Builder setSmartIdApiSecret(String value) {
            smartIdApiSecret = value;
            return this;
        }

        /**
         * Sets the value for the {@link #smartIdApiKey} field
         *
         * @param value
         * @return
         */
        public final Builder setSmartIdApiKey(String value) {
            smartIdApiKey = value;
            return this;
        }

        /**
         * Sets the value for the {@link #applicationId} field
         * @param value
         * @return
         */
        public final Builder setApplicationId(String value){
            applicationId = value;
            return this;
        }

        /**
         * Sets the value for the {@link #messageOnOptOutForFlowTypeFree message} to display when the user opts out for a free flow service
         *
         * @param englishMessage The text to display in english
         * @param frenchMessage  The text to display in french
         * @return
         */
        public final Builder setMessageOnOptOutForFlowTypeFree(String englishMessage, String frenchMessage) {
            // Replaces the resource-based default message that the constructor would otherwise
            // use.
            messageOnOptOutForFlowTypeFree = new LocalizedText(englishMessage, frenchMessage);
            return this;
        }

        /**
         * Sets the default language code to the one provided.
         *
         * @param code
         * @return
         */
        public final Builder setDefaultLanguageCode(LanguageCode code) {
            // build() fails without this value, whether the builder uses setters or JSON.
            defaultLanguageCode = code;
            return this;
        }
    }

    /**
     * Gets the api key used for smart id
     * @return The api key used for smart id
     */
    public String getSmartIdApiKey() {
        return smartIdApiKey;
    }

    /**
     * Gets the application id
     * @return The application id
     */
    public String getApplicationId(){
        return applicationId;
    }

    /**
     * Gets the {@link LocalizedText#getText(LanguageCode) text} for an opt in button with the specified {@param languageCode}.
     *
     * @param languageCode
     * @return The string associated with the specified language code.
     * @throws InvalidLanguageCodeException Exception which is thrown when a language is provided but not supported.
     */
    public final String getOptInLabel(LanguageCode languageCode) throws InvalidLanguageCodeException {
        return optInButton.getLabel(languageCode);
    }

    /**
     * Gets the {@link FlowType} of the config.
     *
     * @return The {@link FlowType} associated with the config.
     */
    public final FlowType getFlowType() {
        return flowType;
    }

    /**
     * Gets the connection timeout in milliseconds.
     *
     * @return the connection timeout in milliseconds
     */
    public final long getConnectionTimeoutMs() {
        return connectionTimeoutMs;
    }

    /**
     * Gets the number of days until decision states expire.
     *
     * @return The number of days before any service states are considered outdated
     */
    public final int getDecisionStateExpiryDays() {
        return decisionStateExpiryDays;
    }

    /**
     * Gets the {@link LocalizedText#getText(LanguageCode) text} for an opt out button with the specified {@param languageCode}.
     *
     * @param languageCode
     * @return The string associated with the specified language code.
     * @throws InvalidLanguageCodeException Exception which is thrown when a language is provided but not supported.
     */
    public final String getOptOutLabel(LanguageCode languageCode) throws InvalidLanguageCodeException {
        return optOutButton.getLabel(languageCode);
    }

    /**
     * Gets the {@link LocalizedText#getText(LanguageCode) text} for the error message to display to the user upon opting-out
     * for a free flow service.
     *
     * @param languageCode
     * @return The string associated with the specified language code.
     * @throws InvalidLanguageCodeException Exception which is thrown when a language is provided but not supported.
     */
    public final String getMessageOnOptOutForFlowTypeFree(LanguageCode languageCode) throws InvalidLanguageCodeException {
        return messageOnOptOutForFlowTypeFree.getText(languageCode);
    }

    /**
     * Gets the {@link LocalizedText#getText(LanguageCode) text} which represents the HTML terms and conditions url to be used
     * for the language code provided.
     *
     * @param languageCode
     * @return The url of the HTML terms and conditions.
     * @throws InvalidLanguageCodeException Exception which is thrown when a language is provided but not supported.
     */
    public final String getTermsAndConditionsHtmlUrl(OptInConfig.LanguageCode languageCode) throws InvalidLanguageCodeException {
        return webview.getTermsUrl(languageCode);
    }

    /**
     * Gets the decision state url
     * @return The decision state url
     */
    public final String getDecisionStateUrl() {
        return decisionStateUrl;
    }

    /**
     * Gets the smartId base url
     * @return The smartId base url
     */
    public String getSmartIdBaseUrl() {
        return smartIdBaseUrl;
    }

    /**
     * Gets the smartId api secret
     * @return The smartId api secret
     */
    public String getSmartIdApiSecret() {
        return smartIdApiSecret;
    }

    /**
     * Gets the custom auth token for the config.
     *
     * @return The auth token to use for the config.
     */
    public final String getAuthToken() {
        return authToken;
    }

    /**
     * Gets the associated {@link LanguageCode} when defaults are required, such as a certain language code not supported.
     *
     * @return The associated {@link LanguageCode}
     */
    public final LanguageCode getDefaultLanguageCode() {
        return defaultLanguageCode;
    }

    /**
     * Gets the background color associated with UI element titled <b>optInButton</b>.
     *
     * @return The integer representing the background color for the opt in button.
     */
    public final int getOptInBackgroundColor() {
        return optInButton.getBackgroundColor();
    }

    /**
     * Gets the text color associated with UI element titled <b>optInButton</b>.
     *
     * @return The integer representing the text color for the opt in button.
     */
    public final int getOptInTextColor() {
        return optInButton.getTextColor();
    }

    /**
     * Gets the background color associated with UI element titled <b>optOutButton</b>.
     *
     * @return The integer representing the background color for the opt out button.
     */
    public final int getOptOutBackgroundColor() {
        return optOutButton.getBackgroundColor();
    }

    /**
     * Gets the text color associated with UI element titled <b>optOutButton</b>.
     *
     * @return The integer representing the text color for the opt out button.
     */
    public final int getOptOutTextColor() {
        return optOutButton.getTextColor();
    }

    /**
     * Gets the background color associated with UI element titled <b>statusbar</b>.
     *
     * @return The integer representing the background color for the status bar.
     */
    public final int getStatusbarBackgroundColor() {
        return statusbar.getBackgroundColor();
    }

    /**
     * Gets the background color associated with UI element titled <b>toolbar</b>.
     *
     * @return The integer representing the background color for the toolbar.
     */
    public final int getToolbarBackgroundColor() {
        return toolbar.getBackgroundColor();
    }

    /**
     * Gets the text color associated with UI element titled <b>toolbar</b>.
     *
     * @return The integer representing the text color for the toolbar.
     */
    public final int getToolbarTextColor() {
        return toolbar.getTextColor();
    }

    /**
     * Gets the toolbar logo resource id associated with UI element titled <b>toolbar</b>.
     *
     * @return The integer representing the toolbar logo resource id for the toolbar.
     */
    public final int getToolbarLogoResourceId() {
        return toolbar.getLogoResourceId();
    }

    /**
     * Gets the background color associated with UI element titled <b>window</b>.
     *
     * @return The integer representing the background color for the window.
     */
    public final int getWindowBackgroundColor() {
        return window.getBackgroundColor();
    }
}
