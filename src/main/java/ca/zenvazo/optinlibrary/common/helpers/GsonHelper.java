package ca.zenvazo.optinlibrary.common.helpers;

import android.graphics.Color;

import ca.zenvazo.optinlibrary.common.utils.LogUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The type Gson helper.
 */
public final class GsonHelper {
    /**
     * All getters are static and none throws for a null object, a missing key or JSON null. The
     * typed getters also catch conversion errors, log them and fall back to the default.
     */
    public static final String logTag = LogUtils.makeLogTag(GsonHelper.class);

    /**
     * Gets a property as JsonElement safe.
     *
     * @param mGson the gson
     * @param key   the key
     * @return the as json element safe
     */
    public static JsonElement getAsJsonElementSafe(JsonObject mGson, String key) {
        // With no default given, an absent, null or mistyped value yields null, so callers must
        // check the result.
        return getAsJsonElementSafe(mGson, key, null);
    }

    /**
     * Gets a property as JSON ArrayJson safe.
     *
     * @param mGson the gson
     * @param key   the key
     * @return the as json array safe
     */
    public static JsonArray getAsJsonArraySafe(JsonObject mGson, String key) {
        return getAsJsonArraySafe(mGson, key, null);
    }

    /**
     * Get as json object safe json object.
     *
     * @param mGson the gson
     * @param key   the key
     * @return the json object
     */
    public static JsonObject getAsJsonObjectSafe(JsonObject mGson, String key) {
        return getAsJsonObjectSafe(mGson, key, null);
    }

    /**
     * Gets a property as Number safe.
     *
     * @param mGson the gson
     * @param key   the key
     * @return the as Number safe
     */
    public static Number getAsNumberSafe(JsonObject mGson, String key) {
        return getAsNumberSafe(mGson, key, null);
    }

    /**
     * Gets a property as String safe.
     *
     * @param mGson the gson
     * @param key   the key
     * @return the as string safe
     */
    public static String getAsStringSafe(JsonObject mGson, String key) {
        return getAsStringSafe(mGson, key, null);
    }

    /**
     * Get property as Boolean safe boolean.
     *
     * @param mGson the gson
     * @param key   the key
     * @return the as boolean
     */
    public static boolean getAsBooleanSafe(JsonObject mGson, String key, boolean defValue) {
        // Conversion errors are caught and logged, and the default is kept. For example, an object
        // where a primitive is expected throws inside Gson.
        boolean value = defValue;
        try {
            JsonElement jsonElement = getAsJsonElementSafe(mGson, key);
            if (jsonElement != null) {
                value = jsonElement.getAsBoolean();
            }
        } catch (RuntimeException e) {
            LogUtils.LOGE(logTag, "Exception occurred while extracting JsonElement for key " + key, e);
        }
        return value;
    }

    /**
     * Get property as Byte safe byte.
     *
     * @param mGson the gson
     * @param key   the key
     * @return the as byte
     */
    public static byte getAsByteSafe(JsonObject mGson, String key, byte defValue) {
        byte value = defValue;
        try {
            JsonElement jsonElement = getAsJsonElementSafe(mGson, key);
            if (jsonElement != null) {
                // A JSON number outside byte range is narrowed rather than rejected: 300 becomes
                // 44. The string "300" fails to parse, so defValue is kept.
                value = jsonElement.getAsByte();
            }
        } catch (RuntimeException e) {
            LogUtils.LOGE(logTag, "Exception occurred while extracting JsonElement for key " + key, e);
        }
        return value;
    }

    /**
     * Get property as Character safe char.
     *
     * @param mGson the gson
     * @param key   the key
     * @return the as char
     */
    public static char getAsCharacterSafe(JsonObject mGson, String key, char defValue) {
        char value = defValue;
        try {
            JsonElement jsonElement = getAsJsonElementSafe(mGson, key);
            if (jsonElement != null) {
                // Only the first character of the value is taken. An empty string throws and keeps
                // defValue.
                value = jsonElement.getAsCharacter();
            }
        } catch (RuntimeException e) {
            LogUtils.LOGE(logTag, "Exception occurred while extracting JsonElement for key " + key, e);
        }
        return value;
    }

    /**
     * Get property as Color Object safe Integer.
     *
     * @param mGson the gson
     * @param key   the key
     * @return the as int
     */
    public static Integer getAsColorObjectSafe(JsonObject mGson, String key, Integer defValue) {
        // The boxed default lets callers pass null to tell "no colour" apart from any real colour
        // value.
        Integer c = defValue;
        try {
            String color = getAsStringSafe(mGson, key);
            if (color != null && !color.isEmpty()) {
                // The string follows Color.parseColor, e.g. "#FF0000" or "#80FF0000" with alpha.
                // getAsStringSafe already absorbs type errors, so this catch sees only the
                // parser's IllegalArgumentException.
                c = Color.parseColor(color);
            }
        } catch (IllegalArgumentException e) {
            LogUtils.LOGE(logTag, "Exception occurred while converting color for key " + key, e);
        }
        return c;
    }

    /**
     * Get property as Color safe int.
     *
     * @param mGson the gson
     * @param key   the key
     * @return the as int
     */
    public static int getAsColorSafe(JsonObject mGson, String key, int defValue) {
        int c = defValue;
        try {
            String color = getAsStringSafe(mGson, key);
            if (color != null && !color.isEmpty()) {
                c = Color.parseColor(color);
            }
        } catch (IllegalArgumentException e) {
            LogUtils.LOGE(logTag, "Exception occurred while converting color for key " + key, e);
        }
        return c;
    }

    /**
     * Get property as Double safe double.
     *
     * @param mGson the gson
     * @param key   the key
     * @return the as double
     */
    public static double getAsDoubleSafe(JsonObject mGson, String key, double defValue) {
        double value = defValue;
        try {
            JsonElement jsonElement = getAsJsonElementSafe(mGson, key);
            if (jsonElement != null) {
                value = jsonElement.getAsDouble();
            }
        } catch (RuntimeException e) {
            LogUtils.LOGE(logTag, "Exception occurred while extracting JsonElement for key " + key, e);
        }
        return value;
    }

    /**
     * Get property as Float safe float.
     *
     * @param mGson the gson
     * @param key   the key
     * @return the as float
     */
    public static float getAsFloatSafe(JsonObject mGson, String key, float defValue) {
        float value = defValue;
        try {
            JsonElement jsonElement = getAsJsonElementSafe(mGson, key);
            if (jsonElement != null) {
                value = jsonElement.getAsFloat();
            }
        } catch (RuntimeException e) {
            LogUtils.LOGE(logTag, "Exception occurred while extracting JsonElement for key " + key, e);
        }
        return value;
    }

    /**
     * Get property as Integer safe int.
     *
     * @param mGson the gson
     * @param key   the key
     * @return the as int
     */
    public static int getAsIntegerSafe(JsonObject mGson, String key, int defValue) {
        int value = defValue;
        try {
            JsonElement jsonElement = getAsJsonElementSafe(mGson, key);
            if (jsonElement != null) {
                // A fractional number is truncated toward zero, e.g. 3.7 becomes 3. A numeric
                // string such as "12" is also accepted.
                value = jsonElement.getAsInt();
            }
        } catch (RuntimeException e) {
            LogUtils.LOGE(logTag, "Exception occurred while extracting JsonElement for key " + key, e);
        }
        return value;
    }

    /**
     * Gets a property as JsonArray safe.
     *
     * @param mGson the gson
     * @param key   the key
     * @return the as json array safe
     */
    public static JsonArray getAsJsonArraySafe(JsonObject mGson, String key, JsonArray defValue) {
        JsonArray jsonArray = defValue;
        try {
            JsonElement jsonElement = getAsJsonElementSafe(mGson, key);
            if (jsonElement != null) {
                // A value that is present but not an array throws IllegalStateException, which is
                // caught, so defValue is returned.
                jsonArray = jsonElement.getAsJsonArray();
            }
        } catch (RuntimeException e) {
            LogUtils.LOGE(logTag, "Exception occurred while extracting JsonElement for key " + key, e);
        }
        return jsonArray;
    }

    /**
     * Gets a property as JsonElement safe.
     *
     * @param mGson the gson
     * @param key   the key
     * @return the as json element safe
     */
    public static JsonElement getAsJsonElementSafe(JsonObject mGson, String key, JsonElement defValue) {
        JsonElement element = null;
        // A null object, an absent key and an explicit JSON null all fall through to defValue.
        // Every typed getter relies on this to treat null the same as missing.
        if (mGson != null && mGson.has(key)) {
            element = mGson.get(key);
        }
        if (element != null && (!element.isJsonNull())) {
            return element;
        }
        return defValue;
    }

    /**
     * Gets a property as JsonObject safe.
     *
     * @param mGson the gson
     * @param key   the key
     * @return the as json object safe
     */
    public static JsonObject getAsJsonObjectSafe(JsonObject mGson, String key, JsonObject defValue) {
        JsonObject jsonObject = defValue;
        try {
            JsonElement jsonElement = getAsJsonElementSafe(mGson, key);
            if (jsonElement != null) {
                // A value that is present but not an object throws, which is caught, so defValue
                // is returned.
                jsonObject = jsonElement.getAsJsonObject();
            }
        } catch (RuntimeException e) {
            LogUtils.LOGE(logTag, "Exception occurred while extracting JsonElement for key " + key, e);
        }
        return jsonObject;
    }

    /**
     * Get property as Long safe long.
     *
     * @param mGson the gson
     * @param key   the key
     * @return the as long
     */
    public static long getAsLongSafe(JsonObject mGson, String key, long defValue) {
        long value = defValue;
        try {
            JsonElement jsonElement = getAsJsonElementSafe(mGson, key);
            if (jsonElement != null) {
                value = jsonElement.getAsLong();
            }
        } catch (RuntimeException e) {
            LogUtils.LOGE(logTag, "Exception occurred while extracting JsonElement for key " + key, e);
        }
        return value;
    }

    /**
     * Gets a property as Number safe.
     *
     * @param mGson the gson
     * @param key   the key
     * @return the as Number safe
     */
    public static Number getAsNumberSafe(JsonObject mGson, String key, Number defValue) {
        Number n = defValue;
        try {
            JsonElement jsonElement = getAsJsonElementSafe(mGson, key);
            if (jsonElement != null) {
                // A boolean or structured value throws here and keeps defValue.
                n = jsonElement.getAsNumber();
            }
        } catch (RuntimeException e) {
            LogUtils.LOGE(logTag, "Exception occurred while extracting JsonElement for key " + key, e);
        }
        return n;
    }

    /**
     * Get property as Short safe short.
     *
     * @param mGson the gson
     * @param key   the key
     * @return the as short
     */
    public static short getAsShortSafe(JsonObject mGson, String key, short defValue) {
        short value = defValue;
        try {
            JsonElement jsonElement = getAsJsonElementSafe(mGson, key);
            if (jsonElement != null) {
                value = jsonElement.getAsShort();
            }
        } catch (RuntimeException e) {
            LogUtils.LOGE(logTag, "Exception occurred while extracting JsonElement for key " + key, e);
        }
        return value;
    }

    /**
     * Get property as String safe string.
     *
     * @param mGson the gson
     * @param key   the key
     * @return the string
     */
    public static String getAsStringSafe(JsonObject mGson, String key, String defValue) {
        String value = defValue;
        try {
            JsonElement jsonElement = getAsJsonElementSafe(mGson, key);
            if (jsonElement != null) {
                // Numbers and booleans come back as their text, e.g. 5 becomes "5". An object
                // throws and keeps defValue.
                value = jsonElement.getAsString();
            }
        } catch (RuntimeException e) {
            LogUtils.LOGE(logTag, "Exception occurred while extracting JsonElement for key " + key, e);
        }
        return value;
    }
}
