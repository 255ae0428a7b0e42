/*
 * Wraps one LocalizedText holding terms-and-conditions text per language. It can be built from two
 * strings, from a Parcel, or from a JsonObject whose "termsAndConditions" member is an object with
 * "en" and "fr" strings. getTermsUrl hands the language lookup to LocalizedText.getText. When
 * parcelled, the LocalizedText is nested with writeParcelable and readParcelable.
 */
package ca.zenvazo.optinlibrary.config;

import android.os.Parcel;
import android.os.Parcelable;

import ca.zenvazo.optinlibrary.common.utils.LogUtils;
import ca.zenvazo.optinlibrary.exceptions.InvalidConfigurationException;
import ca.zenvazo.optinlibrary.exceptions.InvalidLanguageCodeException;

import com.google.gson.JsonObject;

public final class TermsModel implements Parcelable {

    public static final String TAG = "TermsModel";

    public static final Creator<TermsModel> CREATOR = new Creator<TermsModel>() {
        @Override
        public final TermsModel createFromParcel(Parcel in) {
            return new TermsModel(in);
        }

        @Override
        public final TermsModel[] newArray(int size) {
            return new TermsModel[size];
        }
    };

    public final LocalizedText termsAndConditions;

    public TermsModel(String textEn, String textFr) {
        termsAndConditions = new LocalizedText(textEn, textFr);
    }

    public TermsModel(Parcel in) {
        // The LocalizedText class loader is passed so readParcelable can find its CREATOR. This
        // read pairs with writeParcelable in writeToParcel.
        termsAndConditions = in.readParcelable(LocalizedText.class.getClassLoader());
    }

    /**
     * A missing "termsAndConditions" member, or one that is not an object, fails at runtime and is
     * wrapped below. Validation errors from LocalizedText are already
     * InvalidConfigurationException and pass through unchanged.
     */
    public TermsModel(JsonObject termsJSONObject) throws InvalidConfigurationException {
        try {
            termsAndConditions = new LocalizedText(
                    termsJSONObject.get("termsAndConditions").getAsJsonObject()
            );
        } catch (RuntimeException e) {
            // RuntimeException includes the following exceptions:
            // IllegalStateException, UnsupportedOperationException, IndexOutOfBoundsException,
            // ClassCastException, IllegalArgumentException, NullPointerException...
            // except InvalidConfigurationException
            // Handle how Gson behaves when a field is not present.
            throw new InvalidConfigurationException(e);
        }

        try {
            this.termsAndConditions.setEnglish(
                    termsAndConditions.getText(OptInConfig.LanguageCode.ENGLISH)
            );
        } catch (InvalidLanguageCodeException e) {
            LogUtils.LOGE(TAG, "Unable to set terms and conditions url for English");
        }

        try {
            this.termsAndConditions.setFrench(
                    termsAndConditions.getText(OptInConfig.LanguageCode.FRENCH)
            );
        } catch (InvalidLanguageCodeException e) {
            LogUtils.LOGE(TAG, "Unable to set terms and conditions url for French");
        }
    }

    /**
     * This throws InvalidLanguageCodeException for any code other than ENGLISH or FRENCH, the same
     * as getText.
     */
    public final String getTermsUrl(OptInConfig.LanguageCode languageCode) throws InvalidLanguageCodeException {
        return termsAndConditions.getText(languageCode);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The flags are passed through to the nested LocalizedText's own writeToParcel.
        dest.writeParcelable(termsAndConditions, flags);
    }

}
