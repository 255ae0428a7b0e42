/*
 * Captures the host app's identity once, at construction: the installation number and app id from
 * PelnevelUtils; the version name, package name and label from the Context; a fixed core SDK
 * version string; and a millisecond timestamp. The class is Serializable, so a stored copy can
 * later be compared with a fresh one through matches. hostApplicationId stays -1 until
 * setHostApplicationId assigns it.
 */
package com.pelnevel.appanalyzer;

import android.content.Context;

import java.io.Serializable;

import unnamed.MonitorClock;
import unnamed.PelnevelUtils;

public class HostApplication implements Serializable, Report {

    /**
     * Because this is an instance field, it is serialized and printed by toString, but matches
     * ignores it.
     */
    public final String tag = "HostApplication";
    public int hostApplicationId = -1;
    public int installationNumber;
    public String version;
    public String packageName;
    public String licenseKey;
    public String coreSdkVersion;
    public long timeStamp;
    public String name;

    public HostApplication(Context context) {
        installationNumber = PelnevelUtils.getInstallationNumber();
        version = PelnevelUtils.getAppVersionName(context);
        licenseKey = PelnevelUtils.getAppId();
        packageName = context.getPackageName();
        coreSdkVersion = "2.7.0-b.3.6-with-id-no-bg";
        // MonitorClock.seconds is scaled to milliseconds, so the value is always a whole second:
        // 12 s becomes 12000.
        timeStamp = MonitorClock.seconds() * 1000L;
        // Reads the label the PackageManager shows for the app, which can differ from packageName.
        name = context.getPackageManager().getApplicationLabel(context.getApplicationInfo()).toString();
    }

    /**
     * Null-safe equality over installationNumber, version, packageName, licenseKey and
     * coreSdkVersion, where two nulls count as equal. name, timeStamp and hostApplicationId are
     * not compared. application must not be null, because its fields are read directly.
     */
    public boolean matches(HostApplication application) {
        return this.installationNumber == application.installationNumber &&
                (this.version == null && application.version == null ||
                        this.version != null && this.version.equals(application.version)) &&
                (this.packageName == null && application.packageName == null ||
                        this.packageName != null && this.packageName.equals(application.packageName)) &&
                (this.licenseKey == null && application.licenseKey == null ||
                        this.licenseKey != null && this.licenseKey.equals(application.licenseKey)) &&
                (this.coreSdkVersion == null && application.coreSdkVersion == null ||
                        this.coreSdkVersion != null && this.coreSdkVersion.equals(application.coreSdkVersion));
    }

    public String getCoreSdkVersion() {
        return coreSdkVersion;
    }

    public int getHostApplicationId() {
        return hostApplicationId;
    }

    public int getInstallationNumber() {
        return installationNumber;
    }

    public String getLicenseKey() {
        return licenseKey;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getName() {
        return name;
    }

    @Override
    public String getType() {
        return "host_application";
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public String getVersion() {
        return version;
    }

    public void setHostApplicationId(int hostApplicationId) {
        this.hostApplicationId = hostApplicationId;
    }

    @Override
    public String toString() {
        return "HostApplication{" +
                "TAG='" + tag + '\'' +
                ", installationNumber=" + installationNumber +
                ", version='" + version + '\'' +
                ", packageName='" + packageName + '\'' +
                ", licenseKey='" + licenseKey + '\'' +
                ", coreSdkVersion='" + coreSdkVersion + '\'' +
                ", timeStamp=" + timeStamp +
                ", name='" + name + '\'' +
                ", hostApplicationId=" + hostApplicationId +
                '}';
    }
}
