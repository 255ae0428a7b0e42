/*
 * Sets up the SQLite schema for collected measurement data and hands out one shared helper through
 * getInstance. SQLiteOpenHelper calls onCreate when the database has no recorded version, as with
 * a new file. onCreate then builds the session table and the radio tables in turn, and writes
 * dbVersion 1 to the traffic preferences only after every statement has succeeded. onUpgrade only
 * logs, so the schema written in onCreate reaches only databases created fresh. releaseDatabase
 * closes the handle kept on the shared instance and clears it.
 */
package com.pelnevel.appanalyzer;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;

import java.util.List;

import unnamed.AppLog;
import unnamed.PelnevelUtils;

/**
 * Process-wide SQLiteOpenHelper for pelnevel_data.db. It holds one session table and one radio
 * table each for LTE, NR, Wi-Fi, WCDMA and GSM.
 */
public class DatabaseHelperDataDB extends SQLiteOpenHelper {

    private static final String TAG = "DatabaseHelperDataDB";

    /**
     * Set once in the constructor from PelnevelListenerHub.getInstance. It is public, so other
     * classes reach it through the shared instance.
     */
    public PelnevelListenerHub stats;
    /**
     * Traffic preferences. onCreate writes dbVersion here once the tables exist.
     */
    public SharedPreferences prefs;
    /**
     * Within this class it is assigned only by getInstance.
     */
    public static DatabaseHelperDataDB instance;
    /**
     * Open handle kept on the shared instance. releaseDatabase closes it and sets it to null, and
     * it stays null until something assigns it again.
     */
    public SQLiteDatabase database;

    /**
     * Callback contract for database work: a write reports the new row id, a query reports its
     * result list, and a failure reports an error message.
     */
    public interface DBQueryListener {
        void onWriteComplete(long id);

        void onResults(List<?> results);

        void onError(String error);
    }

    /**
     * Builds the helper without opening the file. SQLiteOpenHelper waits to open the database, and
     * so to run onCreate, until a readable or writable database is first requested.
     */
    public DatabaseHelperDataDB(Context context) {
        // Version 1 with a null cursor factory, which selects the default cursor. Raising this
        // number makes SQLiteOpenHelper call onUpgrade on existing files instead of onCreate.
        super(context, "pelnevel_data.db", null, 1);
        // prefs must be set before the database is first opened, because onCreate writes to it.
        prefs = PelnevelUtils.getTrafficPrefs(context);
        stats = PelnevelListenerHub.getInstance(context);
        AppLog.info(TAG, "Instance created, version: " + 1);
    }

    /**
     * Synchronized so that concurrent first calls create only one helper. The application context
     * is stored instead of the caller's, so the long-lived singleton does not keep an Activity or
     * Service alive. Later calls ignore their context argument.
     */
    public static synchronized DatabaseHelperDataDB getInstance(Context context) {
        if (instance == null) {
            // Create new instance if one was not created yet
            instance = new DatabaseHelperDataDB(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Works on the shared instance, not on this object, and locks on it so concurrent releases are
     * serialised. getInstance must have run first.
     */
    public void releaseDatabase() {
        synchronized (instance) {
            // Because of the null check, a second release does nothing except reassign null.
            if (instance.database != null) {
                instance.database.close();
            }
            instance.database = null;
        }
    }

    /**
     * SQLiteOpenHelper runs onCreate inside its own transaction. A throw therefore rolls back the
     * tables already made in this call as well, and the next open starts again from an empty
     * schema.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        AppLog.info(TAG, "Creating tables");
        // All six CREATE statements share this one try. If one throws, the error is logged and
        // rethrown, so the database is not recorded as created. No column is declared as a primary key, so
        // rows have only SQLite's implicit rowid. Every table begins with batch_id and sent.
        try {
            // SESSION
            String createTableQueryDraft = "CREATE TABLE session("
                    // Test metadata
                    + "batch_id INTEGER,"
                    + "sent INTEGER,"
                    + "installation_number INTEGER,"
                    + "session_number INTEGER,"
                    + "user_session INTEGER,"
                    // Location
                    + "latitude REAL,"
                    + "longitude REAL,"
                    + "location_source TEXT,"
                    + "location_time INTEGER,"
                    + "location_speed REAL,"
                    + "location_accuracy REAL,"
                    + "altitude REAL,"
                    + "altitude_accuracy REAL,"
                    + "tile_id INTEGER,"
                    + "duration INTEGER,"
                    + "started_monotonic INTEGER,"
                    + "started_wallclock INTEGER,"
                    // Download
                    + "download_constrained_speed REAL,"
                    + "download_constrained_duration REAL,"
                    + "download_unconstrained_speed REAL,"
                    + "download_unconstrained_duration REAL,"
                    + "download_total_bytes REAL,"
                    // Upload
                    + "upload_constrained_speed REAL,"
                    + "upload_constrained_duration REAL,"
                    + "upload_unconstrained_speed REAL,"
                    + "upload_unconstrained_duration REAL,"
                    + "upload_total_bytes REAL,"
                    // Latency
                    + "latency REAL,"
                    + "latency_average_deviation REAL,"
                    + "latency_max REAL,"
                    + "ip_address TEXT,"
                    + "probe_server_ip_address TEXT,"
                    // Battery
                    + "battery_level REAL,"
                    // Radio
                    + "tech_type TEXT,"
                    + "cell_tech INTEGER,"
                    + "ssid TEXT,"
                    + "bssid TEXT,"
                    + "host_application_active INTEGER,"
                    + "screen_on INTEGER,"
                    + "device_id INTEGER,"
                    + "host_application_id INTEGER,"
                    + "sim_card_id INTEGER,"
                    + "sim_changed INTEGER,"
                    + "job_service INTEGER,"
                    + "is_roaming INTEGER,"
                    + "MULTI_SIM INTEGER,"
                    + "network_mcc TEXT,"
                    + "network_mnc TEXT,"
                    + "optional_1 TEXT,"
                    + "optional_2 TEXT,"
                    + "optional_3 TEXT,"
                    + "cell_id INTEGER,"
                    + "area_code INTEGER,"
                    + "arfcn INTEGER,"
                    + "signal_strength INTEGER,"

                    // Device
                    + "device_model TEXT,"
                    + "device_os_version TEXT,"
                    + "device_vendor device_vendor,"
                    + "host_application_name TEXT,"
                    + "host_application_package_name TEXT,"
                    + "host_application_version TEXT,"
                    + "sdk_version TEXT,"
                    + "licence_key TEXT,"
                    + "download_total_Packets INTEGER,"
                    + "upload_total_Packets INTEGER,"
                    + "probes_received INTEGER,"
                    + "probes_lost INTEGER,"
                    + "echos_sent INTEGER,"
                    + "echos_received TEXT,"
                    + "download_average_speed REAL,"
                    + "upload_average_speed REAL,"
                    + "nr_state TEXT,"
                    + "location_request_time INTEGER,"
                    + "subscriber_mcc TEXT,"
                    + "subscriber_mnc TEXT,"
                    + "sim_card_name TEXT,"
                    + "service_uptime INTEGER,"
                    + "service_started_on INTEGER,"
                    + "end_reason TEXT,"
                    + "latency_min INTEGER,"
                    + "dl_speed_average_deviation REAL,"
                    + "ul_speed_average_deviation REAL,"
                    + "dl_bytes_average_deviation REAL,"
                    + "ul_bytes_average_deviation REAL,"
                    + "dl_packets_average_deviation REAL,"
                    + "ul_packets_average_deviation REAL,"
                    + "voice_call INTEGER,"
                    + "probe_relative_owd_avg REAL,"
                    + "probe_relative_owd_avg_deviation REAL,"
                    + "probe_relative_owd_min INTEGER,"
                    + "probe_relative_owd_max INTEGER,"
                    + "echos_out_of_order INTEGER,"
                    + "echos_jitter REAL,"
                    + "echo_duplicates INTEGER,"
                    + "echo_server_proseccing_offset_min REAL,"
                    + "echo_server_proseccing_offset_max REAL,"
                    + "echo_server_proseccing_offset_avg REAL,"
                    + "cell_mcc TEXT,"
                    + "cell_mnc TEXT,"
                    + "cell_id_secondary INTEGER"
                    + ")";
            // The session statement above describes one row per measurement session: location,
            // constrained and unconstrained download and upload speeds and durations, latency and
            // echo statistics, serving-cell and Wi-Fi details, device and host application fields.
            // Declared types are SQLite affinities, so a value of another type is still accepted.
            if (db == null) {
                db.execSQL(createTableQueryDraft);
            } else {
                // Passes the SQL to db through the instrumentation wrapper. Any failure lands in
                // the shared catch below.
                SQLiteInstrumentation.execSQL(db, createTableQueryDraft);
            }
            // RADIO - LTE
            createTableQueryDraft = "CREATE TABLE radio_lte("
                    // Test metadata
                    + "batch_id INTEGER,"
                    + "sent INTEGER,"
                    + "installation_number TEXT,"
                    + "session_number INTEGER,"
                    + "timestamp INTEGER,"
                    // LTE specific
                    + "basestation_id INTEGER,"
                    + "cell_id INTEGER,"
                    + "area_code INTEGER,"
                    + "net_type INTEGER,"
                    + "signal_strength INTEGER,"
                    + "network_mcc TEXT,"
                    + "network_mnc TEXT,"
                    + "latitude REAL,"
                    + "longitude REAL,"
                    + "location_accuracy REAL,"
                    + "location_time INTEGER,"
                    + "location_speed REAL,"
                    + "altitude REAL,"
                    + "altitude_accuracy REAL,"
                    + "tile_id INTEGER,"
                    + "asu INTEGER,"
                    + "rsrq INTEGER,"
                    + "rsrp INTEGER,"
                    + "cqi INTEGER,"
                    + "rssnr INTEGER,"
                    + "dbm INTEGER,"
                    + "earfcn INTEGER,"
                    + "carrier_aggregation INTEGER,"
                    + "location_request_time INTEGER,"
                    + "timing_advance INTEGER,"
                    + "endc_available INTEGER,"
                    + "nr_available INTEGER,"
                    + "nr_state TEXT,"
                    + "sector_id INTEGER,"
                    + "first_nr_sa TEXT,"
                    + "first_nr TEXT,"
                    + "first_4g TEXT,"
                    + "subscriber_mcc TEXT,"
                    + "subscriber_mnc TEXT,"
                    + "cell_mcc TEXT,"
                    + "cell_mnc TEXT,"
                    + "cell_info_timestamp INTEGER,"
                    + "bandwidth_1 INTEGER,"
                    + "bandwidth_2 INTEGER,"
                    + "bandwidth_3 INTEGER,"
                    + "bandwidth_4 INTEGER,"
                    + "bandwidth_5 INTEGER,"
                    + "bandwidth_sum INTEGER,"
                    + "bandwidth_count INTEGER,"
                    + "pci INTEGER,"
                    + "primary_cell INTEGER,"
                    + "connection_number INTEGER,"
                    + "cell_band_1 INTEGER,"
                    + "cell_band_2 INTEGER,"
                    + "cell_band_3 INTEGER,"
                    + "cell_band_4 INTEGER,"
                    + "cell_band_5 INTEGER,"
                    + "bandwidth INTEGER,"
                    + "display_info INTEGER,"
                    + "override_display_info INTEGER,"
                    + "device_id INTEGER,"
                    + "host_application_id INTEGER"
                    + ")";

            // radio_lte holds timestamped samples with the same batch_id, sent,
            // installation_number and session_number columns as session. Here installation_number
            // is declared TEXT, while session declares it INTEGER, so under SQLite affinity the
            // same value can be stored with different storage classes in the two tables. Carrier
            // aggregation uses five numbered slots for bandwidth and cell band, plus bandwidth_sum
            // and bandwidth_count.
            if (db == null) {
                db.execSQL(createTableQueryDraft);
            } else {
                // Same instrumented execution as the session table.
                SQLiteInstrumentation.execSQL(db, createTableQueryDraft);
            }

            // RADIO - NR
            createTableQueryDraft = "CREATE TABLE radio_nr("
                    // Test metadata
                    + "batch_id INTEGER,"
                    + "sent INTEGER,"
                    + "installation_number TEXT,"
                    + "session_number INTEGER,"
                    + "timestamp INTEGER,"
                    // NR specific
                    + "basestation_id INTEGER,"
                    + "cell_id INTEGER,"
                    + "area_code INTEGER,"
                    + "net_type INTEGER,"
                    + "signal_strength INTEGER,"
                    + "network_mcc TEXT,"
                    + "network_mnc TEXT,"
                    + "latitude REAL,"
                    + "longitude REAL,"
                    + "location_accuracy REAL,"
                    + "location_time INTEGER,"
                    + "location_speed REAL,"
                    + "altitude REAL,"
                    + "altitude_accuracy REAL,"
                    + "tile_id INTEGER,"
                    + "nci INTEGER,"
                    + "asu INTEGER,"
                    + "csi_rsrq INTEGER,"
                    + "csi_rsrp INTEGER,"
                    + "csi_sinr INTEGER,"
                    + "ss_rsrq INTEGER,"
                    + "ss_rsrp INTEGER,"
                    + "ss_sinr INTEGER,"
                    + "dbm INTEGER,"
                    + "nrarfcn INTEGER,"
                    + "location_request_time INTEGER,"
                    + "first_nr_sa TEXT,"
                    + "first_nr TEXT,"
                    + "first_4g TEXT,"
                    + "subscriber_mcc TEXT,"
                    + "subscriber_mnc TEXT,"
                    + "cell_mcc TEXT,"
                    + "cell_mnc TEXT,"
                    + "cell_info_timestamp INTEGER,"
                    + "primary_cell INTEGER,"
                    + "bandwidth_1 INTEGER,"
                    + "bandwidth_2 INTEGER,"
                    + "bandwidth_3 INTEGER,"
                    + "bandwidth_4 INTEGER,"
                    + "bandwidth_5 INTEGER,"
                    + "bandwidth_sum INTEGER,"
                    + "bandwidth_count INTEGER,"
                    + "connection_number INTEGER,"
                    + "cell_band_1 INTEGER,"
                    + "cell_band_2 INTEGER,"
                    + "cell_band_3 INTEGER,"
                    + "cell_band_4 INTEGER,"
                    + "cell_band_5 INTEGER,"
                    + "display_info INTEGER,"
                    + "override_display_info INTEGER,"
                    + "device_id INTEGER,"
                    + "host_application_id INTEGER"
                    + ")";

            // radio_nr keeps both CSI and SS variants of RSRQ, RSRP and SINR, and uses the same
            // five bandwidth and band slots as LTE. It has no single bandwidth column and no
            // timing advance, EN-DC or sector columns.
            if (db == null) {
                db.execSQL(createTableQueryDraft);
            } else {
                SQLiteInstrumentation.execSQL(db, createTableQueryDraft);
            }
            // RADIO - WIFI
            createTableQueryDraft = "CREATE TABLE radio_wifi("
                    // Test metadata
                    + "batch_id INTEGER,"
                    + "sent INTEGER,"
                    + "installation_number TEXT,"
                    + "session_number INTEGER,"
                    + "timestamp INTEGER,"
                    // WiFI specific
                    + "latitude REAL,"
                    + "longitude REAL,"
                    + "location_accuracy REAL,"
                    + "location_time INTEGER,"
                    + "location_speed REAL,"
                    + "altitude REAL,"
                    + "altitude_accuracy REAL,"
                    + "tile_id INTEGER,"
                    + "ssid TEXT,"
                    + "bssid TEXT,"
                    + "link_speed INTEGER,"
                    + "frequency INTEGER,"
                    + "location_request_time INTEGER"
                    + ")";

            // radio_wifi has no cell identity columns and no device_id or host_application_id
            // columns. Its rows share only the batch, installation, session, timestamp and
            // location columns with the other tables.
            if (db == null) {
                db.execSQL(createTableQueryDraft);
            } else {
                SQLiteInstrumentation.execSQL(db, createTableQueryDraft);
            }

            // RADIO - WCDMA
            createTableQueryDraft = "CREATE TABLE radio_wcdma("
                    // Test metadata
                    + "batch_id INTEGER,"
                    + "sent INTEGER,"
                    + "installation_number TEXT,"
                    + "session_number INTEGER,"
                    + "timestamp INTEGER,"
                    // WCDMA specific
                    + "basestation_id INTEGER,"
                    + "cell_id INTEGER,"
                    + "area_code INTEGER,"
                    + "net_type INTEGER,"
                    + "signal_strength INTEGER,"
                    + "network_mcc TEXT,"
                    + "network_mnc TEXT,"
                    + "latitude REAL,"
                    + "longitude REAL,"
                    + "location_accuracy REAL,"
                    + "location_time INTEGER,"
                    + "location_speed REAL,"
                    + "altitude REAL,"
                    + "altitude_accuracy REAL,"
                    + "tile_id INTEGER,"
                    + "asu INTEGER,"
                    + "receive_power INTEGER,"
                    + "uarfcn INTEGER,"
                    + "location_request_time INTEGER,"
                    + "first_nr_sa TEXT,"
                    + "first_nr TEXT,"
                    + "first_4g TEXT,"
                    + "subscriber_mcc TEXT,"
                    + "subscriber_mnc TEXT,"
                    + "cell_mcc TEXT,"
                    + "cell_mnc TEXT,"
                    + "cell_info_timestamp INTEGER,"
                    + "connection_number INTEGER,"
                    + "device_id INTEGER,"
                    + "host_application_id INTEGER"
                    + ")";

            // radio_wcdma records receive_power and uarfcn and has no carrier aggregation slots.
            if (db == null) {
                db.execSQL(createTableQueryDraft);
            } else {
                SQLiteInstrumentation.execSQL(db, createTableQueryDraft);
            }

            // RADIO - GSM
            createTableQueryDraft = "CREATE TABLE radio_gsm("
                    // Test metadata
                    + "batch_id INTEGER,"
                    + "sent INTEGER,"
                    + "installation_number TEXT,"
                    + "session_number INTEGER,"
                    + "timestamp INTEGER,"
                    // GSM specific
                    + "basestation_id INTEGER,"
                    + "cell_id INTEGER,"
                    + "area_code INTEGER,"
                    + "net_type INTEGER,"
                    + "signal_strength INTEGER,"
                    + "network_mcc TEXT,"
                    + "network_mnc TEXT,"
                    + "latitude REAL,"
                    + "longitude REAL,"
                    + "location_accuracy REAL,"
                    + "location_time INTEGER,"
                    + "location_speed REAL,"
                    + "altitude REAL,"
                    + "altitude_accuracy REAL,"
                    + "tile_id INTEGER,"
                    + "rssi INTEGER,"
                    + "ber INTEGER,"
                    + "receive_power INTEGER,"
                    + "arfcn INTEGER,"
                    + "asu INTEGER,"
                    + "location_request_time INTEGER,"
                    + "first_nr_sa TEXT,"
                    + "first_nr TEXT,"
                    + "first_4g TEXT,"
                    + "subscriber_mcc TEXT,"
                    + "subscriber_mnc TEXT,"
                    + "cell_mcc TEXT,"
                    + "cell_mnc TEXT,"
                    + "cell_info_timestamp INTEGER,"
                    + "connection_number INTEGER,"
                    + "device_id INTEGER,"
                    + "host_application_id INTEGER"
                    + ")";

            // radio_gsm records rssi, ber, receive_power and arfcn alongside the common cell and
            // location columns.
            if (db == null) {
                db.execSQL(createTableQueryDraft);
            } else {
                // This is the last statement. If it succeeds, control skips the catch and reaches
                // the dbVersion write.
                SQLiteInstrumentation.execSQL(db, createTableQueryDraft);
            }

        } catch (Exception e) {
            // The exception is rethrown, so SQLiteOpenHelper does not record version 1 and will
            // call onCreate again on the next open.
            AppLog.error(TAG, "Failed to create tables:\n" + e.toString());
            // android.database.SQLException is unchecked, so it propagates out of onCreate to
            // whoever opened the database, with the original exception attached as its cause.
            throw new SQLException("Failed to create tables", e);
        }
        // This runs only when every table was created.
        prefs.edit().putInt("dbVersion", 1).apply();
    }

    /**
     * No table is altered or dropped here. After a version bump SQLiteOpenHelper still records the
     * new version, but existing files keep their old columns, and columns added to onCreate never
     * reach them.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        AppLog.info(TAG, "On upgrade: " + oldVersion + "-> " + newVersion);
    }
}
