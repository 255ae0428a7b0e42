/*
 * Defines the radio_wifi table, which holds Wi-Fi link speed, frequency, SSID, BSSID and signal
 * strength alongside a location and tile. It does not extend RadioEntry and declares its own
 * columns, so a change to the shared radio columns has no effect here. It shares session_number
 * and installation_number by name with the cellular radio tables and the session table.
 */
package com.pelnevel.appanalyzer;

import android.provider.BaseColumns;

public
class DatabaseContractAppDB$RadioWifiEntry
implements BaseColumns {
    public static final String TABLE_NAME = "radio_wifi";
    public static final String COLUMN_NAME_SESSION_NUMBER = "session_number";
    public static final String COLUMN_TYPE_SESSION_NUMBER = "INTEGER";
    public static final String COLUMN_NAME_TIMESTAMP_MICROS = "timestamp_micros";
    public static final String COLUMN_TYPE_TIMESTAMP_MICROS = "INTEGER";
    public static final String COLUMN_NAME_TIMESTAMP_SECONDS = "timestamp_seconds";
    public static final String COLUMN_TYPE_TIMESTAMP_SECONDS = "INTEGER";
    public static final String COLUMN_NAME_LATITUDE = "latitude";
    public static final String COLUMN_TYPE_LATITUDE = "REAL";
    public static final String COLUMN_NAME_LONGITUDE = "longitude";
    public static final String COLUMN_TYPE_LONGITUDE = "REAL";
    public static final String COLUMN_NAME_LOCATION_ACCURACY = "location_accuracy";
    public static final String COLUMN_TYPE_LOCATION_ACCURACY = "REAL";
    public static final String COLUMN_NAME_TILE_ID = "tile_id";
    public static final String COLUMN_TYPE_TILE_ID = "INTEGER";
    public static final String COLUMN_NAME_LINK_SPEED = "link_speed";
    /**
     * link_speed is REAL while frequency and signal_strength are INTEGER. A link speed of 72.2 is
     * kept as 72.2, but a frequency of 2412.0 written to its INTEGER column is stored as 2412.
     */
    public static final String COLUMN_TYPE_LINK_SPEED = "REAL";
    public static final String COLUMN_NAME_FREQUENCY = "frequency";
    public static final String COLUMN_TYPE_FREQUENCY = "INTEGER";
    public static final String COLUMN_NAME_SSID = "ssid";
    public static final String COLUMN_TYPE_SSID = "TEXT";
    public static final String COLUMN_NAME_BSSID = "bssid";
    public static final String COLUMN_TYPE_BSSID = "TEXT";
    public static final String COLUMN_NAME_SIGNAL_STRENGTH = "signal_strength";
    public static final String COLUMN_TYPE_SIGNAL_STRENGTH = "INTEGER";
    public static final String COLUMN_NAME_INSTALLATION_NUMBER = "installation_number";
    public static final String COLUMN_TYPE_INSTALLATION_NUMBER = "INTEGER";
    /**
     * Unlike the other tables with both columns, session_number comes before installation_number
     * in this column list. That matters to any SELECT * or INSERT without a column list that
     * relies on position.
     */
    public static final String SCHEMA = "CREATE TABLE radio_wifi(session_number INTEGER,installation_number INTEGER,timestamp_seconds INTEGER,timestamp_micros INTEGER,latitude REAL,longitude REAL,location_accuracy REAL,tile_id INTEGER,link_speed REAL,frequency INTEGER,ssid TEXT,bssid TEXT,signal_strength INTEGER)";

    public DatabaseContractAppDB$RadioWifiEntry() {
    }
}
