/*
 * Holds the columns shared by the tile tables. radio_tiles and speed_tiles extend this class and
 * build their SCHEMA from getBaseSchema(); the class itself has no TABLE_NAME or SCHEMA.
 */
package com.pelnevel.appanalyzer;

public
class DatabaseContractAppDB$TilesEntry {
    public static final String COLUMN_NAME_TILE_ID = "tile_id";
    public static final String COLUMN_TYPE_TILE_ID = "INTEGER";
    public static final String COLUMN_NAME_LATITUDE = "latitude";
    public static final String COLUMN_TYPE_LATITUDE = "REAL";
    public static final String COLUMN_NAME_LONGITUDE = "longitude";
    public static final String COLUMN_TYPE_LONGITUDE = "REAL";
    public static final String COLUMN_NAME_TECH_TYPE = "tech_type";
    public static final String COLUMN_TYPE_TECH_TYPE = "TEXT";
    public static final String COLUMN_NAME_COUNT = "count";
    public static final String COLUMN_TYPE_COUNT = "INTEGER";
    public static final String COLUMN_NAME_TIMESTAMP = "year";
    public static final String COLUMN_TYPE_TIMESTAMP = "INTEGER";
    /**
     * The four zoom_level columns are INTEGER. zoom_tiles declares a fifth, zoom_level_5, which
     * the tables built from this base do not have.
     */
    public static final String COLUMN_NAME_ZOOM_LEVEL_1 = "zoom_level_1";
    public static final String COLUMN_TYPE_ZOOM_LEVEL_1 = "INTEGER";
    public static final String COLUMN_NAME_ZOOM_LEVEL_2 = "zoom_level_2";
    public static final String COLUMN_TYPE_ZOOM_LEVEL_2 = "INTEGER";
    public static final String COLUMN_NAME_ZOOM_LEVEL_3 = "zoom_level_3";
    public static final String COLUMN_TYPE_ZOOM_LEVEL_3 = "INTEGER";
    public static final String COLUMN_NAME_ZOOM_LEVEL_4 = "zoom_level_4";
    public static final String COLUMN_TYPE_ZOOM_LEVEL_4 = "INTEGER";

    // Column definitions shared by the tile tables; ends with a comma so subclasses can append their own columns.
    public static String getBaseSchema() {
        // Nine definitions in table order: tile_id, latitude, longitude, tech_type, count and the
        // four zoom levels. The fragment is not a statement by itself: a caller prepends "CREATE
        // TABLE name(" and appends at least one column and ")".
        return "tile_id INTEGER,latitude REAL,longitude REAL,tech_type TEXT,count INTEGER,zoom_level_1 INTEGER,zoom_level_2 INTEGER,zoom_level_3 INTEGER,zoom_level_4 INTEGER,";
    }

    public DatabaseContractAppDB$TilesEntry() {
    }
}
