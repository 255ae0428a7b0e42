/*
 * Defines the radio_wcdma table, adding asu, receive_power and uarfcn to the shared radio columns
 * from RadioEntry.
 */
package com.pelnevel.appanalyzer;

import android.provider.BaseColumns;

public
class DatabaseContractAppDB$RadioWcdmaEntry
extends DatabaseContractAppDB$RadioEntry
implements BaseColumns {
    public static final String TABLE_NAME = "radio_wcdma";
    public static final String COLUMN_NAME_ASU = "asu";
    public static final String COLUMN_TYPE_ASU = "INTEGER";
    public static final String COLUMN_NAME_RECEIVE_POWER = "receive_power";
    public static final String COLUMN_TYPE_RECEIVE_POWER = "INTEGER";
    public static final String COLUMN_NAME_UARFCN = "uarfcn";
    public static final String COLUMN_TYPE_UARFCN = "INTEGER";
    /**
     * SCHEMA repeats the sixteen shared definitions as literal text and appends the three WCDMA
     * columns in the same order as the constants, nineteen in all. There is no key and no NOT
     * NULL, so any column left out of an insert is stored as NULL.
     */
    public static final String SCHEMA = "CREATE TABLE radio_wcdma(installation_number INTEGER,session_number INTEGER,timestamp_seconds INTEGER,timestamp_micros INTEGER,base_station_id INTEGER,area_code INTEGER,cell_id INTEGER,net_type INTEGER,signal_strength INTEGER,network_mcc TEXT,network_mnc TEXT,latitude REAL,longitude REAL,location_accuracy REAL,tile_id INTEGER,wifi_connected INTEGER,asu INTEGER,receive_power INTEGER,uarfcn INTEGER)";

    public DatabaseContractAppDB$RadioWcdmaEntry() {
    }
}
