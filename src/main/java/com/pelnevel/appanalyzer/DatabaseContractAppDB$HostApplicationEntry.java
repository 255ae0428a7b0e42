/*
 * Declares the host_application table and its columns, with a CREATE TABLE literal in SCHEMA that
 * repeats the COLUMN_NAME strings instead of referencing them. host_application_id matches a
 * column of the session table by name only, since no FOREIGN KEY or key of any kind is declared.
 */
package com.pelnevel.appanalyzer;

import android.provider.BaseColumns;

public
class DatabaseContractAppDB$HostApplicationEntry
implements BaseColumns {
    public static final String TABLE_NAME = "host_application";
    public static final String COLUMN_NAME_TIMESTAMP_MICROS = "timestamp_micros";
    public static final String COLUMN_TYPE_TIMESTAMP_MICROS = "INTEGER";
    public static final String COLUMN_NAME_TIMESTAMP_SECONDS = "timestamp_seconds";
    public static final String COLUMN_TYPE_TIMESTAMP_SECONDS = "INTEGER";
    public static final String COLUMN_NAME_HOST_APPLICATION_ID = "host_application_id";
    public static final String COLUMN_TYPE_HOST_APPLICATION_ID = "INTEGER";
    public static final String COLUMN_NAME_VERSION = "version";
    public static final String COLUMN_TYPE_VERSION = "TEXT";
    public static final String COLUMN_NAME_PACKAGE_NAME = "package_name";
    public static final String COLUMN_TYPE_PACKAGE_NAME = "TEXT";
    public static final String COLUMN_NAME_NAME = "name";
    public static final String COLUMN_TYPE_NAME = "TEXT";
    public static final String COLUMN_NAME_LICENSE_KEY = "license_key";
    public static final String COLUMN_TYPE_LICENSE_KEY = "TEXT";
    public static final String COLUMN_NAME_CORE_SDK_VERSION = "core_sdk_version";
    public static final String COLUMN_TYPE_CORE_SDK_VERSION = "TEXT";
    public static final String COLUMN_NAME_INSTALLATION_NUMBER = "installation_number";
    public static final String COLUMN_TYPE_INSTALLATION_NUMBER = "INTEGER";
    /**
     * version and core_sdk_version are TEXT rather than numeric, so a value such as "2.10" keeps
     * its trailing zero. Under REAL affinity it would be stored as 2.1 and would equal "2.1".
     * license_key, name and package_name are TEXT as well, and none of the columns is NOT NULL.
     */
    public static final String SCHEMA = "CREATE TABLE host_application(installation_number INTEGER,timestamp_seconds INTEGER,timestamp_micros INTEGER,host_application_id INTEGER,version TEXT,package_name TEXT,name TEXT,license_key TEXT,core_sdk_version TEXT)";

    public DatabaseContractAppDB$HostApplicationEntry() {
    }
}
