/*
 * Defines the radio_gsm table: the shared radio columns come from RadioEntry, and this class adds
 * rssi, ber, receive_power and arfcn.
 */
package com.pelnevel.appanalyzer;

import android.provider.BaseColumns;

public
class DatabaseContractAppDB$RadioGsmEntry
extends DatabaseContractAppDB$RadioEntry
implements BaseColumns {
    public static final String TABLE_NAME = "radio_gsm";
    public static final String COLUMN_NAME_BER = "ber";
    public static final String COLUMN_TYPE_BER = "INTEGER";
    public static final String COLUMN_NAME_RSSI = "rssi";
    public static final String COLUMN_TYPE_RSSI = "INTEGER";
    public static final String COLUMN_NAME_ARFCN = "arfcn";
    public static final String COLUMN_TYPE_ARFCN = "INTEGER";
    public static final String COLUMN_NAME_RECEIVE_POWER = "receive_power";
    public static final String COLUMN_TYPE_RECEIVE_POWER = "INTEGER";
    /**
     * SCHEMA writes out the sixteen shared definitions literally, then rssi, ber, receive_power
     * and arfcn in that order, which differs from the order of the constants. That makes twenty
     * columns, with no key.
     */
    public static final String SCHEMA = "CREATE TABLE radio_gsm(installation_number INTEGER,session_number INTEGER,timestamp_seconds INTEGER,timestamp_micros INTEGER,base_station_id INTEGER,area_code INTEGER,cell_id INTEGER,net_type INTEGER,signal_strength INTEGER,network_mcc TEXT,network_mnc TEXT,latitude REAL,longitude REAL,location_accuracy REAL,tile_id INTEGER,wifi_connected INTEGER,rssi INTEGER,ber INTEGER,receive_power INTEGER,arfcn INTEGER)";

    public DatabaseContractAppDB$RadioGsmEntry() {
    }
}
