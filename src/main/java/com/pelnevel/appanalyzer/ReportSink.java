/*
 * Contract for a receiver of collected reports, with one callback per report kind; the
 * implementation decides what each call does. Fields of an interface are implicitly public static
 * final, so every implementation and caller shares the same 22 lock objects and the same array of
 * 22 type names. Both list the report kinds in the same order. The names are the strings that the
 * reports' getType methods return.
 */
package com.pelnevel.appanalyzer;

import android.util.LongSparseArray;

import java.util.List;

import unnamed.PrefsLock;
import unnamed.ReportPayload;

public interface ReportSink {

    /**
     * One lock per report table, in the order of reportTypeNames: applicationsTable goes with
     * "applications" and echoSampleTable with "echo_sample".
     */
    PrefsLock applicationsTable = new PrefsLock();
    PrefsLock dataUsageTable = new PrefsLock();
    PrefsLock deviceTable = new PrefsLock();
    PrefsLock hostApplicationTable = new PrefsLock();
    PrefsLock radioGsmTable = new PrefsLock();
    PrefsLock radioLteTable = new PrefsLock();
    PrefsLock radioNrTable = new PrefsLock();
    PrefsLock radioUnknownTable = new PrefsLock();
    PrefsLock radioWcdmaTable = new PrefsLock();
    PrefsLock radioWifiTable = new PrefsLock();
    PrefsLock sessionTable = new PrefsLock();
    PrefsLock simCardTable = new PrefsLock();
    PrefsLock gnssTable = new PrefsLock();
    PrefsLock hostActivityTable = new PrefsLock();
    PrefsLock activeAppTable = new PrefsLock();
    PrefsLock activeAppConnectionTable = new PrefsLock();
    PrefsLock trafficSampleTable = new PrefsLock();
    PrefsLock appUsageTable = new PrefsLock();
    PrefsLock appUsageTotalTable = new PrefsLock();
    PrefsLock probeSampleTable = new PrefsLock();
    PrefsLock missingCoverageTable = new PrefsLock();
    PrefsLock echoSampleTable = new PrefsLock();

    /**
     * Must match the getType values: EchoSample returns "echo_sample" (index 21), HostActivity
     * returns "host_activity" (13) and HostApplication returns "host_application" (3). The array
     * reference is final, but its elements can still be changed.
     */
    String[] reportTypeNames = {
            "applications",
            "data_usage",
            "device",
            "host_application",
            "radio_gsm",
            "radio_lte",
            "radio_nr",
            "radio_unknown",
            "radio_wcdma",
            "radio_wifi",
            "session",
            "sim_card",
            "gnss",
            "host_activity",
            "active_app",
            "active_app_connection",
            "traffic_sample",
            "app_usage",
            "app_usage_total",
            "probe_sample",
            "missing_coverage",
            "echo_sample"
    };

    void onActiveApps(List activeApps);

    /**
     * Callers pass the declared parameter type whatever the method is named: a SimCardSample here,
     * and a RadioWifi to onDevice.
     */
    void onHostActivity(SimCardSample simCardSample);

    void onSession(Session session);

    void onApplications(List applications);

    void onSimCards(List sims);

    void onProbeReply(DataUsage dataUsage);

    void onEchoSamples(List echoSamples);

    void onDataUsage(DeviceInfo deviceInfo);

    void onGnss(Gnss gnssSample);

    void onDevice(RadioWifi radioSample);

    void onAppUsage(RadioWcdma[] usages);

    void onMissingCoverage(MissingCoverageReport deviceRadioState);

    void onHostApplication(HostApplication hostApplication);

    void onTrafficSamples(RadioGsm[] trafficSamples);

    void onActiveAppConnections(RadioNr[] activeAppConnections);

    /**
     * Keyed by long, since LongSparseArray maps long keys to values.
     */
    void onAppUsageTotals(LongSparseArray appUsageTotals);

    void onReportPayload(ReportPayload reportPayload);

    void onProbeSamples(List probeSamples);

    void onRadioCells(RadioLte[] radioSamples);

} // ReportSink
