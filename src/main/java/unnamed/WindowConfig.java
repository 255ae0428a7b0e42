package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import ca.zenvazo.optinlibrary.common.helpers.GsonHelper;
import ca.zenvazo.optinlibrary.exceptions.InvalidConfigurationException;

import com.google.gson.JsonObject;

/**
 * The opt-in screen's window colour, from the builder or from the config's "window" node.
 */
public final class WindowConfig implements Parcelable {

    public final int backgroundColor;

    public WindowConfig(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public WindowConfig(Parcel parcel) {
        backgroundColor = parcel.readInt();
    }

    public WindowConfig(JsonObject jsonElement) throws InvalidConfigurationException {
        final Integer color = GsonHelper.getAsColorObjectSafe(jsonElement, "backgroundColor", null);
        if (color == null) {
            throw new InvalidConfigurationException("Field backgroundColor cannot be null or invalid");
        }
        backgroundColor = color;
    }

    public static final Creator<WindowConfig> CREATOR = new Creator<WindowConfig>() {
        public WindowConfig createFromParcel(Parcel source) {
            return new WindowConfig(source);
        }

        public WindowConfig[] newArray(int size) {
            return new WindowConfig[size];
        }
    };

    public final int getBackgroundColor() {
        return backgroundColor;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(backgroundColor);
    }
}
