package unnamed;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import com.pelnevel.appanalyzer.InternalSettings;

import java.util.ArrayList;
import java.util.List;

/**
 * recentLocations is static and shared by every instance. onLocationChanged and
 * requestLocationUpdate guard it by synchronizing on the list itself.
 */
public class LegacyLocationLogic implements LocationListener, LocationLogic {

    /**
     * This list will hold last 10 locations.
     */
    public static final List<Location> recentLocations = new ArrayList<Location>();
    public LocationManager locationManager;
    public String provider;
    public boolean started = false;
    public LocationRequestMode mode;
    public long activeRequestTime = 0;
    public long locationRequestTime = 0; //All these times measured in microtime
    public long lastLocationTime = 0;

    public enum LocationRequestMode {
        PASSIVE, ACTIVE
    }

    /**
     * @param context context used to obtain the location service
     */
    public LegacyLocationLogic(Context context) {
        locationManager = (LocationManager) context.getSystemService(android.content.Context.LOCATION_SERVICE);
    }

    /**
     * Passive mode requires that someone else on the phone will request location so we get
     * updated location also. We don't request updates so we'll be kind of a freeloader then.
     */
    public boolean requestPassiveUpdates() {
        // Already passive, so nothing is registered again and the manager is left untouched.
        if(mode == LocationRequestMode.PASSIVE) {
            return true;
        } else {
            try {
                // The previous registration is dropped before switching to the passive provider.
                // Updates arrive at most every 5 s (5 * 1000 ms) with no minimum distance. On
                // SecurityException the mode stays as it was and false is returned.
                locationManager.removeUpdates(this);
                locationManager.requestLocationUpdates("passive", 5 * 1000, 0, this);
                mode = LocationRequestMode.PASSIVE;
                AppLog.log("LocLogicLegacy", "Updates location passively");
                return true;
            } catch(SecurityException e) {
                return false;
            }
        }
    }

    /**
     * Re-requests only when not already ACTIVE, or when the last active request is at least
     * 5,000,000 µs (5 s) old. gps is chosen when it is enabled and the current provider is null or
     * network. Otherwise network is used when it is enabled. If neither is enabled, the method
     * returns with the mode unchanged.
     */
    public final void requestActiveUpdates() {
        //Don't request while recently requested
        if(mode != LocationRequestMode.ACTIVE || MonitorClock.elapsedMicros() - activeRequestTime >= 5000000)
        {
            AppLog.log("LocLogicLegacy", "Requesting active location");
            //Prefer GPS
            if (locationManager.isProviderEnabled("gps") && (provider == null || provider.equals("network"))) {
                provider = "gps";
            } else if (locationManager.isProviderEnabled("network")) {
                provider = "network";
            } else {
                AppLog.log("LocLogicLegacy", "No active location providers enabled");
                return;
            }
            AppLog.log("LocLogicLegacy", provider);

            try {
                // activeRequestTime uses the elapsed clock for the 5 s throttle.
                // locationRequestTime uses wall time and is what getLocationRequestTime reports.
                // If the request throws, mode and both times are already updated, so requests in
                // the next 5 s are skipped.
                activeRequestTime = MonitorClock.elapsedMicros();
                locationRequestTime = MonitorClock.currentTimeMicros();

                mode = LocationRequestMode.ACTIVE;
                locationManager.removeUpdates(this);
                locationManager.requestLocationUpdates(provider, 5 * 1000, 0, this);
                AppLog.log("LocLogicLegacy", "Requesting " + provider + " location...");
            } catch (SecurityException e) {
                //Missing location permission
            }

        }
    }

    /**
     * Checks if a recently obtained location is good enough for "real" use
     * (i.e. it's most accurate and under 120 seconds old).
     * @return Last known location or null if non valid location is available
     */
    @Override
    public Location getGoodLocation() {
        AppLog.log("LocLogicLegacy", "trying to get good location");

        Location bestLocation = null;
        long currentTime = MonitorClock.elapsedMicros();

        // Scans newest to oldest and stops at the first entry past the limit (2 * 60 * 1000000 µs
        // = 120 s). The newest fresh entry is the default. An older entry replaces it only when
        // both report accuracy and it is at least as accurate, and then the scan ends. An empty
        // list gives null.
        for(int i = recentLocations.size() - 1; i > -1; i--) {
            Location current = recentLocations.get(i);

            // Accept locations up to 120 seconds old.
            // It is better to use old location than no location at all.
            if((currentTime - MonitorClock.ageMicros(current)) > 2 * 60 * 1000000) {
                AppLog.log("LocLogicLegacy", "No fresh enough location available");
                break;
            } else if(bestLocation == null) {
                bestLocation = current;
            } else if (current.hasAccuracy()
                    && bestLocation.hasAccuracy()) {
                if(current.getAccuracy() <= bestLocation.getAccuracy()) {
                        bestLocation = current;
                        //Break the for because there is no better location available
                        break;
                }
            }
        }

        if(bestLocation != null) {
            String provider = bestLocation.getProvider();
            // setTime changes the Location object held in recentLocations, not a copy, so later
            // readers see the adjusted time.
            if(bestLocation.getProvider() == null || !provider.equals("gps")) {
                //For non-gps locations overwrite the timestamp,
                //gps time is already the correct time
                bestLocation.setTime(MonitorClock.fixTimeMillis(bestLocation));
            }
        }
        return bestLocation;
    }

    @Override
    public Location getGoodRadioLocation(long time) {
        Location bestLocation = null;

        // time is compared with MonitorClock.fixTimeMicros values, so it must be in microseconds.
        // Entries later than time never end the scan.
        for(int i = recentLocations.size() - 1; i > -1; i--) {
            Location current = recentLocations.get(i);
            long locationTime = MonitorClock.fixTimeMicros(current);

            // Accept locations up to 120 seconds old
            if ((time - locationTime) > 2 * 60 * 1000000 && locationTime < time) {
                AppLog.log("LocLogicLegacy", "No fresh enough location available");
                break;
            } else if (bestLocation == null) {
                bestLocation = current;
            } else if (current.hasAccuracy() && bestLocation.hasAccuracy()) {
                if (current.getAccuracy() <= bestLocation.getAccuracy()) {
                    bestLocation = current;
                        // Break the for because there is no better location available
                    break;
                }
            }
        }

        if(bestLocation != null) {
            String provider = bestLocation.getProvider();
            if (bestLocation.getProvider() == null || !provider.equals("gps")) {
                bestLocation.setTime(MonitorClock.fixTimeMillis(bestLocation));
            }
        }
        return bestLocation;
    }

    @Override
    public Location getGoodSessionLocation(long time, long afterMicros) {
        AppLog.log("LocLogicLegacy", "trying to get good location");

        Location bestLocation = null;
        // The scan stops only at an entry more than 120 s before time that is also earlier than
        // time + afterMicros.
        for(int i = recentLocations.size() - 1; i > -1; i--) {
            Location current = recentLocations.get(i);
            long locationTime = MonitorClock.fixTimeMicros(current);

            // Accept locations up to 120 seconds old.
            // It is better to use old location than no location at all.
            if((time - locationTime) > 2 * 60 * 1000000 && locationTime < time + afterMicros) {
                AppLog.log("LocLogicLegacy", "No fresh enough location available");
                break;
            } else if(bestLocation == null) {
                bestLocation = current;
            } else if (current.hasAccuracy()
                    && bestLocation.hasAccuracy()) {
                if(current.getAccuracy() <= bestLocation.getAccuracy()) {
                        bestLocation = current;
                    //Break the for because there is no better location available
                    break;
                }
            }
        }

        if(bestLocation != null) {
            String provider = bestLocation.getProvider();
            if(bestLocation.getProvider() == null || !provider.equals("gps")) {
                bestLocation.setTime(MonitorClock.fixTimeMillis(bestLocation));
            }
        }
        return bestLocation;
    }

    @Override
    public Location getLastKnownLocation() {
        //We should get GPS time as-is
        if(LegacyLocationLogic.recentLocations.size() > 0) {
            // The newest entry is used. A gps fix is returned unchanged; any other has its time
            // overwritten in place.
            Location last = LegacyLocationLogic.recentLocations.get(LegacyLocationLogic.recentLocations.size() - 1);
            String provider = last.getProvider();
            if (last.getProvider() != null && provider.equals("gps")) {
                return last;
            } else {
                last.setTime(MonitorClock.fixTimeMillis(last));
            }
            return last;
        } else {
            return null;
        }
    }

    @Override
    public void requestLocationUpdate(boolean oldLocation) {
        // oldLocation is ignored.
        requestLocationUpdate();
    }

    @Override
    public void requestLocationUpdate() {
        AppLog.log("LocLogicLegacy", "Requesting location update");

        Location activeLoc = null;
        //Don't request new location if old location is good enough
        synchronized (LegacyLocationLogic.recentLocations) {
            if(LegacyLocationLogic.recentLocations.size() > 0) {
                activeLoc = LegacyLocationLogic.recentLocations.get(LegacyLocationLogic.recentLocations.size() - 1);
            }
        }
        if(activeLoc != null) {
            // Microseconds are divided by 1000 to compare in milliseconds against
            // InternalSettings.locationUpdateFrequency.
            long locationTimeMillis = MonitorClock.ageMicros(activeLoc) / 1000;
            if (MonitorClock.currentTimeMillis() - locationTimeMillis <= InternalSettings.locationUpdateFrequency) {
                //Old location is good enough
                return;
            }
        }

        AppLog.log("LocLogicLegacy", "No fresh location found, requesting update");
        requestActiveUpdates();
    }

    @Override
    public boolean start() {
        if(started) {
            return true;
        }
        AppLog.log("LocLogicLegacy", "Location logic started");
        // started becomes true only if the passive registration succeeded, so a failed start can
        // be retried.
        started = requestPassiveUpdates();
        return started;
    }

    @Override
    public void stop() {
        started = false;
        locationManager.removeUpdates(this);
        mode = null;
    }

    @Override
    public boolean isStarted() {
        return started;
    }

    @Override
    public void onLocationChanged(Location location) {
        AppLog.log("LocLogicLegacy", "Location changed");

        lastLocationTime = MonitorClock.currentTimeMicros();

        synchronized (LegacyLocationLogic.recentLocations) {
            try {
                // Adding an 11th entry drops index 0, the oldest. The list stays in arrival order
                // with the newest last, as the scans above expect.
                LegacyLocationLogic.recentLocations.add(location);
                if (LegacyLocationLogic.recentLocations.size() > 10) {
                    LegacyLocationLogic.recentLocations.remove(0);
                }
            } catch (Exception ignore) {
            }

            // The first fix after an active request switches back to passive updates.
            if (mode != LegacyLocationLogic.LocationRequestMode.PASSIVE) {
                //Go back to passive update mode
                requestPassiveUpdates();
            } //else we get updates from elsewhere

            AppLog.log("LocLogicLegacy", "Location changed, locations: " + LegacyLocationLogic.recentLocations.size());
        }
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onProviderDisabled(String provider) {

    }

    @Override
    public long getLocationRequestTime()
    {
        return locationRequestTime;
    }
}
