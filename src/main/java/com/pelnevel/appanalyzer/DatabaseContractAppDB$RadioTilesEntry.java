/*
 * Defines the radio_tiles table: the tile columns of TilesEntry plus a signal_strength column.
 */
package com.pelnevel.appanalyzer;

import android.provider.BaseColumns;

public
class DatabaseContractAppDB$RadioTilesEntry
extends DatabaseContractAppDB$TilesEntry
implements BaseColumns {
    public static final String TABLE_NAME = "radio_tiles";
    public static final String COLUMN_NAME_SIGNAL_STRENGTH = "signal_strength";
    public static final String COLUMN_TYPE_SIGNAL_STRENGTH = "INTEGER";
    /**
     * Built at class initialization from getBaseSchema(), giving "CREATE TABLE radio_tiles(tile_id
     * INTEGER,…,zoom_level_4 INTEGER,signal_strength INTEGER)". The base list's trailing comma is
     * what joins the two parts.
     */
    public static final String SCHEMA = "CREATE TABLE radio_tiles(" + DatabaseContractAppDB$TilesEntry.getBaseSchema() + "signal_strength INTEGER)";

    public DatabaseContractAppDB$RadioTilesEntry() {
    }
}
