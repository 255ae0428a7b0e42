/*
 * Persists interface traffic counters to SharedPreferences at most once a day per kind. It keeps
 * running totals across counter resets by folding the last saved reading into a stored base. The
 * constructor loads the daily timestamps and rebuilds the static cellular and Wi-Fi DataUsage
 * samples from base plus current values. updateTraffic then saves the counters for the requested
 * mode, refreshes those samples and passes them to the Reporter. prefs, the timestamps and the
 * samples are static, so all instances share them.
 */
package com.pelnevel.appanalyzer;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.net.TrafficStats;
import android.os.Build;
import android.text.format.DateUtils;

import unnamed.MonitorClock;

public class TrafficUsageTracker
{
	public Reporter			listener;
	public static SharedPreferences prefs = null;

	public static long	lastCellUpdate = 0;
	public static long lastTotalUpdate = 0;
	public static long	lastWlanUpdate = 0;
	
	public static DataUsage	cellSample = null;
	public static DataUsage	wifiSample = null;
	
	public TrafficUsageTracker(Context ctx, Reporter reporter){
		listener = reporter;
		prefs = ctx.getSharedPreferences("PelnevelTrafficMonitorDataUsage", Context.MODE_PRIVATE);
		lastWlanUpdate = prefs.getLong("last_wlan_update", 0);
		lastCellUpdate = prefs.getLong("last_cell_update", 0);
		lastTotalUpdate = prefs.getLong("last_total_update", 0);
		restoreBaselines();
	}

	// Rebuilds the usage sample of a transport (0 = cellular, 1 = wifi) from the saved counters
	public final void restoreBaseline(short dataTransport, long lastUpdate) {
		// The sample is placed in its static field before it is filled, and an unknown transport
		// returns without touching either field. Each total is base plus current, so base 500 and
		// current 200 bytes give 700.
		DataUsage sample = new DataUsage();
		String basePrefix;
		switch (dataTransport) {
			case 0:
				cellSample = sample;
				basePrefix = "cellular";
				break;
			case 1:
				wifiSample = sample;
				basePrefix = "wifi";
				break;
			default:
				return;
		}

		long txBaseBytes = prefs.getLong(basePrefix + "_tx_base_bytes", 0);
		long txBasePackets = prefs.getLong(basePrefix + "_tx_base_packets", 0);
		long rxBaseBytes = prefs.getLong(basePrefix + "_rx_base_bytes", 0);
		long rxBasePackets = prefs.getLong(basePrefix + "_rx_base_packets", 0);
		long txCurrentBytes = prefs.getLong(basePrefix + "_tx_current_bytes", 0);
		long txCurrentPackets = prefs.getLong(basePrefix + "_tx_current_packets", 0);
		long rxCurrentBytes = prefs.getLong(basePrefix + "_rx_current_bytes", 0);
		long rxCurrentPackets = prefs.getLong(basePrefix + "_rx_current_packets", 0);
		sample.populate(dataTransport, lastUpdate, rxBaseBytes + rxCurrentBytes, rxBasePackets + rxCurrentPackets, txBaseBytes + txCurrentBytes, txBasePackets + txCurrentPackets);
	}

	public void restoreBaselines() {
		long lastUpdate = prefs.getLong("last_update", 0);
		restoreBaseline((short) 0, lastUpdate);
		// Wi-Fi is restored only below Android P, matching saveWifi. From P on, wifiSample stays
		// null.
		if(android.os.Build.VERSION. SDK_INT < Build.VERSION_CODES.P) {
			restoreBaseline((short) 1, lastUpdate);
		}
	}

	public synchronized void updateTraffic(InterfaceStats.Mode mode){
		// The in-memory timestamps limit each mode to one save per DAY_IN_MILLIS. Any other mode
		// falls through and commits an empty edit.
		if((mode == InterfaceStats.Mode.CELL && (lastCellUpdate + DateUtils.DAY_IN_MILLIS) > MonitorClock.now()) ||
			(mode == InterfaceStats.Mode.WIFI && ((lastWlanUpdate + DateUtils.DAY_IN_MILLIS) > MonitorClock.now())))
			return;
		
		// A single editor collects every write, and commit applies them together synchronously.
		// Cellular saves also refresh the totals.
		final Editor	ed = prefs.edit();
		if(mode == InterfaceStats.Mode.CELL){
			saveCellular(ed);
			saveTotal(ed);
		}
		if(mode == InterfaceStats.Mode.WIFI)
			saveWifi(ed);
		ed.commit();
		
		return;
	}
	
	public final void saveCellular(Editor ed) {
		// This checks the stored timestamp rather than lastCellUpdate. The timestamp advances and
		// the sample is reported only if at least one direction had positive bytes, so an all-zero
		// reading is retried on the next call.
		if((prefs.getLong("last_cell_update", 0) + DateUtils.DAY_IN_MILLIS) <= MonitorClock.now()){
			boolean txSaved = saveCounter(ed, "cellular_tx", InterfaceStats.getCellularTxBytes(), InterfaceStats.getCellularTxPackets());
			boolean rxSaved = saveCounter(ed, "cellular_rx", InterfaceStats.getCellularRxBytes(), InterfaceStats.getCellularRxPackets());
			if(rxSaved || txSaved) {
				lastCellUpdate = MonitorClock.now();
				ed.putLong("last_cell_update", lastCellUpdate);
				listener.reportDataUsage(cellSample);
			}
		}
	}

	/**
	 * Returns false and writes nothing when the byte count is not positive. A new reading below
	 * the stored current value in both bytes and packets counts as a reset. For example, with base
	 * 0 and current 1000 bytes, a new reading of 300 moves 1000 into the base and stores 300, for
	 * a total of 1300.
	 */
	public final boolean saveCounter(final Editor ed, final String name, long tx, long tp) {
		if(tx <= 0)
			return false;
		long bb = prefs.getLong(name + "_base_bytes", 0);
		long bp = prefs.getLong(name + "_base_packets", 0);
		long pb = prefs.getLong(name + "_current_bytes", 0);
		long pp = prefs.getLong(name + "_current_packets", 0);
		if(pb > tx && pp > tp) { // Counters have been reset since the last save
			bb += pb;
			bp += pp;
		}

		ed.putLong(name + "_base_bytes", bb);
		ed.putLong(name + "_base_packets", bp);
		ed.putLong(name + "_current_bytes", tx);
		ed.putLong(name + "_current_packets", tp);
		tx += bb;
		tp += bp;
		// The total counters match no case and are only persisted. For the cellular and Wi-Fi
		// names, the constructor must already have set the sample fields.
		switch(name){
			case "cellular_rx":
				cellSample.setRx(tx, tp);
				break;
			case "cellular_tx":
				cellSample.setTx(tx, tp);
				break;
			case "wifi_rx":
				wifiSample.setRx(tx, tp);
				break;
			case "wifi_tx":
				wifiSample.setTx(tx, tp);
				break;
		}

		return true;
	}

	public final void saveTotal(Editor ed) {
		// Unlike saveCellular, the timestamp advances even when both counters were skipped, and
		// nothing is reported.
		if((lastTotalUpdate + DateUtils.DAY_IN_MILLIS) <= MonitorClock.now()){
			saveCounter(ed, "total_tx", TrafficStats.getTotalTxBytes(), TrafficStats.getTotalTxPackets());
			saveCounter(ed, "total_rx", TrafficStats.getTotalRxBytes(), TrafficStats.getTotalRxPackets());
			lastTotalUpdate = MonitorClock.now();
			ed.putLong("last_total_update", lastTotalUpdate);
		}
	}

	public final void saveWifi(Editor ed) {
		boolean rxSaved = false, txSaved = false;
		// From Android P on nothing is read, so neither flag is set, no timestamp is written and
		// no report is sent.
		if(android.os.Build.VERSION. SDK_INT < Build.VERSION_CODES.P) {
			txSaved = saveCounter(ed, "wifi_tx", InterfaceStats.getWifiTxBytes(), InterfaceStats.getWifiTxPackets());
			rxSaved = saveCounter(ed, "wifi_rx", InterfaceStats.getWifiRxBytes(), InterfaceStats.getWifiRxPackets());
		}
		if(rxSaved || txSaved){
			lastWlanUpdate = MonitorClock.now();
			ed.putLong("last_wlan_update", lastWlanUpdate);
			listener.reportDataUsage(wifiSample);
		}
	}
}
