/*
 * Lists the device table's nine columns, their SQLite types, and SCHEMA as the literal CREATE
 * TABLE statement. device_id has the same name as a column of the session table, and
 * installation_number appears in most tables here. No FOREIGN KEY is declared, so any link between
 * these tables rests on matching values alone.
 */
package com.pelnevel.appanalyzer;

import android.provider.BaseColumns;

public
class DatabaseContractAppDB$DeviceEntry
implements BaseColumns {
    public static final String TABLE_NAME = "device";
    public static final String COLUMN_NAME_TIMESTAMP_MICROS = "timestamp_micros";
    public static final String COLUMN_TYPE_TIMESTAMP_MICROS = "INTEGER";
    public static final String COLUMN_NAME_TIMESTAMP_SECONDS = "timestamp_seconds";
    public static final String COLUMN_TYPE_TIMESTAMP_SECONDS = "INTEGER";
    public static final String COLUMN_NAME_DEVICE_ID = "device_id";
    public static final String COLUMN_TYPE_DEVICE_ID = "INTEGER";
    public static final String COLUMN_NAME_ANDROID_SDK_VERSION = "android_sdk_version";
    public static final String COLUMN_TYPE_ANDROID_SDK_VERSION = "INTEGER";
    public static final String COLUMN_NAME_VENDOR = "vendor";
    public static final String COLUMN_TYPE_VENDOR = "TEXT";
    public static final String COLUMN_NAME_MODEL = "model";
    public static final String COLUMN_TYPE_MODEL = "TEXT";
    public static final String COLUMN_NAME_OS_VERSION = "os_version";
    public static final String COLUMN_TYPE_OS_VERSION = "TEXT";
    public static final String COLUMN_NAME_PLATFORM = "platform";
    public static final String COLUMN_TYPE_PLATFORM = "TEXT";
    public static final String COLUMN_NAME_INSTALLATION_NUMBER = "installation_number";
    public static final String COLUMN_TYPE_INSTALLATION_NUMBER = "INTEGER";
    /**
     * vendor, model, os_version and platform are TEXT, so their values are kept as given.
     * android_sdk_version has INTEGER affinity, so a numeric string such as "30" written to it is
     * converted to the integer 30.
     */
    public static final String SCHEMA = "CREATE TABLE device(installation_number INTEGER,timestamp_seconds INTEGER,timestamp_micros INTEGER,device_id INTEGER,android_sdk_version INTEGER,vendor TEXT,model TEXT,os_version TEXT,platform TEXT)";

    public DatabaseContractAppDB$DeviceEntry() {
    }
}
