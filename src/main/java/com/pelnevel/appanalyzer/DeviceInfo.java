/*
 * Captures a snapshot of the device's identity for reporting. The no-argument constructor reads
 * manufacturer, model, OS release, SDK level, locale, firmware, bootloader, radio and SoC details
 * from Build and the system properties when the object is created. The long constructor rebuilds a
 * snapshot from values stored elsewhere. matches compares two snapshots field by field, treating
 * two nulls as equal, and getType tags the object as a "device" Report.
 */
package com.pelnevel.appanalyzer;

import android.os.Build;

import java.lang.reflect.Method;
import java.util.Locale;

import unnamed.MonitorClock;
import unnamed.PelnevelUtils;

public class DeviceInfo implements Report
{
	/**
	 * Neither constructor assigns platform or installationNumber, so every instance, including one
	 * rebuilt from stored values, gets "Android" and whatever number PelnevelUtils returns when
	 * the object is created.
	 */
	public String	platform = "Android";
	/**
	 * Stays 199 unless the long constructor or setDeviceId replaces it.
	 */
	public int	  deviceId = 199;
	public int	  installationNumber = PelnevelUtils.getInstallationNumber();
	public int	  androidSdkVersion;
	public String	vendor;
	public String	model;
	public String	osVersion;
	public String	brand;
	public String	firmwareVersion;
	public String	bootloader;
	public String	language;
	public String	radioFirmwareVersion;
	public String	socManufacturer;
	public String	socModel;

	public long	  timeStamp;

	public DeviceInfo() {
		vendor = Build.MANUFACTURER;
		model = Build.MODEL;
		osVersion = Build.VERSION.RELEASE;
		brand = Build.BRAND;
		language = Locale.getDefault().toString();
		androidSdkVersion = Build.VERSION.SDK_INT;
		// MonitorClock.now() is compared with DateUtils.DAY_IN_MILLIS in TrafficUsageTracker, so the
		// ×1000 turns milliseconds into microseconds.
		timeStamp = MonitorClock.now() * 1000;
		// getRomVersion prefers the ro.rom.version system property and falls back to Build.DISPLAY
		// when that property is absent, empty or unreadable.
		firmwareVersion = getRomVersion();
		bootloader = Build.BOOTLOADER;
		radioFirmwareVersion = Build.getRadioVersion();
		// Build.SOC_MANUFACTURER and Build.SOC_MODEL exist only from API level 31. Older devices
		// get empty strings rather than null, so two older snapshots still match on these fields.
		if (androidSdkVersion >= 31) {
			socManufacturer = Build.SOC_MANUFACTURER;
			socModel = Build.SOC_MODEL;
		} else {
			socManufacturer = "";
			socModel = "";
		}
	}


	/**
	 * The parameters are not in field order, and radioVersion fills radioFirmwareVersion.
	 * installationNumber and platform keep their initializer values.
	 */
	public DeviceInfo(long timeStamp, int deviceId, String vendor, String model, int androidSdkVersion, String osVersion, String brand, String language, String firmwareVersion, String bootloader, String radioVersion, String socManufacturer, String socModel)
	{
		this.timeStamp = timeStamp;
		this.deviceId = deviceId;
		this.vendor = vendor;
		this.model = model;
		this.androidSdkVersion = androidSdkVersion;
		this.osVersion = osVersion;
		this.brand = brand;
		this.language = language;
		this.firmwareVersion = firmwareVersion;
		this.bootloader = bootloader;
		this.radioFirmwareVersion = radioVersion;
		this.socManufacturer = socManufacturer;
		this.socModel = socModel;
	}

	/**
	 * Compares the SDK level and eight string fields with null-safe equality: both null match, but
	 * one null does not. Brand, language, timeStamp, deviceId, installationNumber and platform are
	 * ignored, so snapshots taken at different times on the same build still match. other must be
	 * non-null, or the first field access throws NullPointerException.
	 */
	public boolean matches(DeviceInfo other) {
		return androidSdkVersion == other.androidSdkVersion
				&& ((vendor == null && other.vendor == null) || (vendor != null && other.vendor != null && vendor.equals(other.vendor)))
				&& ((model == null && other.model == null) || (model != null && other.model != null && model.equals(other.model)))
				&& ((osVersion == null && other.osVersion == null) || (osVersion != null && other.osVersion != null && osVersion.equals(other.osVersion)))
				&& ((firmwareVersion == null && other.firmwareVersion == null) || (firmwareVersion != null && other.firmwareVersion != null && firmwareVersion.equals(other.firmwareVersion)))
				&& ((bootloader == null && other.bootloader == null) || (bootloader != null && other.bootloader != null && bootloader.equals(other.bootloader)))
				&& ((radioFirmwareVersion == null && other.radioFirmwareVersion == null) || (radioFirmwareVersion != null && other.radioFirmwareVersion != null && radioFirmwareVersion.equals(other.radioFirmwareVersion)))
				&& ((socManufacturer == null && other.socManufacturer == null) || (socManufacturer != null && other.socManufacturer != null && socManufacturer.equals(other.socManufacturer)))
				&& ((socModel == null && other.socModel == null) || (socModel != null && other.socModel != null && socModel.equals(other.socModel)));
	}

	public int getAndroidSdkVersion()
	{
		return this.androidSdkVersion;
	}

	public String getBootloader()
	{
		return bootloader;
	}

	public String getBrand()
	{
		return this.brand;
	}

	public int getDeviceId()
	{
		return this.deviceId;
	}

	public String getFirmwareVersion()
	{
		return this.firmwareVersion;
	}

	public int getInstallationNumber()
	{
		return this.installationNumber;
	}

	public String getLanguage()
	{
		return this.language;
	}

	public String getModel()
	{
		return this.model;
	}

	public String getOsVersion()
	{
		return this.osVersion;
	}

	public String getPlatform()
	{
		return this.platform;
	}

	public final String getRomVersion() {
		String version = readSystemProperty("ro.rom.version");
		// The isEmpty check also catches the "" that readSystemProperty returns on any failure.
		if (version != null && !version.isEmpty())
			return version;
		return Build.DISPLAY;
	}

	public String getRadioFirmwareVersion() { return radioFirmwareVersion; }

	public String getSocManufacturer() { return socManufacturer; }

	public String getSocModel() { return socModel; }

	/**
	 * android.os.SystemProperties is reached through reflection. Its get method is static, so the
	 * class object passed to invoke as the receiver is ignored. Any exception, such as a missing
	 * class or method or denied access, yields "" instead of propagating.
	 */
	public final String readSystemProperty(String prop) {
		try {
			Class<?> systemPropertiesClass = Class.forName("android.os.SystemProperties");
			Method systemPropertiesGetMethod = systemPropertiesClass.getMethod("get", String.class);
			systemPropertiesGetMethod.setAccessible(true);
			return (String) systemPropertiesGetMethod.invoke(systemPropertiesClass, prop);
		} catch (Exception e) {
			return "";
		}
	}


	public long getTimeStamp()
	{
		return timeStamp;
	}


	public String getVendor()
	{
		return vendor;
	}

	public void setDeviceId(int deviceId)
	{
		this.deviceId = deviceId;
	}


	@Override
	public String getType()
	{
		return "device";
	}

	/**
	 * Prints every field, including those matches ignores, so two matching snapshots can still
	 * print differently.
	 */
	@Override
	public String toString() {
		return "Device{" +
				"installationNumber=" + installationNumber +
				", androidSdkVersion=" + androidSdkVersion +
				", vendor='" + vendor + '\'' +
				", model='" + model + '\'' +
				", osVersion='" + osVersion + '\'' +
				", brand='" + brand + '\'' +
				", firmwareVersion='" + firmwareVersion + '\'' +
				", bootloader='" + bootloader + '\'' +
				", language='" + language + '\'' +
				", radioFirmwareVersion='" + radioFirmwareVersion + '\'' +
				", socManufacturer='" + socManufacturer + '\'' +
				", socModel='" + socModel + '\'' +
				", timeStamp=" + timeStamp +
				", platform='" + platform + '\'' +
				", deviceId=" + deviceId +
				'}';
	}
}
