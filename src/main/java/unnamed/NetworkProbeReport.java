/*
 * Holds the results of one measurement as boxed public fields that start out null, are filled by
 * setters or by direct assignment, and are then turned into an org.json object. Within the class
 * only toJson reads the fields: it writes each one under a snake_case key, routes four Long time
 * fields through formatTimestamp, and leaves out any key whose value is null or a non-finite
 * number. No setter validates or links fields, so the setters may be called in any order, any
 * number of times, before toJson.
 */
package unnamed;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class NetworkProbeReport
{
    /**
     * Every field is boxed so that null can mean never set; toJson passes the null straight to
     * put, and org.json's put removes the key instead of writing a JSON null, so unset fields are
     * simply absent.
     */
    public Integer latencyMin;
    public Float altitude;
    public Float altitudeAccuracy;
    public String areaCode;
    public String bssid;
    /**
     * cellId is a Long like the four time fields, but toJson writes it unchanged as a number;
     * tileId is handled the same way.
     */
    public Long cellId;
    public String cellMcc;
    public String cellMnc;
    public Integer cellTech;
    /**
     * Float fields are the only ones the put override in toJson can reject; Integer, Long, String
     * and Boolean values are always written.
     */
    public Float downloadAverageSpeed;
    public Float downloadBytesAverageDeviation;
    public Boolean downloadConstrained;
    public Float downloadPacketsAverageDeviation;
    public Float downloadSpeedAverageDeviation;
    /**
     * Byte totals are kept as Float, whose 24-bit significand holds whole numbers exactly only up
     * to 16,777,216; a total of 16,777,217 is stored as 16,777,216.
     */
    public Float downloadTotalBytes;
    public Integer downloadTotalPackets;
    public Float downloadTopSpeed;
    public Float duration;
    public Integer echoDuplicates;
    public Integer echosReceived;
    public Integer echosSent;
    public String endReason;
    /**
     * endedWallclock, locationRequestTime, locationTime and startedWallclock are the only fields
     * toJson turns into date strings. Each is divided by 1000 before being read as milliseconds,
     * and a value of zero or below leaves its key out.
     */
    public Long endedWallclock;
    public Integer latency;
    public Float latencyAverageDeviation;
    public Float latencyJitter;
    public Integer latencyMax;
    public Integer latencyOutOfOrder;
    public Float latitude;
    public Float locationAccuracy;
    public Long locationRequestTime;
    public String locationSource;
    public Float locationSpeed;
    public Long locationTime;
    public Float longitude;
    public String networkMcc;
    public String networkMnc;
    public Float probeRelativeOwdAverage;
    public Float probeRelativeOwdAverageDeviation;
    public Integer probeRelativeOwdMax;
    public Integer probeRelativeOwdMin;
    public String probeServerIpAddress;
    public Integer probesLost;
    public Integer probesReceived;
    public Boolean roaming;
    public Boolean screenOn;
    public String simCardName;
    public String ssid;
    /**
     * startedMonotonic is a Float written as a plain number, unlike startedWallclock, which goes
     * through formatTimestamp.
     */
    public Float startedMonotonic;
    public Long startedWallclock;
    public String subscriberMcc;
    public String subscriberMnc;
    public String techType;
    public Long tileId;
    public Float uploadAverageSpeed;
    public Float uploadBytesAverageDeviation;
    public Boolean uploadConstrained;
    public Float uploadPacketsAverageDeviation;
    public Float uploadSpeedAverageDeviation;
    public Float uploadTotalBytes;
    public Integer uploadTotalPackets;
    public Float uploadTopSpeed;
    /**
     * userSession and sessionId are independent strings, written under user_session and
     * session_id.
     */
    public String userSession;
    public Integer voiceCall;
    public String sessionId;
    public Float signalStrength;
    public Integer arfcn;
    public Integer ber;
    public Integer receivePower;
    public Integer rssi;
    public Integer uarfcn;
    public Integer asu;
    public Integer baseStationId;
    public Boolean carrierAggregation;
    public Integer cqi;
    public Integer dbm;
    public Integer earfcn;
    public Boolean endcAvailable;
    public Boolean nrAvailable;
    public String nrState;
    public Integer rsrp;
    public Integer rsrq;
    public Integer rssnr;
    public Integer sectorId;
    public Integer timingAdvance;
    public Integer asuNr;
    public Integer csiRsrp;
    public Integer csiRsrq;
    public Integer csiSinr;
    public Integer dbmNr;
    /**
     * nci is a Float, so a whole value above 16,777,216 is rounded to the nearest representable
     * float and may not come back exactly from the report.
     */
    public Float nci;
    public Integer netType;
    public Integer nrarfcn;
    public Integer pci;
    public Float signalStrengthNr;
    public Integer ssRsrp;
    public Integer ssRsrq;
    public Integer ssSinr;
    public Integer tac;
    /**
     * frequency, linkSpeed and signalStrengthWifi have no setter in this class; callers assign
     * these public fields directly, and toJson writes them as its last three keys.
     */
    public Integer frequency;
    public Integer linkSpeed;
    public Integer signalStrengthWifi;

    /**
     * Passing null clears the value; like every setter here, it stores the reference as given,
     * with no range check.
     */
    public void setDownloadTotalBytes(Float downloadTotalBytes) {
        this.downloadTotalBytes = downloadTotalBytes;
    }

    public void setSsSinr(Integer ssSinr) {
        this.ssSinr = ssSinr;
    }

    public void setDownloadTotalPackets(Integer downloadTotalPackets) {
        this.downloadTotalPackets = downloadTotalPackets;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    /**
     * duration is a Float written as a plain number; it is not derived from the start and end time
     * fields, which are set independently.
     */
    public void setDuration(Float duration) {
        this.duration = duration;
    }

    /**
     * Stores startedMonotonic only; startedWallclock is left alone, and the two are written under
     * separate keys.
     */
    public void setStartedMonotonic(Float startedMonotonic) {
        this.startedMonotonic = startedMonotonic;
    }

    public void setEarfcn(Integer earfcn) {
        this.earfcn = earfcn;
    }

    /**
     * Give the value in the unit formatTimestamp expects, since it divides by 1000 to get
     * milliseconds: 5,000 becomes 5 ms after the epoch, and 0 or a negative value drops
     * started_wallclock.
     */
    public void setStartedWallclock(Long startedWallclock) {
        this.startedWallclock = startedWallclock;
    }

    public void setEchoDuplicates(Integer echoDuplicates) {
        this.echoDuplicates = echoDuplicates;
    }

    public void setSubscriberMcc(String subscriberMcc) {
        this.subscriberMcc = subscriberMcc;
    }

    public void setEchosReceived(Integer echosReceived) {
        this.echosReceived = echosReceived;
    }

    public void setSubscriberMnc(String subscriberMnc) {
        this.subscriberMnc = subscriberMnc;
    }

    /**
     * Echo counts are not checked against each other: echosReceived may exceed echosSent, and
     * echoDuplicates is not subtracted from anything; each count is written as given.
     */
    public void setEchosSent(Integer echosSent) {
        this.echosSent = echosSent;
    }

    public void setTac(Integer tac) {
        this.tac = tac;
    }

    public void setEndReason(String endReason) {
        this.endReason = endReason;
    }

    public void setTechType(String techType) {
        this.techType = techType;
    }

    public void setEndcAvailable(Boolean endcAvailable) {
        this.endcAvailable = endcAvailable;
    }

    /**
     * tileId is written as a Long number under tile_id and is never formatted as a time.
     */
    public void setTileId(Long tileId) {
        this.tileId = tileId;
    }

    /**
     * Handled like startedWallclock: formatTimestamp divides the value by 1000, and a value of
     * zero or below leaves ended_wallclock out of the report.
     */
    public void setEndedWallclock(Long endedWallclock) {
        this.endedWallclock = endedWallclock;
    }

    public void setTimingAdvance(Integer timingAdvance) {
        this.timingAdvance = timingAdvance;
    }

    public void setLatency(Integer latency) {
        this.latency = latency;
    }

    public void setUarfcn(Integer uarfcn) {
        this.uarfcn = uarfcn;
    }

    public void setLatencyAverageDeviation(Float latencyAverageDeviation) {
        this.latencyAverageDeviation = latencyAverageDeviation;
    }

    public void setUploadAverageSpeed(Float uploadAverageSpeed) {
        this.uploadAverageSpeed = uploadAverageSpeed;
    }

    public void setLatencyJitter(Float latencyJitter) {
        this.latencyJitter = latencyJitter;
    }

    public void setUploadBytesAverageDeviation(Float uploadBytesAverageDeviation) {
        this.uploadBytesAverageDeviation = uploadBytesAverageDeviation;
    }

    /**
     * latency, latencyMin and latencyMax are set independently, so nothing enforces that min is no
     * greater than latency and latency no greater than max.
     */
    public void setLatencyMax(Integer latencyMax) {
        this.latencyMax = latencyMax;
    }

    public void setUploadConstrained(Boolean uploadConstrained) {
        this.uploadConstrained = uploadConstrained;
    }

    public void setLatencyMin(Integer latencyMin) {
        this.latencyMin = latencyMin;
    }

    public void setUploadSpeedAverageDeviation(Float uploadSpeedAverageDeviation) {
        this.uploadSpeedAverageDeviation = uploadSpeedAverageDeviation;
    }

    public void setLatencyOutOfOrder(Integer latencyOutOfOrder) {
        this.latencyOutOfOrder = latencyOutOfOrder;
    }

    public void setUploadTopSpeed(Float uploadTopSpeed) {
        this.uploadTopSpeed = uploadTopSpeed;
    }

    /**
     * Latitude and longitude have separate setters, so a report can carry one without the other.
     */
    public void setLatitude(Float latitude) {
        this.latitude = latitude;
    }

    public void setUploadTotalBytes(Float uploadTotalBytes) {
        this.uploadTotalBytes = uploadTotalBytes;
    }

    public void setLocationAccuracy(Float locationAccuracy) {
        this.locationAccuracy = locationAccuracy;
    }

    public void setUploadTotalPackets(Integer uploadTotalPackets) {
        this.uploadTotalPackets = uploadTotalPackets;
    }

    /**
     * Stored raw here; only toJson formats it, through formatTimestamp, under
     * location_request_time.
     */
    public void setLocationRequestTime(Long locationRequestTime) {
        this.locationRequestTime = locationRequestTime;
    }

    public void setUserSession(String userSession) {
        this.userSession = userSession;
    }

    public void setLocationSource(String locationSource) {
        this.locationSource = locationSource;
    }

    /**
     * voiceCall is an Integer, not a Boolean, and is written as a number under voice_call.
     */
    public void setVoiceCall(Integer voiceCall) {
        this.voiceCall = voiceCall;
    }

    public void setLocationSpeed(Float locationSpeed) {
        this.locationSpeed = locationSpeed;
    }

    /**
     * Builds a new JSONObject on each call, so the result reflects the fields at call time, and
     * later setter calls do not change an object already returned.
     */
    public JSONObject toJson() {
        // The anonymous subclass makes put return the object itself instead of throwing when it
        // rejects a value, so each put below still runs after an earlier one has been rejected.
        JSONObject report = new JSONObject()
        {
            @Override
            public JSONObject put(String name, Object value) throws JSONException
            {
                try
                {
                    return super.put(name, value);
                }
                catch (JSONException e)
                {
                    // A NaN or infinite number cannot be written; leave that key out and keep the rest.
                    return this;
                }
            }
        };

        try
        {
            // Each field is passed as its boxed object; a null reaches put as null and removes the
            // key, which on a new object means the key is never added.
            report.put("altitude", this.altitude);
            report.put("altitude_accuracy", this.altitudeAccuracy);
            report.put("area_code", this.areaCode);
            report.put("bssid", this.bssid);
            report.put("cell_id", this.cellId);
            report.put("cell_mcc", this.cellMcc);
            report.put("cell_mnc", this.cellMnc);
            report.put("cell_tech", this.cellTech);
            report.put("download_average_speed", this.downloadAverageSpeed);
            report.put("download_bytes_average_deviation", this.downloadBytesAverageDeviation);
            report.put("download_constrained", this.downloadConstrained);
            report.put("download_packets_average_deviation", this.downloadPacketsAverageDeviation);
            report.put("download_speed_average_deviation", this.downloadSpeedAverageDeviation);
            report.put("download_total_bytes", this.downloadTotalBytes);
            report.put("download_total_packets", this.downloadTotalPackets);
            report.put("download_top_speed", this.downloadTopSpeed);
            report.put("duration", this.duration);
            report.put("echo_duplicates", this.echoDuplicates);
            report.put("echos_received", this.echosReceived);
            report.put("echos_sent", this.echosSent);
            report.put("end_reason", this.endReason);
            // formatTimestamp returns null for null or non-positive input, so ended_wallclock is
            // absent then, by the same null rule as other keys.
            report.put("ended_wallclock", this.formatTimestamp(this.endedWallclock));
            report.put("latency", this.latency);
            report.put("latency_average_deviation", this.latencyAverageDeviation);
            report.put("latency_jitter", this.latencyJitter);
            report.put("latency_max", this.latencyMax);
            report.put("latency_min", this.latencyMin);
            report.put("latency_out_of_order", this.latencyOutOfOrder);
            // A Float that is NaN or infinite cannot be written, so put leaves out that key only
            // and the sequence goes on.
            report.put("latitude", this.latitude);
            report.put("location_accuracy", this.locationAccuracy);
            // location_request_time and location_time both pass through formatTimestamp and share
            // its unit and time-zone handling.
            report.put("location_request_time", this.formatTimestamp(this.locationRequestTime));
            report.put("location_source", this.locationSource);
            report.put("location_speed", this.locationSpeed);
            report.put("location_time", this.formatTimestamp(this.locationTime));
            report.put("longitude", this.longitude);
            report.put("network_mcc", this.networkMcc);
            report.put("network_mnc", this.networkMnc);
            report.put("probe_relative_owd_average", this.probeRelativeOwdAverage);
            report.put("probe_relative_owd_average_deviation", this.probeRelativeOwdAverageDeviation);
            report.put("probe_relative_owd_max", this.probeRelativeOwdMax);
            report.put("probe_relative_owd_min", this.probeRelativeOwdMin);
            report.put("probe_server_ip_address", this.probeServerIpAddress);
            report.put("probes_lost", this.probesLost);
            report.put("probes_received", this.probesReceived);
            // Boolean fields are written as JSON true or false when set and are left out when
            // null.
            report.put("roaming", this.roaming);
            report.put("screen_on", this.screenOn);
            report.put("sim_card_name", this.simCardName);
            report.put("ssid", this.ssid);
            report.put("started_monotonic", this.startedMonotonic);
            report.put("started_wallclock", this.formatTimestamp(this.startedWallclock));
            report.put("subscriber_mcc", this.subscriberMcc);
            report.put("subscriber_mnc", this.subscriberMnc);
            report.put("tech_type", this.techType);
            report.put("tile_id", this.tileId);
            report.put("upload_average_speed", this.uploadAverageSpeed);
            report.put("upload_bytes_average_deviation", this.uploadBytesAverageDeviation);
            report.put("upload_constrained", this.uploadConstrained);
            report.put("upload_packets_average_deviation", this.uploadPacketsAverageDeviation);
            report.put("upload_speed_average_deviation", this.uploadSpeedAverageDeviation);
            report.put("upload_total_bytes", this.uploadTotalBytes);
            report.put("upload_total_packets", this.uploadTotalPackets);
            report.put("upload_top_speed", this.uploadTopSpeed);
            report.put("user_session", this.userSession);
            report.put("voice_call", this.voiceCall);
            report.put("session_id", this.sessionId);
            report.put("signal_strength", this.signalStrength);
            report.put("arfcn", this.arfcn);
            report.put("ber", this.ber);
            report.put("receive_power", this.receivePower);
            report.put("rssi", this.rssi);
            report.put("uarfcn", this.uarfcn);
            report.put("asu", this.asu);
            report.put("base_station_id", this.baseStationId);
            report.put("carrier_aggregation", this.carrierAggregation);
            report.put("cqi", this.cqi);
            report.put("dbm", this.dbm);
            report.put("earfcn", this.earfcn);
            report.put("endc_available", this.endcAvailable);
            report.put("nr_available", this.nrAvailable);
            report.put("nr_state", this.nrState);
            report.put("rsrp", this.rsrp);
            report.put("rsrq", this.rsrq);
            report.put("rssnr", this.rssnr);
            report.put("sector_id", this.sectorId);
            report.put("timing_advance", this.timingAdvance);
            report.put("asu_nr", this.asuNr);
            report.put("csi_rsrp", this.csiRsrp);
            report.put("csi_rsrq", this.csiRsrq);
            report.put("csi_sinr", this.csiSinr);
            report.put("dbm_nr", this.dbmNr);
            report.put("nci", this.nci);
            report.put("net_type", this.netType);
            report.put("nrarfcn", this.nrarfcn);
            report.put("pci", this.pci);
            report.put("signal_strength_nr", this.signalStrengthNr);
            report.put("ss_rsrp", this.ssRsrp);
            report.put("ss_rsrq", this.ssRsrq);
            report.put("ss_sinr", this.ssSinr);
            report.put("tac", this.tac);
            report.put("frequency", this.frequency);
            report.put("link_speed", this.linkSpeed);
            report.put("signal_strength_wifi", this.signalStrengthWifi);

            // On the normal path the object is returned here, with every non-null, finite field
            // present.
            return report;
        }
        catch (JSONException e)
        {
            // The exception is printed and swallowed. The caller still gets the object, holding
            // only the keys put before the failing one. A NaN latencyJitter does not end up here;
            // the put above leaves out only latency_jitter.
            e.printStackTrace();
        }

        return report;
    }

    /**
     * Stored raw here; toJson formats it through formatTimestamp under location_time.
     */
    public void setLocationTime(Long locationTime) {
        this.locationTime = locationTime;
    }

    public void setLongitude(Float longitude) {
        this.longitude = longitude;
    }

    public void setNci(Float nci) {
        this.nci = nci;
    }

    public void setNetType(Integer netType) {
        this.netType = netType;
    }

    public void setNetworkMcc(String networkMcc) {
        this.networkMcc = networkMcc;
    }

    /**
     * Turns a stored Long into text with the pattern yyyy-MM-dd'T'HH:mm:ss.SSSZ, or returns null
     * when there is nothing to show; toJson relies on that null to leave the key out.
     */
    public final String formatTimestamp(Long timestamp)
    {
        // A null value and any value of zero or below are both treated as unset.
        if ((timestamp == null) || (timestamp <= 0))
        {
            return null;
        }

        // A new formatter on each call avoids sharing a SimpleDateFormat, which keeps mutable
        // state, between threads. Locale.US keeps the digits ASCII whatever the device locale. No
        // time zone is set, so the JVM default zone is used, and Z prints its offset, such as
        // +0000.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US);
        // Integer division by 1000 truncates: 1,999 becomes Date(1), one millisecond after the
        // epoch, and 999 becomes Date(0), the epoch itself.
        Date resultDate = new Date(timestamp / 1000);

        return  df.format(resultDate);
    }

    public void setNetworkMnc(String networkMnc) {
        this.networkMnc = networkMnc;
    }

    /**
     * altitude and altitudeAccuracy have separate setters and separate keys, and neither is
     * checked against the other.
     */
    public void setAltitude(Float altitude) {
        this.altitude = altitude;
    }

    public void setNrAvailable(Boolean nrAvailable) {
        this.nrAvailable = nrAvailable;
    }

    public void setAltitudeAccuracy(Float altitudeAccuracy) {
        this.altitudeAccuracy = altitudeAccuracy;
    }

    /**
     * nrState is a String, while nrAvailable and endcAvailable are Booleans; all three are written
     * as given.
     */
    public void setNrState(String nrState) {
        this.nrState = nrState;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public void setNrarfcn(Integer nrarfcn) {
        this.nrarfcn = nrarfcn;
    }

    public void setArfcn(Integer arfcn) {
        this.arfcn = arfcn;
    }

    public void setPci(Integer pci) {
        this.pci = pci;
    }

    public void setAsu(Integer asu) {
        this.asu = asu;
    }

    public void setProbeRelativeOwdAverage(Float probeRelativeOwdAverage) {
        this.probeRelativeOwdAverage = probeRelativeOwdAverage;
    }

    public void setAsuNr(Integer asuNr) {
        this.asuNr = asuNr;
    }

    public void setProbeRelativeOwdMax(Integer probeRelativeOwdMax) {
        this.probeRelativeOwdMax = probeRelativeOwdMax;
    }

    public void setBaseStationId(Integer baseStationId) {
        this.baseStationId = baseStationId;
    }

    public void setProbeRelativeOwdMin(Integer probeRelativeOwdMin) {
        this.probeRelativeOwdMin = probeRelativeOwdMin;
    }

    public void setBer(Integer ber) {
        this.ber = ber;
    }

    public void setProbeRelativeOwdAverageDeviation(Float probeRelativeOwdAverageDeviation) {
        this.probeRelativeOwdAverageDeviation = probeRelativeOwdAverageDeviation;
    }

    /**
     * Stores its argument in bssid; the ssid field is set only through setSsid.
     */
    public void setBssid(String ssid) {
        this.bssid = ssid;
    }

    public void setProbeServerIpAddress(String probeServerIpAddress) {
        this.probeServerIpAddress = probeServerIpAddress;
    }

    public void setCarrierAggregation(Boolean carrierAggregation) {
        this.carrierAggregation = carrierAggregation;
    }

    /**
     * probesLost and probesReceived are both stored as given; no total or loss ratio is computed
     * here.
     */
    public void setProbesLost(Integer probesLost) {
        this.probesLost = probesLost;
    }

    public void setCellId(Long cellId) {
        this.cellId = cellId;
    }

    public void setProbesReceived(Integer probesReceived) {
        this.probesReceived = probesReceived;
    }

    public void setCellMcc(String cellMcc) {
        this.cellMcc = cellMcc;
    }

    public void setReceivePower(Integer receivePower) {
        this.receivePower = receivePower;
    }

    public void setCellMnc(String cellMnc) {
        this.cellMnc = cellMnc;
    }

    /**
     * Passing null clears roaming, which removes the key from the next toJson result rather than
     * writing false.
     */
    public void setRoaming(Boolean roaming) {
        this.roaming = roaming;
    }

    public void setCellTech(Integer cellTech) {
        this.cellTech = cellTech;
    }

    public void setRsrp(Integer rsrp) {
        this.rsrp = rsrp;
    }

    public void setCqi(Integer cqi) {
        this.cqi = cqi;
    }

    public void setRsrq(Integer rsrq) {
        this.rsrq = rsrq;
    }

    public void setCsiRsrp(Integer csiRsrp) {
        this.csiRsrp = csiRsrp;
    }

    public void setRssi(Integer rssi) {
        this.rssi = rssi;
    }

    public void setCsiRsrq(Integer csiRsrq) {
        this.csiRsrq = csiRsrq;
    }

    public void setRssnr(Integer rssnr) {
        this.rssnr = rssnr;
    }

    public void setCsiSinr(Integer csiSinr) {
        this.csiSinr = csiSinr;
    }

    public void setScreenOn(Boolean screenOn) {
        this.screenOn = screenOn;
    }

    public void setDbm(Integer dbm) {
        this.dbm = dbm;
    }

    public void setSectorId(Integer sectorId) {
        this.sectorId = sectorId;
    }

    public void setDbmNr(Integer dbmNr) {
        this.dbmNr = dbmNr;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setDownloadAverageSpeed(Float downloadAverageSpeed) {
        this.downloadAverageSpeed = downloadAverageSpeed;
    }

    public void setSignalStrength(Float signalStrength) {
        this.signalStrength = signalStrength;
    }

    public void setDownloadConstrained(Boolean downloadConstrained) {
        this.downloadConstrained = downloadConstrained;
    }

    public void setSignalStrengthNr(Float signalStrengthNr) {
        this.signalStrengthNr = signalStrengthNr;
    }

    public void setDownloadPacketsAverageDeviation(Float downloadPacketsAverageDeviation) {
        this.downloadPacketsAverageDeviation = downloadPacketsAverageDeviation;
    }

    public void setSimCardName(String simCardName) {
        this.simCardName = simCardName;
    }

    public void setDownloadSpeedAverageDeviation(Float downloadSpeedAverageDeviation) {
        this.downloadSpeedAverageDeviation = downloadSpeedAverageDeviation;
    }

    public void setSsRsrp(Integer ssRsrp) {
        this.ssRsrp = ssRsrp;
    }

    public void setDownloadTopSpeed(Float downloadTopSpeed) {
        this.downloadTopSpeed = downloadTopSpeed;
    }

    /**
     * Integer fields such as ssRsrq are written as JSON integers and are never rejected as
     * non-finite, unlike Float fields.
     */
    public void setSsRsrq(Integer ssRsrq) {
        this.ssRsrq = ssRsrq;
    }

}
