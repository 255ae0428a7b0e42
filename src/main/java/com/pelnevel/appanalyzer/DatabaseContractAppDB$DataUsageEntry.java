/*
 * Describes the data_usage table, which holds downlink and uplink byte and packet counts with a
 * tech label per row, and gives its CREATE TABLE text in SCHEMA. Rows carry installation_number
 * but no session_number and no key, so repeated inserts for the same time and tech are all kept.
 */
package com.pelnevel.appanalyzer;

import android.provider.BaseColumns;

public
class DatabaseContractAppDB$DataUsageEntry
implements BaseColumns {
    public static final String TABLE_NAME = "data_usage";
    public static final String COLUMN_NAME_TIMESTAMP_MICROS = "timestamp_micros";
    public static final String COLUMN_TYPE_TIMESTAMP_MICROS = "INTEGER";
    public static final String COLUMN_NAME_TIMESTAMP_SECONDS = "timestamp_seconds";
    public static final String COLUMN_TYPE_TIMESTAMP_SECONDS = "INTEGER";
    public static final String COLUMN_NAME_TECH = "tech";
    public static final String COLUMN_TYPE_TECH = "TEXT";
    public static final String COLUMN_NAME_DL_BYTES = "dl_bytes";
    public static final String COLUMN_TYPE_DL_BYTES = "INTEGER";
    public static final String COLUMN_NAME_DL_PACKETS = "dl_packets";
    public static final String COLUMN_TYPE_DL_PACKETS = "INTEGER";
    public static final String COLUMN_NAME_UL_BYTES = "ul_bytes";
    public static final String COLUMN_TYPE_UL_BYTES = "INTEGER";
    public static final String COLUMN_NAME_UL_PACKETS = "ul_packets";
    public static final String COLUMN_TYPE_UL_PACKETS = "INTEGER";
    public static final String COLUMN_NAME_INSTALLATION_NUMBER = "installation_number";
    public static final String COLUMN_TYPE_INSTALLATION_NUMBER = "INTEGER";
    /**
     * The four counters use INTEGER affinity, stored by SQLite as signed integers of up to 64
     * bits, so byte totals far beyond 2^31 fit. tech is TEXT and is compared as a string.
     */
    public static final String SCHEMA = "CREATE TABLE data_usage(installation_number INTEGER,timestamp_seconds INTEGER,timestamp_micros INTEGER,tech TEXT,dl_bytes INTEGER,dl_packets INTEGER,ul_bytes INTEGER,ul_packets INTEGER)";

    public DatabaseContractAppDB$DataUsageEntry() {
    }
}
