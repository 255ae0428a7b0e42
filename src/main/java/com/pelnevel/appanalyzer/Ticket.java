/*
 * Holds one problem report from the device: radio and cell identity, signal readings, an optional
 * location fix, connectivity probe results, speed test figures, device details and the user's
 * issue. Callers fill it through the grouped setters (radio context, radio signal, location,
 * connection tests, speed test, issue) or through the single-field setters. Most numeric fields
 * start at a sentinel (Integer.MAX_VALUE, Long.MAX_VALUE, -1 or UNKNOWN) that means no reading was
 * taken. toJSONObject turns the ticket into a flat JSON object and writes most optional fields
 * only when they differ from their sentinel. The Parcel constructor and writeToParcel move a
 * ticket between Android components, and the two must keep the same field order.
 */
package com.pelnevel.appanalyzer;

import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;

import org.json.JSONObject;

import unnamed.PelnevelUtils;

/**
 * Each ticket is a mutable set of public fields, and the accessors add no checks, so any code can
 * write a field directly without going through the grouped setters.
 */
@Instrumented
public class Ticket implements Parcelable {
  /**
   * Tri-state values for the connection probe results and for carrierAggregation. UNKNOWN (-1) is
   * the starting value and means no probe has set the field yet.
   */
  public static final int FALSE = 0;
  public static final int TRUE = 1;
  public static final int UNKNOWN = -1;

  /**
   * Values held in speedTestStatus. The timestamp constructor sets NOT_RUN.
   * setConnectionTestResults sets one of the two CONNECTION_TEST values, and setSpeedTestResults
   * sets SUCCESS or FAILED, so whichever of these runs last decides the stored outcome. Nothing in
   * this class assigns ABORTED; callers set it through setSpeedTestStatus.
   */
  public static final String SPEED_TEST_STATUS_NOT_RUN = "NOT_RUN";
  public static final String SPEED_TEST_STATUS_SUCCESS = "SUCCESS";
  public static final String SPEED_TEST_STATUS_FAILED = "FAILED";
  public static final String SPEED_TEST_STATUS_ABORTED = "ABORTED";
  public static final String SPEED_TEST_STATUS_CONNECTION_TEST_SUCCESS = "CONNECTION_TEST_SUCCESS";
  public static final String SPEED_TEST_STATUS_CONNECTION_TEST_FAILED = "CONNECTION_TEST_FAILED";


  // Ticket ID
  public String installationId;
  /**
   * Written to JSON as ticket_id. It stays null until setTicketId runs, and in that case put
   * leaves the key out.
   */
  public String ticketId;

  // Basic data
  public long timestamp;
  /**
   * A null string here means unknown. toJSONObject writes each MCC and MNC only when it is
   * non-null. radio_tech is put without a check, but Android's JSONObject.put removes the key when
   * the value is null, so a null radioTech also leaves no key.
   */
  public String radioTech = null;
  public String networkMnc = null;
  public String networkMcc = null;
  public String subscriberMnc = null;
  public String subscriberMcc = null;
  public String cellMnc = null;
  public String cellMcc = null;
  /**
   * Long.MAX_VALUE and Integer.MAX_VALUE mark identity values that were never reported.
   * toJSONObject writes each one only when it is strictly below that maximum, so a caller that
   * passes the maximum itself gets the key dropped.
   */
  public long cellId = Long.MAX_VALUE;
  public int areaCode = Integer.MAX_VALUE;
  public int baseStationId = Integer.MAX_VALUE;
  public int sectorId = Integer.MAX_VALUE;
  /**
   * arfcn is set by setRadioSignalInfo, not by setRadioContextInfo, although it is declared among
   * the identity fields.
   */
  public int arfcn = Integer.MAX_VALUE;

  // Location
  public boolean hasLocation = false;
  public double latitude;
  public double longitude;
  /**
   * setLocation stores -1.0f here when the fix has no accuracy, and toJSONObject writes the value
   * only when it is above -1.0f.
   */
  public float locationAccuracy;
  /**
   * setLocation stores -1.0f when the fix has no speed, so a stationary fix (0.0f) is still
   * written.
   */
  public float locationSpeed;
  /**
   * setLocation stores Double.NEGATIVE_INFINITY when the fix has no altitude, which toJSONObject
   * then leaves out.
   */
  public double altitude;
  public float altitudeAccuracy;
  public long locationTime;
  /**
   * setLocation derives this from latitude and longitude. setLatitude and setLongitude store only
   * their own field and leave this id as it was.
   */
  public long tileId;

  // Radio data
  public int rsrp = Integer.MAX_VALUE;
  public int rsrq = Integer.MAX_VALUE;
  public int rssnr = Integer.MAX_VALUE;
  public int cqi = Integer.MAX_VALUE;
  public int nrRsrp = Integer.MAX_VALUE;
  public int nrRsrq = Integer.MAX_VALUE;
  public int nrSinr = Integer.MAX_VALUE;
  public int nrCsiRsrp = Integer.MAX_VALUE;
  public int nrCsiRsrq = Integer.MAX_VALUE;
  public int nrCsiSinr = Integer.MAX_VALUE;
  /**
   * Null means no 5G state was given, and the nr_state key is then left out.
   */
  public String nrState = null;
  /**
   * -1 means unknown and keeps the key out of the JSON. Any other value is written as a boolean
   * that is true only for 1. For example, 0 becomes false, 1 becomes true and -1 gives no key.
   */
  public int carrierAggregation = UNKNOWN;
  public int timingAdvance = Integer.MAX_VALUE;

  // Connecting data
  public int connectionPhone = UNKNOWN;
  public int connectionDns = UNKNOWN;
  public int connectionNetwork = UNKNOWN;
  public String connectionCustomNetworkAddress = null;
  public int connectionCustomNetwork = UNKNOWN;
  public int connectionInternet = UNKNOWN;

  // Speed test
  public boolean speedTestRun;
  /**
   * -1 marks a missing figure. toJSONObject writes each of these only when it is above -1, so a
   * measured 0 is still sent.
   */
  public double dlBps = -1.0;
  public long dlTransferred = -1;
  public double ulBps = -1.0;
  public long ulTransferred = -1;
  public double ping = -1.0;
  /**
   * Written to JSON only when non-null. setSpeedTestResults sets it.
   */
  public String ipAddress;
  public String speedTestStatus;

  // Device info
  public String deviceVendor;
  public String deviceModel;
  public String deviceOsVersion;
  public String applicationVersion;

  // Issue info
  public String issueType;
  /**
   * Defaults to 0 and is always written to JSON, even when no issue was set.
   */
  public int issueCriticality;
  public String issueDescription;

  /**
   * Not part of the JSON. It travels through the parcel as 1 or 0.
   */
  public boolean sent;

  /**
   * Sets only the timestamp and the NOT_RUN status. Every other field keeps its declared sentinel,
   * and installationId and ticketId stay null until their setters run.
   */
  public Ticket(long timestamp) {
    this.timestamp = timestamp;
    speedTestStatus = SPEED_TEST_STATUS_NOT_RUN;
  }

  /**
   * Reads the fields in exactly the order writeToParcel writes them. A Parcel carries no field
   * names, so adding, removing or reordering a field on one side shifts every later read. The
   * field initialisers run before this body, and each field they touch is overwritten here.
   * Booleans travel as ints: hasLocation becomes true for any positive value, and sent only for 1.
   */
  public Ticket(Parcel parcel) {
    installationId = parcel.readString();
    ticketId = parcel.readString();
    timestamp = parcel.readLong();
    connectionPhone = parcel.readInt();
    connectionNetwork = parcel.readInt();
    connectionCustomNetworkAddress = parcel.readString();
    connectionCustomNetwork = parcel.readInt();
    connectionInternet = parcel.readInt();
    connectionDns = parcel.readInt();
    radioTech = parcel.readString();
    networkMnc = parcel.readString();
    networkMcc = parcel.readString();
    subscriberMnc = parcel.readString();
    subscriberMcc = parcel.readString();
    cellMnc = parcel.readString();
    cellMcc = parcel.readString();
    cellId = parcel.readLong();
    areaCode = parcel.readInt();
    baseStationId = parcel.readInt();
    sectorId = parcel.readInt();
    arfcn = parcel.readInt();
    hasLocation = parcel.readInt() > 0;
    latitude = parcel.readDouble();
    longitude = parcel.readDouble();
    locationTime = parcel.readLong();
    locationSpeed = parcel.readFloat();
    locationAccuracy = parcel.readFloat();
    altitude = parcel.readDouble();
    altitudeAccuracy = parcel.readFloat();
    tileId = parcel.readLong();
    rsrp = parcel.readInt();
    rsrq = parcel.readInt();
    rssnr = parcel.readInt();
    cqi = parcel.readInt();
    nrRsrp = parcel.readInt();
    nrRsrq = parcel.readInt();
    nrSinr = parcel.readInt();
    nrCsiRsrp = parcel.readInt();
    nrCsiRsrq = parcel.readInt();
    nrCsiSinr = parcel.readInt();
    nrState = parcel.readString();
    carrierAggregation = parcel.readInt();
    timingAdvance = parcel.readInt();
    dlBps = parcel.readDouble();
    dlTransferred = parcel.readLong();
    ulBps = parcel.readDouble();
    ulTransferred = parcel.readLong();
    ping = parcel.readDouble();
    ipAddress = parcel.readString();
    deviceVendor = parcel.readString();
    deviceModel = parcel.readString();
    deviceOsVersion = parcel.readString();
    applicationVersion = parcel.readString();
    issueType = parcel.readString();
    issueCriticality = parcel.readInt();
    issueDescription = parcel.readString();
    speedTestStatus = parcel.readString();
    sent = parcel.readInt() == 1;
  }

  // Setters
  public void setRadioContextInfo(String radioTech, String networkMcc, String networkMnc,
      String subscriberMcc, String subscriberMnc, String cellMcc, String cellMnc,
      long cellId, int areaCode, int baseStationId, int sectorId) {
    // Replaces every cell identity field in one call, including with any sentinel the caller
    // passes for a value it could not read. The parameters list each MCC before its MNC, which is
    // the reverse of the field declarations, so callers must follow the parameter order.
    this.radioTech = radioTech;
    this.networkMcc = networkMcc;
    this.networkMnc = networkMnc;
    this.subscriberMcc = subscriberMcc;
    this.subscriberMnc = subscriberMnc;
    this.cellMcc = cellMcc;
    this.cellMnc = cellMnc;
    this.cellId = cellId;
    this.areaCode = areaCode;
    this.baseStationId = baseStationId;
    this.sectorId = sectorId;
  }

  public void setRadioSignalInfo(int arfcn, int rsrp, int rsrq, int rssnr, int cqi, int timingAdvance,
      int carrierAggregation, int nrRsrp, int nrRsrq, int nrSinr, int nrCsiRsrp,
      int nrCsiRsrq, int nrCsiSinr, String nrState) {
    // Stores every signal reading as given. Passing Integer.MAX_VALUE for a reading, or -1 for
    // carrierAggregation, keeps that value out of the JSON.
    this.arfcn = arfcn;
    this.rsrp = rsrp;
    this.rsrq = rsrq;
    this.rssnr = rssnr;
    this.cqi = cqi;
    this.nrState = nrState;
    this.nrRsrp = nrRsrp;
    this.nrRsrq = nrRsrq;
    this.nrSinr = nrSinr;
    this.nrCsiRsrp = nrCsiRsrp;
    this.nrCsiRsrq = nrCsiRsrq;
    this.nrCsiSinr = nrCsiSinr;
    this.carrierAggregation = carrierAggregation;
    this.timingAdvance = timingAdvance;
  }

  public void setLocation(Location location) {
    // location must be non-null because it is dereferenced right away. The flag is set first, so
    // every location key becomes eligible for the JSON even when the optional parts below are
    // absent.
    hasLocation = true;
    latitude = location.getLatitude();
    longitude = location.getLongitude();
    locationTime = location.getTime();
    // Each optional part of the fix is stored only when the Location reports it. Otherwise it gets
    // the sentinel that toJSONObject checks: -1.0f for accuracy, speed and vertical accuracy, and
    // NEGATIVE_INFINITY for altitude.
    locationAccuracy = location.hasAccuracy() ? location.getAccuracy() : -1.0f;
    locationSpeed = location.hasSpeed() ? location.getSpeed() : -1.0f;
    altitude = location.hasAltitude() ? location.getAltitude() : Double.NEGATIVE_INFINITY;
    altitudeAccuracy = location.hasVerticalAccuracy() ?
        location.getVerticalAccuracyMeters() : -1.0f;
    // Runs after latitude and longitude are stored, so the tile id always matches the coordinates
    // kept in this call.
    tileId = new Tile(latitude, longitude).getTileId();
  }

  public void setConnectionTestResults(int connectionPhone, int connectionDns,
      int connectionNetwork, String connectionCustomNetworkAddress, int connectionCustomNetwork,
      int connectionInternet, boolean connectionTestSuccess) {
    // Moves speedTestStatus to one of the CONNECTION_TEST values, replacing NOT_RUN or any earlier
    // speed test outcome, and then stores all six probe results as given.
    speedTestStatus = connectionTestSuccess ? SPEED_TEST_STATUS_CONNECTION_TEST_SUCCESS :
        SPEED_TEST_STATUS_CONNECTION_TEST_FAILED;
    this.connectionPhone = connectionPhone;
    this.connectionInternet = connectionInternet;
    this.connectionDns = connectionDns;
    this.connectionNetwork = connectionNetwork;
    this.connectionCustomNetworkAddress = connectionCustomNetworkAddress;
    this.connectionCustomNetwork = connectionCustomNetwork;
  }

  /**
   * Stores the three issue fields together. Type and description reach the JSON only when
   * non-null, while criticality is always written.
   */
  public void setIssue(String issueType, int criticality, String description) {
    this.issueType = issueType;
    issueCriticality = criticality;
    issueDescription = description;
  }

  public void setSpeedTestResults(boolean success, double ping, double dlBps, long dlTrans,
      double ulBps, long ulTrans, String ipAddr) {
    // Overwrites the status with SUCCESS or FAILED, even when a connection test set it earlier.
    // The figures are stored as given, so a caller can pass -1 for any figure to keep it out of
    // the JSON.
    speedTestStatus = success ? SPEED_TEST_STATUS_SUCCESS : SPEED_TEST_STATUS_FAILED;
    this.ping = ping;
    this.dlBps = dlBps;
    dlTransferred = dlTrans;
    this.ulBps = ulBps;
    ulTransferred = ulTrans;
    this.ipAddress = ipAddr;
  }

  // Setters and Getters
  public String getTicketId() {
    return ticketId;
  }

  public void setTicketId(String ticketId) {
    this.ticketId = ticketId;
  }

  public long getTimestamp() {
    return timestamp;
  }

  public void setTimestamp(long timestamp) {
    this.timestamp = timestamp;
  }

  @SuppressWarnings("unused")
  public String getRadioTech() {
    return radioTech;
  }

  public void setRadioTech(String radioTech) {
    this.radioTech = radioTech;
  }

  @SuppressWarnings("unused")
  public String getNetworkMnc() {
    return networkMnc;
  }

  public void setNetworkMnc(String networkMnc) {
    this.networkMnc = networkMnc;
  }

  @SuppressWarnings("unused")
  public String getNetworkMcc() {
    return networkMcc;
  }

  public void setNetworkMcc(String networkMcc) {
    this.networkMcc = networkMcc;
  }

  @SuppressWarnings("unused")
  public String getSubscriberMnc() {
    return subscriberMnc;
  }

  public void setSubscriberMnc(String subscriberMnc) {
    this.subscriberMnc = subscriberMnc;
  }

  @SuppressWarnings("unused")
  public String getSubscriberMcc() {
    return subscriberMcc;
  }

  public void setSubscriberMcc(String subscriberMcc) {
    this.subscriberMcc = subscriberMcc;
  }

  @SuppressWarnings("unused")
  public String getCellMnc() {
    return cellMnc;
  }

  public void setCellMnc(String cellMnc) {
    this.cellMnc = cellMnc;
  }

  @SuppressWarnings("unused")
  public String getCellMcc() {
    return cellMcc;
  }

  public void setCellMcc(String cellMcc) {
    this.cellMcc = cellMcc;
  }

  @SuppressWarnings("unused")
  public long getCellId() {
    return cellId;
  }

  public void setCellId(long cellId) {
    this.cellId = cellId;
  }

  @SuppressWarnings("unused")
  public int getAreaCode() {
    return areaCode;
  }

  public void setAreaCode(int areaCode) {
    this.areaCode = areaCode;
  }

  @SuppressWarnings("unused")
  public int getBaseStationId() {
    return baseStationId;
  }

  public void setBaseStationId(int baseStationId) {
    this.baseStationId = baseStationId;
  }

  @SuppressWarnings("unused")
  public int getSectorId() {
    return sectorId;
  }

  public void setSectorId(int sectorId) {
    this.sectorId = sectorId;
  }

  @SuppressWarnings("unused")
  public int getArfcn() {
    return arfcn;
  }

  public void setArfcn(int arfcn) {
    this.arfcn = arfcn;
  }

  /**
   * Same value as isHasLocation. Both getters read the one flag.
   */
  public boolean hasLocation() {
    return hasLocation;
  }

  @SuppressWarnings("unused")
  public boolean isHasLocation() {
    return hasLocation;
  }

  public void setHasLocation(boolean hasLocation) {
    this.hasLocation = hasLocation;
  }

  @SuppressWarnings("unused")
  public double getLatitude() {
    return latitude;
  }

  public void setLatitude(double latitude) {
    this.latitude = latitude;
  }

  @SuppressWarnings("unused")
  public double getLongitude() {
    return longitude;
  }

  public void setLongitude(double longitude) {
    this.longitude = longitude;
  }

  @SuppressWarnings("unused")
  public long getLocationTime() {
    return locationTime;
  }

  public void setLocationTime(long locationTime) {
    this.locationTime = locationTime;
  }

  @SuppressWarnings("unused")
  public float getLocationAccuracy() {
    return locationAccuracy;
  }

  public void setLocationAccuracy(float locationAccuracy) {
    this.locationAccuracy = locationAccuracy;
  }

  @SuppressWarnings("unused")
  public float getLocationSpeed() {
    return locationSpeed;
  }

  public void setLocationSpeed(float locationSpeed) {
    this.locationSpeed = locationSpeed;
  }

  @SuppressWarnings("unused")
  public double getAltitude() {
    return altitude;
  }

  public void setAltitude(double altitude) {
    this.altitude = altitude;
  }

  @SuppressWarnings("unused")
  public float getAltitudeAccuracy() {
    return altitudeAccuracy;
  }

  public void setAltitudeAccuracy(float altitudeAccuracy) {
    this.altitudeAccuracy = altitudeAccuracy;
  }

  public long getTileId() {
    return tileId;
  }

  public void setTileId(long tileId) {
    this.tileId = tileId;
  }

  @SuppressWarnings("unused")
  public int getRsrp() {
    return rsrp;
  }

  public void setRsrp(int rsrp) {
    this.rsrp = rsrp;
  }

  @SuppressWarnings("unused")
  public int getRsrq() {
    return rsrq;
  }

  public void setRsrq(int rsrq) {
    this.rsrq = rsrq;
  }

  @SuppressWarnings("unused")
  public int getRssnr() {
    return rssnr;
  }

  public void setRssnr(int rssnr) {
    this.rssnr = rssnr;
  }

  @SuppressWarnings("unused")
  public int getCqi() {
    return cqi;
  }

  public void setCqi(int cqi) {
    this.cqi = cqi;
  }

  @SuppressWarnings("unused")
  public int getNrRsrp() {
    return nrRsrp;
  }

  public void setNrRsrp(int nrRsrp) {
    this.nrRsrp = nrRsrp;
  }

  @SuppressWarnings("unused")
  public int getNrRsrq() {
    return nrRsrq;
  }

  public void setNrRsrq(int nrRsrq) {
    this.nrRsrq = nrRsrq;
  }

  @SuppressWarnings("unused")
  public int getNrSinr() {
    return nrSinr;
  }

  public void setNrSinr(int nrSinr) {
    this.nrSinr = nrSinr;
  }

  @SuppressWarnings("unused")
  public int getNrCsiRsrp() {
    return nrCsiRsrp;
  }

  public void setNrCsiRsrp(int nrCsiRsrp) {
    this.nrCsiRsrp = nrCsiRsrp;
  }

  @SuppressWarnings("unused")
  public int getNrCsiRsrq() {
    return nrCsiRsrq;
  }

  public void setNrCsiRsrq(int nrCsiRsrq) {
    this.nrCsiRsrq = nrCsiRsrq;
  }

  @SuppressWarnings("unused")
  public int getNrCsiSinr() {
    return nrCsiSinr;
  }

  public void setNrCsiSinr(int nrCsiSinr) {
    this.nrCsiSinr = nrCsiSinr;
  }

  @SuppressWarnings("unused")
  public String getNrState() {
    return nrState;
  }

  public void setNrState(String nrState) {
    this.nrState = nrState;
  }

  @SuppressWarnings("unused")
  public int getCarrierAggregation() {
    return carrierAggregation;
  }

  public void setCarrierAggregation(int carrierAggregation) {
    this.carrierAggregation = carrierAggregation;
  }

  @SuppressWarnings("unused")
  public int getTimingAdvance() {
    return timingAdvance;
  }

  public void setTimingAdvance(int timingAdvance) {
    this.timingAdvance = timingAdvance;
  }

  public String getIpAddress() {
    return ipAddress;
  }

  public void setIpAddress(String ipAddress) {
    this.ipAddress = ipAddress;
  }

  @SuppressWarnings("unused")
  public double getDlBps() {
    return dlBps;
  }

  public void setDlBps(double dlBps) {
    this.dlBps = dlBps;
  }

  @SuppressWarnings("unused")
  public double getUlBps() {
    return ulBps;
  }

  public void setUlBps(double ulBps) {
    this.ulBps = ulBps;
  }

  @SuppressWarnings("unused")
  public long getDlTransferred() {
    return dlTransferred;
  }

  public void setDlTransferred(long dlTransferred) {
    this.dlTransferred = dlTransferred;
  }

  @SuppressWarnings("unused")
  public long getUlTransferred() {
    return ulTransferred;
  }

  public void setUlTransferred(long ulTransferred) {
    this.ulTransferred = ulTransferred;
  }

  @SuppressWarnings("unused")
  public double getPing() {
    return ping;
  }

  public void setPing(double ping) {
    this.ping = ping;
  }

  public String getDeviceVendor() {
    return deviceVendor;
  }

  public void setDeviceVendor(String deviceVendor) {
    this.deviceVendor = deviceVendor;
  }

  public String getDeviceModel() {
    return deviceModel;
  }

  public void setDeviceModel(String deviceModel) {
    this.deviceModel = deviceModel;
  }

  public String getDeviceOsVersion() {
    return deviceOsVersion;
  }

  public void setDeviceOsVersion(String deviceOsVersion) {
    this.deviceOsVersion = deviceOsVersion;
  }

  public String getApplicationVersion() {
    return applicationVersion;
  }

  public void setApplicationVersion(String applicationVersion) {
    this.applicationVersion = applicationVersion;
  }

  public int getConnectionPhone() {
    return connectionPhone;
  }

  public int getConnectionInternet() {
    return connectionInternet;
  }

  public int getConnectionDns() {
    return connectionDns;
  }

  public int getConnectionNetwork() {
    return connectionNetwork;
  }

  public String getConnectionCustomNetworkAddress() {
    return connectionCustomNetworkAddress;
  }

  public int getConnectionCustomNetwork() {
    return connectionCustomNetwork;
  }

  public String getInstallationId() {
    return installationId;
  }

  public void setInstallationId(String installationId) {
    this.installationId = installationId;
  }

  public boolean isSpeedTestRun() {
    return speedTestRun;
  }

  public void setSpeedTestRun(boolean speedTestRun) {
    this.speedTestRun = speedTestRun;
  }

  public String getSpeedTestStatus() {
    return speedTestStatus;
  }

  public void setSpeedTestStatus(String speedTestStatus) {
    this.speedTestStatus = speedTestStatus;
  }

  public void setIssueCriticality(int issueCriticality) {
    this.issueCriticality = issueCriticality;
  }

  public void setIssueType(String issueType) {
    this.issueType = issueType;
  }

  public void setIssueDescription(String issueDescription) {
    this.issueDescription = issueDescription;
  }

  public int getIssueCriticality() {
    return issueCriticality;
  }

  public String getIssueType() {
    return issueType;
  }

  public String getIssueDescription() {
    return issueDescription;
  }

  public boolean isSent() {
    return sent;
  }

  public void setSent(boolean sent) {
    this.sent = sent;
  }

  public void setConnectionPhone(int connectionPhone) {
    this.connectionPhone = connectionPhone;
  }

  /**
   * Hands off to the String-address overload with a null address and -1 (UNKNOWN) for the custom
   * network result. The phone, DNS, network and internet values, and the success flag, are passed
   * through unchanged.
   */
  public void setConnectionTestResults(int connectionPhone, int connectionDns, int connectionNetwork,
      int customNetworkAddress, int customNetwork, int connectionInternet,
      boolean connectionTestSuccess) {
    setConnectionTestResults(connectionPhone, connectionDns, connectionNetwork, null, -1,
        connectionInternet, connectionTestSuccess);
  }

  public void setConnectionInternet(int connectionInternet) {
    this.connectionInternet = connectionInternet;
  }

  public void setConnectionDns(int connectionDns) {
    this.connectionDns = connectionDns;
  }

  public void setConnectionNetwork(int connectionNetwork) {
    this.connectionNetwork = connectionNetwork;
  }

  public void setConnectionCustomNetworkAddress(String connectionCustomNetworkAddress) {
    this.connectionCustomNetworkAddress = connectionCustomNetworkAddress;
  }

  public void setConnectionCustomNetwork(int connectionCustomNetwork) {
    this.connectionCustomNetwork = connectionCustomNetwork;
  }

  /**
   * Builds the upload form of the ticket. Optional fields are skipped while they hold their
   * sentinel. The fields put without a check (installation id, radio tech, issue, device and
   * ticket ids) still disappear when null, because put with a null value removes the key. Any
   * exception is swallowed and the method returns null, so callers must handle a null result.
   */
  public JSONObject toJSONObject() {
    try {
      final JSONObject obj = new JSONObject();
      obj.put("installation_id", installationId);
      // The ticket timestamp and locationTime go through two different PelnevelUtils formatters,
      // so changing how either one is stored means checking the formatter that matching field
      // uses.
      obj.put("timestamp", PelnevelUtils.formatDateTime(timestamp));
      obj.put("radio_tech", radioTech);

      if (subscriberMcc != null) {
        obj.put("subscriber_mcc", subscriberMcc);
      }
      if (subscriberMnc != null) {
        obj.put("subscriber_mnc", subscriberMnc);
      }
      if (networkMcc != null) {
        obj.put("network_mcc", networkMcc);
      }
      if (networkMnc != null) {
        obj.put("network_mnc", networkMnc);
      }
      if (cellMcc != null) {
        obj.put("cell_mcc", cellMcc);
      }
      if (cellMnc != null) {
        obj.put("cell_mnc", cellMnc);
      }

      // Long.MAX_VALUE is the default meaning no cell, so only a real id below it is written.
      if (cellId < Long.MAX_VALUE) {
        obj.put("cell_id", cellId);
      }

      if (ipAddress != null) {
        obj.put("ip_address", ipAddress);
      }

      if (areaCode < Integer.MAX_VALUE) {
        obj.put("area_code", areaCode);
      }
      if (baseStationId < Integer.MAX_VALUE) {
        obj.put("basestation_id", baseStationId);
      }
      if (sectorId < Integer.MAX_VALUE) {
        obj.put("sector_id", sectorId);
      }
      // Latitude, longitude, tile id and fix time are written whenever the flag is set. The
      // remaining location keys each pass their own sentinel check.
      if (hasLocation) {
        obj.put("latitude", latitude);
        obj.put("longitude", longitude);
        obj.put("tile_id", tileId);
        obj.put("location_time", PelnevelUtils.formatDateTimeFromMillis(locationTime));
        // Only altitudes above NEGATIVE_INFINITY are written. This keeps out the NEGATIVE_INFINITY
        // set when the fix has no altitude, which put would reject and so null the whole object.
        if (altitude > Double.NEGATIVE_INFINITY) {
          obj.put("altitude", altitude);
        }
        // Uses the -1.0f sentinel from setLocation. For example, an accuracy of 0.0f is written,
        // while a fix without vertical accuracy leaves the key out.
        if (altitudeAccuracy > -1.0f) {
          obj.put("altitude_accuracy", altitudeAccuracy);
        }
        if (locationAccuracy > -1.0f) {
          obj.put("location_accuracy", locationAccuracy);
        }
        if (locationSpeed > -1.0f) {
          obj.put("location_speed", locationSpeed);
        }
      }
      // The radio readings use the same rule: a key appears only when the reading is below
      // Integer.MAX_VALUE.
      if (rsrp < Integer.MAX_VALUE) {
        obj.put("rsrp", rsrp);
      }
      if (rsrq < Integer.MAX_VALUE) {
        obj.put("rsrq", rsrq);
      }
      if (rssnr < Integer.MAX_VALUE) {
        obj.put("rssnr", rssnr);
      }
      if (cqi < Integer.MAX_VALUE) {
        obj.put("cqi", cqi);
      }
      if (arfcn < Integer.MAX_VALUE) {
        obj.put("arfcn", arfcn);
      }
      if (timingAdvance < Integer.MAX_VALUE) {
        obj.put("timing_advance", timingAdvance);
      }
      // With carrierAggregation at 1 this writes true, at 0 it writes false, and at -1 it leaves
      // the key out.
      if (carrierAggregation > -1) {
        obj.put("carrier_aggregation", carrierAggregation == 1);
      }
      // These issue keys have no sentinel check. Criticality appears as 0 when unset, and null
      // type or description drop their keys.
      obj.put("issue_type", issueType);
      obj.put("issue_criticality", issueCriticality);
      obj.put("issue_description", issueDescription);
      // 5G data
      if (nrRsrp < Integer.MAX_VALUE) {
        obj.put("nr_rsrp", nrRsrp);
      }
      if (nrRsrq < Integer.MAX_VALUE) {
        obj.put("nr_rsrq", nrRsrq);
      }
      if (nrSinr < Integer.MAX_VALUE) {
        obj.put("nr_sinr", nrSinr);
      }
      if (nrCsiRsrp < Integer.MAX_VALUE) {
        obj.put("csi_rsrp", nrCsiRsrp);
      }
      if (nrCsiRsrq < Integer.MAX_VALUE) {
        obj.put("csi_rsrq", nrCsiRsrq);
      }
      if (nrCsiSinr < Integer.MAX_VALUE) {
        obj.put("csi_sinr", nrCsiSinr);
      }
      if (nrState != null) {
        obj.put("nr_state", nrState);
      }
      // Speed test results
      obj.put("speed_test_status", speedTestStatus);
      // A failed run that stored -1.0 leaves the key out, while 0.0 is written. The transferred
      // counts use the same rule with the long sentinel -1.
      if (dlBps > -1.0) {
        obj.put("download_speed", dlBps);
      }
      if (dlTransferred > -1) {
        obj.put("download_data_transferred", dlTransferred);
      }
      if (ulBps > -1.0) {
        obj.put("upload_speed", ulBps);
      }
      if (ulTransferred > -1) {
        obj.put("upload_data_transferred", ulTransferred);
      }
      if (ping > -1.0) {
        obj.put("ping", ping);
      }

      obj.put("device_vendor", deviceVendor);
      obj.put("device_model", deviceModel);
      obj.put("device_os_version", deviceOsVersion);
      obj.put("application_version", applicationVersion);
      // The connection results are always written, so UNKNOWN shows up as -1 when no test ran.
      obj.put("connection_phone", connectionPhone);
      obj.put("connection_dns", connectionDns);
      obj.put("connection_network", connectionNetwork);
      // The custom network probe result goes under connection_network_1. Its address field is not
      // written to the JSON.
      obj.put("connection_network_1", connectionCustomNetwork);
      obj.put("connection_internet", connectionInternet);
      obj.put("ticket_id", ticketId);
      return obj;
    } catch (Exception ignored) {
    }
    // Reached only when a put or a formatter threw inside the try block.
    return null;
  }

  public String toJSONString() {
    // A null from toJSONObject is passed through as a null string rather than as text.
    JSONObject json = toJSONObject();
    if (json != null) {
      // Serialises through the instrumentation helper instead of calling json.toString() directly.
      return JSONObjectInstrumentation.toString(json);
    }
    return null;
  }

  /**
   * Debug text showing every field's raw value, sentinels included, unlike the JSON, which hides
   * them.
   */
  @Override public String toString() {
    return "Ticket{" + "installationId='" + installationId + '\'' + ", ticketId='" + ticketId
        + '\'' + ", timestamp=" + timestamp + ", radioTech='" + radioTech + '\''
        + ", networkMnc='" + networkMnc + '\'' + ", networkMcc='" + networkMcc + '\''
        + ", subscriberMnc='" + subscriberMnc + '\'' + ", subscriberMcc='" + subscriberMcc + '\''
        + ", cellMnc='" + cellMnc + '\'' + ", cellMcc='" + cellMcc + '\'' + ", cellId=" + cellId
        + ", areaCode=" + areaCode + ", baseStationId=" + baseStationId + ", sectorId=" + sectorId
        + ", arfcn=" + arfcn + ", hasLocation=" + hasLocation + ", latitude=" + latitude
        + ", longitude=" + longitude + ", locationTime=" + locationTime + ", locationSpeed="
        + locationSpeed + ", locationAccuracy=" + locationAccuracy + ", altitude=" + altitude
        + ", altitudeAccuracy=" + altitudeAccuracy + ", tileId=" + tileId + ", rsrp=" + rsrp
        + ", rsrq=" + rsrq + ", rssnr=" + rssnr + ", cqi=" + cqi + ", nrRsrp=" + nrRsrp
        + ", nrRsrq=" + nrRsrq + ", nrSinr=" + nrSinr + ", nrCsiRsrp=" + nrCsiRsrp
        + ", nrCsiRsrq=" + nrCsiRsrq + ", nrCsiSinr=" + nrCsiSinr + ", nrState='" + nrState + '\''
        + ", carrierAggregation=" + carrierAggregation + ", timingAdvance=" + timingAdvance
        + ", dlBps=" + dlBps + ", dlTransferred=" + dlTransferred + ", ulBps=" + ulBps
        + ", ulTransferred=" + ulTransferred + ", ping=" + ping + ", ipAddress='" + ipAddress
        + '\'' + ", deviceVendor='" + deviceVendor + '\'' + ", deviceModel='" + deviceModel + '\''
        + ", deviceOsVersion='" + deviceOsVersion + '\'' + ", applicationVersion='"
        + applicationVersion + '\'' + ", issueType='" + issueType + '\'' + ", issueCriticality="
        + issueCriticality + ", issueDescription='" + issueDescription + '\''
        + ", speedTestStatus='" + speedTestStatus + '\'' + ", connectionPhone=" + connectionPhone
        + ", connectionDns=" + connectionDns + ", connectionNetwork=" + connectionNetwork
        + ", connectionCustomNetworkAddress=" + connectionCustomNetworkAddress
        + '\'' + ", connectionCustomNetwork=" + connectionCustomNetwork
        + ", connectionInternet=" + connectionInternet + ", sent=" + sent + '}';
  }

  /**
   * 0 because the parcel holds only primitives and strings, with no file descriptors.
   */
  @Override public int describeContents() {
    return 0;
  }

  /**
   * The order here must match Ticket(Parcel) field for field. Strings may be null, since
   * writeString accepts null and readString gives it back. Both booleans are stored as 1 or 0.
   */
  @Override public void writeToParcel(Parcel parcel, int flags) {
    parcel.writeString(installationId);
    parcel.writeString(ticketId);
    parcel.writeLong(timestamp);
    parcel.writeInt(connectionPhone);
    parcel.writeInt(connectionNetwork);
    parcel.writeString(connectionCustomNetworkAddress);
    parcel.writeInt(connectionCustomNetwork);
    parcel.writeInt(connectionInternet);
    parcel.writeInt(connectionDns);
    parcel.writeString(radioTech);
    parcel.writeString(networkMnc);
    parcel.writeString(networkMcc);
    parcel.writeString(subscriberMnc);
    parcel.writeString(subscriberMcc);
    parcel.writeString(cellMnc);
    parcel.writeString(cellMcc);
    parcel.writeLong(cellId);
    parcel.writeInt(areaCode);
    parcel.writeInt(baseStationId);
    parcel.writeInt(sectorId);
    parcel.writeInt(arfcn);
    parcel.writeInt(hasLocation ? 1 : 0);
    parcel.writeDouble(latitude);
    parcel.writeDouble(longitude);
    parcel.writeLong(locationTime);
    parcel.writeFloat(locationSpeed);
    parcel.writeFloat(locationAccuracy);
    parcel.writeDouble(altitude);
    parcel.writeFloat(altitudeAccuracy);
    parcel.writeLong(tileId);
    parcel.writeInt(rsrp);
    parcel.writeInt(rsrq);
    parcel.writeInt(rssnr);
    parcel.writeInt(cqi);
    parcel.writeInt(nrRsrp);
    parcel.writeInt(nrRsrq);
    parcel.writeInt(nrSinr);
    parcel.writeInt(nrCsiRsrp);
    parcel.writeInt(nrCsiRsrq);
    parcel.writeInt(nrCsiSinr);
    parcel.writeString(nrState);
    parcel.writeInt(carrierAggregation);
    parcel.writeInt(timingAdvance);
    parcel.writeDouble(dlBps);
    parcel.writeLong(dlTransferred);
    parcel.writeDouble(ulBps);
    parcel.writeLong(ulTransferred);
    parcel.writeDouble(ping);
    parcel.writeString(ipAddress);
    parcel.writeString(deviceVendor);
    parcel.writeString(deviceModel);
    parcel.writeString(deviceOsVersion);
    parcel.writeString(applicationVersion);
    parcel.writeString(issueType);
    parcel.writeInt(issueCriticality);
    parcel.writeString(issueDescription);
    parcel.writeString(speedTestStatus);
    parcel.writeInt(sent ? 1 : 0);
  }

  /**
   * Android looks up this static field by the name CREATOR when it rebuilds a Ticket from a
   * Parcel, so it must stay public and keep that name.
   */
  public static final Parcelable.Creator<Ticket> CREATOR =
      new Parcelable.Creator<Ticket>() {
        @Override public Ticket createFromParcel(Parcel parcel) {
          return new Ticket(parcel);
        }

        // Called when a Parcel holds an array of tickets. It only allocates the array; the entries
        // are filled later by createFromParcel.
        @Override public Ticket[] newArray(int size) {
          return new Ticket[size];
        }
      };
}
