package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import ca.zenvazo.optinlibrary.common.helpers.GsonHelper;
import ca.zenvazo.optinlibrary.exceptions.InvalidConfigurationException;

import com.google.gson.JsonObject;

/**
 * The opt-in screen's toolbar: its colours, from the builder or from the config's "toolbar" node,
 * and its logo, which only the builder sets.
 */
public final class ToolbarConfig implements Parcelable {

    public final int backgroundColor;
    public final int textColor;
    public int logoResourceId;

    public ToolbarConfig(int logoResourceId, int textColor, int backgroundColor) {
        this.logoResourceId = logoResourceId;
        this.textColor = textColor;
        this.backgroundColor = backgroundColor;
    }

    public ToolbarConfig(Parcel parcel) {
        logoResourceId = parcel.readInt();
        textColor = parcel.readInt();
        backgroundColor = parcel.readInt();
    }

    public ToolbarConfig(JsonObject jsonElement) throws InvalidConfigurationException {
        final Integer bgColor = GsonHelper.getAsColorObjectSafe(jsonElement, "backgroundColor", null);
        if (bgColor == null) {
            throw new InvalidConfigurationException("Field backgroundColor cannot be null or invalid");
        }
        final Integer txtColor = GsonHelper.getAsColorObjectSafe(jsonElement, "textColor", null);
        if (txtColor == null) {
            throw new InvalidConfigurationException("Field textColor cannot be null or invalid");
        }
        backgroundColor = bgColor;
        textColor = txtColor;
        logoResourceId = -1;
    }

    public static final Creator<ToolbarConfig> CREATOR = new Creator<ToolbarConfig>() {
        public ToolbarConfig createFromParcel(Parcel source) {
            return new ToolbarConfig(source);
        }

        public ToolbarConfig[] newArray(int size) {
            return new ToolbarConfig[size];
        }
    };

    public final int getBackgroundColor() {
        return backgroundColor;
    }

    public final int getTextColor() {
        return textColor;
    }

    public final int getLogoResourceId() {
        return logoResourceId;
    }

    public final void setLogoResourceId(int logoResourceId) {
        this.logoResourceId = logoResourceId;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(logoResourceId);
        dest.writeInt(textColor);
        dest.writeInt(backgroundColor);
    }
}
