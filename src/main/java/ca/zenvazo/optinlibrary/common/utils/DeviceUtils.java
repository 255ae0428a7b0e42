package ca.zenvazo.optinlibrary.common.utils;

import android.Manifest;
import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

public final class DeviceUtils {

    /**
     * Retrieves the mobile phone number from the SIM.
     *
     * @return null if unable to retrieve phone number,
     * otherwise only digits of the phone number.
     */
    @Nullable
    public static String getPhoneNumber(@NonNull Application app) {
        LogUtils.LOGD(ContentValues.TAG, "getPhoneNumberFromDevice() called with: " + "application = [" + app + "]");
        String phoneNumber = null;
        try {
            PackageManager pm = app.getPackageManager();
            PackageInfo packageInfo = pm.getPackageInfo(app.getPackageName(), 0);
            int deviceOSVersion = Build.VERSION.SDK_INT;
            int targetSdkVersion = packageInfo.applicationInfo.targetSdkVersion;
            // On API 30 and above (greater than Q, which is 29) the check is for
            // READ_PHONE_NUMBERS; on 29 and below it is for READ_PHONE_STATE.
            boolean havePermission = deviceOSVersion > Build.VERSION_CODES.Q
                    ? ContextCompat.checkSelfPermission(app, Manifest.permission.READ_PHONE_NUMBERS) == PackageManager.PERMISSION_GRANTED
                    : ContextCompat.checkSelfPermission(app, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;
            LogUtils.LOGW(ContentValues.TAG, "getPhoneNumberFromDevice:" +
                    "\n\thavePermission = [" + havePermission + "]" +
                    "\n\ttargetSdkVersion = [" + targetSdkVersion + "]" +
                    "\n\tdeviceOSVersion = [" + deviceOSVersion + "]");
            // Apps targeting API 23 or later need the runtime grant, so a missing grant throws and
            // ends in the catch, returning null; apps targeting below 23 go on without it.
            if (!havePermission && targetSdkVersion >= Build.VERSION_CODES.M) {
                throw new IllegalStateException("Cannot retrieve phone number from device.");
            }
            TelephonyManager tMgr = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
            phoneNumber = tMgr.getLine1Number();
            if (phoneNumber != null) {
                LogUtils.LOGW(ContentValues.TAG, "getPhoneNumberFromDevice: getLine1Number from TELEPHONY_SERVICE = [" + phoneNumber + "]");
                // Keeps only the digits, so "+1 (555) 010-0000" becomes "15550100000"; a value
                // made only of symbols leaves an empty string, which is treated as a failure
                // below.
                phoneNumber = phoneNumber.replaceAll("[^\\d]", "");
                LogUtils.LOGW(ContentValues.TAG, "getPhoneNumberFromDevice: phoneNumber = [" + phoneNumber + "]");
                if (TextUtils.isEmpty(phoneNumber)) {
                    throw new NullPointerException("Phone number is blank");
                }
            } else {
                throw new NullPointerException("Phone number retrieved is null");
            }
        } catch (PackageManager.NameNotFoundException | IllegalStateException | NullPointerException e) {
            LogUtils.LOGE(ContentValues.TAG, "getPhoneNumberFromDevice: " + e.getMessage(), e);
            return null;
        }
        return phoneNumber;
    }

    /**
     * @param app current application reference
     * @return Unique device identifier
     */
    @NonNull
    public static String getUniqueDeviceId(@NonNull Context app) {
        return Settings.Secure.getString(app.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static boolean isSimCardReady(@NonNull Context app) {
        TelephonyManager tMgr = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        // Any other state, such as absent, locked or unknown, gives false.
        return tMgr.getSimState() == TelephonyManager.SIM_STATE_READY;
    }


}
