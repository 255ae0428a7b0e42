/*
 * Holds an English and a French string and returns one of them for a language code. An instance is
 * built from two strings, from a Parcel, or from a Gson JsonObject with "en" and "fr" members. The
 * JSON path requires both members to be non-empty strings and reports any failure as
 * InvalidConfigurationException. The Parcel constructor and writeToParcel both use the order
 * english, then french, so the two must change together.
 */
package ca.zenvazo.optinlibrary.config;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import ca.zenvazo.optinlibrary.exceptions.InvalidConfigurationException;
import ca.zenvazo.optinlibrary.exceptions.InvalidLanguageCodeException;

import com.google.gson.JsonObject;

public final class LocalizedText implements Parcelable {

    /**
     * Android's Parcelable machinery requires this static field; each instance is rebuilt through
     * the Parcel constructor.
     */
    public static final Creator<LocalizedText> CREATOR = new Creator<LocalizedText>() {
        @Override
        public LocalizedText createFromParcel(Parcel in) {
            return new LocalizedText(in);
        }

        @Override
        public final LocalizedText[] newArray(int size) {
            return new LocalizedText[size];
        }
    };

    public String english;
    public String french;

    public LocalizedText(String english, String french) {
        this.english = english;
        this.french = french;
    }

    /**
     * The reads mirror writeToParcel: english first, then french. Reordering only one side would
     * swap the two languages.
     */
    public LocalizedText(Parcel in) {
        english = in.readString();
        french = in.readString();
    }

    /**
     * The empty-string checks throw InvalidConfigurationException, which is checked and not a
     * RuntimeException, so it leaves the catch below unwrapped; only runtime failures get wrapped.
     */
    public LocalizedText(JsonObject textJSONObject) throws InvalidConfigurationException {
        try {
            // If "en" is absent, get returns null and the chained getAsString throws
            // NullPointerException, which the catch turns into InvalidConfigurationException.
            String textEN = textJSONObject.get("en").getAsString();
            if (TextUtils.isEmpty(textEN)) {
                throw new InvalidConfigurationException("en field cannot be null or empty");
            } else {
                english = textEN;
            }

            String textFR = textJSONObject.get("fr").getAsString();
            if (TextUtils.isEmpty(textFR)) {
                throw new InvalidConfigurationException("fr field cannot be null or empty");
            } else {
                french = textFR;
            }

        } catch (RuntimeException e) {
            // RuntimeException includes the following exceptions:
            // IllegalStateException, UnsupportedOperationException, IndexOutOfBoundsException,
            // ClassCastException, IllegalArgumentException, NullPointerException...
            // except InvalidConfigurationException
            // Handle how Gson behaves when a field is not present.

            // In this context means that the parsing failed because one of the requested object
            // values in the json was not found. This case is handled now throwing an
            // InvalidConfigurationException.
            throw new InvalidConfigurationException(e);
        }
    }

    /**
     * ENGLISH and FRENCH return their field, which may be null or empty if set through the plain
     * constructor or setters. Any other constant reaches default and throws. A null language
     * throws NullPointerException from the switch itself.
     */
    public String getText(OptInConfig.LanguageCode language) throws InvalidLanguageCodeException {
        switch (language) {
            case ENGLISH:
                return english;
            case FRENCH:
                return french;
            default:
                throw new InvalidLanguageCodeException(
                        "Cannot find value for language code \"" + language.toString() + "\""
                );
        }
    }

    /**
     * There is no validation here, so null or empty values can be stored even though the JSON
     * constructor rejects them.
     */
    public void setEnglish(String url) {
        this.english = url;
    }

    public void setFrench(String url) {
        this.french = url;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    /**
     * This must stay in the same order as the Parcel constructor reads.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(english);
        dest.writeString(french);
    }

}
