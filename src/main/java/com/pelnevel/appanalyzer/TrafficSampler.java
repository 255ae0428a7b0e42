/*
 * Turns successive readings of two cumulative counters, a primary and a secondary one, into
 * per-interval figures. Each update derives the primary delta, a speed in bits per second and the
 * primary-per-secondary ratio. It then feeds a four-slot ring of recent speeds, running sums for
 * mean-deviation statistics, an ascending array of the five fastest qualifying intervals and, when
 * reporting is on, a reusable list of TrafficSample records. start must run before updates,
 * because it sets the base counters and creates the SpeedSample objects used in place afterwards.
 */
package com.pelnevel.appanalyzer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import unnamed.AppLog;

public class TrafficSampler
{
	public long					startTime		  = 0;
	public long					lastTime		  = 0;

	public long					prevTime		  = 0;
	public long					prevPrimary	   = 0;
	public long					prevSecondary	 = 0;
	public long					baseSecondary	 = 0;
	public long					basePrimary	   = 0;

	public long					deltaPrimary	  = 0;
	public long					deltaFromBaseSecondary = 0;

	public double				  primaryPerSecondary = 0.0;

	public long					intervalMicros	= 0;
	public double				  speedBps		  = 0;
	public int					 sampleCount	   = 0;
	public long					deltaSecondary	= 0;

	public double[]				recentSpeeds	  = new double[4];
	public int					 ringIndex		 = 0;
	public double				  peakSpeed		 = 0.0d;
	public double				  lastSpeed		 = 0.0d;
	public long					lastElapsed	   = 0;

	/**
	 * Ordered by speed alone, so Arrays.sort over topSpeeds puts the slowest entry at index 0;
	 * duration plays no part in the order.
	 */
	public class SpeedSample implements Comparable{
		public double speed;
		public long duration;
		public SpeedSample(double s, long d){speed = s;duration = d;}
		public int compareSpeed(SpeedSample other) {
			if(speed < other.speed) return -1;
			else if(speed > other.speed) return 1;
			else return 0;
		}
		@Override
		public int compareTo(Object x) { return compareSpeed((SpeedSample)x);}
		@Override
		public String toString() { return "Speed: " + speed / 1000.0 / 1000.0 + ", Duration: " +duration; }
	}


	/**
	 * Holds exactly five entries, which stay null until start creates them.
	 */
	public SpeedSample[] topSpeeds     = new SpeedSample[5];
	public long[] counters		 	  = new long[5];

	public int		sampleIndex		  = 0;
	public int		totalSecondary	   = 0;
	public int		id = 0;
	public int		sid = -1;

	public boolean reporting = false;
	public List samples;
	public List primarySamples;
	public List secondarySamples;
	public List speedSamples;

	/**
	 * reporting is read only here, so a later change to InternalSettings.saveTrafficSamples
	 * affects only samplers created afterwards.
	 */
	public TrafficSampler(final int id){
		reporting = InternalSettings.saveTrafficSamples;
		this.id = id;
		samples = new ArrayList<>();
		primarySamples = new ArrayList<>();
		secondarySamples = new ArrayList<>();
		speedSamples = new ArrayList<>();
		AppLog.log("TrafficSampler", "Reporting traffic samples: " + reporting);
	}

	public long sumDeltaPrimary = 0;
	public long sumDeltaSecondary = 0;
	public double sumSpeed = 0;

	/**
	 * Returns -1 and changes nothing when primary falls below the previous reading or below the
	 * base. It returns 0 when primary did not grow and 1 when it grew. The interval is divided by
	 * 1E06, so timestamps count microseconds: a delta of 125000 over 1000000 gives 125000 × 8 /
	 * 1.0 = 1000000 bits per second. After start, prevTime is 0, so the first interval equals the
	 * timestamp itself.
	 */
	public int update(long timestamp, long primary, long secondary, long ctx, long ctp, long wtx, long wtp, long ttx, long ttp){
		long delta = primary - prevPrimary;
		if (delta < 0 || primary < basePrimary)
			return -1;

		long deltaSec = secondary - prevSecondary;
		deltaSecondary = deltaSec;

		prevPrimary = primary;
		prevSecondary = secondary;
		deltaPrimary = primary - basePrimary;
		deltaFromBaseSecondary = secondary - baseSecondary;

		long interval = timestamp - prevTime;

		double speed = 0;
		if (delta > 0)
			speed = (delta * 8) / ((double) interval / 1E06);
		double perSecond = 0;
		// The ratio stays 0 unless both counters grew. For example, a delta of 15000 with deltaSec
		// 10 gives 1500, which passes the 1200 threshold in updateTopSpeeds.
		if (deltaSec > 0 && delta > 0)
			perSecond = delta / (double)deltaSec;

		primaryPerSecondary = perSecond;
		intervalMicros = interval;
		speedBps = speed;

		// recordSample receives the previous timestamp as its start, the deltas as primary and
		// secondary, and the cumulative readings as tprim and tsec. These three calls must follow
		// the field updates above, since updateTopSpeeds reads primaryPerSecondary.
		recordSample(sampleIndex, timestamp - interval, interval, delta, deltaSec, primary, secondary, ctx, ctp, wtx, wtp, ttx, ttp);
		pushSpeed(sampleIndex, speed);
		updateTopSpeeds(deltaSec, speed, interval);

		lastTime = timestamp;
		prevTime = timestamp;

		totalSecondary += deltaSec;
		sampleIndex++;

		return delta > 0 ? 1 : 0;
	}

	public final void recordSample(final int idx, final long timestamp, final long interval, final long primary, final long secondary,
							  final long tprim, final long tsec, final long ctx, final long ctp, final long wtx, final long wtp,
							  final long ttx, final long ttp) {
		if(idx > 1) { // Skip the first two stats updates
			sumDeltaPrimary += primary;
			primarySamples.add((double)primary);
			sumDeltaSecondary += secondary;
			secondarySamples.add((double)secondary);
		}
		if(!reporting)
			return;
		TrafficSample ts;
		final int sz = samples.size();
		// sampleIndex counts up by one from 0, starting again after reset, so an index past the
		// end is always the next slot and add places the new object at idx. An existing object at
		// idx is reused and re-tagged with the current session and start time.
		if((idx + 1) > sz) {
			ts = new TrafficSample(id, sid, startTime);
			samples.add(ts);
		}
		else {
			ts = (TrafficSample) samples.get(idx);
			ts.setSessionAndDirection(sid, id);
			ts.startedWallclock = startTime;
		}
		ts.setSample(idx, timestamp, interval, primary, secondary, tprim, tsec, ctx, ctp, wtx, wtp, ttx, ttp);
	}

	public final void pushSpeed(final int idx, double speed) {
		if(idx > 1) { // Skip the first two stats updates
			sumSpeed += speed;
			speedSamples.add(speed);
		}
		sampleCount++;
		// recentSpeeds is a ring of four: after slot 3 is written the index wraps to 0, so the
		// next speed overwrites the oldest one.
		recentSpeeds[ringIndex] = speed;
		if(++ringIndex > (recentSpeeds.length - 1))
			ringIndex = 0;
	}

	/**
	 * average arrives as the running sum and is divided by the count here, giving the mean
	 * absolute deviation. For example, values 2, 4, 6 with sum 12 give mean 4, deviations 2, 0, 2
	 * and result 4/3. An empty list returns -1.
	 */
	public final double averageDeviation(double average, List values) {
		int size = values.size();
		if(size == 0)
			return -1;
		average /= size;
		double sum = 0;
		for(int x = 0; x < size; ++x) {
			double val = ((Double)values.get(x)).doubleValue();
			double diff = val - average;
			diff = Math.abs(diff);
			sum += diff;
		}
		return sum / size;
	}

	/**
	 * Bits since the base primary reading divided by lastTime in seconds. Before any update,
	 * lastTime is 0 and the result is NaN or infinite.
	 */
	public double bitrate() { return deltaPrimary * 8 / ((double) lastTime / 1E06);}
	public SpeedSample getTopSample(){
		// Leading entries with zero duration are slots not filled since start or reset; the loop
		// breaks at the first filled one.
		int zeroCount = 0;
		for(int x = 0; x < topSpeeds.length; ++x)
			if(topSpeeds[x].duration == 0)
				++zeroCount;
			else
				break;
		// Returns the median of the filled slots. With one empty slot, the filled ones sit at
		// indices 1 to 4, so speeds 10, 20, 30, 40 give (20 + 30) / 2 = 25. Five empty slots also
		// reach default and return the zeroed entry at index 4.
		switch(zeroCount) {
			case 0:
				return topSpeeds[2];
			case 1:
				return new SpeedSample((topSpeeds[2].speed + topSpeeds[3].speed) / 2, (topSpeeds[2].duration + topSpeeds[3].duration) / 2);
			case 2:
				return topSpeeds[3];
			case 3:
				return new SpeedSample((topSpeeds[3].speed + topSpeeds[4].speed) / 2, (topSpeeds[3].duration + topSpeeds[4].duration) / 2);
			case 4:
			default:
				return topSpeeds[4];
		}
	}

	public double getPrimaryDeviation() { return averageDeviation(sumDeltaPrimary, primarySamples); }
	public long getSecondaryDelta() {return deltaSecondary;}

	public double getPrimaryPerSecondary() {
		return primaryPerSecondary;
	}
	public long getIntervalMicros() {return intervalMicros;}
	/**
	 * Secondary units per second over the last interval; the result is NaN or infinite while
	 * intervalMicros is 0.
	 */
	public double getSecondaryRate() {return deltaSecondary / ((double) intervalMicros / 1E06);}
	public double getSpeedBps(){ return speedBps;}
	public double getPeakSpeed(){ return peakSpeed;}
	public double getSecondaryDeviation() { return averageDeviation(sumDeltaSecondary, secondarySamples); }
	/**
	 * Averages up to the four latest speeds. Before four updates, only the slots written so far
	 * count, so 10, 20, 30 give 20. With no updates it returns 0.0.
	 */
	public double getRecentAverage(){
		int recs = sampleCount;

		if(recs > recentSpeeds.length)
			recs = recentSpeeds.length;

		double recentsum = 0;

		for(int x = 0; x < recs; ++x)
			recentsum += recentSpeeds[x];

		if (recs > 0)
			return recentsum / recs;

		return 0.0;
	}
	public double getSpeedDeviation(){
		return averageDeviation(sumSpeed, speedSamples);
	}

	public long getDeltaPrimary() {return deltaPrimary;}
	public long getTotalDeltaSecondary() { return deltaFromBaseSecondary;}

	public List getSamples(){return samples;}

	/**
	 * Zeroes the existing SpeedSample objects in place, so start must have run first. The
	 * TrafficSample list is kept and its entries cleared, so recordSample can reuse them.
	 */
	public void reset(){
		sid = -1;
		int x;

		for(x = 0; x < recentSpeeds.length; ++x)
			recentSpeeds[x] = 0.0d;

		for(x = 0; x < topSpeeds.length; ++x) {
			SpeedSample sample = topSpeeds[x];
			sample.speed = 0.0d;
			sample.duration = 0;
		}

		Iterator it = samples.iterator();
		while(it.hasNext())
			((TrafficSample)it.next()).clearSampled();

		ringIndex = 0;
		peakSpeed = 0.0d;
		lastSpeed = 0.0d;
		lastElapsed = 0;
		startTime = 0;
		lastTime = 0;
		prevTime = 0;
		baseSecondary = 0;
		basePrimary = 0;
		prevPrimary = 0;
		prevSecondary = 0;
		deltaPrimary = 0;
		deltaFromBaseSecondary = 0;
		primaryPerSecondary = 0.0;
		intervalMicros = 0;
		speedBps = 0;
		deltaSecondary = 0;
		sampleCount = 0;
		sampleIndex = 0;
		totalSecondary = 0;
		secondarySamples.clear();
		sumDeltaSecondary = 0;
		primarySamples.clear();
		sumDeltaPrimary = 0;
		speedSamples.clear();
		sumSpeed = 0;
	}

	public final void updateTopSpeeds(long deltaSec, double speed, long interval) {
		if(speed > peakSpeed)
			peakSpeed = speed;

		totalSecondary += primaryPerSecondary;

		// Only intervals with enough secondary units and a high primary/secondary ratio are ranked
		if(deltaSec <= 10)
			return;

		// Uses the ratio that update stored just before this call.
		double dpps = primaryPerSecondary;
		if(dpps <= 1200.0)
			return;

		// After the last sort, index 0 holds the slowest of the five. A faster interval replaces
		// it and the sort restores ascending order, so the array keeps the five fastest qualifying
		// intervals.
		if(speed > topSpeeds[0].speed){
			topSpeeds[0].speed = speed;
			topSpeeds[0].duration = interval;
		}

		Arrays.sort(topSpeeds);
	}

	/**
	 * Takes secondary before primary, the reverse of update. Only the base, previous-reading and
	 * time fields are reset here, along with fresh top-speed slots. The ring, the sums and
	 * sampleIndex keep their values unless reset ran first.
	 */
	public void start(final int sid, final long startTime, final long secondary, final long primary){
		this.sid = sid;
		this.startTime = startTime;
		prevTime = 0;
		prevPrimary = primary;
		prevSecondary = secondary;
		basePrimary = primary;
		baseSecondary = secondary;
		for(int x = 0; x < topSpeeds.length; ++x)
			topSpeeds[x] = new SpeedSample(0.0d, 0);
	}
}
