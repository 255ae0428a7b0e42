/*
 * Defines the radio_nr table, which adds CSI and SS variants of RSRQ, RSRP and SINR, plus dbm,
 * earfcn and nci, to the shared radio columns from RadioEntry.
 */
package com.pelnevel.appanalyzer;

import android.provider.BaseColumns;

public
class DatabaseContractAppDB$RadioNrEntry
extends DatabaseContractAppDB$RadioEntry
implements BaseColumns {
    public static final String TABLE_NAME = "radio_nr";
    public static final String COLUMN_NAME_CSI_RSRQ = "csi_rsrq";
    public static final String COLUMN_TYPE_CSI_RSRQ = "INTEGER";
    public static final String COLUMN_NAME_SS_RSRQ = "ss_rsrq";
    public static final String COLUMN_TYPE_SS_RSRQ = "INTEGER";
    public static final String COLUMN_NAME_CSI_RSRP = "csi_rsrp";
    public static final String COLUMN_TYPE_CSI_RSRP = "INTEGER";
    public static final String COLUMN_NAME_SS_RSRP = "ss_rsrp";
    public static final String COLUMN_TYPE_SS_RSRP = "INTEGER";
    public static final String COLUMN_NAME_CSI_SINR = "csi_sinr";
    public static final String COLUMN_TYPE_CSI_SINR = "INTEGER";
    public static final String COLUMN_NAME_SS_SINR = "ss_sinr";
    public static final String COLUMN_TYPE_SS_SINR = "INTEGER";
    public static final String COLUMN_NAME_DBM = "dbm";
    public static final String COLUMN_TYPE_DBM = "INTEGER";
    /**
     * COLUMN_NAME_NRARFCN holds the string earfcn, the same column name radio_lte uses, and it
     * addresses the earfcn column in SCHEMA.
     */
    public static final String COLUMN_NAME_NRARFCN = "earfcn";
    public static final String COLUMN_TYPE_NRARFCN = "INTEGER";
    public static final String COLUMN_NAME_NCI = "nci";
    public static final String COLUMN_TYPE_NCI = "INTEGER";
    /**
     * SCHEMA writes out the sixteen shared definitions literally, then the nine NR columns, with
     * the three csi columns before the three ss columns, an order that differs from the constants.
     * The table has twenty-five columns and no key. nci is INTEGER, which holds signed values of
     * up to 64 bits.
     */
    public static final String SCHEMA = "CREATE TABLE radio_nr(installation_number INTEGER,session_number INTEGER,timestamp_seconds INTEGER,timestamp_micros INTEGER,base_station_id INTEGER,area_code INTEGER,cell_id INTEGER,net_type INTEGER,signal_strength INTEGER,network_mcc TEXT,network_mnc TEXT,latitude REAL,longitude REAL,location_accuracy REAL,tile_id INTEGER,wifi_connected INTEGER,csi_rsrq INTEGER,csi_rsrp INTEGER,csi_sinr INTEGER,ss_rsrq INTEGER,ss_rsrp INTEGER,ss_sinr INTEGER,dbm INTEGER,earfcn INTEGER,nci INTEGER)";

    public DatabaseContractAppDB$RadioNrEntry() {
    }
}
