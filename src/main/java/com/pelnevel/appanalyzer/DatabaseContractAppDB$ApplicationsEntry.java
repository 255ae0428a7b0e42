/*
 * Declares the applications table and its six columns. SCHEMA is a literal that repeats the
 * COLUMN_NAME strings, so the two have to change together.
 */
package com.pelnevel.appanalyzer;

import android.provider.BaseColumns;

public
class DatabaseContractAppDB$ApplicationsEntry
implements BaseColumns {
    public static final String TABLE_NAME = "applications";
    public static final String COLUMN_NAME_TIMESTAMP_MICROS = "timestamp_micros";
    public static final String COLUMN_TYPE_TIMESTAMP_MICROS = "INTEGER";
    public static final String COLUMN_NAME_TIMESTAMP_SECONDS = "timestamp_seconds";
    public static final String COLUMN_TYPE_TIMESTAMP_SECONDS = "INTEGER";
    public static final String COLUMN_NAME_NAME = "name";
    public static final String COLUMN_TYPE_NAME = "TEXT";
    public static final String COLUMN_NAME_PACKAGE_NAME = "package_name";
    public static final String COLUMN_TYPE_PACKAGE_NAME = "TEXT";
    public static final String COLUMN_NAME_SYSTEM_APP = "system_app";
    public static final String COLUMN_TYPE_SYSTEM_APP = "INTEGER";
    public static final String COLUMN_NAME_INSTALLATION_NUMBER = "installation_number";
    public static final String COLUMN_TYPE_INSTALLATION_NUMBER = "INTEGER";
    /**
     * This column order, not the order of the constants, sets column positions for SELECT * and
     * for an INSERT without a column list. timestamp_seconds and timestamp_micros are two separate
     * INTEGER columns that the table itself doesn't tie together.
     */
    public static final String SCHEMA = "CREATE TABLE applications(installation_number INTEGER,timestamp_seconds INTEGER,timestamp_micros INTEGER,name TEXT,package_name TEXT,system_app INTEGER)";

    public DatabaseContractAppDB$ApplicationsEntry() {
    }
}
