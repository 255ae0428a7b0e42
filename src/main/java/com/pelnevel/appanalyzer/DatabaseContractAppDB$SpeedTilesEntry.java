/*
 * Defines the speed_tiles table: the tile columns of TilesEntry plus four REAL speed columns.
 */
package com.pelnevel.appanalyzer;

import android.provider.BaseColumns;

public
class DatabaseContractAppDB$SpeedTilesEntry
extends DatabaseContractAppDB$TilesEntry
implements BaseColumns {
    public static final String TABLE_NAME = "speed_tiles";
    public static final String COLUMN_NAME_DL_UNCONSTRAINED_SPEED = "dl_unconstrained_speed";
    public static final String COLUMN_TYPE_DL_UNCONSTRAINED_SPEED = "REAL";
    public static final String COLUMN_NAME_UL_UNCONSTRAINED_SPEED = "ul_unconstrained_speed";
    public static final String COLUMN_TYPE_UL_UNCONSTRAINED_SPEED = "REAL";
    public static final String COLUMN_NAME_DL_CONSTRAINED_SPEED = "dl_constrained_speed";
    public static final String COLUMN_TYPE_DL_CONSTRAINED_SPEED = "REAL";
    public static final String COLUMN_NAME_UL_CONSTRAINED_SPEED = "ul_constrained_speed";
    public static final String COLUMN_TYPE_UL_CONSTRAINED_SPEED = "REAL";
    /**
     * Concatenated when the class is initialized, because getBaseSchema() is a method call and not
     * a compile-time constant. The base list ends with "zoom_level_4 INTEGER," and
     * dl_unconstrained_speed then opens the speed columns, thirteen columns in all.
     */
    public static final String SCHEMA = "CREATE TABLE speed_tiles(" + DatabaseContractAppDB$TilesEntry.getBaseSchema() + "dl_unconstrained_speed REAL,ul_unconstrained_speed REAL,dl_constrained_speed REAL,ul_constrained_speed REAL)";

    public DatabaseContractAppDB$SpeedTilesEntry() {
    }
}
