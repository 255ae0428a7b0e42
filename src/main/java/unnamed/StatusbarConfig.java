package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import ca.zenvazo.optinlibrary.common.helpers.GsonHelper;
import ca.zenvazo.optinlibrary.exceptions.InvalidConfigurationException;

import com.google.gson.JsonObject;

/**
 * The opt-in screen's statusbar colour, from the builder or from the config's "statusbar" node.
 */
public final class StatusbarConfig implements Parcelable {

    public final int backgroundColor;

    public StatusbarConfig(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public StatusbarConfig(Parcel parcel) {
        backgroundColor = parcel.readInt();
    }

    public StatusbarConfig(JsonObject jsonElement) throws InvalidConfigurationException {
        final Integer color = GsonHelper.getAsColorObjectSafe(jsonElement, "backgroundColor", null);
        if (color == null) {
            throw new InvalidConfigurationException("Field backgroundColor cannot be null or invalid");
        }
        backgroundColor = color;
    }

    public static final Creator<StatusbarConfig> CREATOR = new Creator<StatusbarConfig>() {
        public StatusbarConfig createFromParcel(Parcel source) {
            return new StatusbarConfig(source);
        }

        public StatusbarConfig[] newArray(int size) {
            return new StatusbarConfig[size];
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
