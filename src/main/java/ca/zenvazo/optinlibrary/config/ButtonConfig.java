/*
 * Holds one button's background color, text color and bilingual label, built from explicit values,
 * a JSON object or a Parcel, and written back to a Parcel. The JSON constructor rejects missing or
 * unparsable colors and reports every failure as InvalidConfigurationException.
 */
package ca.zenvazo.optinlibrary.config;

import android.os.Parcel;
import android.os.Parcelable;

import ca.zenvazo.optinlibrary.common.helpers.GsonHelper;
import ca.zenvazo.optinlibrary.exceptions.InvalidConfigurationException;
import ca.zenvazo.optinlibrary.exceptions.InvalidLanguageCodeException;

import com.google.gson.JsonObject;

public final class ButtonConfig implements Parcelable {

    public final int backgroundColor;
    public final int textColor;
    public final LocalizedText label;

    public ButtonConfig(int backgroundColor, int textColor, String englishText, String frenchText) {
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
        this.label = new LocalizedText(englishText, frenchText);
    }

    /**
     * Reads two ints and then the label, the same order writeToParcel writes them; changing one
     * order without the other misreads the data.
     */
    public ButtonConfig(Parcel parcel) {
        backgroundColor = parcel.readInt();
        textColor = parcel.readInt();
        label = parcel.readParcelable(LocalizedText.class.getClassLoader());
    }

    public ButtonConfig(JsonObject jsonElement) throws InvalidConfigurationException {
        try {
            // The null default makes a missing or invalid color come back as null, which is turned
            // into a checked error before it could be unboxed.
            final Integer bgColor = GsonHelper.getAsColorObjectSafe(jsonElement, "backgroundColor", null);
            if (bgColor == null) {
                throw new InvalidConfigurationException("Field backgroundColor cannot be null or invalid");
            } else {
                backgroundColor = bgColor;
                final Integer txtColor = GsonHelper.getAsColorObjectSafe(jsonElement, "textColor", null);
                if (txtColor == null) {
                    throw new InvalidConfigurationException("Field textColor cannot be null or invalid");
                } else {
                    textColor = txtColor;
                    // A missing "label" key makes get return null and this call throw
                    // NullPointerException, and a non-object value throws IllegalStateException;
                    // both are caught below.
                    label = new LocalizedText(jsonElement.get("label").getAsJsonObject());
                }
            }
        } catch (RuntimeException e) {
            // Wraps any runtime failure, including those raised while parsing the label, keeping
            // it as the cause.
            throw new InvalidConfigurationException(e);
        }
    }

    public static final Creator<ButtonConfig> CREATOR = new Creator<ButtonConfig>() {

        public ButtonConfig createFromParcel(Parcel source) {
            return new ButtonConfig(source);
        }

        public ButtonConfig[] newArray(int size) {
            return new ButtonConfig[size];
        }
    };

    public final int getBackgroundColor() {
        return backgroundColor;
    }

    public final int getTextColor() {
        return textColor;
    }

    /**
     * An unsupported code comes back from LocalizedText as InvalidLanguageCodeException.
     */
    public final String getLabel(OptInConfig.LanguageCode languageCode) throws InvalidLanguageCodeException {
        return label.getText(languageCode);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(backgroundColor);
        dest.writeInt(textColor);
        dest.writeParcelable(label, flags);
    }
}
