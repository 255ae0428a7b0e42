/*
 * Defines the zoom_tiles table, which maps a tile_id to five INTEGER zoom_level columns, with a
 * uniqueness rule on tile_id declared in SCHEMA.
 */
package com.pelnevel.appanalyzer;

import android.provider.BaseColumns;

public
class DatabaseContractAppDB$ZoomTilesEntry
implements BaseColumns {
    public static final String TABLE_NAME = "zoom_tiles";
    public static final String COLUMN_NAME_TILE_ID = "tile_id";
    public static final String COLUMN_TYPE_TILE_ID = "INTEGER";
    public static final String COLUMN_NAME_ZOOM_LEVEL_1 = "zoom_level_1";
    public static final String COLUMN_TYPE_ZOOM_LEVEL_1 = "INTEGER";
    public static final String COLUMN_NAME_ZOOM_LEVEL_2 = "zoom_level_2";
    public static final String COLUMN_TYPE_ZOOM_LEVEL_2 = "INTEGER";
    public static final String COLUMN_NAME_ZOOM_LEVEL_3 = "zoom_level_3";
    public static final String COLUMN_TYPE_ZOOM_LEVEL_3 = "INTEGER";
    public static final String COLUMN_NAME_ZOOM_LEVEL_4 = "zoom_level_4";
    public static final String COLUMN_TYPE_ZOOM_LEVEL_4 = "INTEGER";
    public static final String COLUMN_NAME_ZOOM_LEVEL_5 = "zoom_level_5";
    public static final String COLUMN_TYPE_ZOOM_LEVEL_5 = "INTEGER";
    /**
     * The UNIQUE(tile_id) constraint, named constraint_name, makes a second insert with tile_id 7
     * fail unless the caller picks a conflict action such as REPLACE. Rows with a NULL tile_id are
     * all accepted, because SQLite treats NULLs as distinct.
     */
    public static final String SCHEMA = "CREATE TABLE zoom_tiles(tile_id INTEGER,zoom_level_1 INTEGER,zoom_level_2 INTEGER,zoom_level_3 INTEGER,zoom_level_4 INTEGER,zoom_level_5 INTEGER,CONSTRAINT constraint_name UNIQUE(tile_id))";

    public DatabaseContractAppDB$ZoomTilesEntry() {
    }
}
