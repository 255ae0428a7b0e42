/*
 * Turns measurement records into CSV rows and appends them to per-type report files in app-private
 * storage. Each ReportSink handler builds String[] rows with a row builder. writeRow or writeRows
 * then takes that type's lock, opens an appending opencsv writer on the file named by reportFile
 * and csvVersion, writes the rows and closes the writer. Row builders turn sentinel values such as
 * -1, Integer.MAX_VALUE or a missing location into empty cells. Decimals go through shared
 * US-locale DecimalFormat fields, so initFormatters must run before any row is built, and the
 * constructor does this.
 */
package com.pelnevel.appanalyzer;

import android.content.Context;
import android.util.LongSparseArray;

import com.opencsv.AbstractCSVWriter;
import com.opencsv.CSVWriter;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import unnamed.AppLog;
import unnamed.PelnevelUtils;
import unnamed.PrefsLock;
import com.pelnevel.appanalyzer.ProbeSample;
import unnamed.ReportPayload;

public class CsvReportManager implements ReportSink {

  public InternalSettings settings;

  /**
   * Shared formatters, named by their minimum and maximum fraction digits. "0.0#" prints one or
   * two decimals, so 3.0 gives "3.0" and 3.14159 gives "3.14". formatDouble and formatFloat pick
   * one by the requested precision.
   */
  public DecimalFormat oneToTwoDecimalFormat;
  public DecimalFormat twoToThreeDecimalFormat;
  public DecimalFormat threeToFourDecimalFormat;
  public DecimalFormat fourToFiveDecimalFormat;
  public DecimalFormat fiveToSixDecimalFormat;

  /**
   * Maps a report type to the version prefix of its file name; any type not listed, such as gnss
   * or probe_sample, gets "v1". Changing a value here sends future rows to a new file, as
   * reportFile describes.
   */
  public final String csvVersion(String type) {
    switch (type) {
      case "radio_gsm":
      case "active_app":
        return "v3";
      case "radio_lte":
      case "active_app_connection":
        return "v4";
      case "radio_wcdma":
      case "radio_wifi":
        return "v2";
      case "session":
        return "v8";
      default:
        return "v1";
    }
  }
  /**
   * Read only by reportFile, to reach getFilesDir when building report paths.
   */
  public Context context;

  public CsvReportManager(Context context, InternalSettings settings) {
    this.settings = settings;
    this.context = context;
    // Formatters are built here so that every row builder calling formatDouble or formatFloat
    // finds them non-null.
    initFormatters();
  }

  /**
   * The path is <filesDir>/pelnevel_qoe_monitor/reports/<type>/<version>-<type>.csv, so radio_lte
   * gives .../reports/radio_lte/v4-radio_lte.csv. Because the version is part of the name, bumping
   * it sends a changed column layout to a fresh file instead of appending below rows of the old
   * layout.
   */
  public final File reportFile(String type) {
    String dirName = context.getFilesDir() + "/pelnevel_qoe_monitor/reports/" + type + "/";
    String fileName = dirName + csvVersion(type) + "-" + type + ".csv";

    // Logged on every open, so each writeRow or writeRows call produces one debug line.
    AppLog.debug("CSVReportManager", "Writing to CSV file " + fileName);

    return new File(fileName);
  }

  // Each report type has its own lock guarding its CSV file.
  public static PrefsLock tableForType(String type) {

    switch(type) {
      case "traffic_sample":
        return ReportSink.trafficSampleTable;
      case "device":
        return ReportSink.deviceTable;
      case "probe_sample":
        return ReportSink.probeSampleTable;
      case "radio_gsm":
        return ReportSink.radioGsmTable;
      case "radio_lte":
        return ReportSink.radioLteTable;
      case "missing_coverage":
        return ReportSink.missingCoverageTable;
      case "echo_sample":
        return ReportSink.echoSampleTable;
      case "radio_wcdma":
        return ReportSink.radioWcdmaTable;
      case "radio_nr":
        return ReportSink.radioNrTable;
      case "radio_wifi":
        return ReportSink.radioWifiTable;
      case "gnss":
        return ReportSink.gnssTable;
      case "active_app_connection":
        return ReportSink.activeAppConnectionTable;
      case "sim_card":
        return ReportSink.simCardTable;
      case "applications":
        return ReportSink.applicationsTable;
      case "radio_unknown":
        return ReportSink.radioUnknownTable;
      case "host_application":
        return ReportSink.hostApplicationTable;
      case "app_usage_total":
        return ReportSink.appUsageTotalTable;
      case "data_usage":
        return ReportSink.dataUsageTable;
      case "app_usage":
        return ReportSink.appUsageTable;
      case "host_activity":
        return ReportSink.hostActivityTable;
      case "session":
        return ReportSink.sessionTable;
      case "active_app":
        return ReportSink.activeAppTable;
      default:
        // Unknown types get no lock, so writeRow and writeRows return without touching any file
        // and such rows are dropped silently.
        return null;
    }
  }

  /**
   * Appends all records to the type's file while holding its lock, so two writers of the same type
   * cannot interleave rows. The locks are fields of the ReportSink interface and therefore static,
   * so every instance shares them. writeAll is called with applyQuotesToAll false, so opencsv
   * quotes only the fields that need it. Any exception is logged as a warning and those rows are
   * lost; unlock runs in finally.
   */
  public final void writeRows(List<String[]> records, String type) {

    PrefsLock table = tableForType(type);
    if (table == null) return;
    try {
      table.lock();
      AbstractCSVWriter csvWriter = openCsvWriter(type);
      csvWriter.writeAll(records, false);
      // Closing flushes the buffered CSV text to the file; the writer is reopened on every call
      // rather than kept open.
      csvWriter.close();
    } catch (Exception e) {
      AppLog.warn("CSVReportManager", e.toString());
    } finally {
      table.unlock();
    }

  }
  /**
   * Single-record counterpart of writeRows, with the same locking, append mode and error handling;
   * used by handlers that receive one object.
   */
  public final void writeRow(String[] record, String type) {

    PrefsLock table = tableForType(type);
    if (table == null) return;
    try {
      table.lock();
      AbstractCSVWriter csvWriter = openCsvWriter(type);
      csvWriter.writeNext(record, false);
      csvWriter.close();
    } catch (Exception e) {
      AppLog.warn("CSVReportManager", e.toString());
    } finally {
      table.unlock();
    }


  }

  /**
   * FileWriter with append true adds to the end of an existing file and creates the file if it is
   * absent. It does not create parent directories, so reports/<type>/ must already exist, or the
   * IOException reaches the caller's catch and is logged. No header row is written here.
   */
  public final CSVWriter openCsvWriter(String type) throws IOException {

    File file = reportFile(type);
    CSVWriter csvWriter = new CSVWriter(new FileWriter(file, true));

    return csvWriter;
  }

  @Override
  public void onActiveApps(List<ActiveApp> rows) {

    // Every active app becomes one row. An empty list still opens the file, creating it if needed,
    // and closes it.
    writeRows(activeAppRows(rows), "active_app");
  }

  /**
   * radioRows skips elements already flagged reported, then the first element's type chooses the
   * file and the lock. An empty array throws at rows[0] before anything is written. Each element
   * is formatted by its own type, yet all of them land in the first element's file.
   */
  @Override
  public void onActiveAppConnections(RadioNr[] rows) {

    List<String[]> records = radioRows(rows);

    writeRows(records, rows[0].getType());
  }

  /**
   * Same array handling as onActiveAppConnections: the first element picks the destination and
   * each unreported element is formatted by its own type.
   */
  @Override
  public void onAppUsage(RadioWcdma[] rows) {

    List<String[]> records = radioRows(rows);

    writeRows(records, rows[0].getType());
  }

  /**
   * Writes one probe_sample row per entry of the sparse array; see probeRows for the order.
   */
  @Override
  public void onAppUsageTotals(LongSparseArray<ProbeSample> rows) {

    writeRows(probeRows(rows), "probe_sample");
  }

  /**
   * Each usage total becomes one app_usage_total row, with none skipped.
   */
  @Override
  public void onApplications(List<AppUsageTotal> rows) {

    writeRows(appUsageTotalRows(rows), "app_usage_total");
  }

  /**
   * Formatted by scanRow and written to the file named by the object's own getType.
   */
  @Override
  public void onDataUsage(DeviceInfo row) {

    writeRow(scanRow(row), row.getType());
  }

  /**
   * Formatted by wifiRow; the object's getType chooses the file and the lock.
   */
  @Override
  public void onDevice(RadioWifi row) {

    writeRow(wifiRow(row), row.getType());
  }

  /**
   * Only complete echo samples are written; see echoRows.
   */
  @Override
  public void onEchoSamples(List<EchoSample> rows) {

    writeRows(echoRows(rows), "echo_sample");
  }

  /**
   * Formatted by gnssRow; the destination comes from getType.
   */
  @Override
  public void onGnss(Gnss row) {

    writeRow(gnssRow(row), row.getType());
  }

  /**
   * Six columns from simCardRow, written to the file named by getType.
   */
  @Override
  public void onHostActivity(SimCardSample row) {

    writeRow(simCardRow(row), row.getType());
  }

  /**
   * Formatted by missingCoverageRow into the eight host-application columns; the destination comes
   * from getType.
   */
  @Override
  public void onHostApplication(HostApplication row) {

    writeRow(missingCoverageRow(row), row.getType());
  }

  /**
   * The coverage report is formatted by hostActivityRow and written to the file its getType names.
   */
  @Override
  public void onMissingCoverage(MissingCoverageReport coverageReport) {

    writeRow(hostActivityRow(coverageReport), coverageReport.getType());
  }

  /**
   * Formatted by deviceRow into interface counters; the destination comes from getType.
   */
  @Override
  public void onProbeReply(DataUsage deviceInfo) {

    writeRow(deviceRow(deviceInfo), deviceInfo.getType());
  }

  /**
   * Only samples flagged with traffic are written, all of them to traffic_sample.
   */
  @Override
  public void onProbeSamples(List<TrafficSample> rows) {

    writeRows(trafficRows(rows), "traffic_sample");
  }

  /**
   * Same array handling as onActiveAppConnections; the first element's type chooses the file.
   */
  @Override
  public void onRadioCells(RadioLte[] rows) {

    writeRows(radioRows(rows), rows[0].getType());
  }

  /**
   * A single payload is dispatched by radioRow on its type, so a GSM, LTE, WCDMA or NR payload
   * gets its full layout.
   */
  @Override
  public void onReportPayload(ReportPayload row) {

    writeRow(radioRow(row), row.getType());
  }

  /**
   * Each connection becomes one active_app_connection row.
   */
  @Override
  public void onSimCards(List<ActiveAppConnection> rows) {

    writeRows(activeAppConnectionRows(rows), "active_app_connection");
  }

  /**
   * The session is formatted into sessionRow's 99 columns.
   */
  @Override
  public void onSession(Session row) {

    writeRow(sessionRow(row), row.getType());
  }

  /**
   * Same array handling as onActiveAppConnections; the first element's type chooses the file.
   */
  @Override
  public void onTrafficSamples(RadioGsm[] rows) {

    writeRows(radioRows(rows), rows[0].getType());
  }

  /**
   * Fills columns 0 to 17, which all radio rows share, and leaves the rest null for the caller.
   * columns must therefore be at least 18, and each caller fills index 18 up to columns - 1.
   * Column 1 joins the session id and sequence number as text, so session 12 and sequence 7 give
   * "127". A negative sequence number gives an empty cell.
   */
  public final String[] baseRow(int columns, ReportPayload row) {
    String[] csvRow = new String[columns];


    csvRow[0] = Integer.toString(row.sessionId);
    if (row.sequenceNumber > -1) {
      csvRow[1] = row.sessionId + "" + row.sequenceNumber;
    } else {
      csvRow[1] = "";
    }
    csvRow[2] = PelnevelUtils.formatDateTime(row.timestamp);
    // -1 and Integer.MAX_VALUE both mean unknown here and give an empty cell; any value from 0 to
    // Integer.MAX_VALUE - 1 is printed.
    csvRow[3] = (row.dataNetworkType > -1 && row.dataNetworkType < Integer.MAX_VALUE) ? Integer.toString(row.dataNetworkType) : "";
    csvRow[4] = (row.voiceNetworkType > -1 && row.voiceNetworkType < Integer.MAX_VALUE) ? Integer.toString(row.voiceNetworkType) : "";
    csvRow[5] = (row.dataState > -1 && row.dataState < Integer.MAX_VALUE) ? Integer.toString(row.dataState) : "";
    // simSlot checks only the lower bound, so any non-negative slot is printed.
    csvRow[6] = row.simSlot > -1 ? Integer.toString(row.simSlot) : "";
    csvRow[7] = (row.signalLevel > -1 && row.signalLevel < Integer.MAX_VALUE) ? Integer.toString(row.signalLevel) : "";
    csvRow[8] = row.networkOperator;
    csvRow[9] = row.simOperator;

    // Every location column is empty when hasLocation is false. Coordinates use the six-decimal
    // formatter, so 48.1371234 becomes "48.137123" and 48.1 becomes "48.10000".
    csvRow[10] = row.hasLocation ? formatDouble(row.latitude, 6) : "";
    csvRow[11] = row.hasLocation ? formatDouble(row.longitude, 6) : "";
    csvRow[12] =
      row.hasLocation ? ((row.locationAccuracy > -1) ? formatFloat(row.locationAccuracy, 2) : "") : "";
    csvRow[13] = row.hasLocation ? PelnevelUtils.formatDateTime(row.locationTime) : "";
    // -1 marks an unknown speed or bearing and NEGATIVE_INFINITY an unknown altitude. Known values
    // are rounded to two decimals, so 3.456 becomes "3.46".
    csvRow[14] = row.hasLocation ? ((row.speed > -1) ? formatFloat(row.speed, 2) : "") : "";
    csvRow[15] = row.hasLocation ? ((row.altitude > Double.NEGATIVE_INFINITY) ? formatDouble(row.altitude, 2) : "") : "";
    csvRow[16] = row.hasLocation ? ((row.bearing > -1) ? formatFloat(row.bearing, 2) : "") : "";
    csvRow[17] = row.hasLocation ? (Long.toString(row.locationAge)) : "";

    return csvRow;
  }

  /**
   * Builds the 36-column GSM row: base columns 0 to 17 plus cell fields 18 to 35.
   * Integer.MAX_VALUE marks an unknown cell field; other negatives, such as a signalStrength of
   * -95, are printed.
   */
  public final String[] gsmRow(RadioGsm row) {

    String[] base = baseRow(36, row);

    base[18] = (row.cellIdentity < Integer.MAX_VALUE) ? Integer.toString(row.cellIdentity) : "";
    base[19] = (row.areaCode < Integer.MAX_VALUE) ? Integer.toString(row.areaCode) : "";
    base[20] = (row.channelNumber < Integer.MAX_VALUE) ? Integer.toString(row.channelNumber) : "";
    base[21] = (row.bsic < Integer.MAX_VALUE) ? Integer.toString(row.bsic) : "";
    base[22] = (row.signalStrength < Integer.MAX_VALUE) ? Integer.toString(row.signalStrength) : "";
    // The fix time is written only when a location exists and the time is positive.
    base[23] = row.hasLocation ? ((row.fixTime > 0) ? PelnevelUtils.formatDateTime(row.fixTime) : "") : "";
    base[24] = row.operatorName;
    base[25] = row.operatorShortName;
    base[26] = row.operatorCode;
    base[27] = row.cellName;
    base[28] = row.cellDescription;
    base[29] = row.cellState;
    base[30] = row.networkName;
    base[31] = row.eventTime > 0 ? PelnevelUtils.formatDateTime(row.eventTime) : "";
    // level is printed as it is, with no sentinel check, unlike the LTE and NR rows.
    base[32] = Integer.toString(row.level);
    base[33] = (row.deviceId > -1) ? Integer.toString(row.deviceId) : "";
    base[34] = (row.hostAppId > -1) ? Integer.toString(row.hostAppId) : "";
    base[35] = row.registered ? "true" : "false";

    return base;
  }
  /**
   * Builds the 61-column LTE row, whose column order is the layout of the radio_lte file. Adding
   * or moving a column therefore calls for a new csvVersion value, so the rows do not mix with the
   * old layout.
   */
  public final String[] lteRow(RadioLte row) {

    String[] base = baseRow(61, row);

    base[18] = (row.cellIdentity < Integer.MAX_VALUE) ? Integer.toString(row.cellIdentity) : "";
    base[19] = (row.areaCode < Integer.MAX_VALUE) ? Integer.toString(row.areaCode) : "";
    base[20] = (row.channelNumber < Integer.MAX_VALUE) ? Integer.toString(row.channelNumber) : "";
    base[21] = (row.physicalCellId < Integer.MAX_VALUE) ? Integer.toString(row.physicalCellId) : "";
    base[22] = (row.bandwidth < Integer.MAX_VALUE) ? Integer.toString(row.bandwidth) : "";
    base[23] = (row.rsrp < Integer.MAX_VALUE) ? Integer.toString(row.rsrp) : "";
    base[24] = (row.rsrq < Integer.MAX_VALUE) ? Integer.toString(row.rsrq) : "";

    // Tri-state flag: 0 writes "false", 1 writes "true", and anything else, such as -1, leaves the
    // cell empty. nrAvailableState, endcAvailableState and nrState below use the same mapping.
    switch (row.carrierAggregationState) {
      case 0:
        base[25] = "false";
        break;
      case 1:
        base[25] = "true";
        break;
      default:
        base[25] = "";
        break;
    }

    base[26] = row.hasLocation ? ((row.fixTime > 0) ? PelnevelUtils.formatDateTime(row.fixTime) : "") : "";
    base[27] = (row.rssnr < Integer.MAX_VALUE) ? Integer.toString(row.rssnr) : "";
    switch (row.nrAvailableState) {
      case 0:
        base[28] = "false";
        break;
      case 1:
        base[28] = "true";
        break;
      default:
        base[28] = "";
        break;
    }

    switch (row.endcAvailableState) {
      case 0:
        base[29] = "false";
        break;
      case 1:
        base[29] = "true";
        break;
      default:
        base[29] = "";
        break;
    }

    base[30] = row.bands;
    base[31] = (row.timingAdvance < Integer.MAX_VALUE) ? Integer.toString(row.timingAdvance) : "";
    base[32] = row.operatorName;
    base[33] = row.operatorShortName;
    base[34] = row.operatorCode;
    base[35] = row.cellName;
    base[36] = row.cellDescription;
    base[37] = row.cellState;
    base[38] = row.networkName;
    base[39] = row.eventTime > 0 ? PelnevelUtils.formatDateTime(row.eventTime) : "";
    // Fields with a non-negative range use -1 as the unknown mark, while signed measurements such
    // as dbm or the NR RSRP values use Integer.MAX_VALUE.
    base[40] = (row.asuLevel > -1) ? Integer.toString(row.asuLevel) : "";
    base[41] = (row.dbm < Integer.MAX_VALUE) ? Integer.toString(row.dbm) : "";
    base[42] = (row.nrCsiRsrp < Integer.MAX_VALUE) ? Integer.toString(row.nrCsiRsrp) : "";
    base[43] = (row.nrCsiRsrq < Integer.MAX_VALUE) ? Integer.toString(row.nrCsiRsrq) : "";
    base[44] = (row.nrCsiSinr > -1) ? Integer.toString(row.nrCsiSinr) : "";
    base[45] = (row.nrSsRsrp < Integer.MAX_VALUE) ? Integer.toString(row.nrSsRsrp) : "";
    base[46] = (row.nrSsRsrq < Integer.MAX_VALUE) ? Integer.toString(row.nrSsRsrq) : "";
    base[47] = (row.cqi < Integer.MAX_VALUE) ? Integer.toString(row.cqi) : "";

    switch (row.nrState) {
      case 0:
        base[48] = "false";
        break;
      case 1:
        base[48] = "true";
        break;
      default:
        base[48] = "";
        break;
    }

    base[49] = (row.level > -1) ? Integer.toString(row.level) : "";
    base[50] = (row.nrSsSinr > -1) ? Integer.toString(row.nrSsSinr) : "";
    base[51] = (row.nrArfcn > -1) ? Integer.toString(row.nrArfcn) : "";
    base[52] = (row.nrPci > -1) ? Integer.toString(row.nrPci) : "";
    base[53] = (row.nrTac > -1) ? Integer.toString(row.nrTac) : "";
    base[54] = (row.nrBand > -1) ? Integer.toString(row.nrBand) : "";
    base[55] = (row.rssi < Integer.MAX_VALUE) ? Integer.toString(row.rssi) : "";
    base[56] = (row.overrideNetworkType > -1) ? Integer.toString(row.overrideNetworkType) : "";
    base[57] = (row.displayNetworkType > -1) ? Integer.toString(row.displayNetworkType) : "";
    base[58] = (row.deviceId > -1) ? Integer.toString(row.deviceId) : "";
    base[59] = (row.hostAppId > -1) ? Integer.toString(row.hostAppId) : "";
    base[60] = row.registered ? "true" : "false";

    return base;
  }

  /**
   * Builds the 34-column WCDMA row from the base columns plus cell fields 18 to 33.
   */
  public final String[] wcdmaRow(RadioWcdma row) {

    String[] base = baseRow(34, row);

    base[18] = (row.cellIdentity < Integer.MAX_VALUE) ? Integer.toString(row.cellIdentity) : "";
    base[19] = (row.areaCode < Integer.MAX_VALUE) ? Integer.toString(row.areaCode) : "";
    base[20] = (row.channelNumber < Integer.MAX_VALUE) ? Integer.toString(row.channelNumber) : "";
    base[21] = row.hasLocation ? ((row.fixTime > 0) ? PelnevelUtils.formatDateTime(row.fixTime) : "") : "";
    base[22] = row.operatorName;
    base[23] = row.operatorShortName;
    base[24] = row.operatorCode;
    base[25] = row.cellName;
    base[26] = row.cellDescription;
    base[27] = row.cellState;
    base[28] = row.networkName;
    base[29] = row.eventTime > 0 ? PelnevelUtils.formatDateTime(row.eventTime) : "";
    // A cellCount of 0 is written as empty, while carrierCount and signalQuality print 0.
    base[30] = row.cellCount > 0 ? Integer.toString(row.cellCount) : "";
    base[31] = (row.carrierCount > -1) ? Integer.toString(row.carrierCount) : "";
    base[32] = (row.signalQuality > -1) ? Integer.toString(row.signalQuality) : "";
    base[33] = row.registered ? "true" : "false";

    return base;
  }

  /**
   * Returns a zero-length record, so an unknown radio carries no fields at all.
   */
  public final String[] unknownRow(RadioUnknown row) {
    return new String[0];
  }

  /**
   * Builds the 56-column NR row. The two warnings log the device and host app ids at warn level
   * for every NR row built.
   */
  public final String[] nrRow(RadioNr row) {

    AppLog.warn("CSVReportManager", "DEVICE ID: " + row.deviceId);
    AppLog.warn("CSVReportManager", "HOST_APP_ID: " + row.hostAppId);


    String[] base = baseRow(56, row);
    // cellIdentity is a long here, so its unknown mark is Long.MAX_VALUE rather than
    // Integer.MAX_VALUE.
    base[18] = (row.cellIdentity < Long.MAX_VALUE) ? Long.toString(row.cellIdentity) : "";
    base[19] = (row.areaCode < Integer.MAX_VALUE) ? Integer.toString(row.areaCode) : "";
    base[20] = (row.physicalCellId < Integer.MAX_VALUE) ? Integer.toString(row.physicalCellId) : "";
    base[21] = (row.channelNumber < Integer.MAX_VALUE) ? Integer.toString(row.channelNumber) : "";
    base[22] = (row.csiRsrp < Integer.MAX_VALUE) ? Integer.toString(row.csiRsrp) : "";
    base[23] = (row.csiRsrq < Integer.MAX_VALUE) ? Integer.toString(row.csiRsrq) : "";
    base[24] = (row.csiSinr < Integer.MAX_VALUE) ? Integer.toString(row.csiSinr) : "";
    base[25] = (row.ssRsrp < Integer.MAX_VALUE) ? Integer.toString(row.ssRsrp) : "";
    base[26] = (row.ssRsrq < Integer.MAX_VALUE) ? Integer.toString(row.ssRsrq) : "";
    base[27] = (row.ssSinr < Integer.MAX_VALUE) ? Integer.toString(row.ssSinr) : "";

    base[28] = row.hasLocation ? ((row.fixTime > 0) ? PelnevelUtils.formatDateTime(row.fixTime) : "") : "";
    base[29] = row.operatorName;
    base[30] = row.operatorShortName;
    base[31] = row.operatorCode;
    base[32] = row.cellName;
    base[33] = row.cellDescription;
    base[34] = row.cellState;
    base[35] = row.networkName;
    base[36] = row.eventTime > 0 ? PelnevelUtils.formatDateTime(row.eventTime) : "";

    // Same 0 to "false", 1 to "true", otherwise empty mapping as the LTE flags.
    switch (row.anchorState) {
      case 0:
        base[37] = "false";
        break;
      case 1:
        base[37] = "true";
        break;
      default:
        base[37] = "";
        break;
    }

    base[38] = (row.level > -1) ? Integer.toString(row.level) : "";
    base[39] = (row.asuLevel > -1) ? Integer.toString(row.asuLevel) : "";
    base[40] = (row.dbm < Integer.MAX_VALUE) ? Integer.toString(row.dbm) : "";
    // LTE readings of the same record fill columns 41 to 50, with the same sentinel rules as
    // lteRow.
    base[41] = (row.lteRsrp < Integer.MAX_VALUE) ? Integer.toString(row.lteRsrp) : "";
    base[42] = (row.lteRsrq < Integer.MAX_VALUE) ? Integer.toString(row.lteRsrq) : "";
    base[43] = (row.lteRssnr > -1) ? Integer.toString(row.lteRssnr) : "";
    base[44] = (row.lteCqi > -1) ? Integer.toString(row.lteCqi) : "";
    base[45] = (row.lteTimingAdvance > -1) ? Integer.toString(row.lteTimingAdvance) : "";
    base[46] = (row.lteRssi < Integer.MAX_VALUE) ? Integer.toString(row.lteRssi) : "";
    base[47] = (row.lteEarfcn > -1) ? Integer.toString(row.lteEarfcn) : "";
    base[48] = (row.ltePci > -1) ? Integer.toString(row.ltePci) : "";
    base[49] = (row.lteTac > -1) ? Integer.toString(row.lteTac) : "";
    base[50] = (row.lteBand > -1) ? Integer.toString(row.lteBand) : "";

    base[51] = (row.overrideNetworkType > -1) ? Integer.toString(row.overrideNetworkType) : "";
    base[52] = (row.displayNetworkType > -1) ? Integer.toString(row.displayNetworkType) : "";

    base[53] = (row.deviceId > -1) ? Integer.toString(row.deviceId) : "";
    base[54] = (row.hostAppId > -1) ? Integer.toString(row.hostAppId) : "";
    base[55] = row.registered ? "true" : "false";

    return base;
  }

  /**
   * Builds the 13-column GNSS summary. Means, maxima and the AGC level use NEGATIVE_INFINITY as no
   * value, minSignal uses POSITIVE_INFINITY, and the satellite counts are always printed.
   */
  public final String[] gnssRow(Gnss row) {

    String[] base = new String[13];
    base[0] = Integer.toString(row.sessionId);
    base[1] = row.sequenceNumber > -1 ? (row.sessionId + "" + row.sequenceNumber) : "";
    // Unlike baseRow, a timestamp of 0 or less gives an empty cell.
    base[2] = row.timestamp > 0 ? PelnevelUtils.formatDateTime(row.timestamp) : "";
    base[3] = Integer.toString(row.satellitesInView);
    base[4] = Integer.toString(row.satellitesUsed);
    base[5] = (row.meanSignal > Double.NEGATIVE_INFINITY) ? formatDouble(row.meanSignal, 2) : "";
    base[6] = (row.maxSignal > Double.NEGATIVE_INFINITY) ? formatDouble(row.maxSignal, 2) : "";
    base[7] = (row.meanElevation > Double.NEGATIVE_INFINITY) ? formatDouble(row.meanElevation, 2) : "";
    base[8] = (row.minSignal < Double.POSITIVE_INFINITY) ? formatDouble(row.minSignal, 2) : "";
    base[9] = (row.meanAzimuth > Double.NEGATIVE_INFINITY) ? formatDouble(row.meanAzimuth, 2) : "";
    base[10] = (row.maxElevation > Double.NEGATIVE_INFINITY) ? formatDouble(row.maxElevation, 2) : "";
    base[11] = (row.agcLevel > Double.NEGATIVE_INFINITY) ? formatDouble(row.agcLevel, 2) : "";
    base[12] = row.constellations;

    return base;
  }

  /**
   * Builds the 17-column Wi-Fi row, with its own location layout in columns 3 to 10. Numbers here
   * go through Double.toString and Float.toString instead of the shared formatters. So 48.1 stays
   * "48.1", and a value such as 0.0001 comes out in exponent form as "1.0E-4".
   */
  public final String[] wifiRow(RadioWifi row) {

    String[] base = new String[17];

    base[0] = Integer.toString(row.sessionId);
    base[1] = row.sequenceNumber > -1 ? (row.sessionId + "" + row.sequenceNumber) : "";
    base[2] = PelnevelUtils.formatDateTime(row.timestamp);
    base[3] = row.hasLocation ? Double.toString(row.latitude) : "";
    base[4] = row.hasLocation ? Double.toString(row.longitude) : "";
    base[5] = row.hasLocation && (row.locationAccuracy > -1) ? Double.toString(row.locationAccuracy) : "";
    base[6] = row.hasLocation ? PelnevelUtils.formatDateTime(row.locationTime) : "";
    base[7] = row.hasLocation && (row.speed > -1) ? Float.toString(row.speed) : "";
    base[8] = row.hasLocation && (row.altitude > Double.NEGATIVE_INFINITY) ? Double.toString(row.altitude) : "";
    base[9] = row.hasLocation && (row.bearing > -1) ? Double.toString(row.bearing) : "";
    base[10] = row.hasLocation ? Long.toString(row.locationAge) : "";
    base[11] = row.signalStrength < Integer.MAX_VALUE ? Integer.toString(row.signalStrength) : "";
    base[12] = row.ssid;
    base[13] = row.bssid;
    base[14] = row.linkSpeed < Integer.MAX_VALUE ? Integer.toString(row.linkSpeed) : "";
    base[15] = row.frequency < Integer.MAX_VALUE ? Integer.toString(row.frequency) : "";
    base[16] = (row.hasLocation && (row.fixTime > 0)) ? PelnevelUtils.formatDateTime(row.fixTime) : "";

    return base;
  }

  /**
   * Skips payloads already flagged reported and formats the rest by their own type. If every
   * element is reported, the list is empty.
   */
  public final List<String[]> radioRows(ReportPayload[] rows) {

    List<String[]> records = new ArrayList<>();

    for (int i = 0; i < rows.length; i++) {
      ReportPayload row = rows[i];
      if (row.reported) continue;

      records.add(radioRow(row));
    }

    return records;
  }

  public final String[] simCardRow(SimCardSample row) {

    return new String[] {
      Integer.toString(row.sessionId),
      Integer.toString(row.slotIndex),
      row.operatorName,
      row.countryIso,
      row.carrierName,
      PelnevelUtils.formatDateTime(row.timestamp)
    };
  }

  /**
   * Dispatches on getType and casts to the matching class, so getType must agree with the runtime
   * class. Otherwise a ClassCastException is thrown before any lock is taken.
   */
  public final String[] radioRow(ReportPayload row) {

    switch (row.getType()) {
      case "radio_gsm":
        return gsmRow((RadioGsm)row);
      case "radio_lte":
        return lteRow((RadioLte)row);
      case "radio_wcdma":
        return wcdmaRow((RadioWcdma)row);
      case "radio_nr":
        return nrRow((RadioNr)row);
      default:
        // Any type other than the four radio types is cast to RadioUnknown and gives a zero-length
        // record.
        return unknownRow((RadioUnknown)row);
    }
  }

  public final List<String[]> activeAppRows(List<ActiveApp> rows) {

    List<String[]> records = new ArrayList<>();

    for (ActiveApp row : rows) {
      records.add(activeAppRow(row));
    }

    return records;
  }

  public final List<String[]> appUsageTotalRows(List<AppUsageTotal> rows) {

    List<String[]> records = new ArrayList<>();

    for (AppUsageTotal row : rows) {
      records.add(appUsageTotalRow(row));
    }

    return records;
  }

  /**
   * Drops samples whose complete flag is false, so a partial echo run produces no row.
   */
  public final List<String[]> echoRows(List<EchoSample> rows) {

    List<String[]> records = new ArrayList<>();

    for (EchoSample row : rows) {
      if (!row.complete) continue;
      records.add(echoRow(row));
    }

    return records;
  }

  /**
   * Drops samples without traffic, so idle intervals leave no line.
   */
  public final List<String[]> trafficRows(List<TrafficSample> rows) {

    List<String[]> records = new ArrayList<>();

    for (TrafficSample row : rows) {
      if (!row.hasTraffic) continue;

      records.add(trafficRow(row));
    }

    return records;
  }

  public final List<String[]> activeAppConnectionRows(List<ActiveAppConnection> rows) {

    List<String[]> records = new ArrayList<>();

    for (ActiveAppConnection row : rows) {
      records.add(activeAppConnectionRow(row));
    }

    return records;
  }

  /**
   * LongSparseArray keeps its keys sorted, so rows come out in ascending key order, and the keys
   * themselves are not written.
   */
  public final List<String[]> probeRows(LongSparseArray<ProbeSample> rows) {

    List<String[]> records = new ArrayList<>();

    for (int i = 0; i < rows.size(); i++) {
      ProbeSample row = rows.valueAt(i);

      String[] base = new String[8];

      base[0] = Integer.toString(row.sessionId);
      base[1] = Integer.toString(row.probeIndex);
      base[2] = Long.toString(row.bytesSent);
      base[3] = Long.toString(row.bytesReceived);
      base[4] = Long.toString(row.durationMs);
      // A latencyMs of Long.MIN_VALUE marks no measurement and gives an empty cell.
      base[5] = row.latencyMs > Long.MIN_VALUE ? Long.toString(row.latencyMs) : "";
      base[6] = PelnevelUtils.formatDateTime(row.timestamp);
      base[7] = Long.toString(row.lostPackets);

      records.add(base);
    }

    return records;
  }

  /**
   * Column 0 is left empty in this layout. Boolean flags write "true" or an empty cell rather than
   * "false". A uid of 0 or less is empty, and null package or app names become empty strings.
   */
  public final String[] activeAppRow(ActiveApp row) {

    String[] csvRow = new String[12];

    csvRow[0] = "";
    csvRow[1] = Integer.toString(row.sessionId);
    csvRow[2] = row.uid > 0 ? Integer.toString(row.uid) : "";
    csvRow[3] = row.packageName != null ? row.packageName : "";
    csvRow[4] = row.appName != null ? row.appName : "";
    csvRow[5] = Integer.toString(row.importance);
    csvRow[6] = row.foreground ? "true" : "";
    csvRow[7] = Integer.toString(row.pid);
    csvRow[8] = Integer.toString(row.versionCode);
    csvRow[9] = row.system ? "true" : "";
    csvRow[10] = Integer.toString(row.category);
    csvRow[11] = PelnevelUtils.formatDateTime(row.timestamp);

    return csvRow;
  }

  /**
   * Layout: an empty first column, then the names, time, foreground time and per-network byte
   * counters, with sessionId last in column 10.
   */
  public final String[] appUsageTotalRow(AppUsageTotal row) {

    String[] base = new String[11];

    base[0] = "";
    base[1] = row.packageName;
    base[2] = row.appName;
    base[3] = PelnevelUtils.formatDateTime(row.timestamp);
    base[4] = Long.toString(row.foregroundTime);
    base[5] = Long.toString(row.rxBytesMobile);
    base[6] = Long.toString(row.txBytesMobile);
    base[7] = Long.toString(row.rxBytesWifi);
    base[8] = Long.toString(row.txBytesWifi);
    base[9] = row.version;
    base[10] = Integer.toString(row.sessionId);

    return base;
  }

  /**
   * All counters are printed without checks; only complete samples reach here through echoRows.
   * Column 1 joins the session and sequence numbers without the negative check that baseRow uses.
   */
  public final String[] echoRow(EchoSample row) {

    String[] base = new String[14];
    base[0] = Integer.toString(row.sessionId);
    base[1] = row.sessionId + "" + row.sequenceNumber;
    base[2] = PelnevelUtils.formatDateTime(row.timestamp);
    base[3] = Long.toString(row.sentCount);
    base[4] = Long.toString(row.receivedCount);
    base[5] = Long.toString(row.minRtt);
    base[6] = Long.toString(row.maxRtt);
    base[7] = Long.toString(row.averageRtt);
    base[8] = Integer.toString(row.lostCount);
    base[9] = Integer.toString(row.duplicateCount);
    base[10] = Integer.toString(row.outOfOrderCount);
    base[11] = Integer.toString(row.ttl);
    base[12] = row.host;
    base[13] = row.address;

    return base;
  }

  /**
   * Columns 8 to 15 are always empty, which keeps the 17-column layout with the timestamp in
   * column 16.
   */
  public final String[] trafficRow(TrafficSample row) {

    String[] base = new String[17];

    base[0] = Integer.toString(row.sessionId);
    base[1] = row.sessionId + "" + row.sequenceNumber;
    base[2] = Integer.toString(row.uid);
    base[3] = row.packageName;
    base[4] = Long.toString(row.rxBytes);
    base[5] = Long.toString(row.txBytes);
    base[6] = Long.toString(row.rxPackets);
    base[7] = Long.toString(row.txPackets);
    base[8] = "";
    base[9] = "";
    base[10] = "";
    base[11] = "";
    base[12] = "";
    base[13] = "";
    base[14] = "";
    base[15] = "";
    base[16] = PelnevelUtils.formatDateTime(row.timestamp);

    return base;
  }

  /**
   * rtt, rttVariance and retransmits use -1 as unknown; the connection id comes last, in column
   * 15.
   */
  public final String[] activeAppConnectionRow(ActiveAppConnection row) {

    String[] base = new String[16];

    base[0] = "";
    base[1] = Integer.toString(row.sessionId);
    base[2] = Integer.toString(row.uid);
    base[3] = row.localAddress;
    base[4] = row.remoteAddress;
    base[5] = Integer.toString(row.localPort);
    base[6] = row.protocol;
    base[7] = Integer.toString(row.remotePort);
    base[8] = Integer.toString(row.state);
    base[9] = Integer.toString(row.ipVersion);
    base[10] = Integer.toString(row.interfaceType);
    base[11] = (row.rtt > -1) ? Integer.toString(row.rtt) : "";
    base[12] = (row.rttVariance > -1) ? Integer.toString(row.rttVariance) : "";
    base[13] = (row.retransmits > -1) ? Integer.toString(row.retransmits) : "";
    base[14] = PelnevelUtils.formatDateTime(row.timestamp);
    base[15] = Integer.toString(row.connectionId);

    return base;
  }

  /**
   * Seven columns: an empty first column, the time, the interface name and the four byte and
   * packet counters.
   */
  public final String[] deviceRow(DataUsage row) {

    String[] base = new String[7];

    base[0] = "";
    base[1] = PelnevelUtils.formatDateTime(row.getTimestamp());
    base[2] = row.getInterfaceName();
    base[3] = Long.toString(row.getRxBytes());
    base[4] = Long.toString(row.getTxBytes());
    base[5] = Long.toString(row.getRxPackets());
    base[6] = Long.toString(row.getTxPackets());

    return base;
  }

  /**
   * Fourteen device-description columns read through getters and printed without sentinel checks.
   */
  public final String[] scanRow(DeviceInfo row) {

    String[] base = new String[14];

    base[0] = Integer.toString(row.getDeviceId());
    base[1] = Integer.toString(row.getApiLevel());
    base[2] = Integer.toString(row.getScreenWidth());
    base[3] = row.getManufacturer();
    base[4] = row.getModel();
    base[5] = row.getOsVersion();
    base[6] = row.getBuildId();
    base[7] = row.getLanguage();
    base[8] = PelnevelUtils.formatDateTime(row.getTimestamp());
    base[9] = row.getAppVersion();
    base[10] = row.getCountryCode();
    base[11] = row.getTimeZone();
    base[12] = row.getDeviceType();
    base[13] = row.getInstallationId();

    return base;
  }

  /**
   * Eight host-application columns read through getters, with the timestamp last.
   */
  public final String[] missingCoverageRow(HostApplication row) {

    String[] hostApplicationRow = new String[8];

    hostApplicationRow[0] = Integer.toString(row.getHostAppId());
    hostApplicationRow[1] = Integer.toString(row.getDeviceId());
    hostApplicationRow[2] = row.getPackageName();
    hostApplicationRow[3] = row.getVersionName();
    hostApplicationRow[4] = row.getName();
    hostApplicationRow[5] = row.getSdkVersion();
    hostApplicationRow[6] = row.getInstallSource();
    hostApplicationRow[7] = PelnevelUtils.formatDateTime(row.getTimestamp());

    return hostApplicationRow;
  }

  /**
   * Builds the 28-column coverage report, pairing the current and previous LAC, cell id, PCI and
   * TAC. Columns 16 to 18 depend on hasLocation, but columns 19 to 23 check only their own
   * sentinel, so they can be filled without a location.
   */
  public final String[] hostActivityRow(MissingCoverageReport row) {

    String[] base = new String[28];

    base[0] = Integer.toString(row.sessionId);
    base[1] = PelnevelUtils.formatDateTime(row.timestamp);
    base[2] = Integer.toString(row.networkType);
    base[3] = row.networkOperator;
    base[4] = row.networkOperatorName;
    base[5] = row.simOperator;
    base[6] = row.simOperatorName;
    base[7] = row.roaming ? "true" : "false";
    base[8] = Integer.toString(row.lac);
    base[9] = Integer.toString(row.previousLac);
    base[10] = Integer.toString(row.cellId);
    base[11] = Integer.toString(row.previousCellId);
    base[12] = Integer.toString(row.pci);
    base[13] = Integer.toString(row.previousPci);
    base[14] = Integer.toString(row.tac);
    base[15] = Integer.toString(row.previousTac);
    base[16] = row.hasLocation ? Double.toString(row.latitude) : "";
    base[17] = row.hasLocation ? Double.toString(row.longitude) : "";
    base[18] = row.hasLocation ? Long.toString(row.locationAge) : "";
    base[19] = row.locationTime > -1 ? PelnevelUtils.formatDateTime(row.locationTime) : "";
    // distance uses the six-decimal formatter, so 1234.5 becomes "1234.50000".
    base[20] = (row.distance > -1) ? formatDouble(row.distance, 6) : "";
    base[21] = (row.accuracy > -1) ? Float.toString(row.accuracy) : "";
    base[22] = row.altitude > Double.NEGATIVE_INFINITY ? formatDouble(row.altitude, 2) : "";
    base[23] = (row.speed > -1) ? formatFloat(row.speed, 2) : "";
    base[24] = row.reason;
    base[25] = row.airplaneMode ? "true" : "false";
    base[26] = row.serviceAvailable ? "true" : "false";
    base[27] = row.serviceState;

    return base;
  }

  /**
   * US symbols with '.' as the separator keep the output the same on any device locale; a comma
   * separator would collide with the CSV field separator. Each pattern allows one more optional
   * digit than it requires, so "0.00#" prints 2.5 as "2.50" and 2.5678 as "2.568".
   */
  public final void initFormatters() {
    DecimalFormatSymbols otherSymbols = new DecimalFormatSymbols(Locale.US);
    otherSymbols.setDecimalSeparator('.');

    oneToTwoDecimalFormat = new DecimalFormat("0.0#", otherSymbols);
    twoToThreeDecimalFormat = new DecimalFormat("0.00#", otherSymbols);
    threeToFourDecimalFormat = new DecimalFormat("0.000#", otherSymbols);
    fourToFiveDecimalFormat = new DecimalFormat("0.0000#", otherSymbols);
    fiveToSixDecimalFormat = new DecimalFormat("0.00000#", otherSymbols);
  }
  /**
   * Maps the clamped precision to the formatter whose maximum fraction digits equal it, with a
   * minimum one lower. So formatDouble(2.0, 2) gives "2.0" and formatDouble(2.345678, 4) gives
   * "2.3457".
   */
  public final String formatDouble(double val, int decimals) {

    // The requested precision is clamped to 2..6 decimals.
    int digits = decimals;
    // For example, decimals 0 becomes 2 and decimals 9 becomes 6.
    if (digits < 2) {
      digits = 2;
    }
    if (digits > 6) {
      digits = 6;
    }

    // After clamping, digits is always between 2 and 6, so one case always matches and the
    // empty-string return below is not reached.
    switch (digits) {
      case 2:
        return oneToTwoDecimalFormat.format(val);
      case 3:
        return twoToThreeDecimalFormat.format(val);
      case 4:
        return threeToFourDecimalFormat.format(val);
      case 5:
        return fourToFiveDecimalFormat.format(val);
      case 6:
        return fiveToSixDecimalFormat.format(val);
    }

    return "";
  }
  /**
   * Widens the float to double before formatting, which carries binary error. 0.1f becomes
   * 0.10000000149011612, which still rounds to "0.1" at two decimals.
   */
  public final String formatFloat(float val, int decimals) {

    // The requested precision is clamped to 2..6 decimals.
    int digits = decimals;
    if (digits < 2) {
      digits = 2;
    }
    if (digits > 6) {
      digits = 6;
    }

    switch (digits) {
      case 2:
        return oneToTwoDecimalFormat.format((double)val);
      case 3:
        return twoToThreeDecimalFormat.format((double)val);
      case 4:
        return threeToFourDecimalFormat.format((double)val);
      case 5:
        return fourToFiveDecimalFormat.format((double)val);
      case 6:
        return fiveToSixDecimalFormat.format((double)val);
    }

    return "";
  }

  /**
   * Builds the 99-column session row. Boxed getters such as getDownloadSpeed may return null,
   * which gives an empty cell instead of an unboxing NullPointerException.
   */
  public final String[] sessionRow(Session row) {
    String[] s = new String[99];

    s[0] = Integer.toString(row.getSessionId());
    s[1] = row.getSessionId() + "" + row.getSessionIndex();
    s[2] = Integer.toString(row.getTestType());

    s[3] = (row.hasLocation ? Double.toString(row.latitude) : "");
    s[4] = (row.hasLocation ? Double.toString(row.longitude) : "");
    s[5] = (row.hasLocation ? row.locationProvider : "");
    s[6] = (row.hasLocation ? PelnevelUtils.formatDateTime(row.locationTime) : "");
    s[7] = (row.hasLocation && (row.locationAccuracy > -1) ? Float.toString(row.locationAccuracy) : "");
    s[8] = (row.hasLocation && (row.speed > -1) ? Float.toString(row.speed) : "");
    s[9] = (row.hasLocation && (row.altitude > Double.NEGATIVE_INFINITY) ? Double.toString(row.altitude) : "");
    s[10] = (row.hasLocation && (row.bearing > -1) ? Float.toString(row.bearing) : "");
    s[11] = (row.hasLocation ? Long.toString(row.locationAge) : "");

    s[12] = Long.toString(row.getDuration());
    s[13] = Long.toString(row.getTotalBytes());
    s[14] = PelnevelUtils.formatDateTime(row.getStartTime());

    s[15] = (row.getDownloadSpeed() != null ? formatDouble(row.getDownloadSpeed().doubleValue(), 2) : "");
    s[16] = (row.getDownloadBytes() != null ? Long.toString(row.getDownloadBytes().longValue()) : "");
    s[17] = (row.getDownloadPeakSpeed() != null ? formatDouble(row.getDownloadPeakSpeed().doubleValue(), 2) : "");
    s[18] = (row.getDownloadDuration() != null ? Long.toString(row.getDownloadDuration().longValue()) : "");
    s[19] = (row.getDownloadLatency() != null ? Long.toString(row.getDownloadLatency().longValue()) : "");

    s[20] = (row.getUploadSpeed() != null ? formatDouble(row.getUploadSpeed().doubleValue(), 2) : "");
    s[21] = (row.getUploadBytes() != null ? Long.toString(row.getUploadBytes().longValue()) : "");

    s[22] = (row.getUploadPeakSpeed() != null ? formatDouble(row.getUploadPeakSpeed().doubleValue(), 2) : "");
    s[23] = (row.getUploadDuration() != null ? Long.toString(row.getUploadDuration().longValue()) : "");

    s[24] = (row.getUploadLatency() != null ? Long.toString(row.getUploadLatency().longValue()) : "");

    s[25] = (row.getLatencyAverage() != null ? formatDouble(row.getLatencyAverage().doubleValue(), 2) : "");
    s[26] = (row.getLatencyMedian() != null ? formatDouble(row.getLatencyMedian().doubleValue(), 2) : "");

    s[27] = (row.getLatencySamples() != null ? Long.toString(row.getLatencySamples().longValue()) : "");

    s[28] = row.getServerName();
    s[29] = row.getServerLocation();

    s[30] = Double.toString(row.getServerDistance());
    s[31] = row.getTestTrigger();
    s[32] = Integer.toString(row.getConnectionType());

    s[33] = row.getNetworkOperator();
    s[34] = row.getClientVersion();

    s[35] = row.isRoaming() ? "true" : "false";
    s[36] = row.isWifi() ? "true" : "false";

    s[37] = Integer.toString(row.getSignalLevel());
    s[38] = Integer.toString(row.getNetworkType());

    s[39] = (row.initialSignalLevel > -1) ? Integer.toString(row.initialSignalLevel) : "";

    s[40] = row.isScreenOn() ? "true" : "false";
    s[41] = row.isCharging() ? "true" : "false";

    // Column 42 is always empty.
    s[42] = "";

    // vpnState and dataSaverState use 1 for false and 2 for true, unlike the 0/1 mapping in
    // lteRow; 0 or any other value leaves the cell empty.
    switch (row.vpnState) {
      case 1:
        s[43] = "false";
        break;
      case 2:
        s[43] = "true";
        break;
      default:
        s[43] = "";
        break;
    }

    switch (row.dataSaverState) {
      case 1:
        s[44] = "false";
        break;
      case 2:
        s[44] = "true";
        break;
      default:
        s[44] = "";
        break;
    }

    s[45] = row.startNetworkName;
    s[46] = row.endNetworkName;

    s[47] = row.startCellId;
    s[48] = row.endCellId;
    s[49] = row.cellHistory;

    // isValidLong treats -1, Integer.MAX_VALUE and Long.MAX_VALUE all as unknown.
    s[50] = isValidLong(row.startNrCellIdentity) ? Long.toString(row.startNrCellIdentity) : "";
    s[51] = ((row.startPhysicalCellId > -1) && (row.startPhysicalCellId < Integer.MAX_VALUE)) ? Integer.toString(row.startPhysicalCellId) : "";
    s[52] = ((row.endPhysicalCellId > -1) && (row.endPhysicalCellId < Integer.MAX_VALUE)) ? Integer.toString(row.endPhysicalCellId) : "";
    s[53] = (row.channelNumber < Integer.MAX_VALUE) ? Integer.toString(row.channelNumber) : "";

    s[54] = row.startMcc;
    s[55] = row.startMnc;
    s[56] = row.endMcc;
    s[57] = row.endMnc;
    s[58] = row.startOperator;
    s[59] = row.endOperator;
    s[60] = row.startSimOperator;
    s[61] = row.endSimOperator;

    // A duration of 0 is written as empty, so only positive times appear.
    s[62] = (row.downloadTimeMs > 0) ? Long.toString(row.downloadTimeMs) : "";
    s[63] = (row.uploadTimeMs > 0) ? Long.toString(row.uploadTimeMs) : "";
    s[64] = Integer.toString(row.downloadThreadCount);
    s[65] = Integer.toString(row.uploadThreadCount);
    s[66] = Integer.toString(row.downloadErrorCount);
    s[67] = Integer.toString(row.uploadErrorCount);
    // Ramp-up values are always formatted, with no sentinel check.
    s[68] = formatDouble(row.downloadRampUp, 2);
    s[69] = formatDouble(row.uploadRampUp, 2);

    s[70] = row.testServer;
    s[71] = (row.hasLocation && (row.locationFixTime > 0)) ? PelnevelUtils.formatDateTime(row.locationFixTime): "";
    s[72] = row.appPackageName;
    s[73] = row.appVersionName;
    s[74] = row.osVersion;

    s[75] = Long.toString(row.downloadBytesTotal);
    s[76] = Long.toString(row.uploadBytesTotal);
    s[77] = row.networkInterface;

    // pingTimeMs is compared with Integer.MAX_VALUE, so only that exact value or larger is left
    // empty.
    s[78] = row.pingTimeMs < Integer.MAX_VALUE ? Long.toString(row.pingTimeMs) : "";

    s[79] = row.latencyMin > -1 ? formatDouble(row.latencyMin, 2) : "";
    s[80] = row.latencyMax > -1 ? formatDouble(row.latencyMax, 2) : "";
    s[81] = row.latencyMean > -1 ? formatDouble(row.latencyMean, 2) : "";
    s[82] = row.latencyMedian > -1 ? formatDouble(row.latencyMedian, 2) : "";
    s[83] = row.latencyDeviation > -1 ? formatDouble(row.latencyDeviation, 2) : "";
    s[84] = row.packetLoss > -1 ? formatDouble(row.packetLoss, 2) : "";
    s[85] = (row.echoDurationMs > 0) ? Long.toString(row.echoDurationMs) : "";
    // These fields use the opposite extreme as no value: rttMin, rttPercentile and firstPacketTime
    // their maximum, lastPacketTime Long.MIN_VALUE, minTtl Integer.MAX_VALUE and maxTtl
    // Integer.MIN_VALUE. The message counts accept 0.
    s[86] = (row.rttMin < Double.MAX_VALUE) ? formatDouble(row.rttMin, 2) : "";
    s[87] = (row.rttPercentile < Double.MAX_VALUE) ? formatDouble(row.rttPercentile, 2) : "";
    s[88] = (row.firstPacketTime < Long.MAX_VALUE) ? Long.toString(row.firstPacketTime) : "";
    s[89] = (row.lastPacketTime > Long.MIN_VALUE) ? Long.toString(row.lastPacketTime) : "";
    s[90] = (row.outOfOrderMessages >= 0) ? Integer.toString(row.outOfOrderMessages) : "";
    s[91] = (row.jitter > -1) ? formatDouble(row.jitter, 2)  : "";
    s[92] = (row.duplicateMessages >= 0) ? Integer.toString(row.duplicateMessages) : "";
    s[93] = (row.minTtl < Integer.MAX_VALUE) ? Integer.toString(row.minTtl) : "";
    s[94] = (row.maxTtl > Integer.MIN_VALUE) ? Integer.toString(row.maxTtl) : "";
    s[95] = (row.meanOneWayDelay > -1) ? formatDouble(row.meanOneWayDelay, 2) : "";
    s[96] = row.echoServer;
    s[97] = row.echoProtocol;
    s[98] = isValidLong(row.endNrCellIdentity) ? Long.toString(row.endNrCellIdentity) : "";

    return s;
  }

  /**
   * True only for values from 0 to Long.MAX_VALUE - 1 other than Integer.MAX_VALUE, so 2147483647
   * gives false while 2147483648 gives true.
   */
  public final boolean isValidLong(long val) {
    return (val > -1) && (val != Integer.MAX_VALUE) && (val != Long.MAX_VALUE);
  }
}
