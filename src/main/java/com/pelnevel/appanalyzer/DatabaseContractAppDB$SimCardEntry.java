/*
 * Defines the sim_card table, whose rows carry a SIM card id and name, subscriber MCC/MNC, and a
 * seconds/micros timestamp pair, with a CREATE TABLE literal in SCHEMA.
 */
package com.pelnevel.appanalyzer;

import android.provider.BaseColumns;

public
class DatabaseContractAppDB$SimCardEntry
implements BaseColumns {
    public static final String TABLE_NAME = "sim_card";
    public static final String COLUMN_NAME_SIM_CARD_ID = "sim_card_id";
    public static final String COLUMN_TYPE_SIM_CARD_ID = "INTEGER";
    public static final String COLUMN_NAME_SIM_CARD_NAME = "sim_card_name";
    public static final String COLUMN_TYPE_SIM_CARD_NAME = "TEXT";
    public static final String COLUMN_NAME_TIMESTAMP_SECONDS = "timestamp_seconds";
    public static final String COLUMN_TYPE_TIMESTAMP_SECONDS = "INTEGER";
    public static final String COLUMN_NAME_TIMESTAMP_MICROS = "timestamp_micros";
    public static final String COLUMN_TYPE_TIMESTAMP_MICROS = "INTEGER";
    public static final String COLUMN_NAME_SUBSCRIBER_MCC = "subscriber_mcc";
    public static final String COLUMN_TYPE_SUBSCRIBER_MCC = "TEXT";
    public static final String COLUMN_NAME_SUBSCRIBER_MNC = "subscriber_mnc";
    public static final String COLUMN_TYPE_SUBSCRIBER_MNC = "TEXT";
    public static final String COLUMN_NAME_INSTALLATION_NUMBER = "installation_number";
    public static final String COLUMN_TYPE_INSTALLATION_NUMBER = "INTEGER";
    /**
     * sim_card_id has no UNIQUE or PRIMARY KEY constraint, so several rows may carry the same id,
     * and a lookup by id can return more than one row. subscriber_mcc and subscriber_mnc are TEXT,
     * so leading zeros are kept.
     */
    public static final String SCHEMA = "CREATE TABLE sim_card(installation_number INTEGER,sim_card_id INTEGER,sim_card_name TEXT,timestamp_seconds INTEGER,timestamp_micros INTEGER,subscriber_mcc TEXT,subscriber_mnc TEXT)";

    public DatabaseContractAppDB$SimCardEntry() {
    }
}
