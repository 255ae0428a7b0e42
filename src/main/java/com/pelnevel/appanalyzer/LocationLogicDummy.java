/*
 * A LocationLogic that does nothing: it never supplies a location and reports zero as the request
 * time. It also reports itself started, since start and isStarted both return true.
 */
package com.pelnevel.appanalyzer;

import android.location.Location;

import unnamed.LocationLogic;

public class LocationLogicDummy implements LocationLogic {

    @Override
    public void requestLocationUpdate(boolean oldLocation) {

    }

    @Override
    public Location getGoodLocation() {
        return null;
    }

    @Override
    public Location getGoodRadioLocation(long time) {
        return null;
    }

    @Override
    public Location getGoodSessionLocation(long time, long afterMicros) {
        return null;
    }

    @Override
    public Location getLastKnownLocation() {
        return null;
    }

    @Override
    public long getLocationRequestTime() {
        return 0;
    }

    /**
     * True even before start is called, since no state is kept.
     */
    @Override
    public boolean isStarted() {
        return true;
    }

    @Override
    public void requestLocationUpdate() {

    }

    @Override
    public boolean start() {
        return true;
    }

    @Override
    public void stop() {

    }
}
