/*
 * Reads measurement sessions from the local SQLite database, joins each with aggregated radio
 * readings, and returns them as a JSON string; it also prunes the same tables. getCombinedResult
 * runs one grouped join over session and the radio_* tables for a time window, copies each named
 * result column into a NetworkProbeReport through the null-aware read helpers, and passes the
 * reports to CombinedResult for serialization. deleteBySize measures the database file and, above
 * the configured limit, calls deleteOldestQuarterRows on all six tables.
 * deleteOldCombinedResultRows and deleteCombinedResultRows remove rows by age or by window. Window
 * bounds arrive in seconds and are multiplied by 1000 before being compared with the stored
 * columns.
 */
package com.pelnevel.appanalyzer;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.JSONArrayInstrumentation;
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;

import unnamed.AppLog;
import unnamed.MonitorClock;
import unnamed.PelnevelUtils;
import unnamed.NetworkProbeReport;

/**
 * Holds no state besides the log tag. Every method fetches the DatabaseHelperDataDB singleton
 * itself, so calls need no set-up order and instances are interchangeable.
 */
@Instrumented
public class CombinedResultHandler {
    /**
     * Used as the tag for every AppLog call in this class. It is public and non-final, so a caller
     * could change the tag for one instance.
     */
    public String tag = CombinedResultHandler.class.getSimpleName();


    /**
     * Checks isNull first so that a missing value comes back as null rather than false, which lets
     * a report tell "not recorded" from "off". Only the integer 1 maps to true: stored values 0, 2
     * or -1 all give false. It is also used on MAX aggregates, where any 1 among 0/1 samples
     * yields 1 and so true.
     */
    public final Boolean readBoolean(Cursor cursor, int colIndex) {
        if (cursor.isNull(colIndex)) return null;
        return cursor.getInt(colIndex) == 1;
    }

    /**
     * Checks isNull first because the primitive cursor getters cannot express a missing value. A
     * NULL column therefore reaches the report setter as null instead of a numeric default.
     */
    public final Float readFloat(Cursor cursor, int colIndex) {
        if (cursor.isNull(colIndex)) return null;
        return cursor.getFloat(colIndex);
    }

    /**
     * Same null rule as the other helpers. It is also applied to AVG results, which SQLite returns
     * as REAL. Reading a REAL as an integer truncates toward zero, so an average RSRP of -97.5
     * arrives as -97.
     */
    public final Integer readInteger(Cursor cursor, int colIndex) {
        if (cursor.isNull(colIndex)) return null;
        return cursor.getInt(colIndex);
    }

    /**
     * Used for values that can exceed int range, such as millisecond wall-clock times and cell
     * ids. A NULL column gives null, never 0.
     */
    public final Long readLong(Cursor cursor, int colIndex) {
        if (cursor.isNull(colIndex)) return null;
        return cursor.getLong(colIndex);
    }

    /**
     * Returns the JSON text for every session whose end time falls in the window. from and to are
     * seconds, and the window includes its start but not its end. An empty window or an empty
     * database skips the row loop and serializes a CombinedResult with no rows.
     */
    public String getCombinedResult(Context context, long from, long to) {
        // Logs the raw second values before they are scaled to milliseconds inside the SQL text.
        AppLog.debug(tag, String.valueOf(from));
        AppLog.debug(tag, String.valueOf(to));

        // Together with the END TIME line near the return, this logs the wall time before the
        // query and after the JSON is built, so the gap covers both the query and the row mapping.
        DateFormat dateFormat = DateFormat.getTimeInstance();
        Calendar calendar = Calendar.getInstance();
        Date startTime = calendar.getTime();
        dateFormat.format(startTime);
        AppLog.debug(tag, "START TIME" + startTime);

        // Uses the shared helper instance for the given context and only reads, so a readable
        // database is enough here.
        DatabaseHelperDataDB dbh = DatabaseHelperDataDB.getInstance(context);
        // The query yields one row per session whose end (started_wallclock + duration) lies in
        // [from*1000, to*1000). For example, from=60 and to=120 keep sessions ending at 60,000 up
        // to but not including 120,000. The long values are pasted into the SQL text rather than
        // bound. Several session columns are renamed: session_number becomes session_id,
        // download_unconstrained_speed becomes download_top_speed, echos_jitter becomes
        // latency_jitter, and the probe_relative_owd_* columns become probe_interval_*. The
        // mapping below looks columns up by those alias names.
        SQLiteDatabase db = dbh.getReadableDatabase();
        //Query joins session-table Where cell_id matches gsm and wcdma and lte with same cell_id
        String q =
                "select\n" +
                        "session.altitude,\n" +
                        "session.altitude_accuracy,\n" +
                        "session.area_code,\n" +
                        "session.bssid,\n" +
                        "session.cell_id,\n" +
                        "session.cell_mcc,\n" +
                        "session.cell_mnc,\n" +
                        "session.cell_tech,\n" +
                        "session.download_average_speed,\n" +
                        "session.dl_bytes_average_deviation,\n" +
                        "session.download_constrained_speed,\n" +
                        "session.dl_packets_average_deviation,\n" +
                        "session.dl_speed_average_deviation,\n" +
                        "session.download_total_bytes,\n" +
                        "session.download_total_packets,\n" +
                        "session.download_unconstrained_speed as download_top_speed,\n" +
                        "session.echo_duplicates,\n" +
                        "session.echos_received,\n" +
                        "session.echos_sent,\n" +
                        "session.end_reason,\n" +
                        "session.latency,\n" +
                        "session.latency_average_deviation,\n" +
                        "session.echos_jitter as latency_jitter,\n" +
                        "session.latency_max,\n" +
                        "session.latency_min,\n" +
                        "session.echos_out_of_order as latency_out_of_order,\n" +
                        "session.latitude,\n" +
                        "session.location_accuracy,\n" +
                        "session.location_request_time,\n" +
                        "session.location_source,\n" +
                        "session.location_speed,\n" +
                        "session.location_time,\n" +
                        "session.longitude,\n" +
                        "session.network_mcc,\n" +
                        "session.network_mnc,\n" +
                        "session.probe_relative_owd_avg as probe_interval_average,\n" +
                        "session.probe_relative_owd_avg_deviation as probe_interval_average_deviation,\n" +
                        "session.probe_relative_owd_max as probe_interval_max,\n" +
                        "session.probe_relative_owd_min as probe_interval_min,\n" +
                        "session.probe_server_ip_address,\n" +
                        "session.probes_lost,\n" +
                        "session.probes_received,\n" +
                        "session.is_roaming,\n" +
                        "session.session_number as session_id,\n" +
                        "session.sim_card_name,\n" +
                        "session.ssid,\n" +
                        "session.started_monotonic,\n" +
                        "session.started_wallclock,\n" +
                        "session.started_wallclock + duration  as ended_wallclock,\n" +
                        "session.duration,\n" +
                        "session.subscriber_mcc,\n" +
                        "session.subscriber_mnc,\n" +
                        "session.tech_type,\n" +
                        "session.tile_id,\n" +
                        "session.upload_average_speed,\n" +
                        "session.ul_bytes_average_deviation,\n" +
                        "session.upload_constrained_speed,\n" +
                        "session.ul_packets_average_deviation,\n" +
                        "session.ul_speed_average_deviation,\n" +
                        "session.upload_total_bytes,\n" +
                        "session.upload_total_packets,\n" +
                        "session.upload_unconstrained_speed as upload_top_speed,\n" +
                        "session.user_session,\n" +
                        "session.voice_call,\n" +
                        "session.screen_on,\n" +
                        "MAX(radio_gsm.arfcn) as arfcn,\n" +
                        "MAX(radio_wcdma.uarfcn) as uarfcn,\n" +
                        "AVG(radio_gsm.ber) as ber,\n" +
                        "CASE\n" +
                        "    WHEN cell_tech = 2 THEN AVG(radio_gsm.receive_power)\n" +
                        "    ELSE AVG(radio_wcdma.receive_power)\n" +
                        "END as receive_power,\n" +
                        "AVG(radio_gsm.rssi) as rssi,\n" +
                        "session.signal_strength,\n" +
                        "\n" +
                        "CASE\n" +
                        "    WHEN cell_tech = 13 THEN AVG(radio_lte.asu)\n" +
                        "    WHEN cell_tech = 2 THEN AVG(radio_gsm.asu)\n" +
                        "    ELSE AVG(radio_wcdma.asu)\n" +
                        "END as asu,\n" +
                        "\n" +
                        "MAX(radio_lte.basestation_id) as basestation_id,\n" +
                        "MAX(radio_lte.carrier_aggregation) as carrier_aggregation,\n" +
                        "MAX(radio_lte.cqi) as cqi,\n" +
                        "\n" +
                        "CASE\n" +
                        "    WHEN cell_tech = 20 THEN AVG(radio_nr_sa.dbm)\n" +
                        "    WHEN cell_tech = 13 THEN AVG(radio_lte.dbm)\n" +
                        "END as dbm,\n" +
                        "\n" +
                        "MAX(radio_lte.EARFCN) as EARFCN,\n" +
                        "MAX(radio_lte.endc_available) as endc_available,\n" +
                        "MAX(radio_lte.nr_available) as nr_available,\n" +
                        "session.nr_state,\n" +
                        "AVG(radio_lte.RSRP) as RSRP,\n" +
                        "AVG(radio_lte.RSRQ) as RSRQ,\n" +
                        "AVG(radio_lte.rssnr) as rssnr,\n" +
                        "MAX(radio_lte.sector_id) as sector_id,\n" +
                        "AVG(radio_lte.timing_advance) as timing_advance,\n" +
                        "\n" +
                        "CASE\n" +
                        "    WHEN cell_tech = 20 THEN AVG(radio_nr_sa.asu)\n" +
                        "    WHEN cell_tech = 13 THEN AVG(radio_nr_nsa.asu)\n" +
                        "END as asu_nr,\n" +
                        "\n" +
                        "CASE\n" +
                        "    WHEN cell_tech = 20 THEN AVG(radio_nr_sa.csi_rsrp)\n" +
                        "    WHEN cell_tech = 13 THEN AVG(radio_nr_nsa.csi_rsrp)\n" +
                        "END as csi_rsrp,\n" +
                        "\n" +
                        "CASE\n" +
                        "    WHEN cell_tech = 20 THEN AVG(radio_nr_sa.csi_rsrq)\n" +
                        "    WHEN cell_tech = 13 THEN AVG(radio_nr_nsa.csi_rsrq)\n" +
                        "END as csi_rsrq,\n" +
                        "\n" +
                        "CASE\n" +
                        "    WHEN cell_tech = 20 THEN AVG(radio_nr_sa.csi_sinr)\n" +
                        "    WHEN cell_tech = 13 THEN AVG(radio_nr_nsa.csi_sinr)\n" +
                        "END as csi_sinr,\n" +
                        "\n" +
                        "CASE\n" +
                        "    WHEN cell_tech = 20 THEN AVG(radio_nr_sa.nci)\n" +
                        "    WHEN cell_tech = 13 THEN AVG(radio_nr_nsa.nci)\n" +
                        "END as nci,\n" +
                        "\n" +
                        "CASE\n" +
                        "    WHEN cell_tech = 20 THEN AVG(radio_nr_sa.net_type)\n" +
                        "    WHEN cell_tech = 13 THEN AVG(radio_nr_nsa.net_type)\n" +
                        "END as net_type,\n" +
                        "\n" +
                        "CASE\n" +
                        "    WHEN cell_tech = 20 THEN MAX(radio_nr_sa.nrarfcn)\n" +
                        "    WHEN cell_tech = 13 THEN MAX(radio_nr_nsa.nrarfcn)\n" +
                        "END as nrarfcn,\n" +
                        "\n" +
                        "CASE\n" +
                        "    WHEN cell_tech = 20 THEN MAX(radio_nr_sa.cell_id)\n" +
                        "    WHEN cell_tech = 13 THEN MAX(radio_nr_nsa.cell_id)\n" +
                        "END as pci,\n" +
                        "\n" +
                        "CASE\n" +
                        "    WHEN cell_tech = 20 THEN AVG(radio_nr_sa.signal_strength)\n" +
                        "    WHEN cell_tech = 13 THEN AVG(radio_nr_nsa.signal_strength)\n" +
                        "END as signal_strength_nr,\n" +
                        "\n" +
                        "CASE\n" +
                        "    WHEN cell_tech = 20 THEN AVG(radio_nr_sa.ss_rsrp)\n" +
                        "    WHEN cell_tech = 13 THEN AVG(radio_nr_nsa.ss_rsrp)\n" +
                        "END as ss_rsrp,\n" +
                        "\n" +
                        "CASE\n" +
                        "    WHEN cell_tech = 20 THEN AVG(radio_nr_sa.ss_rsrq)\n" +
                        "    WHEN cell_tech = 13 THEN AVG(radio_nr_nsa.ss_rsrq)\n" +
                        "END as ss_rsrq,\n" +
                        "\n" +
                        "\n" +
                        "CASE\n" +
                        "    WHEN cell_tech = 20 THEN AVG(radio_nr_sa.ss_sinr)\n" +
                        "    WHEN cell_tech = 13 THEN AVG(radio_nr_nsa.ss_sinr)\n" +
                        "END as ss_sinr,\n" +
                        "\n" +
                        "CASE\n" +
                        "    WHEN cell_tech = 20 THEN MAX(radio_nr_sa.area_code)\n" +
                        "    WHEN cell_tech = 13 THEN MAX(radio_nr_nsa.area_code)\n" +
                        "END as tac\n" +
                        "\n" +
                        "From session\n" +
                        "left join radio_gsm on session.session_number = radio_gsm.session_number and session.cell_id = radio_gsm.cell_id\n" +
                        "left join radio_wcdma on session.session_number = radio_wcdma.session_number and session.cell_id = radio_wcdma.cell_id\n" +
                        "left join radio_lte on session.session_number = radio_lte.session_number and session.cell_id = radio_lte.cell_id\n" +
                        "left join radio_nr as radio_nr_nsa on session.session_number = radio_nr_nsa.session_number\n" +
                        "left join radio_nr as radio_nr_sa on session.session_number = radio_nr_sa.session_number and session.cell_id = radio_nr_sa.nci\n" +
                        "left join radio_wifi on session.session_number = radio_wifi.session_number and session.bssid = radio_wifi.bssid and session.ssid = radio_wifi.ssid\n" +
                        "where (started_wallclock + duration) >= " + from * 1000 + " AND (started_wallclock + duration) < " + to * 1000 +
                        "\nGROUP BY \n" +
                        "session_id,\n" +
                        "session.altitude,\n" +
                        "session.altitude_accuracy,\n" +
                        "session.area_code,\n" +
                        "session.bssid,\n" +
                        "session.cell_id,\n" +
                        "session.cell_mcc,\n" +
                        "session.cell_mnc,\n" +
                        "session.cell_tech,\n" +
                        "session.download_average_speed,\n" +
                        "session.dl_bytes_average_deviation,\n" +
                        "session.download_constrained_speed,\n" +
                        "session.dl_packets_average_deviation,\n" +
                        "session.dl_speed_average_deviation,\n" +
                        "session.download_total_bytes,\n" +
                        "session.download_total_packets,\n" +
                        "download_top_speed,\n" +
                        "session.echo_duplicates,\n" +
                        "session.echos_received,\n" +
                        "session.echos_sent,\n" +
                        "session.end_reason,\n" +
                        "session.latency,\n" +
                        "session.latency_average_deviation,\n" +
                        "latency_jitter,\n" +
                        "session.latency_max,\n" +
                        "session.latency_min,\n" +
                        "latency_out_of_order,\n" +
                        "session.latitude,\n" +
                        "session.location_accuracy,\n" +
                        "session.location_request_time,\n" +
                        "session.location_source,\n" +
                        "session.location_speed,\n" +
                        "session.location_time,\n" +
                        "session.longitude,\n" +
                        "session.network_mcc,\n" +
                        "session.network_mnc,\n" +
                        "probe_interval_average,\n" +
                        "probe_interval_average_deviation,\n" +
                        "probe_interval_max,\n" +
                        "probe_interval_min,\n" +
                        "session.probe_server_ip_address,\n" +
                        "session.probes_lost,\n" +
                        "session.probes_received,\n" +
                        "session.is_roaming,\n" +
                        "session.sim_card_name,\n" +
                        "session.ssid,\n" +
                        "session.started_monotonic,\n" +
                        "session.started_wallclock,\n" +
                        "ended_wallclock,\n" +
                        "session.duration,\n" +
                        "session.subscriber_mcc,\n" +
                        "session.subscriber_mnc,\n" +
                        "session.tech_type,\n" +
                        "session.tile_id,\n" +
                        "session.upload_average_speed,\n" +
                        "session.ul_bytes_average_deviation,\n" +
                        "session.upload_constrained_speed,\n" +
                        "session.ul_packets_average_deviation,\n" +
                        "session.ul_speed_average_deviation,\n" +
                        "session.upload_total_bytes,\n" +
                        "session.upload_total_packets,\n" +
                        "upload_top_speed,\n" +
                        "session.user_session,\n" +
                        "session.voice_call,\n" +
                        "session.screen_on,\n" +
                        "session.signal_strength,\n" +
                        "session.nr_state";




        // GROUP BY lists session_id and every plain session column, so each session collapses to
        // one row and radio values appear only inside AVG or MAX. Each radio table is left-joined
        // on the session alone, so a group holds the cross product of its matching radio rows.
        // Every row of one table repeats equally often, which keeps AVG and MAX equal to their
        // per-table values. For example, two LTE RSRP readings of -90 and -100 with three wifi
        // rows still average -95. A session with no radio rows still appears, with NULL
        // aggregates.
        Cursor c;
        if (db == null) {
            c = db.rawQuery(q, null);
        } else {
            c = SQLiteInstrumentation.rawQuery(db, q, null);
        }
        // Collects one report per result row in cursor order. The query has no ORDER BY, so that
        // order is not fixed by the SQL.
        CombinedResult combinedResult = new CombinedResult();

        // The cursor starts before the first row, so moveToNext both advances and detects the end.
        // On an empty result the body never runs.
        while (c.moveToNext()) {
            // A fresh report per row. Any field whose column is absent or not set below keeps
            // whatever default NetworkProbeReport gives it.
            NetworkProbeReport report = new NetworkProbeReport();
            // getColumnIndex returns -1 when no result column has that name, and every block below
            // is guarded on that. Renaming a column or alias in the query without changing the
            // matching string here leaves that report field unset without any error.
            int altitudeColumnIndex = c.getColumnIndex("altitude");
            if (altitudeColumnIndex != -1) {
                Float altitude = readFloat(c, altitudeColumnIndex);
                report.setAltitude(altitude);
            }
            int altitudeAccuracyColumnIndex = c.getColumnIndex("altitude_accuracy");
            if (altitudeAccuracyColumnIndex != -1) {
                Float altitude_accuracy = readFloat(c, altitudeAccuracyColumnIndex);
                report.setAltitudeAccuracy(altitude_accuracy);
            }
            int areaCodeColumnIndex = c.getColumnIndex("area_code");
            if (areaCodeColumnIndex != -1) {
                // getString gives the text form of whatever is stored, so a numeric area code such
                // as 1234 arrives as "1234".
                String areaCode = c.getString(areaCodeColumnIndex);
                report.setAreaCode(areaCode);
            }
            int bssidColumnIndex = c.getColumnIndex("bssid");
            if (bssidColumnIndex != -1) {
                String bssidString = c.getString(bssidColumnIndex);
                report.setBssid(bssidString);
            }
            // Read as Long because cell identifiers can exceed int range. This is the same
            // session.cell_id that the GSM, WCDMA, LTE and standalone NR joins match on.
            int cellIdIndex = c.getColumnIndex("cell_id");
            if (cellIdIndex != -1) {
                Long cellId = readLong(c, cellIdIndex);
                report.setCellId(cellId);
            }
            int cellMccIndex = c.getColumnIndex("cell_mcc");
            if (cellMccIndex != -1) {
                String cellMccString = c.getString(cellMccIndex);
                report.setCellMcc(cellMccString);
            }
            int cellMncIndex = c.getColumnIndex("cell_mnc");
            if (cellMncIndex != -1) {
                String cellMncString = c.getString(cellMncIndex);
                report.setCellMnc(cellMncString);
            }
            // This is the value that selects the CASE branches in the query: 2, 13 and 20 choose
            // which radio table feeds receive_power, asu, dbm and the NR columns.
            int cellTechIndex = c.getColumnIndex("cell_tech");
            if (cellTechIndex != -1) {
                Integer cell_tech = readInteger(c, cellTechIndex);
                report.setCellTech(cell_tech);
            }
            int downloadAverageSpeedIndex = c.getColumnIndex("download_average_speed");
            if (downloadAverageSpeedIndex != -1) {
                Float download_average_speed = readFloat(c, downloadAverageSpeedIndex);
                report.setDownloadAverageSpeed(download_average_speed);
            }
            // The stored speed is reduced to a flag. The setter is called only for a positive
            // value, e.g. 512 gives true. NULL, 0 or a negative value skip the call and leave the
            // report's default in place.
            int downloadConstrainedIndex = c.getColumnIndex("download_constrained_speed");
            if (downloadConstrainedIndex != -1) {
                Integer download_constrained_speed = readInteger(c, downloadConstrainedIndex);
                if (download_constrained_speed != null && download_constrained_speed > 0) {
                    report.setDownloadConstrained(true);
                }
            }
            // Read from the session row as is; this value is not aggregated over radio samples.
            int dlPacketsAvgDevIndex = c.getColumnIndex("dl_packets_average_deviation");
            if (dlPacketsAvgDevIndex != -1) {
                Float download_packets_average_deviation = readFloat(c, dlPacketsAvgDevIndex);
                report.setDownloadPacketsAverageDeviation(download_packets_average_deviation);
            }

            int downloadSpeedAvgDevIndex = c.getColumnIndex("dl_speed_average_deviation");
            if (downloadSpeedAvgDevIndex != -1) {
                Float downloadSpeedAverageDeviation = readFloat(c, downloadSpeedAvgDevIndex);
                report.setDownloadSpeedAverageDeviation(downloadSpeedAverageDeviation);
            }

            // Read as Float even though it is a byte total, matching the Float setter on the
            // report.
            int downloadTotalBytesIndex = c.getColumnIndex("download_total_bytes");
            if (downloadTotalBytesIndex != -1) {
                Float download_total_bytes = readFloat(c, downloadTotalBytesIndex);
                report.setDownloadTotalBytes(download_total_bytes);
            }
            int downloadTotalPacketsIndex = c.getColumnIndex("download_total_packets");
            if (downloadTotalPacketsIndex != -1) {
                Integer download_total_packets = readInteger(c, downloadTotalPacketsIndex);
                report.setDownloadTotalPackets(download_total_packets);
            }
            int downloadTopSpeedIndex = c.getColumnIndex("download_top_speed");
            if (downloadTopSpeedIndex != -1) {
                Float downloadTopSpeed = readFloat(c, downloadTopSpeedIndex);
                report.setDownloadTopSpeed(downloadTopSpeed);
            }
            // duration is read as Float here, while the query adds the stored value to
            // started_wallclock to form ended_wallclock and the window test.
            int durationIndex = c.getColumnIndex("duration");
            if (durationIndex != -1) {
                Float duration = readFloat(c, durationIndex);
                report.setDuration(duration);
            }
            int echoDuplicatesIndex = c.getColumnIndex("echo_duplicates");
            if (echoDuplicatesIndex != -1) {
                Integer echoDuplicates = readInteger(c, echoDuplicatesIndex);
                report.setEchoDuplicates(echoDuplicates);
            }
            int echosReceivedIndex = c.getColumnIndex("echos_received");
            if (echosReceivedIndex != -1) {
                Integer echos_received = readInteger(c, echosReceivedIndex);
                report.setEchosReceived(echos_received);
            }
            int echosSentIndex = c.getColumnIndex("echos_sent");
            if (echosSentIndex != -1) {
                Integer echos_sent = readInteger(c, echosSentIndex);
                report.setEchosSent(echos_sent);
            }
            int endReasonIndex = c.getColumnIndex("end_reason");
            if (endReasonIndex != -1) {
                String endReason = c.getString(endReasonIndex);
                report.setEndReason(endReason);
            }
            // ended_wallclock is not a stored column; the query computes it with the same
            // expression that filters the window. A session starting at 100,000 ms with duration
            // 5,000 gives 105,000.
            int endedWallclockIndex = c.getColumnIndex("ended_wallclock");
            if (endedWallclockIndex != -1) {
                Long ended_wallclock = readLong(c, endedWallclockIndex);
                report.setEndedWallclock(ended_wallclock);
            }
            // Latency fields read as Integer; min and max come straight from the session row, not
            // from radio samples.
            int latencyIndex = c.getColumnIndex("latency");
            if (latencyIndex != -1) {
                Integer latency = readInteger(c, latencyIndex);
                report.setLatency(latency);
            }
            int latencyAverageDeviationIndex = c.getColumnIndex("latency_average_deviation");
            if (latencyAverageDeviationIndex != -1) {
                Float latencyAverageDeviation = readFloat(c, latencyAverageDeviationIndex);
                report.setLatencyAverageDeviation(latencyAverageDeviation);
            }
            // latency_jitter is the alias the query gives to echos_jitter.
            int latencyJitterIndex = c.getColumnIndex("latency_jitter");
            if (latencyJitterIndex != -1) {
                Float latency_jitter = readFloat(c, latencyJitterIndex);
                report.setLatencyJitter(latency_jitter);
            }
            int latencyMaxIndex = c.getColumnIndex("latency_max");
            if (latencyMaxIndex != -1) {
                Integer latency_max = readInteger(c, latencyMaxIndex);
                report.setLatencyMax(latency_max);
            }
            int latencyMinIndex = c.getColumnIndex("latency_min");
            if (latencyMinIndex != -1) {
                Integer latency_min = readInteger(c, latencyMinIndex);
                report.setLatencyMin(latency_min);
            }
            // latency_out_of_order is the alias the query gives to echos_out_of_order.
            int latencyOutOfOrderIndex = c.getColumnIndex("latency_out_of_order");
            if (latencyOutOfOrderIndex != -1) {
                Integer latency_out_of_order = readInteger(c, latencyOutOfOrderIndex);
                report.setLatencyOutOfOrder(latency_out_of_order);
            }
            int latitudeIndex = c.getColumnIndex("latitude");
            if (latitudeIndex != -1) {
                Float latitude = readFloat(c, latitudeIndex);
                report.setLatitude(latitude);
            }
            int locationAccuracyIndex = c.getColumnIndex("location_accuracy");
            if (locationAccuracyIndex != -1) {
                Float location_accuracy = readFloat(c, locationAccuracyIndex);
                report.setLocationAccuracy(location_accuracy);
            }
            // Location times are read as Long, like the other wall-clock style values, so large
            // millisecond counts fit.
            int locationRequestTimeIndex = c.getColumnIndex("location_request_time");
            if (locationRequestTimeIndex != -1) {
                Long location_request_time = readLong(c, locationRequestTimeIndex);
                report.setLocationRequestTime(location_request_time);
            }
            int locationSourceIndex = c.getColumnIndex("location_source");
            if (locationSourceIndex != -1) {
                String location_source = c.getString(locationSourceIndex);
                report.setLocationSource(location_source);
            }
            int locationSpeedIndex = c.getColumnIndex("location_speed");
            if (locationSpeedIndex != -1) {
                Float location_speed = readFloat(c, locationSpeedIndex);
                report.setLocationSpeed(location_speed);
            }
            int locationTimeIndex = c.getColumnIndex("location_time");
            if (locationTimeIndex != -1) {
                Long location_time = readLong(c, locationTimeIndex);
                report.setLocationTime(location_time);
            }
            int longitudeIndex = c.getColumnIndex("longitude");
            if (longitudeIndex != -1) {
                Float longitude = readFloat(c, longitudeIndex);
                report.setLongitude(longitude);
            }

            int networkMccIndex = c.getColumnIndex("network_mcc");
            if (networkMccIndex != -1) {
                String networkMcc = c.getString(networkMccIndex);
                report.setNetworkMcc(networkMcc);
            }
            int networkMncIndex = c.getColumnIndex("network_mnc");
            if (networkMncIndex != -1) {
                String networkMnc = c.getString(networkMncIndex);
                report.setNetworkMnc(networkMnc);
            }
            // probe_interval_* are aliases of the probe_relative_owd_* columns, and the values go
            // back into the ProbeRelativeOwd setters. The report therefore keeps the stored names
            // while the SQL uses the aliases.
            int probeRelativeOwdAverageIndex = c.getColumnIndex("probe_interval_average");
            if (probeRelativeOwdAverageIndex != -1) {
                Float probeRelativeOwdAverage = readFloat(c, probeRelativeOwdAverageIndex);
                report.setProbeRelativeOwdAverage(probeRelativeOwdAverage);
            }
            int probeRelativeOwdAverageDeviationIndex = c.getColumnIndex("probe_interval_average_deviation");
            if (probeRelativeOwdAverageDeviationIndex != -1) {
                Float probeRelativeOwdAverageDeviation = readFloat(c, probeRelativeOwdAverageDeviationIndex);
                report.setProbeRelativeOwdAverageDeviation(probeRelativeOwdAverageDeviation);
            }
            int probeRelativeOwdMaxIndex = c.getColumnIndex("probe_interval_max");
            if (probeRelativeOwdMaxIndex != -1) {
                // Maximum and minimum are read as Integer, while the average and its deviation
                // above are read as Float.
                Integer probeRelativeOwdMax = readInteger(c, probeRelativeOwdMaxIndex);
                report.setProbeRelativeOwdMax(probeRelativeOwdMax);
            }
            int probeRelativeOwdMinIndex = c.getColumnIndex("probe_interval_min");
            if (probeRelativeOwdMinIndex != -1) {
                Integer probeRelativeOwdmin = readInteger(c, probeRelativeOwdMinIndex);
                report.setProbeRelativeOwdMin(probeRelativeOwdmin);
            }
            int probeServerIpAddressIndex = c.getColumnIndex("probe_server_ip_address");
            if (probeServerIpAddressIndex != -1) {
                String probeServerIpAddress = c.getString(probeServerIpAddressIndex);
                report.setProbeServerIpAddress(probeServerIpAddress);
            }
            int probesLostIndex = c.getColumnIndex("probes_lost");
            if (probesLostIndex != -1) {
                Integer probes_lost = readInteger(c, probesLostIndex);
                report.setProbesLost(probes_lost);
            }
            int probesReceivedIndex = c.getColumnIndex("probes_received");
            if (probesReceivedIndex != -1) {
                Integer probes_received = readInteger(c, probesReceivedIndex);
                report.setProbesReceived(probes_received);
            }
            // Goes through readBoolean, so only a stored 1 means roaming and NULL stays null.
            int isRoamingIndex = c.getColumnIndex("is_roaming");
            if (isRoamingIndex != -1) {
                Boolean isRoaming = readBoolean(c, isRoamingIndex);
                report.setRoaming(isRoaming);
            }
            int simCardNameIndex = c.getColumnIndex("sim_card_name");
            if (simCardNameIndex != -1) {
                String simCardName = c.getString(simCardNameIndex);
                report.setSimCardName(simCardName);
            }
            int ssidIndex = c.getColumnIndex("ssid");
            if (ssidIndex != -1) {
                String ssid = c.getString(ssidIndex);
                report.setSsid(ssid);
            }
            // The monotonic start is read as Float, while the wall-clock start below is read as
            // Long.
            int startedMonoIndex = c.getColumnIndex("started_monotonic");
            if (startedMonoIndex != -1) {
                Float startedMonotonic = readFloat(c, startedMonoIndex);
                report.setStartedMonotonic(startedMonotonic);
            }

            int startedWallclockIndex = c.getColumnIndex("started_wallclock");
            if (startedWallclockIndex != -1) {
                Long started_wallclock = readLong(c, startedWallclockIndex);
                report.setStartedWallclock(started_wallclock);
            }
            // Subscriber and network codes are read as strings through getString, not parsed as
            // numbers.
            int mccindex = c.getColumnIndex("subscriber_mcc");
            if (mccindex != -1) {
                String subscriber_mcc = c.getString(mccindex);
                report.setSubscriberMcc(subscriber_mcc);
            }
            int subscriberMncIndex = c.getColumnIndex("subscriber_mnc");
            if (subscriberMncIndex != -1) {
                String subscriberMnc = c.getString(subscriberMncIndex);
                report.setSubscriberMnc(subscriberMnc);
            }
            int techTypeIndex = c.getColumnIndex("tech_type");
            if (techTypeIndex != -1) {
                String techType = c.getString(techTypeIndex);
                report.setTechType(techType);
            }
            int tileIdIndex = c.getColumnIndex("tile_id");
            if (tileIdIndex != -1) {
                Long tileId = readLong(c, tileIdIndex);
                report.setTileId(tileId);
            }
            int uploadAverageSpeedIndex = c.getColumnIndex("upload_average_speed");
            if (uploadAverageSpeedIndex != -1) {
                Float uploadAverageSpeed = readFloat(c, uploadAverageSpeedIndex);
                report.setUploadAverageSpeed(uploadAverageSpeed);
            }
            // Same rule as the download flag: only a positive stored speed calls
            // setUploadConstrained(true).
            int uploadConstrainedIndex = c.getColumnIndex("upload_constrained_speed");
            if (uploadConstrainedIndex != -1) {
                Integer uploadConstrainedSpeed = readInteger(c, uploadConstrainedIndex);
                if (uploadConstrainedSpeed != null && uploadConstrainedSpeed > 0) {
                    report.setUploadConstrained(true);
                }
            }
            int ulBytesAvgDevIndex = c.getColumnIndex("ul_bytes_average_deviation");
            if (ulBytesAvgDevIndex != -1) {
                Float uploadBytesAverageDeviation = readFloat(c, ulBytesAvgDevIndex);
                report.setUploadBytesAverageDeviation(uploadBytesAverageDeviation);
            }
            int ulSpeedAvgDevIndex = c.getColumnIndex("ul_speed_average_deviation");
            if (ulSpeedAvgDevIndex != -1) {
                Float uploadSpeedAverageDeviation = readFloat(c, ulSpeedAvgDevIndex);
                report.setUploadSpeedAverageDeviation(uploadSpeedAverageDeviation);
            }
            int uploadTotalBytesIndex = c.getColumnIndex("upload_total_bytes");
            if (uploadTotalBytesIndex != -1) {
                Float uploadTotalBytes = readFloat(c, uploadTotalBytesIndex);
                report.setUploadTotalBytes(uploadTotalBytes);
            }
            int uploadTotalPacketsIndex = c.getColumnIndex("upload_total_packets");
            if (uploadTotalPacketsIndex != -1) {
                Integer uploadTotalPackets = readInteger(c, uploadTotalPacketsIndex);
                report.setUploadTotalPackets(uploadTotalPackets);
            }
            int uploadTopSpeedIndex = c.getColumnIndex("upload_top_speed");
            if (uploadTopSpeedIndex != -1) {
                Float uploadTopSpeed = readFloat(c, uploadTopSpeedIndex);
                report.setUploadTopSpeed(uploadTopSpeed);
            }
            int userSessionIndex = c.getColumnIndex("user_session");
            if (userSessionIndex != -1) {
                String userSession = c.getString(userSessionIndex);
                report.setUserSession(userSession);
            }
            // Read as Integer rather than Boolean, so any stored value, not only 0 or 1, reaches
            // the report unchanged.
            int voiceCallIndex = c.getColumnIndex("voice_call");
            if (voiceCallIndex != -1) {
                Integer voiceCall = readInteger(c, voiceCallIndex);
                report.setVoiceCall(voiceCall);
            }
            // Only a stored 1 counts as screen on; NULL stays null.
            int screenOnIndex = c.getColumnIndex("screen_on");
            if (screenOnIndex != -1) {
                Boolean screenOn = readBoolean(c, screenOnIndex);
                report.setScreenOn(screenOn);
            }
            // session_id is the alias of session.session_number. getString turns a stored integer
            // such as 42 into "42" for the String setter.
            int sessionNumberIndex = c.getColumnIndex("session_id");
            if (sessionNumberIndex != -1) {
                String sessionNumber = c.getString(sessionNumberIndex);
                report.setSessionId(sessionNumber);
            }
            // signal_strength is a plain session column listed in GROUP BY, unlike the radio
            // values below, which are all aggregates.
            int signalStrengthIndex = c.getColumnIndex("signal_strength");
            if (signalStrengthIndex != -1) {
                Float signalStrength = readFloat(c, signalStrengthIndex);
                report.setSignalStrength(signalStrength);
            }
            // From here on the columns come from MAX or AVG over joined radio rows. Each is null
            // when the session matched no row in that table, or when a CASE picked no branch.
            int arfcnIndex = c.getColumnIndex("arfcn");
            if (arfcnIndex != -1) {
                Integer arfcn = readInteger(c, arfcnIndex);
                report.setArfcn(arfcn);
            }
            // ber is an AVG read through readInteger, so the fraction is dropped: 2.5 reads as 2.
            int berIndex = c.getColumnIndex("ber");
            if (berIndex != -1) {
                Integer ber = readInteger(c, berIndex);
                report.setBer(ber);
            }
            // The query takes the GSM average when cell_tech is 2 and the WCDMA average otherwise.
            // A session without WCDMA rows and another cell_tech therefore gets null.
            int receivePowerIndex = c.getColumnIndex("receive_power");
            if (receivePowerIndex != -1) {
                Integer receivePower = readInteger(c, receivePowerIndex);
                report.setReceivePower(receivePower);
            }
            int rssiIndex = c.getColumnIndex("rssi");
            if (rssiIndex != -1) {
                Integer rssi = readInteger(c, rssiIndex);
                report.setRssi(rssi);
            }
            int uarfcnIndex = c.getColumnIndex("uarfcn");
            if (uarfcnIndex != -1) {
                Integer uarfcn = readInteger(c, uarfcnIndex);
                report.setUarfcn(uarfcn);
            }
            // The only CASE with an ELSE: cell_tech 13 uses LTE, 2 uses GSM, and any other value,
            // including NULL, uses WCDMA.
            int asuIndex = c.getColumnIndex("asu");
            if (asuIndex != -1) {
                Integer asu = readInteger(c, asuIndex);
                report.setAsu(asu);
            }
            int baseStationIdIndex = c.getColumnIndex("basestation_id");
            if (baseStationIdIndex != -1) {
                Integer baseStationId = readInteger(c, baseStationIdIndex);
                report.setBaseStationId(baseStationId);
            }
            // MAX over stored 0/1 samples is 1 if any sample is 1, so one sample with carrier
            // aggregation makes the whole session true.
            int carrierAggregationIndex = c.getColumnIndex("carrier_aggregation");
            if (carrierAggregationIndex != -1) {
                Boolean carrierAggregation = readBoolean(c, carrierAggregationIndex);
                report.setCarrierAggregation(carrierAggregation);
            }
            int cqiIndex = c.getColumnIndex("cqi");
            if (cqiIndex != -1) {
                Integer cqi = readInteger(c, cqiIndex);
                report.setCqi(cqi);
            }
            // Averaged from standalone NR rows when cell_tech is 20 and from LTE rows when it is
            // 13. Any other cell_tech leaves it null, because this CASE has no ELSE.
            int dbmIndex = c.getColumnIndex("dbm");
            if (dbmIndex != -1) {
                Integer dbm = readInteger(c, dbmIndex);
                report.setDbm(dbm);
            }
            // Must match the alias spelling "EARFCN" used in the query.
            int earfcnIndex = c.getColumnIndex("EARFCN");
            if (earfcnIndex != -1) {
                Integer earfcn = readInteger(c, earfcnIndex);
                report.setEarfcn(earfcn);
            }
            // The ENDC and NR availability flags follow the same MAX-then-readBoolean rule as
            // carrier aggregation.
            int endcAvailableIndex = c.getColumnIndex("endc_available");
            if (endcAvailableIndex != -1) {
                Boolean endcAvailable = readBoolean(c, endcAvailableIndex);
                report.setEndcAvailable(endcAvailable);
            }
            int nrAvailableIndex = c.getColumnIndex("nr_available");
            if (nrAvailableIndex != -1) {
                Boolean nrAvailable = readBoolean(c, nrAvailableIndex);
                report.setNrAvailable(nrAvailable);
            }
            // nr_state comes from the session row, not from the NR tables.
            int nrStateIndex = c.getColumnIndex("nr_state");
            if (nrStateIndex != -1) {
                String nrState = c.getString(nrStateIndex);
                report.setNrState(nrState);
            }
            // RSRP, RSRQ, rssnr and timing_advance are LTE averages, truncated to whole numbers by
            // readInteger.
            int rsrpIndex = c.getColumnIndex("RSRP");
            if (rsrpIndex != -1) {
                Integer rsrp = readInteger(c, rsrpIndex);
                report.setRsrp(rsrp);
            }
            int rsrqIndex = c.getColumnIndex("RSRQ");
            if (rsrqIndex != -1) {
                Integer rsrq = readInteger(c, rsrqIndex);
                report.setRsrq(rsrq);
            }
            int rssnrIndex = c.getColumnIndex("rssnr");
            if (rssnrIndex != -1) {
                Integer rssnr = readInteger(c, rssnrIndex);
                report.setRssnr(rssnr);
            }
            int sectorIdIndex = c.getColumnIndex("sector_id");
            if (sectorIdIndex != -1) {
                Integer sectorId = readInteger(c, sectorIdIndex);
                report.setSectorId(sectorId);
            }
            int timingAdvanceIndex = c.getColumnIndex("timing_advance");
            if (timingAdvanceIndex != -1) {
                Integer timingAdvance = readInteger(c, timingAdvanceIndex);
                report.setTimingAdvance(timingAdvance);
            }
            // All the NR fields from asu_nr to tac choose their source by cell_tech. 20 uses the
            // radio_nr rows whose nci equals session.cell_id. 13 uses every radio_nr row of the
            // session whatever its cell, because that alias joins on session_number only. Other
            // values give null.
            int asuNrIndex = c.getColumnIndex("asu_nr");
            if (asuNrIndex != -1) {
                Integer asuNr = readInteger(c, asuNrIndex);
                report.setAsuNr(asuNr);
            }
            int csiRsrpIndex = c.getColumnIndex("csi_rsrp");
            if (csiRsrpIndex != -1) {
                Integer csiRsrp = readInteger(c, csiRsrpIndex);
                report.setCsiRsrp(csiRsrp);
            }
            int csiRsrqIndex = c.getColumnIndex("csi_rsrq");
            if (csiRsrqIndex != -1) {
                Integer csiRsrq = readInteger(c, csiRsrqIndex);
                report.setCsiRsrq(csiRsrq);
            }
            int csiSinrIndex = c.getColumnIndex("csi_sinr");
            if (csiSinrIndex != -1) {
                Integer csiSinr = readInteger(c, csiSinrIndex);
                report.setCsiSinr(csiSinr);
            }
            int dbmNrIndex = c.getColumnIndex("dbm_nr");
            if (dbmNrIndex != -1) {
                Integer dbmNr = readInteger(c, dbmNrIndex);
                report.setDbmNr(dbmNr);
            }
            // nci is read as Float rather than Integer, so a fractional average of several nci
            // values keeps its fraction.
            int nciIndex = c.getColumnIndex("nci");
            if (nciIndex != -1) {
                Float nci = readFloat(c, nciIndex);
                report.setNci(nci);
            }
            int netTypeIndex = c.getColumnIndex("net_type");
            if (netTypeIndex != -1) {
                Integer netType = readInteger(c, netTypeIndex);
                report.setNetType(netType);
            }
            int nrarfcnIndex = c.getColumnIndex("nrarfcn");
            if (nrarfcnIndex != -1) {
                Integer nrarfcn = readInteger(c, nrarfcnIndex);
                report.setNrarfcn(nrarfcn);
            }
            // pci is MAX of radio_nr.cell_id from whichever NR alias the cell_tech selected.
            int pciIndex = c.getColumnIndex("pci");
            if (pciIndex != -1) {
                Integer pci = readInteger(c, pciIndex);
                report.setPci(pci);
            }
            // The NR signal strength is kept as Float, unlike the other NR averages, which are
            // truncated.
            int signalStrengthNrIndex = c.getColumnIndex("signal_strength_nr");
            if (signalStrengthNrIndex != -1) {
                Float signalStrengthNr = readFloat(c, signalStrengthNrIndex);
                report.setSignalStrengthNr(signalStrengthNr);
            }
            int ssRsrpIndex = c.getColumnIndex("ss_rsrp");
            if (ssRsrpIndex != -1) {
                Integer ssRsrp = readInteger(c, ssRsrpIndex);
                report.setSsRsrp(ssRsrp);
            }
            int ssRsrqIndex = c.getColumnIndex("ss_rsrq");
            if (ssRsrqIndex != -1) {
                Integer ssRsrq = readInteger(c, ssRsrqIndex);
                report.setSsRsrq(ssRsrq);
            }
            int ssSinrIndex = c.getColumnIndex("ss_sinr");
            if (ssSinrIndex != -1) {
                Integer ssSinr = readInteger(c, ssSinrIndex);
                report.setSsSinr(ssSinr);
            }
            // tac is MAX of radio_nr.area_code from the selected NR alias, read as Integer.
            int tacIndex = c.getColumnIndex("tac");
            if (tacIndex != -1) {
                Integer tac = readInteger(c, tacIndex);
                report.setTac(tac);
            }

            // Each report is added only after all of its fields are set, one per grouped session
            // row.
            combinedResult.addRow(report);
        }

        // The array is built here only for the debug log. The returned value comes from a separate
        // toJsonString call on the same collected rows.
        JSONArray jsonArray = combinedResult.toJsonArray();
        AppLog.debug(tag, jsonArray != null ? JSONArrayInstrumentation.toString(jsonArray) : jsonArray.toString());
        // This string is the method's result and reflects every report added in the loop.
        String combinedResultString = combinedResult.toJsonString();
        Date endTime = Calendar.getInstance().getTime();
        dateFormat.format(endTime);
        AppLog.debug(tag, "END TIME" + endTime);

        return combinedResultString;
    }

    /**
     * Measures the database file as page_count times page_size and, when the scaled figure exceeds
     * InternalSettings.getDatabaseSizeLimit(), removes the oldest quarter of each of the six
     * tables. Below or at the limit it changes nothing.
     */
    public void deleteBySize(Context context) {
        AppLog.debug(tag, "Checking db size...");
        DatabaseHelperDataDB dbh = DatabaseHelperDataDB.getInstance(context);
        // Writable because the same call may go on to delete rows.
        SQLiteDatabase sqLiteDatabase = dbh.getWritableDatabase();

        Cursor cPageCount;
        if (sqLiteDatabase == null) {
            cPageCount = sqLiteDatabase.rawQuery("PRAGMA page_count;", null);
        } else {
            cPageCount = SQLiteInstrumentation.rawQuery(sqLiteDatabase, "PRAGMA page_count;", null);
        }
        cPageCount.moveToFirst();
        int page_count = cPageCount.getInt(0);
        cPageCount.close();

        Cursor cPageSize;
        if (sqLiteDatabase == null) {
            cPageSize = sqLiteDatabase.rawQuery("PRAGMA page_size;", null);
        } else {
            cPageSize = SQLiteInstrumentation.rawQuery(sqLiteDatabase, "PRAGMA page_size;", null);
        }
        cPageSize.moveToFirst();
        int page_size = cPageSize.getInt(0);
        cPageSize.close();

        // The cast happens before the multiplication, keeping the product in long arithmetic. In
        // int arithmetic, 600,000 pages of 4096 bytes (2,457,600,000) would exceed
        // Integer.MAX_VALUE of 2,147,483,647.
        long db_file_size_long = (long)page_count *page_size;
        // Example trace: 2000 pages of 4096 bytes give 8,192,000 bytes, which divides to 8000.0
        // and then multiplies to megaByte = 8,000,000.0. That figure is what is logged and
        // compared with the configured limit.
        double db_size = db_file_size_long/1024d;
        double megaByte = db_size*1000;
        AppLog.debug(tag, "db size: " + megaByte);
        AppLog.debug(tag, "db size limit: " + InternalSettings.getDatabaseSizeLimit());
        // Strictly greater: a value equal to the limit triggers no deletion.
        if (megaByte > InternalSettings.getDatabaseSizeLimit()) {
            AppLog.debug(tag, "deleting  25%");
            // Each table loses its own oldest quarter, counted separately. session is ordered by
            // started_wallclock and matched by session_number; the radio tables are ordered and
            // matched by timestamp.
            deleteOldestQuarterRows("session", "session_number", "started_wallclock", context);
            deleteOldestQuarterRows("radio_lte", "timestamp", "timestamp", context);
            deleteOldestQuarterRows("radio_nr", "timestamp", "timestamp", context);
            deleteOldestQuarterRows("radio_wifi", "timestamp", "timestamp", context);
            deleteOldestQuarterRows("radio_wcdma", "timestamp", "timestamp", context);
            deleteOldestQuarterRows("radio_gsm", "timestamp", "timestamp", context);
        }
    }

    /**
     * Deletes about the oldest quarter of one table. The row count is taken first, then a DELETE
     * removes rows whose idName value is among the first floor(count * 0.25) values in ascending
     * timestamp order. tableName, idName and timestamp are pasted into the SQL text as is, so they
     * must be valid identifiers.
     */
    public final void deleteOldestQuarterRows(String tableName, String idName, String timestamp, Context context){
        DatabaseHelperDataDB dbh = DatabaseHelperDataDB.getInstance(context);
        SQLiteDatabase sqLiteDatabase = dbh.getWritableDatabase();
        // The count is a separate statement from the DELETE; rows added between the two are not
        // part of the quarter.
        String queryCount = "SELECT COUNT(*) FROM " + tableName;
        Cursor cNumb;
        if (sqLiteDatabase == null) {
            cNumb = sqLiteDatabase.rawQuery(queryCount, null);
        } else {
            cNumb = SQLiteInstrumentation.rawQuery(sqLiteDatabase, queryCount, null);
        }
        cNumb.moveToFirst();
        // COUNT(*) always returns one row, and it holds 0 for an empty table.
        int rowCount = cNumb.getInt(0);
        cNumb.close();
        AppLog.debug(tag, String.valueOf(rowCount));
        // The LIMIT is floor(rowCount * 0.25): 10 rows give 2, and 3 rows give 0, so the subquery
        // is empty and nothing goes. Rows are matched with IN on idName, so every row sharing a
        // selected value is removed. For the radio tables, where idName is timestamp, rows tied on
        // a selected timestamp all go, which can exceed a quarter.
        String query = "DELETE FROM " + tableName + " WHERE " + idName + " IN (SELECT " +idName + " FROM " + tableName + " ORDER BY " + timestamp + " ASC LIMIT " + (int)(rowCount*0.25) + ")";
        AppLog.debug(tag, query);
        if (sqLiteDatabase == null) {
            sqLiteDatabase.execSQL(query);
        } else {
            SQLiteInstrumentation.execSQL(sqLiteDatabase, query);
        }
    }

    /**
     * Deletes every row older than InternalSettings.getDatabaseAgeLimit(), measured back from
     * MonitorClock.nowMillis(). The limit is taken as seconds and multiplied by 1000L. For example,
     * 86400 gives a cutoff 86,400,000 ms before now. The long literal keeps the product in long
     * arithmetic. The return value is the total number of rows removed across all six tables.
     */
    public Integer deleteOldCombinedResultRows(Context context) {
        // Uses the shared helper and a writable handle for the deletes that follow.
        DatabaseHelperDataDB dbh = DatabaseHelperDataDB.getInstance(context);

        SQLiteDatabase sqLiteDatabase = dbh.getWritableDatabase();
        AppLog.info(tag, "Deleting old DB rows...");
        AppLog.info(tag, "AgeLimit: " + InternalSettings.getDatabaseAgeLimit());
        // session rows are aged by started_wallclock; the radio tables below use their timestamp
        // column against the same cutoff.
        String where = "started_wallclock" + " < ? ";
        long olderThan = MonitorClock.nowMillis() - (InternalSettings.getDatabaseAgeLimit()*1000L);
        AppLog.info(tag, "Deleting data older than: " + PelnevelUtils.formatDateTime(olderThan));
        // One cutoff string, the decimal text of the long, is bound to "?" in all six deletes, so
        // every table is cut at exactly the same instant.
        String[] whereArgs = { olderThan + "" };
        // The six deletes run as separate statements with no enclosing transaction in this method.
        // An exception part-way leaves the earlier deletions in place.
        int sessionRowsAffected;
        if (sqLiteDatabase == null) {
            sessionRowsAffected = sqLiteDatabase.delete("session", where, whereArgs);
        } else {
            sessionRowsAffected = SQLiteInstrumentation.delete(sqLiteDatabase, "session", where, whereArgs);
        }
        AppLog.debug(tag, "old rows deleted from session: " + sessionRowsAffected);

        int radioLteRowsAffected;
        // Strict less-than: a row stamped exactly at the cutoff is kept.
        String whereLte = "timestamp < ? ";
        if (sqLiteDatabase == null) {
            radioLteRowsAffected = sqLiteDatabase.delete("radio_lte", whereLte, whereArgs);
        } else {
            radioLteRowsAffected = SQLiteInstrumentation.delete(sqLiteDatabase, "radio_lte", whereLte, whereArgs);
        }
        AppLog.debug(tag, "rows deleted from radio_lte: " + radioLteRowsAffected);

        int radioNrRowsAffected;
        String whereNr = "timestamp < ? ";
        if (sqLiteDatabase == null) {
            radioNrRowsAffected = sqLiteDatabase.delete("radio_nr", whereNr, whereArgs);
        } else {
            radioNrRowsAffected = SQLiteInstrumentation.delete(sqLiteDatabase, "radio_nr", whereNr, whereArgs);
        }
        AppLog.debug(tag, "rows deleted from radio_nr: " + radioNrRowsAffected);

        int radioWifiRowsAffected;
        String whereWifi = "timestamp < ? ";
        if (sqLiteDatabase == null) {
            radioWifiRowsAffected = sqLiteDatabase.delete("radio_wifi", whereWifi, whereArgs);
        } else {
            radioWifiRowsAffected = SQLiteInstrumentation.delete(sqLiteDatabase, "radio_wifi", whereWifi, whereArgs);
        }
        AppLog.debug(tag, "rows deleted from radio_wifi: " + radioWifiRowsAffected);

        int radioWcdmaRowsAffected;
        String whereWcdma = "timestamp < ? ";
        if (sqLiteDatabase == null) {
            radioWcdmaRowsAffected = sqLiteDatabase.delete("radio_wcdma", whereWcdma, whereArgs);
        } else {
            radioWcdmaRowsAffected = SQLiteInstrumentation.delete(sqLiteDatabase, "radio_wcdma", whereWcdma, whereArgs);
        }
        AppLog.debug(tag, "rows deleted from radio_wcdma: " + radioWcdmaRowsAffected);

        int radioGsmRowsAffected;
        String whereGsm = "timestamp < ? ";
        if (sqLiteDatabase == null) {
            radioGsmRowsAffected = sqLiteDatabase.delete("radio_gsm", whereGsm, whereArgs);
        } else {
            radioGsmRowsAffected = SQLiteInstrumentation.delete(sqLiteDatabase, "radio_gsm", whereGsm, whereArgs);
        }
        AppLog.debug(tag, "rows deleted from radio_gsm: " + radioGsmRowsAffected);

        // The sum is boxed into the Integer return. It is 0 when no table had rows older than the
        // cutoff.
        return sessionRowsAffected + radioLteRowsAffected + radioNrRowsAffected + radioWifiRowsAffected + radioWcdmaRowsAffected + radioGsmRowsAffected;
    }

    /**
     * Deletes every row whose start falls in (from*1000, to*1000], with from and to in seconds,
     * from session by started_wallclock and from each radio table by timestamp. This window is on
     * start time and excludes from, while getCombinedResult filters on end time and includes from.
     * With from=60 and to=120, a session from 59,000 to 61,000 ms is returned there but is not
     * deleted here. Returns the total number of rows removed.
     */
    public Integer deleteCombinedResultRows(Context context, long from, long to) {
        DatabaseHelperDataDB dbh = DatabaseHelperDataDB.getInstance(context);
        SQLiteDatabase sqLiteDatabase = dbh.getWritableDatabase();

        String where = "started_wallclock" + " > ? AND " + "started_wallclock" + " <= ?";
        // Bounds are scaled to milliseconds and bound as text: from=60 and to=120 become "60000"
        // and "120000".
        String[] whereArgs = { from * 1000 + "", to * 1000 + "" };
        int sessionRowsAffected;
        if (sqLiteDatabase == null) {
            sessionRowsAffected = sqLiteDatabase.delete("session", where, whereArgs);
        } else {
            sessionRowsAffected = SQLiteInstrumentation.delete(sqLiteDatabase, "session", where, whereArgs);
        }
        AppLog.debug(tag, "rows deleted from session: " + sessionRowsAffected);

        // Each radio table gets its own argument array holding the same two bounds, so all six
        // deletes use the same window.
        int radioLteRowsAffected;
        String whereLte = "timestamp > ? AND timestamp <= ?";
        String[] whereLteArgs = { from * 1000 + "", to * 1000 + "" };
        if (sqLiteDatabase == null) {
            radioLteRowsAffected = sqLiteDatabase.delete("radio_lte", whereLte, whereLteArgs);
        } else {
            radioLteRowsAffected = SQLiteInstrumentation.delete(sqLiteDatabase, "radio_lte", whereLte, whereLteArgs);
        }
        AppLog.debug(tag, "rows deleted from radio_lte: " + radioLteRowsAffected);

        int radioNrRowsAffected;
        String whereNr = "timestamp > ? AND timestamp <= ?";
        String[] whereNrArgs = { from * 1000 + "", to * 1000 + "" };
        if (sqLiteDatabase == null) {
            radioNrRowsAffected = sqLiteDatabase.delete("radio_nr", whereNr, whereNrArgs);
        } else {
            radioNrRowsAffected = SQLiteInstrumentation.delete(sqLiteDatabase, "radio_nr", whereNr, whereNrArgs);
        }
        AppLog.debug(tag, "rows deleted from radio_nr: " + radioNrRowsAffected);

        int radioWifiRowsAffected;
        String whereWifi = "timestamp > ? AND timestamp <= ?";
        String[] whereWifiArgs = { from * 1000 + "", to * 1000 + "" };
        if (sqLiteDatabase == null) {
            radioWifiRowsAffected = sqLiteDatabase.delete("radio_wifi", whereWifi, whereWifiArgs);
        } else {
            radioWifiRowsAffected = SQLiteInstrumentation.delete(sqLiteDatabase, "radio_wifi", whereWifi, whereWifiArgs);
        }
        AppLog.debug(tag, "rows deleted from radio_wifi: " + radioWifiRowsAffected);

        int radioWcdmaRowsAffected;
        String whereWcdma = "timestamp > ? AND timestamp <= ?";
        String[] whereWcdmaArgs = { from * 1000 + "", to * 1000 + "" };
        if (sqLiteDatabase == null) {
            radioWcdmaRowsAffected = sqLiteDatabase.delete("radio_wcdma", whereWcdma, whereWcdmaArgs);
        } else {
            radioWcdmaRowsAffected = SQLiteInstrumentation.delete(sqLiteDatabase, "radio_wcdma", whereWcdma, whereWcdmaArgs);
        }
        AppLog.debug(tag, "rows deleted from radio_wcdma: " + radioWcdmaRowsAffected);

        int radioGsmRowsAffected;
        String whereGsm = "timestamp > ? AND timestamp <= ?";
        String[] whereGsmArgs = { from * 1000 + "", to * 1000 + "" };
        if (sqLiteDatabase == null) {
            radioGsmRowsAffected = sqLiteDatabase.delete("radio_gsm", whereGsm, whereGsmArgs);
        } else {
            radioGsmRowsAffected = SQLiteInstrumentation.delete(sqLiteDatabase, "radio_gsm", whereGsm, whereGsmArgs);
        }
        AppLog.debug(tag, "rows deleted from radio_gsm: " + radioGsmRowsAffected);

        // Total of the six row counts, 0 when the window matched nothing.
        return sessionRowsAffected + radioLteRowsAffected + radioNrRowsAffected + radioWifiRowsAffected + radioWcdmaRowsAffected + radioGsmRowsAffected;
    }
}
