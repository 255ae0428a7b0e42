/*
 * Reports places where the device has neither mobile data nor cellular service.
 * onDataConnectionChanged and onServiceStateChanged store the latest telephony states together
 * with MonitorClock.elapsedTime stamps. reportMissingCoverage reads those stored values and acts
 * only when both states are recent and bad. It also needs a good location from LocationLogic and a
 * position that differs from the last reported one. It then builds a MissingCoverageReport through
 * createReport and fillLocation, counts the visible cells per radio generation, and passes the
 * report to the Reporter.
 */
package unnamed;

import android.content.Context;
import android.location.Location;
import android.provider.Settings;
import android.telephony.CellInfo;
import android.telephony.CellInfoGsm;
import android.telephony.CellInfoLte;
import android.telephony.CellInfoNr;
import android.telephony.CellInfoWcdma;
import android.telephony.ServiceState;
import android.telephony.TelephonyManager;

import com.pelnevel.appanalyzer.MissingCoverageReport;
import com.pelnevel.appanalyzer.Reporter;
import com.pelnevel.appanalyzer.Tile;

import java.util.List;

public class MissingCoverageReporter
{
    public boolean enabled;
    public Context context;
    public LocationLogic locationProvider;
    public Reporter reporter;
    /**
     * Last reported position in degrees times 10000, truncated; both fields start at 0 and change
     * only when a report is sent.
     */
    public int lastLatitudeE4;
    public int lastLongitudeE4;
    public int dataState;
    public int dataNetworkType;
    /**
     * Set by onDataConnectionChanged; the data state counts as current only for 15000
     * MonitorClock.elapsedTime units after this stamp.
     */
    public long dataStateTimestamp;
    public int serviceState;
    /**
     * Set by onServiceStateChanged and used in the same 15000 window as dataStateTimestamp.
     */
    public long serviceStateTimestamp;
    
    public MissingCoverageReporter(final Context context, final LocationLogic locationProvider, final Reporter reporter) {
        super();
        this.context = context;
        this.locationProvider = locationProvider;
        this.reporter = reporter;
    }
    
    public MissingCoverageReport createReport(final String type, final Location location) {
        final MissingCoverageReport missingCoverageReport = new MissingCoverageReport();
        // Operator codes come from NetworkInfoTracker's static fields, so they reflect whatever
        // that class last stored.
        missingCoverageReport.timestamp = MonitorClock.currentTime();
        missingCoverageReport.subscriberMcc = NetworkInfoTracker.simMccText;
        missingCoverageReport.subscriberMnc = NetworkInfoTracker.simMncText;
        missingCoverageReport.networkMcc = NetworkInfoTracker.mccText;
        missingCoverageReport.networkMnc = NetworkInfoTracker.mncText;
        missingCoverageReport.type = type;
        // fillLocation sets the report's location fields in place.
        this.fillLocation(missingCoverageReport, location);
        return missingCoverageReport;
    }
    
    public boolean isAirplaneModeOn() {
        // The airplane_mode_on global setting, read as 0 when absent; while it is on,
        // reportMissingCoverage does nothing.
        return Settings.Global.getInt(this.context.getContentResolver(), "airplane_mode_on", 0) != 0;
    }
    
    public void reportMissingCoverage(final List cellInfoList) {
        AppLog.debug("MissingCoverageLogic", "reportMissing coverage called");
        if (!this.isAirplaneModeOn()) {
            final long now = MonitorClock.elapsedTime();
            final int dataState = this.dataState;
            // Counts as no data only if the stored state is disconnected or suspended and the
            // network type is unknown. For example, DATA_DISCONNECTED reported 20000 units ago is
            // too old and gives false.
            final boolean noDataConnection = now - this.dataStateTimestamp < 15000L && (dataState == TelephonyManager.DATA_DISCONNECTED || dataState == TelephonyManager.DATA_SUSPENDED) && this.dataNetworkType == TelephonyManager.NETWORK_TYPE_UNKNOWN;
            // Until onServiceStateChanged is called, serviceState is 0, which is
            // ServiceState.STATE_IN_SERVICE, so noService stays false.
            final boolean noService = now - this.serviceStateTimestamp < 15000L && this.serviceState == ServiceState.STATE_OUT_OF_SERVICE;
            // Both conditions must hold; losing only data or only service is logged and not
            // reported.
            if (!noDataConnection || !noService) {
                AppLog.debug("MissingCoverageLogic", "noDataConnection: " + noDataConnection + ", noService: " + noService);
                return;
            }
            final Location goodLocation = this.locationProvider.getGoodLocation();
            if (goodLocation == null) {
                AppLog.debug("MissingCoverageLogic", "No location");
                return;
            }
            final double latitude = goodLocation.getLatitude();
            final double longitude = goodLocation.getLongitude();
            // The cast truncates toward zero, e.g. 51.50007 gives 515000, so 51.50001 and 51.50009
            // count as the same place.
            final int latitudeE4 = (int)(latitude * 10000.0);
            final int longitudeE4 = (int)(longitude * 10000.0);
            // Report only once per position rounded to four decimal degrees
            if (this.lastLatitudeE4 != latitudeE4 || this.lastLongitudeE4 != longitudeE4) {
                this.lastLatitudeE4 = latitudeE4;
                this.lastLongitudeE4 = longitudeE4;
                // The last position is stored before building the report, so a repeat call at the
                // same rounded place sends nothing.
                final MissingCoverageReport report = this.createReport("NEW", goodLocation);
                report.outOfService = true;
                report.dataAvailable = false;
                // Each CellInfo is checked against all four types and counted under the generation
                // it matches, with registered cells also counted separately.
                if (cellInfoList != null) {
                    for (final CellInfo cellInfo : (List<CellInfo>) cellInfoList) {
                        if (cellInfo instanceof CellInfoNr) {
                            ++report.cells5G;
                            if (cellInfo.isRegistered()) {
                                ++report.registeredCells5G;
                            }
                        }
                        if (cellInfo instanceof CellInfoLte) {
                            ++report.cells4G;
                            if (cellInfo.isRegistered()) {
                                ++report.registeredCells4G;
                            }
                        }
                        if (cellInfo instanceof CellInfoWcdma) {
                            ++report.cells3G;
                            if (cellInfo.isRegistered()) {
                                ++report.registeredCells3G;
                            }
                        }
                        if (cellInfo instanceof CellInfoGsm) {
                            ++report.cells2G;
                            // Skipping here only avoids the registered count for an unregistered
                            // GSM cell, since GSM is the last check in the loop.
                            if (!cellInfo.isRegistered()) {
                                continue;
                            }
                            ++report.registeredCells2G;
                        }
                    }
                }
                AppLog.debug("MissingCoverageLogic", "Reporting missing coverage:\n" + report.toString());
                this.reporter.reportMissingCoverage(report);
            }
        }
    }
    
    public void onDataConnectionChanged(final int dataState, final int dataNetworkType) {
        AppLog.debug("MissingCoverageLogic", "Setting data connection state: " + dataState + " - " + dataNetworkType);
        this.dataState = dataState;
        this.dataNetworkType = dataNetworkType;
        this.dataStateTimestamp = MonitorClock.elapsedTime();
    }
    
    public final MissingCoverageReport fillLocation(final MissingCoverageReport missingCoverageReport, final Location location) {
        missingCoverageReport.hasLocation = true;
        missingCoverageReport.latitude = location.getLatitude();
        missingCoverageReport.longitude = location.getLongitude();
        missingCoverageReport.locationTime = MonitorClock.locationTime(location);
        double altitude;
        if (location.hasAltitude()) {
            altitude = location.getAltitude();
        }
        else {
            // Negative infinity marks a missing altitude; speed and accuracies use -1 instead.
            altitude = -1.0 / 0.0;
        }
        missingCoverageReport.altitude = altitude;
        float altitudeAccuracy;
        if (location.hasVerticalAccuracy()) {
            altitudeAccuracy = location.getVerticalAccuracyMeters();
        }
        else {
            altitudeAccuracy = -1.0f;
        }
        missingCoverageReport.altitudeAccuracy = altitudeAccuracy;
        double locationSpeed;
        if (location.hasSpeed()) {
            locationSpeed = location.getSpeed();
        }
        else {
            // The float -1 is widened to a double, matching getSpeed's float widened the same way.
            locationSpeed = -1.0f;
        }
        missingCoverageReport.locationSpeed = locationSpeed;
        missingCoverageReport.locationAccuracy = (location.hasAccuracy() ? location.getAccuracy() : -1.0f);
        // The tile is derived from the coordinates just copied into the report.
        missingCoverageReport.tileId = Tile.calculateTileId(missingCoverageReport.latitude, missingCoverageReport.longitude);
        return missingCoverageReport;
    }
    
    public void onServiceStateChanged(final int serviceState) {
        AppLog.debug("MissingCoverageLogic", "Setting service state: " + serviceState);
        this.serviceState = serviceState;
        this.serviceStateTimestamp = MonitorClock.elapsedTime();
    }
}
