/*
 * Names the app_data table and its columns for SQLite code. Each COLUMN_NAME constant is a column
 * name, its COLUMN_TYPE twin is the declared type, and SCHEMA is the CREATE TABLE statement.
 * SCHEMA is a literal that repeats those names rather than being built from them, so a renamed or
 * added column has to be changed in both places.
 */
package com.pelnevel.appanalyzer;

import android.provider.BaseColumns;

public
class DatabaseContractAppDB$AppDataEntry
implements BaseColumns {
    public static final String TABLE_NAME = "app_data";
    public static final String COLUMN_NAME_TYPE = "type";
    public static final String COLUMN_TYPE_TYPE = "TEXT";
    public static final String COLUMN_NAME_TECH_TYPE = "tech_type";
    public static final String COLUMN_TYPE_TECH_TYPE = "TEXT";
    public static final String COLUMN_NAME_TIMESTAMP = "timestamp";
    public static final String COLUMN_TYPE_TIMESTAMP = "INTEGER";
    public static final String COLUMN_NAME_DL_UNCONSTRAINED_SPEED = "dl_unconstrained_speed";
    public static final String COLUMN_TYPE_DL_UNCONSTRAINED_SPEED = "INTEGER";
    public static final String COLUMN_NAME_UL_UNCONSTRAINED_SPEED = "ul_unconstrained_speed";
    public static final String COLUMN_TYPE_UL_UNCONSTRAINED_SPEED = "INTEGER";
    public static final String COLUMN_NAME_DL_CONSTRAINED = "dl_constrained";
    public static final String COLUMN_TYPE_DL_CONSTRAINED = "INTEGER";
    public static final String COLUMN_NAME_UL_CONSTRAINED = "ul_constrained";
    public static final String COLUMN_TYPE_UL_CONSTRAINED = "INTEGER";
    public static final String COLUMN_NAME_SIGNAL_STRENGTH = "signal_strength";
    public static final String COLUMN_TYPE_SIGNAL_STRENGTH = "INTEGER";
    public static final String COLUMN_NAME_TILE_ID = "tile_id";
    public static final String COLUMN_TYPE_TILE_ID = "INTEGER";
    /**
     * No column has a key or constraint, so duplicate rows and NULLs are accepted. The speed
     * columns have INTEGER affinity, so 12.0 is stored as 12, while 12.5 stays a REAL because it
     * can't be converted without loss.
     */
    public static final String SCHEMA = "CREATE TABLE app_data(timestamp INTEGER,type TEXT,tech_type TEXT,signal_strength INTEGER,dl_unconstrained_speed INTEGER,ul_unconstrained_speed INTEGER,dl_constrained INTEGER,ul_constrained INTEGER,tile_id INTEGER)";

    public DatabaseContractAppDB$AppDataEntry() {
    }
}
